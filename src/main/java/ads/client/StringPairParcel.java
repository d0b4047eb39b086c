/*
 * Parcelable key/value string pair written in the safe-parcel layout. It opens an object header,
 * writes the key as field 1 and the value as field 2, then finishes the header.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

public final class StringPairParcel extends SafeParcelBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new ClientParcelCreator(1);
    public final String key;
    public final String value;

    public StringPairParcel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ContextHelper.beginObjectHeader(parcel, ParcelReaderUtils.OBJECT_HEADER);
        // The field ids 1 and 2 must match what the reading side expects for key and value.
        ContextHelper.writeString(parcel, 1, this.key);
        ContextHelper.writeString(parcel, 2, this.value);
        ContextHelper.finishObjectHeader(parcel, headerStart);
    }
}
