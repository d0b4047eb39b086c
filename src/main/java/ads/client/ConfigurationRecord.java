/*
 * Holds a version, two ints and a string, and writes them as a sized object under ids 1, 2, 3 and
 * 1000. ParcelCreator index 28 reads them back and passes the value under id 1000 first, then
 * those under ids 1, 3 and 2, which is this constructor's order.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** A version (id 1000), two ints (ids 1 and 3) and a string (id 2). */
public final class ConfigurationRecord extends SafeParcelBase {
    public static final Parcelable.Creator<ConfigurationRecord> CREATOR = new androidx.activity.result.ParcelCreator(28);
    public final int version;
    public final int first;
    public final int third;
    public final String text;

    public ConfigurationRecord(int version, int first, int third, String text) {
        this.version = version;
        this.first = first;
        this.third = third;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeInt(out, 1, first);
        ContextHelper.writeString(out, 2, text);
        ContextHelper.writeInt(out, 3, third);
        // Id 1000 is written last, but the reader matches fields by id, so its position in the
        // parcel does not matter.
        ContextHelper.writeInt(out, 1000, version);
        ContextHelper.finishObjectHeader(out, start);
    }
}
