/*
 * Parses the safe-parcel layout. A record is read by validateObjectHeader for its end position,
 * then by one header int per field, handed to a typed reader or to skipUnknownField, then by
 * ensureAtEnd. Sizes are checked against the parcel's data size before use, and a bad header or
 * size throws BadParcelableException.
 */
package safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Reads records written by util.ContextHelper: an object header (id 20293 and the body's size),
 * then fields, each a header int (size in the high 16 bits, id in the low 16; size 0xFFFF means
 * the size follows as an int) and the field's bytes.
 */
public final class ParcelReaderUtils {
    public static final int OBJECT_HEADER = 20293;

    public static int readSize(Parcel parcel, int header) {
        // A header whose high 16 bits are all ones carries its size in the next int; otherwise the
        // size is the high half. For example, 0x00080003 gives size 8 for id 3, while 0xFFFF0003
        // takes its size from the following int.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header and returns the position where the record ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // The cast keeps only the low 16 bits, the id. The size has already been consumed, so the
        // returned end counts from the body's start.
        if ((char) header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        return parcel.dataPosition() + checkedSize(parcel, size);
    }

    /** A size that must not run past the parcel's end. */
    static int checkedSize(Parcel parcel, int size) {
        // Refuses negative sizes, which a long-form size int can hold, and sizes that would reach
        // past dataSize.
        if (size < 0 || parcel.dataPosition() + size > parcel.dataSize()) {
            throw new BadParcelableException("Size " + size + " runs past the end at " + parcel.dataPosition());
        }
        return size;
    }

    public static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        // Int fields must declare exactly 4 bytes, so a field declaring 8 throws here instead of
        // being read as an int.
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    /** Reads a variable-size field with reader and leaves the position at the field's end; size 0 is null. */
    static <T> T readField(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = checkedSize(parcel, readSize(parcel, header));
        // Size 0 yields null without calling reader.
        if (size == 0) {
            return null;
        }
        int end = parcel.dataPosition() + size;
        T value = reader.apply(parcel);
        // Jumping to end keeps the next field header aligned even when reader consumed fewer bytes
        // than the size, such as trailing padding.
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readStrongBinder);
    }

    public static String createString(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readString);
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::createStringArrayList);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readBundle);
    }

    public static Parcelable createParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        // creator is raw, so its result is cast to Parcelable.
        return readField(parcel, header, p -> (Parcelable) creator.createFromParcel(p));
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Passes over a field whose id the record does not read, after the same bounds check, so
        // fields with unfamiliar ids can sit among known ones.
        int size = checkedSize(parcel, readSize(parcel, header));
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Throws unless the fields ended exactly where the object header said. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        // Called after the field loop. A position short of end or past it means the fields and the
        // declared size disagree.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
