/*
 * A Parcelable pair of a name and an int. writeToParcel puts the string first and the int after
 * it, and whatever reads the parcel must take them in that order.
 */
package lite;

import android.os.Parcel;
import android.os.Parcelable;

/** A named int: the name, then the value (read by ParcelCreator(2)). */
public final class ParcelableLiteRecord implements Parcelable {
    public static final Parcelable.Creator<ParcelableLiteRecord> CREATOR = new androidx.activity.result.ParcelCreator(2);
    public final String name;
    public int value;

    /**
     * value starts at 0, and callers set it after construction.
     */
    public ParcelableLiteRecord(String name) {
        this.name = name;
    }

    public ParcelableLiteRecord(Parcel parcel) {
        this.name = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeInt(value);
    }
}
