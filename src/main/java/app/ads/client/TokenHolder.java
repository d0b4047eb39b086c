/*
 * Wraps one token string as a parcelable object that AdRequestParcel nests under its id 10.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** One string under id 15. */
public final class TokenHolder extends SafeParcelBase {
    public static final Parcelable.Creator<TokenHolder> CREATOR = new androidx.activity.result.ParcelCreator(18);
    public final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        // The string is the only entry; ids 1 to 14 are unused in this object.
        ContextHelper.writeString(out, 15, token);
        ContextHelper.finishObjectHeader(out, start);
    }
}
