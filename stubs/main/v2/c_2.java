// Stand-in for the Play services SDK's PackageManagerWrapper: the context whose package manager it reads.
package v2;

import android.content.Context;

public final class c_2 {
    public final Context c;

    public c_2(Context context) {
        this.c = context;
    }
}
