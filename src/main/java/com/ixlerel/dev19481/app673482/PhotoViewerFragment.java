/*
 * Builds one viewer page from its arguments bundle, which holds the asset path, the texts and the
 * caption state, so they survive the fragment being recreated. The photo comes from ImageCache,
 * either at once on a hit or later through an ImageLoadCallback that checks the view's tag.
 * setCaptionVisible records the state in the same bundle, so a page whose view is rebuilt shows
 * the caption as it was last set.
 */
package com.ixlerel.dev19481.app673482;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";

    private ImageCache imageCache;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        // Not kept in the arguments, so a fragment the system recreates starts with null here and
        // falls back to the singleton in onCreateView.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        captionPanel.setVisibility(args.getBoolean(ARG_CAPTION_VISIBLE) ? View.VISIBLE : View.GONE);

        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        // Registers the photo with the hosting activity, so that activity's context menu callbacks
        // serve it.
        getActivity().registerForContextMenu(photoView);
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String path = args.getString(ARG_PATH);
        // The tag is the path the callback compares against when the decode finishes.
        photoView.setTag(path);
        BitmapDrawable drawable = imageCache.getDrawable(path, new ImageLoadCallback(photoView, path));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            // A cache hit schedules no callback, so the tag is cleared here just as the callback
            // would clear it.
            photoView.setTag(null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the panel dropped, later setCaptionVisible calls only update the arguments until a
        // new view is built.
        captionPanel = null;
    }

    /**
     * Shows or hides the title and caption, fading when animate is set. A page without a view yet
     * keeps the state for when it is built.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        // Relies on the bundle that newInstance set.
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        if (captionPanel == null) {
            return;
        }
        if (animate) {
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            captionPanel.startAnimation(fade);
        }
        captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
