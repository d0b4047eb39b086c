/*
 * Writes its fields to a Parcel in one fixed order, which the ParcelCreator(9) behind CREATOR must
 * read back in the same order: the indexes, each array behind its size, the flags as ints, then
 * the list.
 */
package app.recycler;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A list's saved state: two indexes, two sized int arrays, three flags and saved items. */
public final class ExtendedStateBundle implements Parcelable {
    public static final Parcelable.Creator<ExtendedStateBundle> CREATOR = new androidx.activity.result.ParcelCreator(9);
    public int firstIndex;
    public int secondIndex;
    public int firstArraySize;
    public int[] firstArray;
    public int secondArraySize;
    public int[] secondArray;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public ArrayList items;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(firstIndex);
        out.writeInt(secondIndex);
        // Each array follows its size and is written only for a positive size, as ParcelCreator(9) reads.
        out.writeInt(firstArraySize);
        // The stored size field, not the array's length, decides whether the array is written.
        if (firstArraySize > 0) {
            out.writeIntArray(firstArray);
        }
        out.writeInt(secondArraySize);
        if (secondArraySize > 0) {
            out.writeIntArray(secondArray);
        }
        out.writeInt(firstFlag ? 1 : 0);
        out.writeInt(secondFlag ? 1 : 0);
        out.writeInt(thirdFlag ? 1 : 0);
        // writeList stores each element with its type, so items may hold only values that a Parcel
        // can write.
        out.writeList(items);
    }
}
