/*
 * Carries three booleans as one parcelable object for the ads service; the constructor stores them
 * as given, and writeToParcel writes each inside one object header.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** Three flags under ids 2, 3 and 4. */
public final class ToggleStateRecord extends SafeParcelBase {
    public static final Parcelable.Creator<ToggleStateRecord> CREATOR = new androidx.activity.result.ParcelCreator(19);
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public ToggleStateRecord(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // first maps to id 2, second to 3 and third to 4; nothing is written under id 1.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeBoolean(out, 2, first);
        ContextHelper.writeBoolean(out, 3, second);
        ContextHelper.writeBoolean(out, 4, third);
        ContextHelper.finishObjectHeader(out, start);
    }
}
