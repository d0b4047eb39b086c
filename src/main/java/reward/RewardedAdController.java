/*
 * Starts a rewarded ad load for the activity and keeps the state that the load and show callbacks
 * share: the loaded ad in rewardedAd and the loading flag. views lets those callbacks report into
 * the dialog.
 */
package reward;

import android.app.Activity;
import android.content.Context;

import app.ads.AppOpenLoadCallback;
import app.recycler.AdapterUpdateCallback;

import client.LoadedRewardedAd;
import client.RewardedLoader;

import request.AdRequest;

import ui.ViewBundle;

/**
 * Loads the rewarded ad that buys 12 more hours. AppOpenLoadCallback kind 1 shows it once loaded,
 * OverlayListenerStub grants the reward, and the dialog in views shows the outcome.
 */
public final class RewardedAdController {
    public final String tag = "RewardedAdController";
    public final Activity activity;
    public final Context context;
    public final ViewBundle views;
    public LoadedRewardedAd rewardedAd;
    public boolean loading;

    public RewardedAdController(Activity activity, ViewBundle views) {
        this.activity = activity;
        this.context = activity;
        this.views = views;
    }

    public final void loadAd() {
        // Set before the request goes out; nothing in this class clears it.
        this.loading = true;
        AdRequest adRequest = new AdRequest(new AdapterUpdateCallback(10));
        // The load callback receives this controller, so the result can be handed back to it.
        RewardedLoader.load(activity, "ca-app-pub-0000000000000000/0000000000", adRequest.params, new AppOpenLoadCallback(this));
    }
}
