/*
 * Checks that the main list has four entries and what each one opens. The first two start the
 * photo grid and the custom page, the third views this app's own store page and the fourth a store
 * search.
 */
package com.ixlerel.dev19481.app673482;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreenOrStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.getListView();
        // The adapter's first item must equal the label string itself.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Wallpapers", list.getAdapter().getItem(0));

        // Each click is read back at once with getNextStartedActivity, which removes the started
        // intent from the queue, so every check sees only its own click.
        shadowOf(list).performItemClick(0);
        assertEquals(Photogallery_1586846570_a9f44b0245.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(1);
        assertEquals(Custompage_1586852681_56892c97e1.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(2);
        // The store entries start a view intent on a market URI rather than naming an app
        // component.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.ixlerel.dev19481.app673482"), store.getData());
        shadowOf(list).performItemClick(3);
        assertEquals(Uri.parse("market://search?q=werewolf+wallpapers&c=apps"),
                shadowOf(main).getNextStartedActivity().getData());
    }
}
