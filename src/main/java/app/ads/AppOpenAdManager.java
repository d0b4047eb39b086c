package app.ads;

import android.app.Activity;
import android.content.Context;

import checks.ThreadChecks;

import ads.client.AdExecutors;
import client.AppOpenLoader;
import client.FeatureGates;
import client.FlagLoader;
import client.OpenAd;

import com.zaltefen.proxy.App;

import app.ads.client.FlagRegistry;

import java.util.Date;

import launch.ShowCompleteListener;

import app.recycler.AdapterUpdateCallback;

import request.AdRequest;

import tasks.LoadTask;

/**
 * Holds at most one app open ad. The loading flag keeps a second request from starting while one
 * is in flight.
 */
public final class AppOpenAdManager {
    public OpenAd ad;

    public boolean loading;

    public long loadTimeMillis;

    public final App appContext;

    public boolean showing;

    public AppOpenAdManager(App context) {
        this.ad = null;
        this.loading = false;
        this.showing = false;
        this.loadTimeMillis = 0;
        this.appContext = context;
    }

    // Told once when the ad loaded for a finished download is over (ResourceStatusTask action 0).
    public ShowCompleteListener listener;
    public Activity activity;

    public AppOpenAdManager(Context context, ShowCompleteListener listener) {
        this((App) context.getApplicationContext());
        this.listener = listener;
        this.activity = (Activity) context;
    }

    /**
     * Shows the held ad unless one is showing; FullScreenCallback then tells the listener when it
     * is over and loads the next. Without an ad to show, the listener is told at once.
     */
    public final void showAdIfAvailable(Activity activity, ShowCompleteListener listener) {
        if (this.ad == null || this.showing) {
            listener.onShowAdComplete();
            return;
        }
        this.showing = true;
        this.ad.setCallback(new FullScreenCallback(this, listener, activity));
        this.ad.show(activity);
    }

    // After a load ends: the ad that a finished download waits for is shown, once.
    public final void showPending() {
        ShowCompleteListener pending = this.listener;
        this.listener = null;
        if (pending != null) {
            showAdIfAvailable(this.activity, pending);
        }
    }

    /**
     * Request an ad.
     */
    public final void loadAd(final Activity activity) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (this.loading) return;
        // Loads only when no ad is held or the held one is at least 14,400,000 ms old, which is 4
        // hours at 3,600,000 ms per hour.
        if (this.ad == null || !(new Date().getTime() - this.loadTimeMillis < 14400000)) {
            this.loading = true;

            final String adUnitId = "ca-app-pub-0000000000000000/0000000000";

            AdRequest adRequest = new AdRequest(new AdapterUpdateCallback(10));
            AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);
            if (activity == null) {
                throw new NullPointerException("Context cannot be null.");
            }
            ThreadChecks.ensureMainThread();
            FlagLoader.initialize(activity);
            // The executor path runs only when both the gate and the flag read true. It returns
            // right away, and the result arrives through loadCallback.
            if (FeatureGates.backgroundLoading.get()) {
                if (((Boolean) FlagRegistry.instance.reader.read(FlagLoader.appOpenFlag)).booleanValue()) {
                    AdExecutors.SINGLE_EXECUTOR.execute(new LoadTask(activity, adUnitId, adRequest, loadCallback, 4));
                    return;
                }
            }
            // Otherwise the load starts directly on the calling thread.
            AppOpenLoader adLoader = new AppOpenLoader(activity, adUnitId, adRequest.params, loadCallback);
            adLoader.load();
        }
    }
}
