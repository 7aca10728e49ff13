/*
 * Looks up the activity's manifest entry through the PackageManager, whose getThemeResource
 * already falls back to the application theme. The application's own theme is returned for other
 * contexts or when the component is not found.
 */
package com.ixlerel.dev19481.app673482;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The theme resource id of an activity: its own theme from the manifest, else the application's.
 */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static int getThemeId(Context context) {
        if (context instanceof Activity) {
            try {
                return context.getPackageManager()
                        .getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return context.getApplicationInfo().theme;
    }
}
