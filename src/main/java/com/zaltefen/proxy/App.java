package com.zaltefen.proxy;

import android.app.Application;

/**
 * The application: starts what the app needs before its first screen.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
