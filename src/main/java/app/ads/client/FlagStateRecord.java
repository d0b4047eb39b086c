/*
 * Wraps one int value as a parcelable object, written inside its own object header.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** One int under id 2. */
public final class FlagStateRecord extends SafeParcelBase {
    public static final Parcelable.Creator<FlagStateRecord> CREATOR = new androidx.activity.result.ParcelCreator(24);
    public final int value;

    public FlagStateRecord(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        // Nothing is written under id 1; this value is the only entry between the header calls.
        ContextHelper.writeInt(out, 2, value);
        ContextHelper.finishObjectHeader(out, start);
    }
}
