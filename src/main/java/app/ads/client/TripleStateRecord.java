/*
 * Packs two ints and a string into one parcelable object. The constructor stores them as given,
 * and writeToParcel writes each between an object header's start and finish.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** Two ints (ids 1 and 2) and a string (id 3). */
public final class TripleStateRecord extends SafeParcelBase {
    public static final Parcelable.Creator<TripleStateRecord> CREATOR = new androidx.activity.result.ParcelCreator(15);
    public final int first;
    public final int second;
    public final String text;

    public TripleStateRecord(int first, int second, String text) {
        this.first = first;
        this.second = second;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The start position returned here is handed to finishObjectHeader after the string, so
        // any field added later must be written before that call.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeInt(out, 1, first);
        ContextHelper.writeInt(out, 2, second);
        ContextHelper.writeString(out, 3, text);
        ContextHelper.finishObjectHeader(out, start);
    }
}
