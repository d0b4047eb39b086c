/*
 * Builds a snapshot of a native ad by querying a remote NativeAdProxy inside the constructor: a
 * list of images, a list of mute-this-ad reasons, a single image and attribution info. Each query
 * runs in its own try block, so a RemoteException in one is only logged and leaves that part empty
 * or null while the rest still load. A binder that lives in this process is used as is, and any
 * other is wrapped in a proxy class.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.client.MuteThisAdReason;
import app.ads.client.MuteThisAdReasonProxy;
import common.MuteThisAdReasonWrapper;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdData {
    public final NativeAdProxy adapter;
    public final androidx.activity.result.AppPreferences extras;
    public final NativeImageWrapper firstImage;
    public final ArrayList images = new ArrayList();
    public final ArrayList muteReasons;

    public NativeAdData(NativeAdProxy adapter2) {
        // The lists exist before any remote call, so they stay valid and empty even if every call
        // fails.
        this.extras = new androidx.activity.result.AppPreferences(15);
        this.muteReasons = new ArrayList();

        this.adapter = adapter2;
        NativeImageWrapper imageWrapper = null;
        try {
            // Transaction code 3 returns the image list; the reply can be recycled right away
            // because the whole list has already been read out of it.
            Parcel reply = adapter2.transactForReply(adapter2.newData(), 3);
            List<Object> list = reply.readArrayList(ParcelUtils.CLASS_LOADER);
            reply.recycle();
            if (list != null) {
                for (Object obj : list) {
                    NativeImage image = null;
                    // Elements that are not binders are skipped, so one odd entry does not fail
                    // the whole list.
                    if (obj instanceof IBinder) {
                        IBinder iBinder = (IBinder) obj;
                        if (iBinder != null) {
                            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                            // queryLocalInterface finds a local object only when the binder
                            // belongs to this process; otherwise a NativeAdImageProxy forwards
                            // calls across processes.
                            image = queryLocalInterface instanceof NativeImage ? (NativeImage) queryLocalInterface : new NativeAdImageProxy(iBinder);
                        }
                    }
                    if (image != null) {
                        this.images.add(new NativeImageWrapper(image));
                    }
                }
            }
        } catch (RemoteException e) {
            // The error is logged with an empty message and swallowed, so images keeps whatever
            // was added before the failure.
            AdLogger.d("", e);
        }
        try {
            // Mute-this-ad reasons
            Parcel reply = this.adapter.transactForReply(this.adapter.newData(), 23);
            List<Object> list2 = reply.readArrayList(ParcelUtils.CLASS_LOADER);
            reply.recycle();
            if (list2 != null) {
                for (Object obj2 : list2) {
                    MuteThisAdReason reason = null;
                    if (obj2 instanceof IBinder) {
                        IBinder iBinder2 = (IBinder) obj2;
                        if (iBinder2 != null) {
                            IInterface queryLocalInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
                            if (queryLocalInterface2 instanceof MuteThisAdReason) {
                                reason = (MuteThisAdReason) queryLocalInterface2;
                            } else {
                                reason = new MuteThisAdReasonProxy(iBinder2, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
                            }
                        }
                        if (reason != null) {
                            this.muteReasons.add(new MuteThisAdReasonWrapper(reason));
                        }
                    }
                }
            }
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
        try {
            // Single native ad image
            Parcel reply = this.adapter.transactForReply(this.adapter.newData(), 5);
            IBinder binder = reply.readStrongBinder();
            NativeImage asInterface = null;
            if (binder != null) {
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                asInterface = queryLocalInterface instanceof NativeImage ? (NativeImage) queryLocalInterface : new NativeAdImageProxy(binder);
            }
            reply.recycle();
            if (asInterface != null) {
                imageWrapper = new NativeImageWrapper(asInterface);
            }
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
        // A local variable collects the result so the final field gets exactly one assignment on
        // every path, including when the try block throws.
        firstImage = imageWrapper;
        try {
            // Each getAttributionInfo call is its own remote transaction with code 14, and a null
            // result skips building the RewardItem.
            if (this.adapter.getAttributionInfo() != null) {
                new RewardItem(this.adapter.getAttributionInfo());
            }
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
    }
}
