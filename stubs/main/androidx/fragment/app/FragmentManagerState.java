// Stand-in for AndroidX Fragment's saved manager state (not served here), in the order ParcelCreator(5) reads.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentManagerState implements Parcelable {
    public static final Parcelable.Creator<FragmentManagerState> CREATOR = new androidx.activity.result.ParcelCreator(5);
    public ArrayList<FragmentState> active;
    public ArrayList<String> added;
    public BackStackState[] backStack;
    public int backStackIndex;
    public String primaryNavActiveWho;
    public ArrayList<String> resultKeys;
    public ArrayList<Bundle> results;
    public ArrayList<LaunchedFragmentInfo> launchedFragments;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(active);
        out.writeStringList(added);
        out.writeTypedArray(backStack, flags);
        out.writeInt(backStackIndex);
        out.writeString(primaryNavActiveWho);
        out.writeStringList(resultKeys);
        out.writeTypedList(results);
        out.writeTypedList(launchedFragments);
    }
}
