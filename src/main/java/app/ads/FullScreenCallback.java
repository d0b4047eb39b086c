package app.ads;

import android.app.Activity;
import android.util.Log;

import callback.AdCallback;

import launch.ShowCompleteListener;

import request.AdFailure;

/**
 * Dismissal and show failure are handled the same way: the ad is dropped, showing is cleared, the
 * listener is told, and a new ad is loaded for the same activity.
 */
public final class FullScreenCallback extends AdCallback {
    public final AppOpenAdManager owner;
    public final ShowCompleteListener callbacks;
    public final Activity activity;

    public FullScreenCallback(final AppOpenAdManager adManager, final ShowCompleteListener callbacks, final Activity activity) {
        this.owner = adManager;
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        // The ad must be null before loadAd, because loadAd skips loading while a fresh ad is
        // held.
        this.owner.ad = null;
        this.owner.showing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.callbacks.onShowAdComplete();
        this.owner.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShow(final AdFailure adError) {
        // Called when fullscreen content failed to show.
        this.owner.ad = null;
        this.owner.showing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.message);
        this.callbacks.onShowAdComplete();
        this.owner.loadAd(this.activity);
    }

    @Override
    public final void onAdShowed() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
