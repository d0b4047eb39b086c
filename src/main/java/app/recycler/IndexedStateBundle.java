/*
 * Writes index, value, the flag as 1 or 0, and then the array behind its count, in the order the
 * ParcelCreator(8) behind CREATOR reads them back.
 */
package app.recycler;

import android.os.Parcel;
import android.os.Parcelable;

/** An item's saved state: index, value, flag and an int array led by its count. */
public final class IndexedStateBundle implements Parcelable {
    public static final Parcelable.Creator<IndexedStateBundle> CREATOR = new androidx.activity.result.ParcelCreator(8);
    public int index;
    public int value;
    public boolean flag;
    public int[] values;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(index);
        out.writeInt(value);
        out.writeInt(flag ? 1 : 0);
        // The count goes ahead of the array; ParcelCreator(8) reads the array only for a positive count.
        if (values == null || values.length == 0) {
            out.writeInt(0);
        } else {
            out.writeInt(values.length);
            out.writeIntArray(values);
        }
    }
}
