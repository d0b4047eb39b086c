// Stand-in for the Google Mobile Ads SDK's background load task; roles 4 (from an activity) and 6
// (from a context) both load an app-open ad off the main thread.
package tasks;

import android.content.Context;

import callback.AdCallback;
import client.AppOpenLoader;
import request.AdRequest;

public final class LoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final AdCallback callback;
    public final int role;

    public LoadTask(Context context, String adUnitId, AdRequest request, AdCallback callback, int role) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
        this.role = role;
    }

    @Override
    public void run() {
        new AppOpenLoader(context, adUnitId, request.params, callback).load();
    }
}
