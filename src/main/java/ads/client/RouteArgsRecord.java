/*
 * Holds a name and a Bundle and writes them as a sized object under ids 1 and 2. ParcelCreator
 * index 27 reads them back into this constructor in the same order, and either one is null when
 * its id is missing.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** A name (id 1) and its arguments (id 2). */
public final class RouteArgsRecord extends SafeParcelBase {
    public static final Parcelable.Creator<RouteArgsRecord> CREATOR = new androidx.activity.result.ParcelCreator(27);
    public final String name;
    public final Bundle args;

    public RouteArgsRecord(String name, Bundle args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeString(out, 1, name);
        ContextHelper.writeBundle(out, 2, args);
        ContextHelper.finishObjectHeader(out, start);
    }
}
