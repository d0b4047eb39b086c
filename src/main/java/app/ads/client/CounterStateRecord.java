/*
 * Wraps a single int count as a parcelable object for the ads service; writeToParcel puts it
 * inside one object header.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** One int under id 2. */
public final class CounterStateRecord extends SafeParcelBase {
    public static final Parcelable.Creator<CounterStateRecord> CREATOR = new androidx.activity.result.ParcelCreator(14);
    public final int count;

    public CounterStateRecord(int count) {
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        // This is the only field written; nothing goes under id 1 in this object.
        ContextHelper.writeInt(out, 2, count);
        ContextHelper.finishObjectHeader(out, start);
    }
}
