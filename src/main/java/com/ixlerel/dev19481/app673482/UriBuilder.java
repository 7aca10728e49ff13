/*
 * Both methods rely on Uri.normalizeScheme, which lower-cases only the scheme and leaves the rest
 * of the link as it is.
 */
package com.ixlerel.dev19481.app673482;

import android.net.Uri;

/**
 * Puts links into the form that other apps expect.
 */
public final class UriBuilder {
    private UriBuilder() {
    }

    /**
     * The link with its scheme in lower case. The mode is passed by the callers and not read.
     */
    public static Uri normalize(Uri uri, int mode) {
        return uri.normalizeScheme();
    }

    /**
     * The link as another app opens it: a link without a scheme is taken as http.
     */
    public static Uri toExternalUri(Uri uri) {
        if (uri.getScheme() == null) {
            return Uri.parse("http://" + uri);
        }
        return uri.normalizeScheme();
    }
}
