/*
 * Holds a result code and an optional Intent, which are parceled as the code, then a presence int,
 * then the Intent when there is one. The parcel constructor, reached through ParcelCreator index
 * 0, reads them in the same order.
 */
package androidx.activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** An activity's result: its code and the Intent it returned, if any. */
public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(0);
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(resultCode);
        // For example, code 5 with no Intent writes just the two ints 5 and 0.
        out.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(out, flags);
        }
    }
}
