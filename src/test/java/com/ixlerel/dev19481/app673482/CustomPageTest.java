/*
 * Drives the custom page's WebViewClient and menu directly through Robolectric shadows instead of
 * a real browser. Each test starts a fresh page. The link tests call shouldOverrideUrlLoading and
 * then read the next started intent. Together they check how every scheme is routed, when a toast
 * stands in for a missing app, how load errors and retry behave, and how Back walks the history.
 */
package com.ixlerel.dev19481.app673482;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {
    private static final String PAGE = "file:///android_asset/Custompage_1586852681_56892c97e1/index.html";

    private Custompage_1586852681_56892c97e1 page;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void openPage() {
        // setup takes the activity through create, start and resume, so the page has loaded its
        // asset and installed its client before the test reads them.
        page = Robolectric.buildActivity(Custompage_1586852681_56892c97e1.class).setup().get();
        webView = (WebView) page.findViewById(R.id.webView1);
        client = shadowOf(webView).getWebViewClient();
    }

    /** Follows the link as the WebView would; returns the intent it started, or null. */
    private Intent follow(String url, boolean expectHandled) {
        assertEquals(expectHandled, client.shouldOverrideUrlLoading(webView, url));
        // Reading the next started intent also removes it, so each call sees only the intent its
        // own link started, or null.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void showsTheBundledPage() throws Exception {
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // read returns -1 only at the end of the stream, so this proves the asset exists and is
        // not empty.
        assertTrue(page.getAssets().open("Custompage_1586852681_56892c97e1/index.html").read() != -1);

        // Refresh turns into a progress indicator while a page loads.
        client.onPageStarted(webView, PAGE, null);
        assertTrue(page.refreshItem.isActionViewExpanded());
        client.onPageFinished(webView, PAGE);
        assertFalse(page.refreshItem.isActionViewExpanded());
    }

    @Test
    public void linksOpenTheirApps() {
        Intent dial = follow("tel://555-0100", true);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:555-0100"), dial.getData());
        assertEquals(Uri.parse("mailto:a@example.com"), follow("mailto:a@example.com", true).getData());
        assertEquals(Uri.parse("geo:52.5,13.4"), follow("geo:52.5,13.4", true).getData());
        assertEquals(Uri.parse("market://details?id=x.y"), follow("market://details?id=x.y", true).getData());
        assertEquals("vnd.youtube", follow("vnd.youtube:abc", true).getData().getScheme());
        // An sms link is expected as ACTION_VIEW with the sms scheme kept.
        Intent sms = follow("sms:555-0100?body=hi", true);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());
        Intent web = follow("https://example.com/a", true);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://example.com/a"), web.getData());

        // Local pages load inside; app links open this app's screens.
        assertNull(follow(PAGE, false));
        Intent screen = follow("andromo://Photogallery_1586846570_a9f44b0245", true);
        assertEquals(Photogallery_1586846570_a9f44b0245.class.getName(), screen.getComponent().getClassName());
        // An unknown screen still counts as handled, so the WebView does not try to load it, but
        // nothing starts and a toast names the link.
        assertNull(follow("andromo://NoSuchScreen", true));
        assertEquals(page.getString(R.string.failed_to_open_url, "andromo://NoSuchScreen"),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkWithoutAnAppShowsAToast() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so nothing is recorded and the page must show its toast.
        shadowOf(page.getApplication()).checkActivities(true);
        assertNull(follow("tel:555-0100", true));
        assertEquals(page.getString(R.string.dialer_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(follow("https://example.com/", true));
        assertEquals(page.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadShowsTheNoConnectionDialogAndRetryReloads() {
        String url = "https://example.com/news";
        client.onPageStarted(webView, url, null);
        // The error names the URL that just started loading, so it counts as a failure of the page
        // itself.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        // The failed page is replaced with about:blank behind the dialog.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please check your connection and try again.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their clicks through a main-looper message, so the looper is
        // idled before the reload is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // Refresh also reloads the current page, not the blank one.
        client.onPageStarted(webView, "about:blank", null);
        // Loading about:blank by hand makes it the WebView's last URL, so the assertion below
        // proves that refresh used the remembered page.
        webView.loadUrl("about:blank");
        shadowOf(page).clickMenuItem(R.id.refresh);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // An error of another resource shows nothing.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/ad.js");
        // Still one dialog, the one shown for the page failure.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backStepsThroughHistoryBeforeLeaving() {
        shadowOf(webView).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One goBack call and no finish means Back was spent on the history.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // Once the renderer has died and taken the WebView with it, Back goes to the activity.
        client.onRenderProcessGone(webView, null);
        // true means the page consumed the key.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
