/*
 * Holds three ints and writes them as a sized object under ids 1, 2 and 3. The reader passes those
 * ids to this constructor in the same order, and an id missing from the parcel comes back as 0.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** Three ints under ids 1, 2 and 3; ParcelCreator reads it for every role outside 0-28. */
public final class GenericStateRecord extends SafeParcelBase {
    public static final Parcelable.Creator<GenericStateRecord> CREATOR = new androidx.activity.result.ParcelCreator(29);
    public final int first;
    public final int second;
    public final int third;

    public GenericStateRecord(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeInt(out, 1, first);
        ContextHelper.writeInt(out, 2, second);
        ContextHelper.writeInt(out, 3, third);
        // Every field write must sit between the begin and finish calls, because the reader stops
        // at the object's end.
        ContextHelper.finishObjectHeader(out, start);
    }
}
