// Stand-in for the Play services SDK's Wrappers: hands out the package manager wrapper.
package a3;

import android.content.Context;

public final class c_2 {
    public static v2.c_2 a(Context context) {
        return new v2.c_2(context);
    }
}
