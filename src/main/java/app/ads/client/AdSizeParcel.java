/*
 * Parcelable pair of ad width and height that is built either from two ints or from an AdSizeSpec.
 * writeToParcel frames both values in an object header from ContextHelper, and each value has its
 * own numbered field header, so the reading side can find the fields by number.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import ads.size.AdSizeSpec;
import util.ContextHelper;

public final class AdSizeParcel
        extends SafeParcelBase
{
    public static final Parcelable.Creator<AdSizeParcel> CREATOR
            = new androidx.activity.result.ParcelCreator(17);

    public final int width;
    public final int height;

    public AdSizeParcel(int width,
                        int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The spec's width and height are copied as ints, so later changes to the spec do not reach
     * this parcel.
     */
    public AdSizeParcel(AdSizeSpec adSizeSpec)
    {
        this.width = adSizeSpec.width;
        this.height = adSizeSpec.height;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // Each int follows a header with its field number, 1 for width and 2 for height.
        // finishObjectHeader closes the block opened at beginPos.
        int beginPos = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeFieldHeader(out, 1, 4);
        out.writeInt(width);
        ContextHelper.writeFieldHeader(out, 2, 4);
        out.writeInt(height);
        // The header must be closed with the same beginPos that beginObjectHeader returned, after
        // both fields are written.
        ContextHelper.finishObjectHeader(out, beginPos);
    }
}
