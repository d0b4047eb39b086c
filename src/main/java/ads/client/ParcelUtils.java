/*
 * Writes and reads binder call arguments. Interfaces travel as their binders, and parcelables
 * travel as a presence int followed by their contents. checkEnd confirms that a call's data was
 * read in full.
 */
package ads.client;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Helpers for the binder calls' arguments. */
public final class ParcelUtils {
    public static final ClassLoader CLASS_LOADER = ParcelUtils.class.getClassLoader();

    /** Writes the interface's binder, or null for a null interface. */
    public static void writeInterface(Parcel parcel, IInterface iface) {
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }

    /** Writes a presence int (0 for null, 1 otherwise) and then the object. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Reads what writeParcelable wrote. */
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        // A presence int of 0 returns null without touching the creator, and any other value lets
        // the creator read the object that follows.
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    /** Throws when the call's data holds bytes that no read consumed. */
    public static void checkEnd(Parcel parcel) {
        // dataAvail counts the bytes between the read position and the end of the data, so 4
        // leftover bytes throw with an unread size of 4.
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
