/*
 * Delivers a decoded photo to its ImageView. The view is held weakly so a pending decode cannot
 * keep it alive, and the tag the caller set must still equal the asset path when the decode
 * finishes.
 */
package com.ixlerel.dev19481.app673482;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Sets a loaded photo on its view, unless the view has since been bound to another path.
 */
public class ImageLoadCallback {
    private final WeakReference<ImageView> viewReference;
    private final String assetPath;

    public ImageLoadCallback(ImageView view, String assetPath) {
        this.viewReference = new WeakReference<ImageView>(view);
        this.assetPath = assetPath;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        ImageView view = viewReference.get();
        if (view != null && assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks the photo as already set.
            view.setTag(null);
        }
    }
}
