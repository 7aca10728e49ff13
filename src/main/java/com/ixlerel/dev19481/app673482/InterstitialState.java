/*
 * Integer codes for the moments an interstitial helper may run its pending action; the class
 * itself cannot be instantiated.
 */
package com.ixlerel.dev19481.app673482;

/**
 * When an interstitial helper runs its pending action.
 */
public final class InterstitialState {
    public static final int RUN_BEFORE_SHOW = 0;
    public static final int RUN_AFTER_SHOW = 1;
    public static final int RUN_ON_STOP = 2;
    public static final int RUN_ON_PAUSE = 3;

    private InterstitialState() {
    }
}
