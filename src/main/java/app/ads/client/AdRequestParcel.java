/*
 * Holds every setting of one ad request and writes it into a parcel for the service. The
 * constructor takes all 25 values in id order and keeps them unchanged. writeToParcel opens an
 * object header, writes each field under its id, and closes the header with the position that the
 * opening call returned. TokenHolder and LabelPairRecord travel as nested objects inside it, and
 * Location as a platform parcelable.
 */
package app.ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import safeparcel.ParcelReaderUtils;
import safeparcel.SafeParcelBase;
import util.ContextHelper;

/** An ad request as a load sends it; the fields follow ids 1 to 25 in order. */
public final class AdRequestParcel extends SafeParcelBase {
    /**
     * Android looks up a static field named CREATOR to rebuild instances from a parcel, so it must
     * stay public, static and of this name.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new androidx.activity.result.ParcelCreator(20);
    public final int version;
    public final long time;
    public final Bundle extras;
    public final int gender;
    public final List<String> keywords;
    public final boolean testing;
    public final int childTag;
    public final boolean manualImpressions;
    public final String publisherId;
    public final TokenHolder token;
    public final Location location;
    public final String contentUrl;
    public final Bundle networkExtras;
    public final Bundle customTargeting;
    public final List<String> exclusions;
    public final String agent;
    public final String packageName;
    public final boolean forFamilies;
    public final LabelPairRecord label;
    public final int underAgeTag;
    public final String rating;
    public final List<String> neighborUrls;
    public final int timeoutMillis;
    public final String adString;
    public final int slot;

    /**
     * Every argument is stored as given: the lists and bundles are shared with the caller, so
     * changing them before writeToParcel runs changes what is sent.
     */
    public AdRequestParcel(int version, long time, Bundle extras, int gender, List<String> keywords,
                                boolean testing, int childTag, boolean manualImpressions, String publisherId,
                                TokenHolder token, Location location, String contentUrl, Bundle networkExtras,
                                Bundle customTargeting, List<String> exclusions, String agent, String packageName,
                                boolean forFamilies, LabelPairRecord label, int underAgeTag, String rating,
                                List<String> neighborUrls, int timeoutMillis, String adString, int slot) {
        this.version = version;
        this.time = time;
        this.extras = extras;
        this.gender = gender;
        this.keywords = keywords;
        this.testing = testing;
        this.childTag = childTag;
        this.manualImpressions = manualImpressions;
        this.publisherId = publisherId;
        this.token = token;
        this.location = location;
        this.contentUrl = contentUrl;
        this.networkExtras = networkExtras;
        this.customTargeting = customTargeting;
        this.exclusions = exclusions;
        this.agent = agent;
        this.packageName = packageName;
        this.forFamilies = forFamilies;
        this.label = label;
        this.underAgeTag = underAgeTag;
        this.rating = rating;
        this.neighborUrls = neighborUrls;
        this.timeoutMillis = timeoutMillis;
        this.adString = adString;
        this.slot = slot;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position marks where this object starts; finishObjectHeader at the end
        // needs it, so every field write must sit between the two calls.
        int start = ContextHelper.beginObjectHeader(out, ParcelReaderUtils.OBJECT_HEADER);
        ContextHelper.writeInt(out, 1, version);
        ContextHelper.writeLong(out, 2, time);
        ContextHelper.writeBundle(out, 3, extras);
        ContextHelper.writeInt(out, 4, gender);
        ContextHelper.writeStringList(out, 5, keywords);
        ContextHelper.writeBoolean(out, 6, testing);
        ContextHelper.writeInt(out, 7, childTag);
        ContextHelper.writeBoolean(out, 8, manualImpressions);
        ContextHelper.writeString(out, 9, publisherId);
        // Nested parcelables receive the same flags this call got, so they are written under the
        // same mode as the outer object.
        ContextHelper.writeParcelable(out, 10, token, flags);
        ContextHelper.writeParcelable(out, 11, location, flags);
        ContextHelper.writeString(out, 12, contentUrl);
        ContextHelper.writeBundle(out, 13, networkExtras);
        ContextHelper.writeBundle(out, 14, customTargeting);
        ContextHelper.writeStringList(out, 15, exclusions);
        ContextHelper.writeString(out, 16, agent);
        ContextHelper.writeString(out, 17, packageName);
        ContextHelper.writeBoolean(out, 18, forFamilies);
        // The label is a LabelPairRecord, written as a nested object with its own header inside
        // this one.
        ContextHelper.writeParcelable(out, 19, label, flags);
        ContextHelper.writeInt(out, 20, underAgeTag);
        ContextHelper.writeString(out, 21, rating);
        ContextHelper.writeStringList(out, 22, neighborUrls);
        ContextHelper.writeInt(out, 23, timeoutMillis);
        ContextHelper.writeString(out, 24, adString);
        // Ids run from 1 to 25 with no gaps, each written once and in the same order as the fields
        // and constructor arguments.
        ContextHelper.writeInt(out, 25, slot);
        ContextHelper.finishObjectHeader(out, start);
    }
}
