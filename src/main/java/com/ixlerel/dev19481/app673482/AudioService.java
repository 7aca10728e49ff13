/*
 * Holds only the PlaybackState enum; the private constructor keeps the outer class itself from
 * being instantiated.
 */
package com.ixlerel.dev19481.app673482;

/**
 * The playback states that audio broadcasts carry.
 */
public final class AudioService {
    public enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }

    private AudioService() {
    }
}
