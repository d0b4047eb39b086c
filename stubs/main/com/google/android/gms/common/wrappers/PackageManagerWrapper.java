// Stand-in for the Play services SDK's PackageManagerWrapper: the context whose package manager it reads.
package com.google.android.gms.common.wrappers;

import android.content.Context;

public final class PackageManagerWrapper {
    public final Context context;

    public PackageManagerWrapper(Context context) {
        this.context = context;
    }
}
