/*
 * Drives the photo grid and the full-screen viewer. It covers thumbnails decoded in the background
 * into a cache that later grids share, and a tap that opens the viewer at the tapped index. It
 * also covers a captions toggle that must reach every built page, survive recreation and apply to
 * pages built later. Helpers read thumbnails from grid cells, idle the main looper until decodes
 * finish, and collect the pager's built pages around the current one.
 */
package com.ixlerel.dev19481.app673482;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /**
     * The position is a child index of the recycler, so that cell must already be laid out; all
     * four are after visible().
     */
    private static ImageView thumbnail(RecyclerView recycler, int position) {
        return (ImageView) recycler.getChildAt(position).findViewById(R.id.thumbnail);
    }

    /** Runs the main looper until the cache's background decodes have all called back. */
    private static void awaitThumbnails(RecyclerView recycler) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds in all,
        // before it gives up with an AssertionError.
        for (int tries = 0; tries < 200; tries++) {
            // Results the decodes hand back only reach the image views when the main looper is run
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            boolean loaded = true;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                // Every child needs a drawable; one empty thumbnail keeps loaded false and forces
                // another round.
                loaded &= thumbnail(recycler, i).getDrawable() != null;
            }
            if (loaded) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("thumbnails not loaded");
    }

    /** The pages beside and at the pager's current one, which the pager holds built. */
    private static List<View> livePages(Photogallery_1586846570_a9f44b0245_Content viewer) {
        PhotoViewPager pager = (PhotoViewPager) viewer.findViewById(R.id.pager);
        List<View> pages = new ArrayList<View>();
        // From one before to one after the current item, clamped to positions 0 to 3. Current 1
        // gives pages 0, 1 and 2; current 3 gives 2 and 3.
        for (int i = Math.max(0, pager.getCurrentItem() - 1); i <= Math.min(3, pager.getCurrentItem() + 1); i++) {
            // Asks the adapter for the fragment at each position and takes its view, which the
            // caption checks then search.
            pages.add(((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView());
        }
        return pages;
    }

    private static void assertCaptions(Photogallery_1586846570_a9f44b0245_Content viewer, int visibility) {
        for (View page : livePages(viewer)) {
            assertEquals(visibility, page.findViewById(R.id.caption_panel).getVisibility());
        }
    }

    @Test
    public void gridShowsEveryThumbnailAndTheNextGridTakesThemFromTheCache() throws Exception {
        Photogallery_1586846570_a9f44b0245 grid =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245.class).setup().visible().get();
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        assertEquals(4, recycler.getChildCount());
        awaitThumbnails(recycler);
        assertEquals(160, thumbnail(recycler, 3).getDrawable().getIntrinsicWidth());

        RecyclerView again = (RecyclerView) Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245.class)
                .setup().visible().get().findViewById(R.id.recycler);
        // A second grid gets the very same drawable objects, not equal copies, and its thumbnails
        // carry no tag.
        for (int i = 0; i < 4; i++) {
            assertSame(thumbnail(recycler, i).getDrawable(), thumbnail(again, i).getDrawable());
            assertNull(thumbnail(again, i).getTag());
        }
    }

    @Test
    public void tapOpensTheViewerAtThatPhotoWithItsTitleAndCaption() {
        Photogallery_1586846570_a9f44b0245 grid =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245.class).setup().visible().get();
        ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(2).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        // The viewer's starting photo travels in the index_position extra, here 2 for the third
        // cell.
        assertEquals(2, open.getIntExtra("index_position", -1));

        Photogallery_1586846570_a9f44b0245_Content viewer =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245_Content.class, open).setup().visible().get();
        PhotoViewPager pager = (PhotoViewPager) viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        // The page at index 2 holds that photo's title, caption and photo view.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        assertEquals("Silver Howl", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A grey triangle on a deep blue sky.",
                ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        assertNotNull(page.findViewById(R.id.photo));
    }

    @Test
    public void captionsToggleReachesEveryPageAndSurvivesRotation() {
        // Opening at index 1 means the built pages are 0, 1 and 2.
        Intent open = new Intent().putExtra("index_position", 1);
        ActivityController<Photogallery_1586846570_a9f44b0245_Content> controller =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245_Content.class, open).setup().visible();
        assertCaptions(controller.get(), View.VISIBLE);

        // The captions menu item flips the state; after one click every built page's caption panel
        // is GONE.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertCaptions(controller.get(), View.GONE);

        // recreate destroys and rebuilds the activity, so the hidden state has to be carried
        // across it.
        controller.recreate();
        assertCaptions(controller.get(), View.GONE);

        // A page built after the toggle starts hidden too.
        PhotoViewPager pager = (PhotoViewPager) controller.get().findViewById(R.id.pager);
        // Jumping to 3 without smooth scroll and then idling lets the pager build page 3, which
        // did not exist when captions were hidden.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertCaptions(controller.get(), View.GONE);

        // A second click turns captions back on for all built pages.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertCaptions(controller.get(), View.VISIBLE);
    }
}
