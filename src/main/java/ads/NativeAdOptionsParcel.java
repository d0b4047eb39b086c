/*
 * Holds ten native ad options as immutable fields and writes them into a parcel as one sized
 * object, with one numbered field per option. The reader in ParcelCreator matches these ids and
 * passes them to this constructor in id order, from 1 to 10. Id 6 nests a ToggleStateRecord, which
 * is written as an object of its own and restored through that record's CREATOR.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.client.ToggleStateRecord;
import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** Native ad options: ints and flags under ids 1 to 10, with video options under id 6. */
public final class NativeAdOptionsParcel extends SafeParcelBase {
    /**
     * Index 25 selects the branch of ParcelCreator that reads ids 1 to 10 into this constructor,
     * so the ids written below must stay in step with that branch.
     */
    public static final Parcelable.Creator<NativeAdOptionsParcel> CREATOR = new androidx.activity.result.ParcelCreator(25);
    public final int version;
    public final boolean returnUrlsOnly;
    public final int imageOrientation;
    public final boolean multipleImages;
    public final int choicesPlacement;
    public final ToggleStateRecord videoOptions;
    public final boolean customMuteThisAd;
    public final int mediaAspectRatio;
    public final int swipeDirection;
    public final boolean swipeToClick;

    public NativeAdOptionsParcel(int version, boolean returnUrlsOnly, int imageOrientation, boolean multipleImages,
                                 int choicesPlacement, ToggleStateRecord videoOptions, boolean customMuteThisAd,
                                 int mediaAspectRatio, int swipeDirection, boolean swipeToClick) {
        this.version = version;
        this.returnUrlsOnly = returnUrlsOnly;
        this.imageOrientation = imageOrientation;
        this.multipleImages = multipleImages;
        this.choicesPlacement = choicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
        this.swipeDirection = swipeDirection;
        this.swipeToClick = swipeToClick;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The reader matches fields by id, not by position, so the write order could change
        // without breaking reads, but the ids could not.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeInt(out, 1, version);
        ContextHelper.writeBoolean(out, 2, returnUrlsOnly);
        ContextHelper.writeInt(out, 3, imageOrientation);
        ContextHelper.writeBoolean(out, 4, multipleImages);
        ContextHelper.writeInt(out, 5, choicesPlacement);
        // The reader hands this nested object to the constructor's sixth parameter and gives null
        // when id 6 is missing from the parcel.
        ContextHelper.writeParcelable(out, 6, videoOptions, flags);
        ContextHelper.writeBoolean(out, 7, customMuteThisAd);
        ContextHelper.writeInt(out, 8, mediaAspectRatio);
        ContextHelper.writeInt(out, 9, swipeDirection);
        ContextHelper.writeBoolean(out, 10, swipeToClick);
        ContextHelper.finishObjectHeader(out, start);
    }
}
