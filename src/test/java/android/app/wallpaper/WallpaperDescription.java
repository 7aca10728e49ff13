package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, and the SDK 35 android-all that the tests run on lacks it: without this empty
 * stand-in, WallpaperManager cannot load under the tests. It is never instantiated.
 */
public final class WallpaperDescription {
}
