// Stand-in for AndroidX Fragment's saved back-stack entry (not served here): its name and index.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class BackStackState implements Parcelable {
    public static final Parcelable.Creator<BackStackState> CREATOR = new androidx.activity.result.ParcelCreator(3);
    public final String name;
    public final int index;

    public BackStackState(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public BackStackState(Parcel parcel) {
        this.name = parcel.readString();
        this.index = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Writes two fields; AndroidX's BackStackState also writes the entry's fragment
        // operations.
        out.writeString(name);
        out.writeInt(index);
    }
}
