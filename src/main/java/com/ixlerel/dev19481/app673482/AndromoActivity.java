/*
 * Builds every app screen in a fixed order. Detail screens first layer their theme overrides, then
 * the subclass sets its content, then the action bar is either hidden or given Up. Subclasses
 * supply the answers through the abstract methods. Up sends the user back to MainActivity, reusing
 * its existing instance, and closes this screen.
 */
package com.ixlerel.dev19481.app673482;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of the app's screens: the content view, the action bar's title and Up, and the theme
 * overrides of detail screens.
 */
public abstract class AndromoActivity extends FragmentActivity {

    /**
     * Activity 000 is the main screen; a screen whose class it lists is reachable from it.
     */
    public static class NavigationHelper {
        /**
         * True when the activity's own class name appears among the names its
         * getParentClassNamesArray returns.
         */
        public boolean isParentReachable(AndromoActivity activity, String navigationStyle) {
            return Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
        }
    }

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isDetailActivity();

    protected abstract void setContentView();

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // The style must be applied before super.onCreate, which builds the window from the
            // theme; true lets the overrides replace values the theme already sets.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // A disabled toolbar hides the whole bar, so Up is only ever offered on screens that
            // keep it.
            if (!isToolbarEnabled()) {
                actionBar.hide();
            } else if (isParentReachable()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            // CLEAR_TOP with SINGLE_TOP brings back the existing MainActivity and drops the
            // screens above it, instead of stacking a new main screen.
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
