/*
 * Declares the binder calls that pass the app's settings, adapter data and an initialization
 * listener to the ads service, plus one call that reads back initialization statuses as an untyped
 * list.
 */
package app.ads.client;

import android.os.IInterface;

import ads.client.AdapterInfo;
import ads.wrapper.AdapterStatus;

import java.util.List;

/** Binder interface of the ads SDK's settings and initialization service. */
public interface MobileAdsService extends IInterface {
    void setCallback(InitializationListener listener);

    void setAdSize(AdSizeParcel adSize);

    void onSettingsUnavailable();

    List getInitializationStatuses();

    void setAppVersion(String appVersion);

    void setAdapterInfo(AdapterInfo adapterInfo);

    void setAdapterStatus(AdapterStatus adapterStatus);
}
