/*
 * Builds and starts intents that leave the current screen: external URLs, sms links turned into
 * messages, and app links resolved by class name to this package's activities. App links go
 * through ActivityLauncher, so the interstitial helper controls when they open. The wallpaper
 * check reaches the Application instance, so it needs AndromoApplication.onCreate to have run.
 */
package com.ixlerel.dev19481.app673482;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Intents that leave a screen: to other apps, or to another screen of this app.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * True when the device does not let this app set a wallpaper.
     */
    public static boolean isWallpaperDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        // From API 24 on, the device may forbid setting a wallpaper; from API 23 on, it may not
        // support one at all; below API 23 the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !manager.isSetWallpaperAllowed()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !manager.isWallpaperSupported();
    }

    /**
     * Opens the URL in another app; ActivityNotFoundException reaches the caller.
     */
    public static void openExternalUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * An sms or smsto link as a message to its number, with the link's body as the text.
     */
    public static Intent createSchemeIntent(Uri uri, String scheme) {
        String part = uri.getEncodedSchemeSpecificPart();
        int query = part.indexOf('?');
        // Example: sms:555-0100?body=hi has the part 555-0100?body=hi, so query is 8 and the
        // number is 555-0100.
        String number = Uri.decode(query < 0 ? part : part.substring(0, query));
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(scheme, number, null));
        if (query >= 0) {
            // Prefixing ? lets the rest parse as a query string, so body=hi yields hi, already
            // decoded.
            String body = Uri.parse("?" + part.substring(query + 1)).getQueryParameter("body");
            if (body != null) {
                intent.putExtra("sms_body", body);
            }
        }
        return intent;
    }

    /**
     * Opens the screen that an app link names, its host the screen's class and its path a page
     * of that screen. Returns whether it could.
     */
    public static boolean openAppLink(Activity activity, Uri uri) {
        Class<?> screen;
        try {
            screen = Class.forName(activity.getPackageName() + "." + uri.getHost());
        } catch (ClassNotFoundException e) {
            return false;
        }
        if (!Activity.class.isAssignableFrom(screen)) {
            return false;
        }
        Intent intent = new Intent(activity, screen);
        String page = uri.getPath();
        if (page != null && page.length() > 0) {
            intent.putExtra(activity.getPackageName() + ".NAVIGATION_PAGE", page);
        }
        try {
            ActivityLauncher.launch(activity, intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
