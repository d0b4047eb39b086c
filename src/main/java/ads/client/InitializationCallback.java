/*
 * Declares the single call that reports the end of initialization; because it may cross processes,
 * it can throw RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** Binder interface told that the ads SDK's initialization ended, with the adapters' statuses. */
public interface InitializationCallback extends IInterface {
    void onInitialized(List statuses) throws RemoteException;
}
