// Stand-in for the ad network's interstitial, which is not rebuilt here: it never has an ad to
// show, so show(action) runs the action at once.
package com.ixlerel.dev19481.app673482;

import android.app.Activity;

public final class InterstitialHelper extends InterstitialHelperBase {
    private static final InterstitialHelper instance = new InterstitialHelper();

    private InterstitialHelper() {
    }

    public static InterstitialHelper getInstance() {
        return instance;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected int getState() {
        return InterstitialState.RUN_AFTER_SHOW;
    }

    @Override
    protected boolean isShowing() {
        return false;
    }

    @Override
    protected boolean canShowIn(Activity activity) {
        return false;
    }

    @Override
    protected boolean tryShow() {
        return false;
    }

    @Override
    protected void load() {
    }
}
