/*
 * A Parcelable pair of a string key and a selection flag, written key first.
 */
package selection;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved state of a selectable item: its key, then whether it is selected (read by ParcelCreator(1)). */
public final class SelectableStateRecord implements Parcelable {
    public static final Parcelable.Creator<SelectableStateRecord> CREATOR = new androidx.activity.result.ParcelCreator(1);
    public final String key;
    public boolean selected;

    /**
     * selected starts false, and callers set it after construction.
     */
    public SelectableStateRecord(String key) {
        this.key = key;
    }

    public SelectableStateRecord(Parcel parcel) {
        this.key = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        // The flag goes out as a single byte, 1 for true and 0 for false, not as an int.
        out.writeByte((byte) (selected ? 1 : 0));
    }
}
