// Stand-in for the Google Mobile Ads SDK's RewardedAd: a loaded rewarded ad, its event listener
// and its remote side.
package client;

import ads.client.OverlayListenerStub;

public final class LoadedRewardedAd {
    public final String adUnitId;
    public final OverlayListenerStub contentCallback = new OverlayListenerStub(AdServer.LISTENER_DESCRIPTOR);
    public final RemoteRewardedAd remote = new RemoteRewardedAd();

    public LoadedRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
