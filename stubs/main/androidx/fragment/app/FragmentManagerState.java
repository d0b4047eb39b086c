// Stand-in for AndroidX Fragment's saved manager state (not served here), in the order a_2(5) reads.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentManagerState implements Parcelable {
    public static final Parcelable.Creator<FragmentManagerState> CREATOR = new androidx.activity.result.a_2(5);
    public ArrayList<FragmentState> c;
    public ArrayList<String> d;
    public b_2[] e;
    public int f;
    public String g;
    public ArrayList<String> h;
    public ArrayList<Bundle> i;
    public ArrayList<g0_2> j;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(c);
        out.writeStringList(d);
        out.writeTypedArray(e, flags);
        out.writeInt(f);
        out.writeString(g);
        out.writeStringList(h);
        out.writeTypedList(i);
        out.writeTypedList(j);
    }
}
