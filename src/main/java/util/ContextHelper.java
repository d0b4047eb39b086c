/*
 * Produces the safe-parcel layout. A writer opens an object with beginObjectHeader, writes each
 * field through a typed helper that adds the field header, and closes with finishObjectHeader,
 * which fills in the body's size afterwards. Field ids must fit in 16 bits, since they share an
 * int with the size. launch is a separate helper that restarts the main screen.
 */
package util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Writes records in the safe-parcel format that safeparcel.ParcelReaderUtils reads: an object
 * header, then each field under its id with its size. Null values are left out, so they read back
 * as null.
 */
public final class ContextHelper {

    /** Writes a header whose size is filled in by finishObjectHeader; returns the body's start. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // Uses the long-form header with a placeholder size, since the body's length is unknown
        // until the body is written.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The returned start lies just past the placeholder, so finishObjectHeader finds the
        // placeholder at start - 4.
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // For example, start 8 and end 28 seek to 4, write 20, and return to 28 so writing
        // continues after the body.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        // All ones in the high half mark the long form, so sizes from 0xFFFF up go in a separate
        // int. Size 4 for id 2 packs into 0x00040002.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeFieldHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeFieldHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeFieldHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    /** Writes a variable-size field: its header, the value by writer, then its size. */
    static <T> void writeField(Parcel parcel, int id, T value, BiConsumer<Parcel, T> writer) {
        // A null value takes no bytes at all, not even a header.
        if (value == null) return;
        // Variable-size values reuse the object header routine, so they always take the 8-byte
        // long-form header whatever their size.
        int start = beginObjectHeader(parcel, id);
        writer.accept(parcel, value);
        finishObjectHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        writeField(parcel, id, value, Parcel::writeString);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value) {
        writeField(parcel, id, value, Parcel::writeStringList);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        writeField(parcel, id, value, Parcel::writeBundle);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
        writeField(parcel, id, value, Parcel::writeStrongBinder);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        // flags passes through, so nested records are written with the caller's flags.
        writeField(parcel, id, value, (p, v) -> v.writeToParcel(p, flags));
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] value, int flags) {
        writeField(parcel, id, value, (p, v) -> p.writeTypedArray(v, flags));
    }

    // Starts the main screen anew, as after a failed server list download.
    public static void launch(android.content.Context context) {
        // Named by its class name, so this helper does not pull the activity into what uses it.
        android.content.Intent intent = new android.content.Intent().setClassName(context, "com.zaltefen.proxy.activity.MainActivity");
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
