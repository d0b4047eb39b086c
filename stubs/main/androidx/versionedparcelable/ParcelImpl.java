// Stand-in for AndroidX VersionedParcelable's ParcelImpl (not served here): carries the fields as a Bundle.
package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator<ParcelImpl> CREATOR = new androidx.activity.result.ParcelCreator(10);
    public final Bundle fields;

    /**
     * Holds a Bundle here, where the AndroidX class wraps a VersionedParcelable.
     */
    public ParcelImpl(Bundle fields) {
        this.fields = fields;
    }

    public ParcelImpl(Parcel parcel) {
        this.fields = parcel.readBundle(ParcelImpl.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeBundle(fields);
    }
}
