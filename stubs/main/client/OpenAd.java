// Stand-in for the Google Mobile Ads SDK's AppOpenAd: a loaded app-open ad that can be shown once.
package client;

import android.app.Activity;

import ads.client.OverlayListenerStub;
import callback.AdCallback;

public final class OpenAd {
    public final String adUnitId;
    // Receives the shown ad's events and hands them to the callback set on the ad.
    public final OverlayListenerStub listener = new OverlayListenerStub(AdServer.LISTENER_DESCRIPTOR);

    public OpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCallback(AdCallback callback) {
        listener.listener = callback;
    }

    /**
     * Ignores the activity and just plays events; AppOpenAd displays in it.
     */
    public void show(Activity activity) {
        AdServer.play(listener, false);
    }
}
