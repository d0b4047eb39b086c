/*
 * Packs two ints, a string and a long into one parcelable object. The constructor stores them
 * unchanged, and writeToParcel writes them under ids 1 to 4 in field order.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** Two ints (ids 1 and 2), a string (id 3) and a long (id 4). */
public final class TimedStateRecord extends SafeParcelBase {
    public static final Parcelable.Creator<TimedStateRecord> CREATOR = new androidx.activity.result.ParcelCreator(22);
    public final int first;
    public final int second;
    public final String text;
    public final long time;

    public TimedStateRecord(int first, int second, String text, long time) {
        this.first = first;
        this.second = second;
        this.text = text;
        this.time = time;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Every field write sits between beginObjectHeader and finishObjectHeader, which takes
        // back the start position returned here.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeInt(out, 1, first);
        ContextHelper.writeInt(out, 2, second);
        ContextHelper.writeString(out, 3, text);
        // The time is written with writeLong, so it keeps its full 64 bits.
        ContextHelper.writeLong(out, 4, time);
        ContextHelper.finishObjectHeader(out, start);
    }
}
