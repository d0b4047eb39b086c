/*
 * Bundles a name, a time, an error and extra data into one parcelable record. The constructor
 * stores eight values, and writeToParcel writes them under their ids between an opened and a
 * closed object header, with the error nested as an AdErrorParcel.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** A string (id 1), a long (id 2), an error (id 3), a bundle (id 4) and four strings (ids 5-8). */
public final class ContentStateRecord extends SafeParcelBase {
    public static final Parcelable.Creator<ContentStateRecord> CREATOR = new androidx.activity.result.ParcelCreator(23);
    public final String name;
    public final long time;
    public final AdErrorParcel error;
    public final Bundle extras;
    public final String text5;
    public final String text6;
    public final String text7;
    public final String text8;

    public ContentStateRecord(String name, long time, AdErrorParcel error, Bundle extras,
                              String text5, String text6, String text7, String text8) {
        this.name = name;
        this.time = time;
        this.error = error;
        this.extras = extras;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The start position from this call must reach finishObjectHeader after the last field is
        // written.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeString(out, 1, name);
        ContextHelper.writeLong(out, 2, time);
        // The error is written as a full AdErrorParcel object, including its own cause chain and
        // info binder.
        ContextHelper.writeParcelable(out, 3, error, flags);
        ContextHelper.writeBundle(out, 4, extras);
        ContextHelper.writeString(out, 5, text5);
        ContextHelper.writeString(out, 6, text6);
        ContextHelper.writeString(out, 7, text7);
        ContextHelper.writeString(out, 8, text8);
        ContextHelper.finishObjectHeader(out, start);
    }
}
