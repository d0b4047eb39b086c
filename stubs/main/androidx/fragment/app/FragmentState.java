// Stand-in for AndroidX Fragment's saved fragment state (not served here): class name and id.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class FragmentState implements Parcelable {
    public static final Parcelable.Creator<FragmentState> CREATOR = new androidx.activity.result.ParcelCreator(6);
    public final String className;
    public final String who;

    public FragmentState(String className, String who) {
        this.className = className;
        this.who = who;
    }

    public FragmentState(Parcel parcel) {
        this.className = parcel.readString();
        this.who = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Writes two fields; AndroidX's FragmentState also writes ids, tag, flags and arguments.
        out.writeString(className);
        out.writeString(who);
    }
}
