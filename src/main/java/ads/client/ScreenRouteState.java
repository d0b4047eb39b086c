/*
 * Holds a kind, a name, a target and a flag, written as a sized object with the name under id 1,
 * enabled under 2, kind under 3 and target under 4. ParcelCreator index 26 reads those ids and
 * passes them in the order id 3, 1, 4 and 2, which is this constructor's order, so a round trip
 * restores every field.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** A string (id 1), a flag (id 2), an int (id 3) and a string (id 4). */
public final class ScreenRouteState extends SafeParcelBase {
    public static final Parcelable.Creator<ScreenRouteState> CREATOR = new androidx.activity.result.ParcelCreator(26);
    public final int kind;
    public final String name;
    public final String target;
    public final boolean enabled;

    public ScreenRouteState(int kind, String name, String target, boolean enabled) {
        this.kind = kind;
        this.name = name;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeString(out, 1, name);
        ContextHelper.writeBoolean(out, 2, enabled);
        ContextHelper.writeInt(out, 3, kind);
        ContextHelper.writeString(out, 4, target);
        ContextHelper.finishObjectHeader(out, start);
    }
}
