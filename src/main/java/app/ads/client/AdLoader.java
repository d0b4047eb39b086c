/*
 * Binder interface for a loader that takes an ad request parcel and loads one ad from it.
 */
package app.ads.client;

import android.os.IInterface;

public interface AdLoader
        extends IInterface {

    public abstract void loadAd(AdRequestParcel request);
}
