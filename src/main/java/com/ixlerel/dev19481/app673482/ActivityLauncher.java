/*
 * Starts an activity only from inside the Runnable handed to the shared InterstitialHelper, so the
 * helper decides when the screen opens relative to its ad.
 */
package com.ixlerel.dev19481.app673482;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen as the pending action of the interstitial helper.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void launch(final Activity activity, final Intent intent) {
        InterstitialHelper.getInstance().show(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
