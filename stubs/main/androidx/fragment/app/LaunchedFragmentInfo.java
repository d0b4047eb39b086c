// Stand-in for AndroidX Fragment's launched-for-result entry (not served here): who and request code.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class LaunchedFragmentInfo implements Parcelable {
    public static final Parcelable.Creator<LaunchedFragmentInfo> CREATOR = new androidx.activity.result.ParcelCreator(4);
    public String who;
    public int requestCode;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(who);
        out.writeInt(requestCode);
    }
}
