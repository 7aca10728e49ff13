/*
 * Stateless helpers over android.net.Uri and plain strings.
 */
package com.ixlerel.dev19481.app673482;

import android.net.Uri;

/**
 * How the custom page classifies and names the links it meets.
 */
public final class UrlUtils {
    private static final String APP_LINK_SCHEME = "andromo";
    private static final String LOCAL_ASSET_PREFIX = "file:///android_asset/";

    private UrlUtils() {
    }

    /**
     * A link to a screen of this app.
     */
    public static boolean isAppLink(Uri uri) {
        return APP_LINK_SCHEME.equals(uri.getScheme());
    }

    /**
     * A link the WebView loads itself: a bundled asset.
     */
    public static boolean isLocalUri(Uri uri) {
        // A plain prefix test on the whole string, so other file paths do not count as local.
        return uri.toString().startsWith(LOCAL_ASSET_PREFIX);
    }

    /**
     * tel:NUMBER, also from a tel://NUMBER link.
     */
    public static Uri toTelUri(Uri uri) {
        String number = uri.getSchemeSpecificPart();
        if (number.startsWith("//")) {
            number = number.substring(2);
        }
        return Uri.fromParts("tel", number, null);
    }

    /**
     * The link's last path segment, else the whole link.
     */
    public static String getDisplayName(Uri uri) {
        String name = uri.getLastPathSegment();
        return name != null ? name : uri.toString();
    }

    /**
     * A local file's name without its extension.
     */
    public static String formatLocalName(String name) {
        int dot = name.lastIndexOf('.');
        // Example: a.b.jpg gives a.b, while a leading dot, as in .nomedia, keeps the whole name.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
