/*
 * Declares one call that takes no arguments; a call that crosses processes can fail with
 * RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface told that the ads SDK cannot work because Google Play services is missing or old. */
public interface PlayServicesErrorCallback extends IInterface {
    void onPlayServicesUnavailable() throws RemoteException;
}
