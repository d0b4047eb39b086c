/*
 * Pairs two strings into a parcelable object that AdRequestParcel writes under its id 19.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** Two strings under ids 1 and 2. */
public final class LabelPairRecord extends SafeParcelBase {
    public static final Parcelable.Creator<LabelPairRecord> CREATOR = new androidx.activity.result.ParcelCreator(13);
    public final String first;
    public final String second;

    public LabelPairRecord(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Both strings are written between the header calls; the start position returned here must
        // reach finishObjectHeader, or the object is left unclosed.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeString(out, 1, first);
        ContextHelper.writeString(out, 2, second);
        ContextHelper.finishObjectHeader(out, start);
    }
}
