/*
 * Hosts one configurable page in a WebView, and decides for each link the page follows whether the
 * WebView loads it or another app opens it. onCreate sets up the WebView with a chrome client and
 * a view client. The chrome client answers geolocation prompts through the runtime permission
 * flow, and onRequestPermissionsResult finishes that flow. The view client tracks the current
 * page, shows a retry dialog when the main page fails, and sends each navigation through
 * handleUrl. Lifecycle callbacks pause and resume the WebView and cookie syncing, and the refresh
 * menu item shows loading progress.
 */
package com.ixlerel.dev19481.app673482;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev19481.app673482.ads.AdConfig;

import java.lang.reflect.InvocationTargetException;

public class Custompage_1586852681_56892c97e1 extends AndromoActivity {
    /**
     * Static, so all instances of this activity share one helper; it answers isParentReachable for
     * the "material" style.
     */
    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();
    /**
     * -1 means the theme has not been resolved yet; onCreate fills it in only while it still holds
     * that value.
     */
    int themeId = -1;
    WebView webView;
    MenuItem refreshItem;
    private int unusedCode = -1;
    /**
     * When true, handleUrl opens non-local links in another app, and sms/smsto links take that
     * same external path instead of launchSchemeIntent.
     */
    private boolean handleUrlsExternally = true;
    /**
     * Last real page the WebView started loading; about:blank is never stored here, so Retry and
     * Refresh return to the page that failed rather than the blank placeholder.
     */
    private String currentUrl;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it because the
     * menu can be built after a load has already begun.
     */
    private boolean loading = false;
    /**
     * While false, every geolocation prompt is denied at once and the WebView's geolocation
     * setting is left untouched.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives all four zoom-related WebView settings together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * True only between onResume and onPause; the no-connection dialog is shown only while this
     * holds.
     */
    private boolean resumed;
    private static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Callback and origin are held from the geolocation prompt until onRequestPermissionsResult
     * (request code 1) or the rationale dialog answers them; the result handler clears both
     * afterwards.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
            
    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1586852681_56892c97e1_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills the theme when it is still the -1 sentinel, so a value set earlier is kept.
        if (themeId == -1) themeId = ThemeResolver.getThemeId(this);

        setToolbarTitle(R.string.Custompage_1586852681_56892c97e1_activity_title);

        // Must come before any CookieSyncManager.getInstance call, which onPageFinished, onPause
        // and onResume all make.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database storage goes under the app's private data directory for this package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, and third-party
            // cookies are accepted for this WebView; both calls need API 21 or newer.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            //noinspection deprecation
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // With zoomEnabled true, pinch zoom, overview fit and the wide viewport are all on; with
        // false, all four are off together.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Hides the on-screen zoom buttons even when built-in zoom is on, so zooming is by gesture
        // only.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not saved by the WebView. The URL is handed to a viewer for its MIME type,
        // and if no activity accepts it, the URL goes to IntentUtils.openExternalUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openExternalUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; the check below covers both null
        // and empty.
        if (intent != null) navigationPage = intent.getStringExtra("com.ixlerel.dev19481.app673482.NAVIGATION_PAGE");

        // The start page is picked in this order: a navigation extra, then saved WebView state,
        // then the default content string. For example, the extra "/a.html" loads the asset prefix
        // with "/a.html" appended, and saved state is ignored.
        if (navigationPage != null && !navigationPage.equals("")) {
            String pageUrl = "file:///android_asset/Custompage_1586852681_56892c97e1" + navigationPage;
            webView.loadUrl(pageUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage_1586852681_56892c97e1_webview_content));
        }

        // Loads the banner into the content ad container; onDelayedAdLoad loads it again with the
        // same config.
        AdBannerLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.DEFAULT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the WebView's back/forward list, which onCreate restores only when no navigation
        // extra is present.
        if (webView != null) webView.saveState(outState);
    }

    final class CustomWebChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimated it needs; for example, an estimate of
            // 5,000,000 bytes yields a quota of 10,000,000.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The third argument false means the decision is not remembered, so the page is asked
            // again next time.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // Both fine and coarse location must already be granted to allow the request without
            // asking.
            if((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1586852681_56892c97e1.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1586852681_56892c97e1.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
            {
                callback.invoke(origin, true, false);
                return;
            }

            // From here the answer comes later, so the callback is parked for
            // onRequestPermissionsResult or the dialog handlers.
            pendingGeoCallback = callback;
            pendingGeoOrigin = origin;

            // With no rationale needed for either permission, the system dialog is requested
            // directly; otherwise an explanation dialog is shown first and OK leads to the same
            // request.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1586852681_56892c97e1.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1586852681_56892c97e1.this, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                ActivityCompat.requestPermissions(Custompage_1586852681_56892c97e1.this, LOCATION_PERMISSIONS, 1);
                return;
            }

            String requestMessage = getString(R.string.location_permission_request);
            // OK asks for the permissions with request code 1, which onRequestPermissionsResult
            // matches; Cancel denies the parked callback right away.
            DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Custompage_1586852681_56892c97e1.this, LOCATION_PERMISSIONS, 1);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            break;
                    }
                }
            };

            // Dismissing the dialog by back or an outside tap also denies, so the page is not left
            // waiting for an answer.
            DialogInterface.OnCancelListener dialogCancelClick = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1586852681_56892c97e1.this)
                    .setMessage(requestMessage)
                    .setPositiveButton(android.R.string.ok, dialogClick)
                    .setNegativeButton(android.R.string.cancel, dialogClick);
            builder.setOnCancelListener(dialogCancelClick);
            builder.create().show();
        }
    }

    final class CustomWebViewClient extends WebViewClient {
        String lastUrl = "";

        /**
         * Returning true keeps the app process alive after the renderer dies. The destroyed
         * WebView is set to null, which is why onKeyDown, the refresh option and
         * invokeWebViewMethod all check webView for null.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        private void showNoConnectionDialog(final WebView view, String failedUrl) {
            if (currentUrl != null && currentUrl.equals(failedUrl)) {
                view.loadUrl("about:blank");
                // The dialog is skipped when the activity is paused or finishing, when it has no
                // visible window to attach to.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Custompage_1586852681_56892c97e1.this);
                    alertBuilder.setTitle("No Internet connection");
                    alertBuilder.setMessage("Please check your connection and try again.");
                    alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // Retry reads currentUrl when tapped, not when the dialog was
                                // built, so it loads whatever page was recorded last.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The placeholder blank page must not overwrite currentUrl, or Retry and Refresh would
            // reload the blank page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            // Expands the refresh item if the menu already exists; onCreateOptionsMenu covers the
            // case where it does not exist yet.
            showRefreshing();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            // Collapsing the action view ends the progress shown by showRefreshing.
            if (refreshItem != null) android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            CookieSyncManager.getInstance().sync();
            // After the error placeholder loads, the history is cleared so Back cannot step into
            // the blank page or the pages before it.
            if (url.equals("about:blank")) view.clearHistory();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failedUrl) {
            // Pre-API-23 error callback; the request-based overload below routes to the same
            // dialog logic.
            showNoConnectionDialog(view, failedUrl);
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            rerr.getErrorCode();
            String failedUrl = req.getUrl().toString();
            showNoConnectionDialog(view, failedUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-empty URL is routed by handleUrl; a null or empty one is recorded and blocked.
            if (url != null && !url.equals("")) {
                Uri parsedUri = Uri.parse(url);
                return handleUrl(view, parsedUri);
            }
            lastUrl = url;
            return true; // do not open url
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer overload; both overloads share handleUrl, so link routing is the same on every
            // API level.
            Uri parsedUri = request.getUrl();
            return handleUrl(view, parsedUri);
        }

        /**
         * Records lastUrl before launching so the about:blank branch of handleUrl can replay it.
         * Returns false if the launch throws; a failMesId of 0 suppresses the toast.
         */
        private boolean launchActionIntent(String action, Uri uri, int failMesId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
            } catch (Exception ex) {
                if (failMesId != 0) Toast.makeText(getApplicationContext(), failMesId, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Builds the intent with IntentUtils.createSchemeIntent, and on any failure shows the
         * generic no-app toast.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createSchemeIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Returns true when the app handled the link (the WebView must not load it) and false when
         * the WebView should load it. Checks run in order: app links, then fixed schemes, then the
         * external-handling branch, then the asset and blank special cases, then plain in-WebView
         * loading.
         */
        private boolean handleUrl(final WebView view, final Uri parsedUri) {
            String scheme = parsedUri.getScheme();
            String url = parsedUri.toString();

            if (UrlUtils.isAppLink(parsedUri)) {
                boolean res = IntentUtils.openAppLink(Custompage_1586852681_56892c97e1.this, parsedUri);
                // The toast names the link by its display name; true is returned whether or not
                // the link opened.
                if (!res) Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayName(parsedUri)), Toast.LENGTH_SHORT).show();
                lastUrl = parsedUri.toString();
                return true;
            }

            // Phone links open the dialer with the number filled in rather than placing a call,
            // and return true even when no dialer exists.
            if ("tel".equals(scheme)) {
                launchActionIntent(Intent.ACTION_DIAL, UriBuilder.normalize(UrlUtils.toTelUri(parsedUri), 5432), R.string.dialer_not_available);
                return true;
            }

            // Reached only while handleUrlsExternally is false; otherwise sms links fall through
            // to the external branch below.
            if (!handleUrlsExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchSchemeIntent(UriBuilder.normalize(parsedUri, 5432), scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                launchActionIntent(Intent.ACTION_VIEW, UriBuilder.normalize(parsedUri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                launchActionIntent(Intent.ACTION_VIEW, UriBuilder.normalize(parsedUri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                launchActionIntent(Intent.ACTION_VIEW, UriBuilder.normalize(parsedUri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                launchActionIntent(Intent.ACTION_VIEW, UriBuilder.normalize(parsedUri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // While this branch is active, every non-local URL returns true here, so the checks
            // after it are reached only when handleUrlsExternally is false.
            if (handleUrlsExternally) {
                Uri handledUri = null;
                String handledUrl = null;
                try {
                    // Local URIs stay inside the WebView; everything else is converted by
                    // UriBuilder.toExternalUri and opened in another app.
                    if (UrlUtils.isLocalUri(parsedUri)) {
                        lastUrl = url;
                        return false; // let the WebView load it
                    }
                    handledUri = UriBuilder.toExternalUri(parsedUri);
                    handledUrl = handledUri.toString();
                    try {
                        IntentUtils.openExternalUrl(view.getContext(), handledUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = handledUrl;
                    return true;
                } catch (Exception ignored) {
                }
                // The toast names the most specific form available: the formatted local name, the
                // converted URI if conversion succeeded, or else the URI as received.
                if (UrlUtils.isLocalUri(parsedUri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatLocalName(UrlUtils.getDisplayName(parsedUri))), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                } else if (handledUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayName(handledUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = handledUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayName(parsedUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                return true;
            }

            // This exact asset directory URL is always let through to the WebView.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false; // let the WebView load it
            }

            // A request for the blank page replays lastUrl instead. For example, if lastUrl is
            // "geo:0,0" it is routed through handleUrl again, while an https lastUrl is loaded
            // back into the WebView.
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastUri = Uri.parse(lastUrl);
                boolean openExternally = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    openExternally = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (openExternally) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Ordinary links load in the WebView and are remembered for the about:blank replay.
            lastUrl = url;
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback is handled here; any other result goes to the
        // superclass.
        if (requestCode == 1 && (pendingGeoCallback != null) && (pendingGeoOrigin != null)) {
            boolean granted = true;
            // An empty result array, which the system can deliver when the request is interrupted,
            // counts as denial.
            if (grantResults.length > 0) {
                // Access is granted only if every requested permission was granted; one denial,
                // such as coarse granted but fine denied, denies the page.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            } else {
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
            }
            // Cleared after answering so a later result with code 1 cannot invoke the same
            // callback twice.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Expanding the refresh item's action view is how loading progress is shown; it does nothing
     * before the menu exists.
     */
    protected final void showRefreshing() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and leaves the activity only when there is
        // none, or no WebView since the renderer died.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // Catches up on a load that started before the menu was inflated.
        if (loading) showRefreshing();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loads currentUrl instead of calling reload, because after an error the
                    // WebView holds about:blank and reload would only reload the blank page.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection, so a platform without a public no-argument
        // onPause is skipped silently.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Cleared last so that a load error arriving after this point shows no dialog.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: WebView, cookie sync and the resumed flag are restored in the same
        // order.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdBannerLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.DEFAULT);
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. A missing method, a
     * denied access or an exception thrown inside the method all end the call quietly, and a null
     * WebView after a renderer crash makes it do nothing.
     */
    private void invokeWebViewMethod(String name)
    {
        if (webView != null)
            try {
                WebView.class.getMethod(name).invoke(webView);
            }
            catch (NoSuchMethodException ex) {
                return;
            }
            catch (IllegalAccessException ex) {
                return;
            }
            catch (InvocationTargetException ex) {
            }
    }
}
