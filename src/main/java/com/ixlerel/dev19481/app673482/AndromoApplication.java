/*
 * Keeps the running Application in a static field from onCreate on, so getInstance returns null
 * before then and the same object afterwards.
 */
package com.ixlerel.dev19481.app673482;

import android.app.Application;

/**
 * The app's Application, kept so that code without a Context can reach the resources.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
