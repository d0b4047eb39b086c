/*
 * Writes an enabled flag and one binder as a safe parcel, inside an object header.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** A flag (id 1) and a binder (id 2). */
public final class BinderPairStateA extends SafeParcelBase {
    public static final Parcelable.Creator<BinderPairStateA> CREATOR = new androidx.activity.result.ParcelCreator(11);
    public final boolean enabled;
    public final IBinder binder;

    public BinderPairStateA(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // start is handed back to finishObjectHeader, which closes the header around the fields
        // written between the two calls.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        // Field ids 1 and 2 are what readers match on, so they must stay fixed.
        ContextHelper.writeBoolean(out, 1, enabled);
        ContextHelper.writeIBinder(out, 2, binder);
        ContextHelper.finishObjectHeader(out, start);
    }
}
