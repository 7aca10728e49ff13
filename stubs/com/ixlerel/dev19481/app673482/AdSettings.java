// Stand-in for the ad network's settings, which are not rebuilt here: only the placement that the
// photo viewer names.
package com.ixlerel.dev19481.app673482;

public final class AdSettings {
    private AdSettings() {
    }

    public enum AdConfig {
        CONTENT
    }
}
