/*
 * A list's saved anchor as a Parcelable, writing firstValue, secondValue and then flag as three
 * ints in that order.
 */
package app.recycler;

import android.os.Parcel;
import android.os.Parcelable;

/** A list's saved anchor: two ints and a flag (written as 1 or 0). */
public final class SimpleStateFlags implements Parcelable {
    /**
     * Reading is done by a shared creator selected by the number 7, so it must read the three ints
     * in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SimpleStateFlags> CREATOR = new androidx.activity.result.ParcelCreator(7);
    public int firstValue;
    public int secondValue;
    public boolean flag;

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(firstValue);
        out.writeInt(secondValue);
        out.writeInt(flag ? 1 : 0);
    }
}
