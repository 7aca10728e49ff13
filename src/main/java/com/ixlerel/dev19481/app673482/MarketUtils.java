/*
 * Reads the store choice from the default shared preferences each time it is asked. Store pages
 * open through IntentUtils, falling back first to a web page and then to a toast.
 */
package com.ixlerel.dev19481.app673482;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Opens app-store pages. Which store the app is for is the "market_store" setting: "google"
 * (the default), "amazon" or "alternative".
 */
public final class MarketUtils {
    static final String STORE_SETTING = "market_store";

    private MarketUtils() {
    }

    public static boolean isAmazonStore() {
        return "amazon".equals(getStore());
    }

    public static boolean isAlternativeStore() {
        return "alternative".equals(getStore());
    }

    private static String getStore() {
        // AndromoApplication must have run onCreate, since its instance supplies the preferences.
        return PreferenceManager.getDefaultSharedPreferences(AndromoApplication.getInstance())
                .getString(STORE_SETTING, "google");
    }

    /**
     * The id parameter of a store sublink such as "details?id=com.example", else "".
     */
    public static String extractPackageId(String sublink) {
        String id = Uri.parse("market://" + sublink).getQueryParameter("id");
        return id != null ? id : "";
    }

    /**
     * The alternative store's page for the sublink's app, or "" when there is none.
     */
    public static String getAlternativeStoreLink(Context context, String sublink) {
        String base = context.getString(R.string.alternative_store_link);
        String id = extractPackageId(sublink);
        // Both the base and the id must be non-empty; otherwise the caller gets "" rather than a
        // base with no app after it.
        return base.length() == 0 || id.length() == 0 ? "" : base + id;
    }

    /**
     * Opens the market URI; when no app takes it, the web URL; when neither, a toast says so.
     */
    public static void openMarketLink(Context context, String marketUri, String webUrl) {
        try {
            // Each attempt adds NEW_TASK itself when the context is not an Activity.
            IntentUtils.openExternalUrl(context, marketUri);
        } catch (ActivityNotFoundException e) {
            try {
                IntentUtils.openExternalUrl(context, webUrl);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
