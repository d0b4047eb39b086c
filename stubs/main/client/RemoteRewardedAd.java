// Stand-in for the remote side of a Google Mobile Ads rewarded ad: shows it and reports its events
// to the listener it was given.
package client;

import android.os.RemoteException;

import ads.client.OverlayListenerStub;
import wrap.RemoteWrapper;

public final class RemoteRewardedAd {
    public OverlayListenerStub callback;

    public void setCallback(OverlayListenerStub callback) throws RemoteException {
        this.callback = callback;
    }

    // Opens the ad, grants its reward and closes it.
    public void show(RemoteWrapper activity) throws RemoteException {
        AdServer.play(callback, true);
    }
}
