/*
 * Sets up app-wide services when the process starts: the crash screen, the app-open ad manager
 * that screens use, and the ad SDK.
 */
package com.zaltefen.proxy;

import android.app.Application;

import app.ads.AppOpenAdManager;
import app.ui.AdsInitializer;

import launch.ShowCompleteListener;

/**
 * The application: starts what the app needs before its first screen.
 */
public class App extends Application implements ShowCompleteListener {
    // The app-open ad that MainActivity loads, and shows when it comes to the front.
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // An uncaught exception opens the crash screen.
        com.rohitss.uceh.UCEDefaultActivity.install(this);
        // Built here, so every screen reaches the same manager through getApplication.
        appOpenAdManager = new AppOpenAdManager(this);
        // Starts the ad SDK: loads its flags from the google_ads_flags preferences.
        new AdsInitializer(this).call();
    }

    // Nothing waits for the app-open ad shown when MainActivity comes to the front.
    @Override
    public void onShowAdComplete() {
    }
}
