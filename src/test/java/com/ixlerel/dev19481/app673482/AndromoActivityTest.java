/*
 * Robolectric tests of AndromoActivity's onCreate and Up handling on two real screens: one listed
 * on the main screen and a photo viewer that is not. They read the resolved action bar options and
 * theme attributes rather than the subclasses' answers, so they check what the user would actually
 * see.
 */
package com.ixlerel.dev19481.app673482;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndromoActivityTest {

    private static boolean showsUp(Activity activity) {
        // Up is shown exactly when the DISPLAY_HOME_AS_UP bit is set.
        return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private static int windowBackground(Activity activity) {
        TypedArray values = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            // Transparent is the result when the attribute is unset; the finally block recycles
            // the array even if getColor throws.
            return values.getColor(0, Color.TRANSPARENT);
        } finally {
            values.recycle();
        }
    }

    @Test
    public void listedScreenShowsItsTitleAndUpReturnsToTheMainScreen() {
        Custompage_1586852681_56892c97e1 page =
                Robolectric.buildActivity(Custompage_1586852681_56892c97e1.class).setup().get();
        assertEquals("About", page.getTitle().toString());
        assertTrue(showsUp(page));

        shadowOf(page).clickMenuItem(android.R.id.home);
        // The Up click must both start MainActivity and finish the page.
        Intent up = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void viewerIsNotListedSoShowsNoUpAndGetsThePinnedOverrides() {
        Photogallery_1586846570_a9f44b0245_Content viewer =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245_Content.class).setup().get();
        assertEquals("Wallpapers", viewer.getTitle().toString());
        assertFalse(showsUp(viewer));
        // The viewer's black window background shows that its override style was applied in
        // onCreate, while the grid's theme does not resolve to black.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, viewer.getDetailOverridesResId());
        assertEquals(Color.BLACK, windowBackground(viewer));

        Photogallery_1586846570_a9f44b0245 grid =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245.class).setup().get();
        assertNotEquals(Color.BLACK, windowBackground(grid));
    }
}
