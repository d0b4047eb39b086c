/*
 * Reads a StringPairParcel from a sized object with a key under id 1 and a value under id 2, and
 * makes arrays of that type. Either string stays null when its id is absent, and when an id
 * repeats, the later value replaces the earlier one.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReaderUtils;

/** Creator merged from several; the role picks the record. Role 1: StringPairParcel. */
public final class ClientParcelCreator implements Parcelable.Creator {
    public final int role;

    public ClientParcelCreator(int role) {
        this.role = role;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Role 1: key (id 1) and value (id 2); other ids are skipped.
        int end = ParcelReaderUtils.validateObjectHeader(parcel);
        String key = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the id, while the full header still
            // goes to the read helpers.
            switch ((char) header) {
                case 1:
                    key = ParcelReaderUtils.createString(parcel, header);
                    break;
                case 2:
                    value = ParcelReaderUtils.createString(parcel, header);
                    break;
                default:
                    ParcelReaderUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReaderUtils.ensureAtEnd(parcel, end);
        return new StringPairParcel(key, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringPairParcel[size];
    }
}
