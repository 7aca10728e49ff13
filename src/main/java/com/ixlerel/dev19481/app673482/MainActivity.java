/*
 * Shows the activity_000_titles array as a plain list and treats activity_000_classes as its
 * parallel array. A tapped position picks the class name at the same index, so both arrays must
 * keep the same order and length.
 */
package com.ixlerel.dev19481.app673482;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Activity 000, the start: lists the entries of activity_000_classes by title. An activity opens
 * through ActivityLauncher; a store link is created and runs its intent.
 */
public class MainActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.activity_000_titles)));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        String className = getResources().getStringArray(R.array.activity_000_classes)[position];
        try {
            Class<?> cls = Class.forName(className);
            if (Activity.class.isAssignableFrom(cls)) {
                ActivityLauncher.launch(this, new Intent(this, cls));
            } else {
                // A class that is not an Activity needs a public no-argument constructor and a
                // public runIntent(Context) method.
                cls.getMethod("runIntent", Context.class).invoke(cls.newInstance(), this);
            }
        } catch (Exception e) {
            // Any failure to load, construct or invoke the class becomes an unchecked exception
            // here instead of being ignored.
            throw new IllegalStateException("Cannot open " + className, e);
        }
    }
}
