/*
 * Carries an ad error across a binder boundary and turns it into the app's AdFailure. The
 * constructor fills five final fields, writeToParcel writes them as one object with an id per
 * field, and toAdError builds the app-side error from part of that data.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import request.AdFailure;
import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/**
 * An ad error as the service sends it: code (id 1), message (id 2), domain (id 3), the error that
 * caused it (id 4) and a binder with details (id 5).
 */
public final class AdErrorParcel extends SafeParcelBase {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new androidx.activity.result.ParcelCreator(16);
    public final int code;
    public final String message;
    public final String domain;
    public final AdErrorParcel cause;
    public final IBinder info;

    public AdErrorParcel(int code, String message, String domain, AdErrorParcel cause, IBinder info) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.info = info;
    }

    /**
     * Only the code, message and domain reach the AdFailure; the cause chain and the info binder
     * are dropped here.
     */
    public final AdFailure toAdError() {
        return new AdFailure(code, message, domain);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeInt(out, 1, code);
        ContextHelper.writeString(out, 2, message);
        ContextHelper.writeString(out, 3, domain);
        // The cause is itself an AdErrorParcel, so it is written as a nested object with this same
        // layout, and so on down its own chain.
        ContextHelper.writeParcelable(out, 4, cause, flags);
        ContextHelper.writeIBinder(out, 5, info);
        ContextHelper.finishObjectHeader(out, start);
    }
}
