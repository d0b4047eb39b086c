/*
 * A shared Parcelable base whose describeContents reports no file descriptors for every subclass.
 */
package safeparcel;

import android.os.Parcelable;

/** Base of the records written in the safe-parcel format (see util.ContextHelper). */
public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
