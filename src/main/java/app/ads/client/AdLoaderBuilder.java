/*
 * Declares the binder calls that give a remote ad loader builder its listeners, one per kind of
 * event, plus build, the only call here declared to throw RemoteException.
 */
package app.ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import ads.client.AdapterCallback;
import ads.client.AdapterListener;
import ads.client.NavigationStateHolder;
import ads.client.VideoListener;

/** Binder interface that collects an ad loader's listeners and builds the loader. */
public interface AdLoaderBuilder extends IInterface {
    AdLoader build() throws RemoteException;

    void setAdLoadedListener(AdLoadedListener listener);

    void registerAdapter(String name, AdapterListener listener, AdapterCallback callback);

    void setAdManagerListener(NavigationStateHolder callback);

    void setVideoListener(VideoListener listener);
}
