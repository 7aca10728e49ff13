/*
 * Asks the PackageManager, through the Application instance, whether any installed activity
 * resolves a wallpaper intent, so callers need no Context.
 */
package com.ixlerel.dev19481.app673482;

import android.app.Activity;
import android.content.Intent;

/**
 * Which apps on the device can take a photo as wallpaper.
 */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /**
     * Whether an app takes an image through ATTACH_DATA ("set as").
     */
    public static boolean hasSetAsSupport() {
        return hasActivityFor(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * Whether an app offers to pick a wallpaper itself.
     */
    public static boolean hasAlternativeWallpaperApp() {
        return hasActivityFor(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void openAlternativeWallpaperApp(Activity activity) {
        // With no matching app this throws ActivityNotFoundException, so callers check
        // hasAlternativeWallpaperApp first.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean hasActivityFor(Intent intent) {
        // Flag 0 counts every activity that resolves the intent, including this app's own.
        return !AndromoApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
