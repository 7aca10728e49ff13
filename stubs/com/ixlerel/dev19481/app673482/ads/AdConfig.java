// Stand-in for the ad network's banner configuration, which is not rebuilt here: only the default
// that the custom page names.
package com.ixlerel.dev19481.app673482.ads;

public enum AdConfig {
    DEFAULT
}
