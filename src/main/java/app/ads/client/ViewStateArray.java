/*
 * Describes an ad size and the sizes it may also take, as one parcelable object that can nest
 * copies of itself. The constructor stores fifteen values as given. writeToParcel writes them
 * under ids 2 to 16, with the sizes array written as typed objects of the same class.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/**
 * An ad size as the service sends it: format (id 2), heights (ids 3, 4), native flag (id 5),
 * widths (ids 6, 7), the sizes it may take (id 8) and flags under ids 9 to 16.
 */
public final class ViewStateArray extends SafeParcelBase {
    public static final Parcelable.Creator<ViewStateArray> CREATOR = new androidx.activity.result.ParcelCreator(21);
    public final String format;
    public final int height;
    public final int heightPixels;
    public final boolean isNative;
    public final int width;
    public final int widthPixels;
    /**
     * Each element is itself a ViewStateArray, so one size can list further sizes, and writing
     * recurses through them.
     */
    public final ViewStateArray[] sizes;
    public final boolean flag9;
    public final boolean flag10;
    public final boolean flag11;
    public final boolean flag12;
    public final boolean flag13;
    public final boolean flag14;
    public final boolean flag15;
    public final boolean flag16;

    /**
     * The sizes array is kept by reference, so later changes to it by the caller show up when the
     * object is written.
     */
    public ViewStateArray(String format, int height, int heightPixels, boolean isNative, int width,
                          int widthPixels, ViewStateArray[] sizes, boolean flag9, boolean flag10,
                          boolean flag11, boolean flag12, boolean flag13, boolean flag14,
                          boolean flag15, boolean flag16) {
        this.format = format;
        this.height = height;
        this.heightPixels = heightPixels;
        this.isNative = isNative;
        this.width = width;
        this.widthPixels = widthPixels;
        this.sizes = sizes;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.flag11 = flag11;
        this.flag12 = flag12;
        this.flag13 = flag13;
        this.flag14 = flag14;
        this.flag15 = flag15;
        this.flag16 = flag16;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeString(out, 2, format);
        ContextHelper.writeInt(out, 3, height);
        ContextHelper.writeInt(out, 4, heightPixels);
        ContextHelper.writeBoolean(out, 5, isNative);
        ContextHelper.writeInt(out, 6, width);
        ContextHelper.writeInt(out, 7, widthPixels);
        // Each element is written through its own writeToParcel with the same flags, so every
        // nested size gets its own header inside this one.
        ContextHelper.writeTypedArray(out, 8, sizes, flags);
        ContextHelper.writeBoolean(out, 9, flag9);
        ContextHelper.writeBoolean(out, 10, flag10);
        ContextHelper.writeBoolean(out, 11, flag11);
        ContextHelper.writeBoolean(out, 12, flag12);
        ContextHelper.writeBoolean(out, 13, flag13);
        ContextHelper.writeBoolean(out, 14, flag14);
        ContextHelper.writeBoolean(out, 15, flag15);
        ContextHelper.writeBoolean(out, 16, flag16);
        // Closing with the start from the first call completes the outer object only after every
        // nested size has been written.
        ContextHelper.finishObjectHeader(out, start);
    }
}
