// Stand-in for the ad network's banner loader, which is not rebuilt here: no ad is fetched and
// every banner area stays empty.
package com.ixlerel.dev19481.app673482;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBannerLoader {
    private AdBannerLoader() {
    }

    public static void load() {
    }

    public static void load(Activity activity, LinearLayout adLayout) {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdSettings.AdConfig config) {
    }

    public static void loadBanner(Activity activity, LinearLayout adLayout, com.ixlerel.dev19481.app673482.ads.AdConfig config) {
    }
}
