/*
 * Checks the store links. The two store entries must build their market intents, and an
 * unresolvable link must fall back to the web store page when a browser can take it and show a
 * toast otherwise. Package ids must be cut out of a link's query, and an Amazon store choice in
 * the default preferences must switch to its own scheme. Each test starts from a freshly set-up
 * main activity, used both to start intents and to read strings.
 */
package com.ixlerel.dev19481.app673482;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {
    private Activity activity;

    @Before
    public void openMainScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensTheMarketPage() {
        // This entry's link is this app's own details page.
        new Googleplay_1586852172_c770a6faff().runIntent(activity);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.ixlerel.dev19481.app673482"), market.getData());
    }

    @Test
    public void withoutAStoreAppOpensTheWebPageElseSaysSo() {
        // checkActivities(true) makes Robolectric refuse to start an intent that no activity
        // resolves. With nothing able to take market or web links, nothing starts and a toast says
        // so.
        shadowOf(activity.getApplication()).checkActivities(true);
        new Googleplay_1586852490_c8720ebf66().runIntent(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());

        // The fallback is the same search as an http URL. Once a browser is registered for exactly
        // this view intent, that link is started instead.
        String web = "http://play.google.com/store/search?q=werewolf+wallpapers&c=apps";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        new Googleplay_1586852490_c8720ebf66().runIntent(activity);
        assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void packageIdIsTheSublinksIdParameter() {
        // The value of the id parameter stops at the next ampersand; a link without id gives an
        // empty string, not null.
        assertEquals("com.example.app", MarketUtils.extractPackageId("details?id=com.example.app&hl=en"));
        assertEquals("", MarketUtils.extractPackageId("search?q=wolves"));
    }

    @Test
    public void amazonStoreNeedsAPackageId() {
        // commit writes the preference synchronously, before runIntent reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("market_store", "amazon").commit();
        new Googleplay_1586852172_c770a6faff().runIntent(activity);
        // With the amazon choice, the details link becomes the amzn scheme followed by just the
        // package id.
        assertEquals(Uri.parse("amzn://apps/com.ixlerel.dev19481.app673482"),
                shadowOf(activity).getNextStartedActivity().getData());

        // The search link has no id, so no Amazon link can be built: nothing starts and the same
        // toast shows.
        new Googleplay_1586852490_c8720ebf66().runIntent(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }
}
