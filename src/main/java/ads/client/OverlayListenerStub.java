/*
 * Receives overlay callbacks from another process and routes them by transaction code to an
 * AdCallback listener or a reward handler. Codes 1, 2, 5 and 7 forward open, close, failed-to-show
 * and click events whenever a listener is set. Code 3 handles an earned reward by lengthening
 * stored timers and waking the VPN service if its timer is running. Codes 4 and 6 are acknowledged
 * without further action, and unknown codes return false.
 */
package ads.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.util.Log;

import app.ads.client.AdErrorParcel;
import com.zaltefen.proxy.service.SocksVPNService;
import handlers.RewardListener;
import callback.AdCallback;
import reward.RewardedAdController;

public final class OverlayListenerStub extends BinderStub implements OverlayListener {
    /**
     * Its target must be a RewardedAdController, because code 3 casts it without a check.
     */
    public RewardListener rewardCallback;
    public AdCallback listener;

    public OverlayListenerStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply) {
        switch (transactionCode) {
            case 1:
                if (listener != null) listener.onAdOpened();
                break;
            case 2:
                if (listener != null) listener.onAdClosed();
                break;
            case 3:
                // The user earned the reward
                IBinder binder = data.readStrongBinder();
                RemoteRewardItem reward;
                if (binder == null) {
                    reward = null;
                } else {
                    IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    // Only an in-process reward item is taken; a remote binder gives null instead
                    // of a proxy.
                    if (iface instanceof RemoteRewardItem) {
                        reward = (RemoteRewardItem) iface;
                    } else {
                        reward = null;
                    }
                }
                ParcelUtils.checkEnd(data);
                if (rewardCallback != null) {
                    RewardedAdController controller = (RewardedAdController) rewardCallback.target;
                    Log.d("TAG", "The user earned the reward.");
                    controller.views.dialog.dismiss();
                    androidx.activity.result.AppPreferences prefs = new androidx.activity.result.AppPreferences(controller.context);

                    // Add 12 hours to the stored timer
                    long duration2 = 43200000L;
                    // If no timer is stored yet, it starts from 900000 ms, which is 15 minutes; a
                    // first reward then stores 900000 + 43200000 = 44100000 ms.
                    prefs.putLong("timer", prefs.getLong("timer", 900000L) + duration2);
                    long duration = 5 * 60 * 1000;
                    // Stores an absolute deadline five minutes after now, not a length of time.
                    prefs.putLong("rewarded_duration", System.currentTimeMillis() + duration);

                    // The service gets an intent with action "update" only while its static timer
                    // flag is set; otherwise just the preferences change.
                    if (SocksVPNService.timerActive == true) {
                        Context contextTimer = controller.context;
                        Intent serviceIntent = new Intent(contextTimer, SocksVPNService.class);
                        serviceIntent.setAction("update");
                        contextTimer.startService(serviceIntent);
                    }
                }
                break;
            case 4:
                // The int argument is read and dropped before checkEnd is called.
                data.readInt();
                ParcelUtils.checkEnd(data);
                break;
            case 5:
                AdErrorParcel error = (AdErrorParcel) ParcelUtils.readParcelable(data, AdErrorParcel.CREATOR);
                ParcelUtils.checkEnd(data);
                if (listener != null) listener.onAdFailedToShow(error.toAdError());
                break;
            case 6:
                break;
            case 7:
               if (listener != null) listener.onAdClicked();
                break;
            default:
                // Returning false skips writeNoException, so the reply stays empty for codes this
                // stub does not know.
                return false;
        }
        // Every handled code, including those that do nothing, writes a no-exception header to the
        // reply.
        reply.writeNoException();
        return true;
    }
}
