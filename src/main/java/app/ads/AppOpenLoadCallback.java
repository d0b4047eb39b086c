/*
 * Receives ad load results and routes them by kind to one of two owners, an AppOpenAdManager or a
 * RewardedAdController. For an app open ad, success stores the ad with its load time, while
 * failure only clears the loading flag. In both cases the manager's showPending then shows or
 * releases whatever a finished download is waiting on. For a rewarded ad, success wires reward and
 * content callbacks onto the loaded ad and shows it at once. Failure clears the ad and turns the
 * dialog views into a not-ready state with the action button enabled again.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import callback.AdCallback;

import ads.client.AdLogger;
import client.LoadedRewardedAd;
import client.OpenAd;
import ads.client.OverlayListenerStub;
import client.RemoteRewardedAd;

import com.zaltefen.proxy.R;

import dialog.ClickHandler;

import handlers.RewardListener;

import java.util.Date;

import request.LoadFailure;

import reward.RewardContentCallback;
import reward.RewardedAdController;

import ui.ViewBundle;

import wrap.RemoteWrapper;

/**
 * Which owner is cast and updated depends only on the constructor used; kind and owner never
 * change after construction.
 */
public final class AppOpenLoadCallback extends AdCallback {
    // 0: app open ad load, 1: rewarded ad load
    public final int kind;
    /**
     * Held as Object; each callback casts it to the type that matches kind.
     */
    public final Object owner;

    public AppOpenLoadCallback(final AppOpenAdManager manager) {
        this.kind = 0;
        this.owner = manager;
    }

    public AppOpenLoadCallback(final RewardedAdController manager) {
        this.kind = 1;
        this.owner = manager;
    }

    @Override
    public final void onAdLoaded(final Object object) {
        switch (this.kind) {
            case 0:
                final OpenAd ad = (OpenAd) object;
                final AppOpenAdManager manager = (AppOpenAdManager) this.owner;
                manager.ad = ad;
                manager.loading = false;
                // loadAd compares against this timestamp and skips reloading while the held ad is
                // under 14400000 ms (four hours) old.
                manager.loadTimeMillis = new Date().getTime();
                Log.d("AppOpenAdManager", "onAdLoaded.");
                // Runs only after ad and loading are set, so showAdIfAvailable sees the new ad
                // when a waiting listener exists.
                manager.showPending();
                return;
            // Any kind other than 0 lands here, and only the rewarded constructor sets such a
            // kind.
            default:
                final LoadedRewardedAd loaded = (LoadedRewardedAd) object;
                final RewardedAdController advert = (RewardedAdController) this.owner;
                advert.rewardedAd = loaded;
                Log.d(advert.tag, "onAdLoaded");
                advert.loading = false;
                LoadedRewardedAd rewardedAd = advert.rewardedAd;
                if (rewardedAd == null) {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                    return;
                }
                // One overlay stub carries both the content callback and the reward listener, and
                // it is then handed to the remote ad as its callback before showing.
                final RewardContentCallback contentCallback = new RewardContentCallback(1, advert);
                OverlayListenerStub overlayListenerStub = rewardedAd.contentCallback;
                overlayListenerStub.listener = contentCallback;
                Activity activity = advert.activity;
                overlayListenerStub.rewardCallback = new RewardListener(advert);
                // A null activity only logs a warning; the show still goes ahead with it wrapped.
                if (activity == null) {
                    AdLogger.warn("The activity for show is null, will proceed with show using the context provided when loading the ad.");
                }
                RemoteRewardedAd remote = rewardedAd.remote;
                // Without a remote ad object nothing is shown and the stub is attached to nothing.
                if (remote == null) {
                    return;
                }
                try {
                    remote.setCallback(overlayListenerStub);
                    remote.show(new RemoteWrapper(activity));
                } catch (RemoteException e) {
                    AdLogger.error(e);
                }
        }
    }

    @Override
    public final void onAdFailedToLoad(final LoadFailure loadAdError) {
        switch (this.kind) {
            case 0:
                Object owner = this.owner;
                Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message);
                ((AppOpenAdManager) owner).loading = false;
                ((AppOpenAdManager) owner).showPending();
                break;
            default:
                // The log text puts message, response info and code each on its own line.
                String error = loadAdError.message + "\n" +
                        loadAdError.responseInfo + "\n" +
                        loadAdError.code;
                Object target = this.owner;
                Log.d(((RewardedAdController) target).tag, error);
                ((RewardedAdController) target).rewardedAd = null;
                ((RewardedAdController) target).loading = false;
                // Hides the progress indicator, shows the not-ready string, and enables the action
                // button again with a kind-2 click handler bound to the same views.
                ViewBundle views = ((RewardedAdController) target).views;
                views.progress.setVisibility(View.GONE);
                views.status.setText(views.context.getString(R.string.rewarded_ad_not_ready));
                views.dialog.binding.actionButton.setEnabled(true);
                views.dialog.binding.actionButton.setOnClickListener(new ClickHandler(2, views));
        }
    }
}
