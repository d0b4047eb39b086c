// Stand-in for AndroidX Fragment's launched-for-result entry (not served here): who (c) and request code (d).
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class g0_2 implements Parcelable {
    public static final Parcelable.Creator<g0_2> CREATOR = new androidx.activity.result.a_2(4);
    public String c;
    public int d;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(c);
        out.writeInt(d);
    }
}
