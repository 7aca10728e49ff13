/*
 * Checks the interstitial gate that stands between a tap and the action it guards. A helper
 * subclass gives fixed answers and logs each step, so the order in which the base class runs the
 * ad and the action can be read off a list. One test walks the real app from the main list into
 * the photo grid. One drives each run state through show, onPaused and onStopped. One feeds
 * broadcasts to the audio receiver, whose results live in static fields of InterstitialHelperBase
 * that the test sets itself before each step.
 */
package com.ixlerel.dev19481.app673482;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /** A helper whose ad shows or not as told, logging the order of events. */
    private static final class ScriptedHelper extends InterstitialHelperBase {
        /**
         * Each entry is appended as it happens: "ad" when tryShow is asked and "action" when the
         * guarded Runnable runs. The list's string form therefore gives the order, for example
         * [action, ad].
         */
        final List<String> log = new ArrayList<String>();
        /**
         * One of the InterstitialState constants, returned unchanged by getState, from which the
         * base class takes the moment the action runs.
         */
        final int state;
        /**
         * Returned by tryShow; false makes the base class treat the ad as not shown, which the
         * last case of the ordering test relies on.
         */
        final boolean adShows;

        ScriptedHelper(int state, boolean adShows) {
            this.state = state;
            this.adShows = adShows;
        }

        /**
         * Calls the base show with an action that only logs, and passes on its result: true in
         * these tests when the ad showed, false when it did not.
         */
        boolean show() {
            return show(new Runnable() {
                @Override
                public void run() {
                    log.add("action");
                }
            });
        }

        /**
         * Reports the ad as available, never already showing and allowed in any activity, so every
         * show call in these tests reaches tryShow and logs "ad".
         */
        @Override
        protected boolean isAvailable() {
            return true;
        }

        @Override
        protected int getState() {
            return state;
        }

        @Override
        protected boolean isShowing() {
            return false;
        }

        @Override
        protected boolean canShowIn(Activity activity) {
            return true;
        }

        @Override
        protected boolean tryShow() {
            log.add("ad");
            return adShows;
        }

        /**
         * Does nothing, so no reload from the base class can add to the log.
         */
        @Override
        protected void load() {
        }
    }

    @Test
    public void screenOpensOnceThroughTheAppsHelperWithAnEmptyBanner() {
        // setup runs the activity through create, start and resume, so the list exists before the
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getListView()).performItemClick(0);
        Intent grid = shadowOf(main).getNextStartedActivity();
        // A second read must be null: the tap through the app's helper started the grid once, not
        // twice.
        assertNull(shadowOf(main).getNextStartedActivity());

        Photogallery_1586846570_a9f44b0245 screen =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245.class, grid).setup().get();
        // The banner container must exist in the layout and still hold no child view after setup.
        LinearLayout banner = (LinearLayout) screen.findViewById(R.id.contentAdLayout);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void actionRunsOnceAtTheMomentItsStateNames() {
        // RUN_BEFORE_SHOW runs the action first and then asks for the ad; RUN_AFTER_SHOW below
        // reverses that order.
        ScriptedHelper before = new ScriptedHelper(InterstitialState.RUN_BEFORE_SHOW, true);
        assertTrue(before.show());
        assertEquals("[action, ad]", before.log.toString());

        ScriptedHelper after = new ScriptedHelper(InterstitialState.RUN_AFTER_SHOW, true);
        after.show();
        assertEquals("[ad, action]", after.log.toString());

        // With RUN_ON_STOP the action waits past onPaused and runs at the first onStopped. The
        // second onStopped adds nothing, so the held action runs only once.
        ScriptedHelper onStop = new ScriptedHelper(InterstitialState.RUN_ON_STOP, true);
        onStop.show();
        onStop.onPaused();
        assertEquals("[ad]", onStop.log.toString());
        onStop.onStopped();
        onStop.onStopped();
        assertEquals("[ad, action]", onStop.log.toString());

        // RUN_ON_PAUSE runs it at onPaused, and the later onStopped does not run it again.
        ScriptedHelper onPause = new ScriptedHelper(InterstitialState.RUN_ON_PAUSE, true);
        onPause.show();
        onPause.onPaused();
        onPause.onStopped();
        assertEquals("[ad, action]", onPause.log.toString());

        // No ad: the action runs at once, whatever the state.
        ScriptedHelper noAd = new ScriptedHelper(InterstitialState.RUN_ON_STOP, false);
        // show returns false here, and the action is already in the log before onStopped, which
        // then adds nothing.
        assertFalse(noAd.show());
        noAd.onStopped();
        assertEquals("[ad, action]", noAd.log.toString());
    }

    @Test
    public void receiverKeepsTheItemOnlyOnTheFirstPausedBroadcastAfterCapturingStarts() {
        // The receiver keeps its results in static fields, which outlive a single test, so both
        // are set here before any broadcast.
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        AudioItem kept = new AudioItem();
        InterstitialHelperBase.currentItem = kept;
        InterstitialHelperBase.capturingItem = true;

        // A "Playing" state changes neither field.
        receiver.onReceive(null, new Intent("").putExtra("", "Playing"));
        assertSame(kept, InterstitialHelperBase.currentItem);
        assertTrue(InterstitialHelperBase.capturingItem);

        // The broadcast carries its state under the extra name the item is read from.
        receiver.onReceive(null, new Intent("").putExtra("", "Paused"));
        // The first "Paused" while capturing sets the item to null and ends capturing.
        assertNull(InterstitialHelperBase.currentItem);
        assertFalse(InterstitialHelperBase.capturingItem);

        InterstitialHelperBase.currentItem = kept;
        // With capturing already off, a later "Paused" leaves a newly set item in place.
        receiver.onReceive(null, new Intent("").putExtra("", "Paused"));
        assertSame(kept, InterstitialHelperBase.currentItem);
    }
}
