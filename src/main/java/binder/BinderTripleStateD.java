/*
 * Writes an enabled flag and two binders as a safe parcel, using the same header pattern as
 * BinderPairStateA.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** A flag (id 1) and two binders (ids 2 and 3). */
public final class BinderTripleStateD extends SafeParcelBase {
    public static final Parcelable.Creator<BinderTripleStateD> CREATOR = new androidx.activity.result.ParcelCreator(12);
    public final boolean enabled;
    public final IBinder first;
    public final IBinder second;

    public BinderTripleStateD(boolean enabled, IBinder first, IBinder second) {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header is opened before the fields and closed after them.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeBoolean(out, 1, enabled);
        // first and second are told apart only by ids 2 and 3, so swapping the ids swaps the
        // binders for any reader.
        ContextHelper.writeIBinder(out, 2, first);
        ContextHelper.writeIBinder(out, 3, second);
        ContextHelper.finishObjectHeader(out, start);
    }
}
