// Stand-in for the Play services SDK's Wrappers: hands out the package manager wrapper.
package com.google.android.gms.common.wrappers;

import android.content.Context;

public final class Wrappers {
    public static PackageManagerWrapper packageManager(Context context) {
        return new PackageManagerWrapper(context);
    }
}
