/*
 * A ViewPager that also carries a public field for the photo view currently in use; the field
 * starts null, and this class never sets or reads it.
 */
package com.ixlerel.dev19481.app673482;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo viewer's pager; the viewer clears the active photo view when the page changes.
 */
public class PhotoViewPager extends ViewPager {
    public ImageView activePhotoView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
