/*
 * Serves as the Parcelable.Creator for many record types: the index given to the constructor picks
 * one branch of createFromParcel and the matching array type in newArray. Indexes 0 to 10 read
 * plain layouts in the writer's fixed order, either by handing the parcel to the type's own parcel
 * constructor or by reading the fields here. Indexes 11 to 28, and every other value, read sized
 * objects of numbered fields through ParcelReaderUtils. Of the records written in this document,
 * ActivityResult uses index 0, NativeAdOptionsParcel 25, ScreenRouteState 26, RouteArgsRecord 27,
 * ConfigurationRecord 28 and GenericStateRecord 29.
 */
package androidx.activity.result;

import app.recycler.ExtendedStateBundle;
import app.recycler.IndexedStateBundle;
import app.recycler.SimpleStateFlags;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManagerState;
import androidx.fragment.app.FragmentState;
import androidx.fragment.app.LaunchedFragmentInfo;
import androidx.versionedparcelable.ParcelImpl;

import ads.client.ConfigurationRecord;
import ads.client.GenericStateRecord;
import ads.NativeAdOptionsParcel;
import ads.client.RouteArgsRecord;
import ads.client.ScreenRouteState;

import selection.SelectableStateRecord;

import safeparcel.ParcelReaderUtils;

import binder.BinderPairStateA;
import binder.BinderTripleStateD;

import lite.ParcelableLiteRecord;

import app.ads.client.AdSizeParcel;
import app.ads.client.ContentStateRecord;
import app.ads.client.CounterStateRecord;
import app.ads.client.AdRequestParcel;
import app.ads.client.FlagStateRecord;
import app.ads.client.LabelPairRecord;
import app.ads.client.AdErrorParcel;
import app.ads.client.TimedStateRecord;
import app.ads.client.TokenHolder;
import app.ads.client.ToggleStateRecord;
import app.ads.client.TripleStateRecord;
import app.ads.client.ViewStateArray;

import java.util.ArrayList;

/** Parcelable creator shared by several types; {@code type} selects which one is read. */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * This index picks both the layout that createFromParcel reads and the array type that
     * newArray returns. It is set once, in the constructor.
     */
    public final int type;

    /**
     * Any int is accepted. Values from 0 to 28 pick a specific type, and all other values fall to
     * the default branch.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Each branch must read exactly what the matching writer wrote, in the same order, because
     * nothing else in the parcel marks where one value ends and the next begins.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Because type never changes, a given CREATOR always takes the same branch. For example,
        // every parcel handed to NativeAdOptionsParcel.CREATOR goes through case 25, and every
        // parcel handed to GenericStateRecord.CREATOR, which was built with 29, goes through the
        // default branch.
        switch (type) {
            case 0:
                // ActivityResult's parcel constructor reads the result code, then a presence int,
                // then the Intent only when that int is nonzero, which is the same order its
                // writeToParcel uses.
                return new ActivityResult(parcel);
            case 1:
                SelectableStateRecord selectableStateRecord = new SelectableStateRecord(parcel);
                // This byte is read after the constructor has consumed its own part of the parcel,
                // so the writer must put it last. Any nonzero byte reads as true.
                selectableStateRecord.selected = parcel.readByte() != 0;
                return selectableStateRecord;
            case 2:
                ParcelableLiteRecord parcelableLiteRecord = new ParcelableLiteRecord(parcel);
                // As in case 1, the constructor reads first and this int comes after it.
                parcelableLiteRecord.value = parcel.readInt();
                return parcelableLiteRecord;
            case 3:
                return new androidx.fragment.app.BackStackState(parcel);
            case 4:
                // This layout has no ids and no presence markers: the string comes first and the
                // int second, so the writer must use exactly that order. readString gives null
                // when the writer wrote a null string, so who can be null after this read.
                LaunchedFragmentInfo fragmentSavedEntry = new LaunchedFragmentInfo();
                fragmentSavedEntry.who = parcel.readString();
                fragmentSavedEntry.requestCode = parcel.readInt();
                return fragmentSavedEntry;
            case 5:
                FragmentManagerState fragmentManagerState = new FragmentManagerState();
                fragmentManagerState.primaryNavActiveWho = null;
                fragmentManagerState.resultKeys = new ArrayList();
                fragmentManagerState.results = new ArrayList();
                // These reads must follow the writer's order exactly. primaryNavActiveWho, resultKeys and results are assigned
                // before the reads and then replaced by the values read.
                fragmentManagerState.active = parcel.createTypedArrayList(FragmentState.CREATOR);
                fragmentManagerState.added = parcel.createStringArrayList();
                // The back stack is a typed array with a length int followed by each element
                // through BackStackState.CREATOR, and a length of -1 gives null instead of an
                // empty array.
                fragmentManagerState.backStack = parcel.createTypedArray(androidx.fragment.app.BackStackState.CREATOR);
                // backStackIndex and primaryNavActiveWho sit between the back stack and the result
                // lists, so their reads must stay in exactly this place.
                fragmentManagerState.backStackIndex = parcel.readInt();
                fragmentManagerState.primaryNavActiveWho = parcel.readString();
                // createStringArrayList and createTypedArrayList return null for a list written as
                // null, so resultKeys and results can still end up null even though empty lists
                // were assigned above.
                fragmentManagerState.resultKeys = parcel.createStringArrayList();
                fragmentManagerState.results = parcel.createTypedArrayList(Bundle.CREATOR);
                // launchedFragments is read last, so the writer must also write it last; reading
                // it any earlier would consume bytes that belong to another field.
                fragmentManagerState.launchedFragments = parcel.createTypedArrayList(LaunchedFragmentInfo.CREATOR);
                return fragmentManagerState;
            case 6:
                // FragmentState's own parcel constructor reads its whole layout, and nothing more
                // is read here.
                return new FragmentState(parcel);
            case 7:
                SimpleStateFlags simpleStateFlags = new SimpleStateFlags();
                // The three ints have no ids, so their order alone fixes their meaning. For
                // example, the ints 4, 7 and 1 give firstValue 4, secondValue 7 and flag true,
                // while 4, 7 and 2 give the same values with flag false.
                simpleStateFlags.firstValue = parcel.readInt();
                simpleStateFlags.secondValue = parcel.readInt();
                // Only the exact value 1 counts as true, and any other int reads as false. This
                // differs from the byte test used for case 1.
                simpleStateFlags.flag = parcel.readInt() == 1;
                return simpleStateFlags;
            case 8:
                IndexedStateBundle indexedStateBundle = new IndexedStateBundle();
                // Case 8 starts like case 7, with three ints where the third is read as a flag,
                // and then adds a counted int array.
                indexedStateBundle.index = parcel.readInt();
                indexedStateBundle.value = parcel.readInt();
                // The flag follows the same rule as in case 7: only 1 reads as true, so 0, 2 and
                // -1 all read as false.
                indexedStateBundle.flag = parcel.readInt() == 1;
                // A count of 0 or below leaves values unset. For a positive count, readIntArray
                // reads its own length prefix and throws if it differs from the array allocated
                // here, so the writer must put the count ahead of the array. For example, a count
                // of 3 allocates int[3], and the array that follows must also have length 3.
                int readInt = parcel.readInt();
                // When the count is 0 or negative, nothing more is read and values keeps whatever
                // the bundle's constructor gave it. The writer must then leave out the array,
                // because any array bytes would be left for whatever reads next.
                if (readInt > 0) {
                    int[] iArr = new int[readInt];
                    indexedStateBundle.values = iArr;
                    // The array is attached to the bundle before it is filled, so on a throw the
                    // bundle would already point at it.
                    parcel.readIntArray(iArr);
                }
                return indexedStateBundle;
            case 9:
                ExtendedStateBundle extendedStateBundle = new ExtendedStateBundle();
                // Case 9 reads two index ints, two counted arrays, three flags and a list, all
                // without ids, so its up to ten reads must match the writer one for one.
                extendedStateBundle.firstIndex = parcel.readInt();
                extendedStateBundle.secondIndex = parcel.readInt();
                // The size is stored even when it is 0 or negative, but the array is only
                // allocated and read for a positive size. The second array below follows the same
                // rule.
                int readInt2 = parcel.readInt();
                extendedStateBundle.firstArraySize = readInt2;
                if (readInt2 > 0) {
                    // A fresh array of exactly the stored size is allocated, and readIntArray then
                    // requires the parcel's own length prefix to match it. For example, a size of
                    // 5 means the array must also have been written with length 5.
                    extendedStateBundle.firstArray = new int[readInt2];
                    parcel.readIntArray(extendedStateBundle.firstArray);
                }
                // The second array is handled like the first, and its size int follows the first
                // array's data whenever that array was read.
                int readInt3 = parcel.readInt();
                extendedStateBundle.secondArraySize = readInt3;
                if (readInt3 > 0) {
                    extendedStateBundle.secondArray = new int[readInt3];
                    parcel.readIntArray(extendedStateBundle.secondArray);
                }
                // The three flags come after both arrays, and each is an int where only 1 reads as
                // true. Because of their position, any change to the array handling above shifts
                // them.
                extendedStateBundle.firstFlag = parcel.readInt() == 1;
                extendedStateBundle.secondFlag = parcel.readInt() == 1;
                extendedStateBundle.thirdFlag = parcel.readInt() == 1;
                // The list is read with IndexedStateBundle's class loader, so the elements it
                // holds must be loadable through that loader.
                extendedStateBundle.items = parcel.readArrayList(IndexedStateBundle.class.getClassLoader());
                return extendedStateBundle;
            case 10:
                // ParcelImpl reads its own layout through its parcel constructor, and this branch
                // reads nothing around it.
                return new ParcelImpl(parcel);
            case 11:
                // The sized-object pattern used from here through the default branch reads the
                // object header first and gets back the end offset of the object. Fields are then
                // read until the data position reaches that offset, and ensureAtEnd checks the
                // position afterwards.
                int end = ParcelReaderUtils.validateObjectHeader(parcel);
                boolean z = false;
                IBinder iBinder = null;
                // Fields may come in any order and any subset. A field that never appears keeps
                // its initial value (0, false or null), and when an id repeats, the last
                // occurrence wins because each read simply overwrites the local.
                while (parcel.dataPosition() < end) {
                    // Reading the header advances the position by four bytes. The helper that the
                    // id selects then reads the field, and the loop checks the position again
                    // before the next header.
                    int readInt4 = parcel.readInt();
                    // Each field starts with a header int whose low 16 bits, kept by the char
                    // cast, are the field id; for example a header of 0x00040002 selects id 2. The
                    // whole header, not just the id, is passed to the ParcelReaderUtils helpers,
                    // so don't narrow it before the call.
                    switch ((char) readInt4) {
                        case 1:
                            // Both values default to false and null when their ids are missing.
                            z = ParcelReaderUtils.readBoolean(parcel, readInt4);
                            break;
                        case 2:
                            iBinder = ParcelReaderUtils.readIBinder(parcel, readInt4);
                            break;
                        // Ids this branch does not know are skipped rather than rejected, so a
                        // writer that adds fields can still be read here. The same rule holds in
                        // every sized-object branch below.
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt4);
                            break;
                    }
                }
                // This runs after the loop so that a field whose read leaves the position past the
                // end offset is reported.
                ParcelReaderUtils.ensureAtEnd(parcel, end);
                // The arguments follow the ids, id 1 and then id 2. For example, a parcel that
                // holds only id 2 gives false and that binder.
                return new BinderPairStateA(z, iBinder);
            case 12:
                // This branch repeats case 11 and adds a second binder under id 3, so a parcel
                // with only ids 1 and 2 also reads here, with the third argument null.
                int end2 = ParcelReaderUtils.validateObjectHeader(parcel);
                boolean z2 = false;
                IBinder iBinder2 = null;
                IBinder iBinder3 = null;
                // Either binder may be absent, and an absent binder is passed to the constructor
                // as null.
                while (parcel.dataPosition() < end2) {
                    int readInt5 = parcel.readInt();
                    switch ((char) readInt5) {
                        case 1:
                            z2 = ParcelReaderUtils.readBoolean(parcel, readInt5);
                            break;
                        case 2:
                            iBinder2 = ParcelReaderUtils.readIBinder(parcel, readInt5);
                            break;
                        case 3:
                            iBinder3 = ParcelReaderUtils.readIBinder(parcel, readInt5);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt5);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end2);
                // The arguments follow ids 1, 2 and 3 in order.
                return new BinderTripleStateD(z2, iBinder2, iBinder3);
            case 13:
                int end3 = ParcelReaderUtils.validateObjectHeader(parcel);
                String str = null;
                String str2 = null;
                while (parcel.dataPosition() < end3) {
                    int readInt6 = parcel.readInt();
                    switch ((char) readInt6) {
                        case 1:
                            str2 = ParcelReaderUtils.createString(parcel, readInt6);
                            break;
                        case 2:
                            str = ParcelReaderUtils.createString(parcel, readInt6);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt6);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end3);
                // str2 holds id 1 and str holds id 2, and the constructor takes id 1 first.
                return new LabelPairRecord(str2, str);
            case 14:
                int end4 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i = 0;
                while (parcel.dataPosition() < end4) {
                    int readInt7 = parcel.readInt();
                    // Only id 2 is read, and without it the counter stays 0.
                    if (((char) readInt7) != 2) {
                        ParcelReaderUtils.skipUnknownField(parcel, readInt7);
                    } else {
                        i = ParcelReaderUtils.readInt(parcel, readInt7);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end4);
                // A parcel that carries id 2 twice gives the later value, and a parcel that
                // carries only id 1 gives a counter of 0.
                return new CounterStateRecord(i);
            case 15:
                // Ids 1, 2 and 3 carry an int, an int and a string, and the constructor takes them
                // in that order; a missing string stays null.
                int end5 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i2 = 0;
                int i3 = 0;
                String str3 = null;
                while (parcel.dataPosition() < end5) {
                    int readInt8 = parcel.readInt();
                    switch ((char) readInt8) {
                        case 1:
                            i2 = ParcelReaderUtils.readInt(parcel, readInt8);
                            break;
                        case 2:
                            i3 = ParcelReaderUtils.readInt(parcel, readInt8);
                            break;
                        case 3:
                            str3 = ParcelReaderUtils.createString(parcel, readInt8);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt8);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end5);
                return new TripleStateRecord(i2, i3, str3);
            case 16:
                // The five ids map in order to the constructor's five arguments: an int, two
                // strings, a nested record and a binder. Each one is left at 0 or null when its id
                // is absent.
                int end6 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i4 = 0;
                String str4 = null;
                String str5 = null;
                AdErrorParcel adErrorParcel = null;
                IBinder iBinder4 = null;
                while (parcel.dataPosition() < end6) {
                    int readInt9 = parcel.readInt();
                    switch ((char) readInt9) {
                        case 1:
                            i4 = ParcelReaderUtils.readInt(parcel, readInt9);
                            break;
                        case 2:
                            str4 = ParcelReaderUtils.createString(parcel, readInt9);
                            break;
                        case 3:
                            str5 = ParcelReaderUtils.createString(parcel, readInt9);
                            break;
                        case 4:
                            adErrorParcel = (AdErrorParcel) ParcelReaderUtils.createParcelable(parcel, readInt9, AdErrorParcel.CREATOR);
                            break;
                        case 5:
                            // A binder missing from the parcel reaches the constructor as null,
                            // and so do the strings under ids 2 and 3 when they are missing.
                            iBinder4 = ParcelReaderUtils.readIBinder(parcel, readInt9);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt9);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end6);
                // Id 4 is itself a AdErrorParcel read through the same CREATOR, so records can
                // nest, and the nested one is null when id 4 is absent.
                return new AdErrorParcel(i4, str4, str5, adErrorParcel, iBinder4);
            case 17:
                // The if chain works like a switch: id 1 goes to i5, any id other than 1 and 2 is
                // skipped, and the final else is reached only for id 2. The constructor takes id 1
                // and then id 2.
                int end7 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i5 = 0;
                int i6 = 0;
                while (parcel.dataPosition() < end7) {
                    int readInt10 = parcel.readInt();
                    char c2 = (char) readInt10;
                    if (c2 == 1) {
                        i5 = ParcelReaderUtils.readInt(parcel, readInt10);
                    } else if (c2 != 2) {
                        ParcelReaderUtils.skipUnknownField(parcel, readInt10);
                    } else {
                        i6 = ParcelReaderUtils.readInt(parcel, readInt10);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end7);
                return new AdSizeParcel(i5, i6);
            case 18:
                int end8 = ParcelReaderUtils.validateObjectHeader(parcel);
                String str6 = null;
                while (parcel.dataPosition() < end8) {
                    int readInt11 = parcel.readInt();
                    // Id 15 is the only field this record reads, and every other id is skipped.
                    if (((char) readInt11) != 15) {
                        ParcelReaderUtils.skipUnknownField(parcel, readInt11);
                    } else {
                        str6 = ParcelReaderUtils.createString(parcel, readInt11);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end8);
                // A parcel with no id 15 gives a holder whose string is null.
                return new TokenHolder(str6);
            case 19:
                int end9 = ParcelReaderUtils.validateObjectHeader(parcel);
                boolean z3 = false;
                boolean z4 = false;
                boolean z5 = false;
                while (parcel.dataPosition() < end9) {
                    int readInt12 = parcel.readInt();
                    switch ((char) readInt12) {
                        // Ids start at 2 here, so id 1 falls into the skip path.
                        case 2:
                            z3 = ParcelReaderUtils.readBoolean(parcel, readInt12);
                            break;
                        case 3:
                            z4 = ParcelReaderUtils.readBoolean(parcel, readInt12);
                            break;
                        case 4:
                            z5 = ParcelReaderUtils.readBoolean(parcel, readInt12);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt12);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end9);
                // The constructor takes ids 2, 3 and 4 in order, and each flag that is missing
                // from the parcel is false.
                return new ToggleStateRecord(z3, z4, z5);
            case 20:
                // The locals below start at 0, false or null and keep those values for any of the
                // 25 ids the parcel lacks. They are declared in an order of their own, so the
                // constructor call, not this list of declarations, shows where each value goes.
                int end10 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i7 = 0;
                // j starts at 0, so a parcel without id 2 passes a long of 0 as the second
                // argument.
                long j = 0;
                Bundle bundle = null;
                ArrayList arrayList = null;
                String str7 = null;
                TokenHolder tokenHolder = null;
                Location location = null;
                String str8 = null;
                Bundle bundle2 = null;
                Bundle bundle3 = null;
                ArrayList arrayList2 = null;
                String str9 = null;
                String str10 = null;
                LabelPairRecord labelPairRecord = null;
                String str11 = null;
                ArrayList arrayList3 = null;
                String str12 = null;
                // The flags z6, z7 and z8 come from ids 6, 8 and 18 and are false by default.
                boolean z6 = false;
                boolean z7 = false;
                boolean z8 = false;
                // i8 to i12 hold ids 4, 7, 20, 23 and 25, all ints that default to 0, and the
                // constructor places them at positions 4, 7, 20, 23 and 25.
                int i8 = 0;
                int i9 = 0;
                int i10 = 0;
                int i11 = 0;
                int i12 = 0;
                // The loop accepts the 25 ids in any order and in any subset, so a writer that
                // emits only id 1 still yields a full record with every other argument at its
                // default.
                while (parcel.dataPosition() < end10) {
                    int readInt13 = parcel.readInt();
                    switch ((char) readInt13) {
                        case 1:
                            // Id 1 is read as a plain int and passed first, and no range is
                            // checked here.
                            i7 = ParcelReaderUtils.readInt(parcel, readInt13);
                            break;
                        case 2:
                            // The size check runs before readLong so that a field of the wrong
                            // width is caught instead of shifting every read that follows.
                            ParcelReaderUtils.checkSize(parcel, readInt13, 8);
                            j = parcel.readLong();
                            break;
                        case 3:
                            // Ids 3, 13 and 14 each hold a Bundle read in the same way, and when
                            // the id is absent the Bundle passed on is null, not empty.
                            bundle = ParcelReaderUtils.createBundle(parcel, readInt13);
                            break;
                        case 4:
                            i8 = ParcelReaderUtils.readInt(parcel, readInt13);
                            break;
                        case 5:
                            // Ids 5, 15 and 22 each hold a string list read in the same way, and
                            // each list stays null when its id is absent.
                            arrayList = ParcelReaderUtils.createStringList(parcel, readInt13);
                            break;
                        case 6:
                            z6 = ParcelReaderUtils.readBoolean(parcel, readInt13);
                            break;
                        case 7:
                            i9 = ParcelReaderUtils.readInt(parcel, readInt13);
                            break;
                        case 8:
                            z7 = ParcelReaderUtils.readBoolean(parcel, readInt13);
                            break;
                        case 9:
                            str7 = ParcelReaderUtils.createString(parcel, readInt13);
                            break;
                        case 10:
                            // The nested holder is read with the same layout as case 18, where
                            // only id 15 carries a value.
                            tokenHolder = (TokenHolder) ParcelReaderUtils.createParcelable(parcel, readInt13, TokenHolder.CREATOR);
                            break;
                        // Location is read through the platform's Location.CREATOR and stays null
                        // when id 11 is absent.
                        case 11:
                            location = (Location) ParcelReaderUtils.createParcelable(parcel, readInt13, Location.CREATOR);
                            break;
                        case 12:
                            str8 = ParcelReaderUtils.createString(parcel, readInt13);
                            break;
                        case 13:
                            bundle2 = ParcelReaderUtils.createBundle(parcel, readInt13);
                            break;
                        case 14:
                            bundle3 = ParcelReaderUtils.createBundle(parcel, readInt13);
                            break;
                        case 15:
                            arrayList2 = ParcelReaderUtils.createStringList(parcel, readInt13);
                            break;
                        case 16:
                            str9 = ParcelReaderUtils.createString(parcel, readInt13);
                            break;
                        case 17:
                            str10 = ParcelReaderUtils.createString(parcel, readInt13);
                            break;
                        case 18:
                            z8 = ParcelReaderUtils.readBoolean(parcel, readInt13);
                            break;
                        case 19:
                            // This nested record uses the case 13 layout, so its two strings come
                            // from ids 1 and 2.
                            labelPairRecord = (LabelPairRecord) ParcelReaderUtils.createParcelable(parcel, readInt13, LabelPairRecord.CREATOR);
                            break;
                        case 20:
                            i10 = ParcelReaderUtils.readInt(parcel, readInt13);
                            break;
                        case 21:
                            str11 = ParcelReaderUtils.createString(parcel, readInt13);
                            break;
                        case 22:
                            arrayList3 = ParcelReaderUtils.createStringList(parcel, readInt13);
                            break;
                        case 23:
                            i11 = ParcelReaderUtils.readInt(parcel, readInt13);
                            break;
                        case 24:
                            str12 = ParcelReaderUtils.createString(parcel, readInt13);
                            break;
                        case 25:
                            // Id 25 is the last field, and i12 feeds the constructor's final
                            // argument.
                            i12 = ParcelReaderUtils.readInt(parcel, readInt13);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt13);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end10);
                // The arguments follow ids 1 through 25 in order, so a new id has to be placed at
                // its matching position here.
                return new AdRequestParcel(i7, j, bundle, i8, arrayList, z6, i9, z7, str7, tokenHolder, location, str8, bundle2, bundle3, arrayList2, str9, str10, z8, labelPairRecord, i10, str11, arrayList3, i11, str12, i12);
            case 21:
                // This layout has no id 1, so a field under id 1 is skipped like any unknown id.
                // Its id 8 holds an array of ViewStateArray records, so one record can contain
                // others.
                int end11 = ParcelReaderUtils.validateObjectHeader(parcel);
                String str13 = null;
                // The nested array starts null and stays null unless id 8 appears with a nonzero
                // size.
                ViewStateArray[] viewStateArrayArr = null;
                int i14 = 0;
                int i15 = 0;
                int i16 = 0;
                int i17 = 0;
                boolean z9 = false;
                boolean z10 = false;
                boolean z11 = false;
                boolean z12 = false;
                boolean z13 = false;
                boolean z14 = false;
                boolean z15 = false;
                boolean z16 = false;
                boolean z17 = false;
                while (parcel.dataPosition() < end11) {
                    int readInt14 = parcel.readInt();
                    switch ((char) readInt14) {
                        case 2:
                            // Id 2 is the only string in this layout, and it becomes the first
                            // constructor argument.
                            str13 = ParcelReaderUtils.createString(parcel, readInt14);
                            break;
                        case 3:
                            i14 = ParcelReaderUtils.readInt(parcel, readInt14);
                            break;
                        case 4:
                            i15 = ParcelReaderUtils.readInt(parcel, readInt14);
                            break;
                        case 5:
                            z9 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        case 6:
                            i16 = ParcelReaderUtils.readInt(parcel, readInt14);
                            break;
                        case 7:
                            i17 = ParcelReaderUtils.readInt(parcel, readInt14);
                            break;
                        case 8:
                            // A size of 0 leaves the array null without calling createTypedArray.
                            int size = ParcelReaderUtils.readSize(parcel, readInt14);
                            // The position is taken after readSize, so it marks the first byte of
                            // the payload. For example, with the payload starting at offset 200
                            // and a size of 96, the next header is read from 296 even if
                            // createTypedArray stopped at 280.
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                viewStateArrayArr = (ViewStateArray[]) parcel.createTypedArray(ViewStateArray.CREATOR);
                                // Jumping to the start of the field plus its declared size makes
                                // the next header read begin exactly where the writer put it,
                                // whatever number of bytes createTypedArray itself consumed.
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            } else {
                                // Setting null here matters when id 8 repeats, because a later
                                // empty occurrence clears an array read earlier, which keeps the
                                // rule that the last occurrence wins.
                                viewStateArrayArr = null;
                                break;
                            }
                        case 9:
                            // Ids 9 to 16 are eight flags, each false when absent, and they become
                            // the constructor's last eight arguments in id order.
                            z10 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        case 10:
                            z11 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        case 11:
                            z12 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        case 12:
                            z13 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        case 13:
                            z14 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        case 14:
                            z15 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        case 15:
                            z16 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        case 16:
                            z17 = ParcelReaderUtils.readBoolean(parcel, readInt14);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt14);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end11);
                // There is no id 1 in this layout. The arguments follow ids 2 through 16 in order,
                // with the nested array from id 8 in seventh place.
                return new ViewStateArray(str13, i14, i15, z9, i16, i17, viewStateArrayArr, z10, z11, z12, z13, z14, z15, z16, z17);
            case 22:
                // The nested ifs test ids 1 to 4 from the outside in, so only an id outside that
                // range reaches the innermost skip. For example, id 5 fails all four tests and is
                // skipped.
                int end13 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i19 = 0;
                long j2 = 0;
                String str14 = null;
                int i20 = 0;
                while (parcel.dataPosition() < end13) {
                    int readInt15 = parcel.readInt();
                    char c3 = (char) readInt15;
                    if (c3 != 1) {
                        if (c3 != 2) {
                            if (c3 != 3) {
                                if (c3 != 4) {
                                    ParcelReaderUtils.skipUnknownField(parcel, readInt15);
                                } else {
                                    // Here the long is id 4 but goes last to the constructor,
                                    // after id 1, id 2 and id 3.
                                    ParcelReaderUtils.checkSize(parcel, readInt15, 8);
                                    j2 = parcel.readLong();
                                }
                            } else {
                                str14 = ParcelReaderUtils.createString(parcel, readInt15);
                            }
                        } else {
                            i20 = ParcelReaderUtils.readInt(parcel, readInt15);
                        }
                    } else {
                        i19 = ParcelReaderUtils.readInt(parcel, readInt15);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end13);
                // For example, a parcel that holds only id 4 gives two zero ints, a null string
                // and that long.
                return new TimedStateRecord(i19, i20, str14, j2);
            case 23:
                // The eight ids map to the constructor in id order: a string, a long, a nested
                // AdErrorParcel, a Bundle and four strings. Any of them may be absent, which
                // leaves 0 or null in its place.
                int end14 = ParcelReaderUtils.validateObjectHeader(parcel);
                String str15 = null;
                AdErrorParcel adErrorParcel2 = null;
                Bundle bundle4 = null;
                String str16 = null;
                String str17 = null;
                String str18 = null;
                String str19 = null;
                long j3 = 0;
                while (parcel.dataPosition() < end14) {
                    int readInt16 = parcel.readInt();
                    switch ((char) readInt16) {
                        case 1:
                            str15 = ParcelReaderUtils.createString(parcel, readInt16);
                            break;
                        case 2:
                            // The long is id 2 and is passed as the second constructor argument.
                            ParcelReaderUtils.checkSize(parcel, readInt16, 8);
                            j3 = parcel.readLong();
                            break;
                        case 3:
                            // The nested record is read through AdErrorParcel.CREATOR and passed
                            // as the third argument, and it is null when id 3 is absent.
                            adErrorParcel2 = (AdErrorParcel) ParcelReaderUtils.createParcelable(parcel, readInt16, AdErrorParcel.CREATOR);
                            break;
                        case 4:
                            bundle4 = ParcelReaderUtils.createBundle(parcel, readInt16);
                            break;
                        case 5:
                            str16 = ParcelReaderUtils.createString(parcel, readInt16);
                            break;
                        case 6:
                            str17 = ParcelReaderUtils.createString(parcel, readInt16);
                            break;
                        case 7:
                            str18 = ParcelReaderUtils.createString(parcel, readInt16);
                            break;
                        case 8:
                            str19 = ParcelReaderUtils.createString(parcel, readInt16);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt16);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end14);
                // For example, a parcel that holds only id 2 gives a null first string, that long,
                // and null for the record, the Bundle and all four trailing strings.
                return new ContentStateRecord(str15, j3, adErrorParcel2, bundle4, str16, str17, str18, str19);
            case 24:
                int end15 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i21 = 0;
                while (parcel.dataPosition() < end15) {
                    int readInt17 = parcel.readInt();
                    // Only id 2 is read, and without it the value stays 0.
                    if (((char) readInt17) != 2) {
                        ParcelReaderUtils.skipUnknownField(parcel, readInt17);
                    } else {
                        i21 = ParcelReaderUtils.readInt(parcel, readInt17);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end15);
                // The record holds only that one int, which is 0 when id 2 never appears and the
                // last value read when id 2 repeats.
                return new FlagStateRecord(i21);
            case 25:
                // NativeAdOptionsParcel's writer emits all ten ids, so a round trip through that
                // writer fills every argument, and only a parcel from some other writer can leave
                // values at 0, false or null. Ids 1 to 5 alternate between int and flag, which is
                // why the reads below alternate as well.
                int end16 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i22 = 0;
                boolean z18 = false;
                int i23 = 0;
                boolean z19 = false;
                int i24 = 0;
                boolean z20 = false;
                int i25 = 0;
                int i26 = 0;
                boolean z21 = false;
                ToggleStateRecord toggleStateRecord = null;
                while (parcel.dataPosition() < end16) {
                    int readInt18 = parcel.readInt();
                    switch ((char) readInt18) {
                        case 1:
                            i22 = ParcelReaderUtils.readInt(parcel, readInt18);
                            break;
                        case 2:
                            z18 = ParcelReaderUtils.readBoolean(parcel, readInt18);
                            break;
                        case 3:
                            i23 = ParcelReaderUtils.readInt(parcel, readInt18);
                            break;
                        case 4:
                            z19 = ParcelReaderUtils.readBoolean(parcel, readInt18);
                            break;
                        case 5:
                            i24 = ParcelReaderUtils.readInt(parcel, readInt18);
                            break;
                        case 6:
                            // The nested record is read through ToggleStateRecord.CREATOR and
                            // stays null if id 6 is absent. The arguments follow ids 1 through 10
                            // in order.
                            toggleStateRecord = (ToggleStateRecord) ParcelReaderUtils.createParcelable(parcel, readInt18, ToggleStateRecord.CREATOR);
                            break;
                        case 7:
                            z20 = ParcelReaderUtils.readBoolean(parcel, readInt18);
                            break;
                        case 8:
                            i25 = ParcelReaderUtils.readInt(parcel, readInt18);
                            break;
                        case 9:
                            i26 = ParcelReaderUtils.readInt(parcel, readInt18);
                            break;
                        case 10:
                            z21 = ParcelReaderUtils.readBoolean(parcel, readInt18);
                            break;
                        default:
                            ParcelReaderUtils.skipUnknownField(parcel, readInt18);
                            break;
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end16);
                return new NativeAdOptionsParcel(i22, z18, i23, z19, i24, toggleStateRecord, z20, i25, i26, z21);
            case 26:
                // ScreenRouteState writes its name under id 1, enabled under 2, kind under 3 and
                // target under 4. The if chain below routes those ids to str21, z22, i27 and
                // str20, so a round trip fills all four.
                int end17 = ParcelReaderUtils.validateObjectHeader(parcel);
                String str20 = null;
                int i27 = 0;
                boolean z22 = false;
                String str21 = null;
                while (parcel.dataPosition() < end17) {
                    int readInt19 = parcel.readInt();
                    char c4 = (char) readInt19;
                    if (c4 != 1) {
                        if (c4 != 2) {
                            if (c4 != 3) {
                                if (c4 != 4) {
                                    ParcelReaderUtils.skipUnknownField(parcel, readInt19);
                                } else {
                                    str20 = ParcelReaderUtils.createString(parcel, readInt19);
                                }
                            } else {
                                i27 = ParcelReaderUtils.readInt(parcel, readInt19);
                            }
                        } else {
                            z22 = ParcelReaderUtils.readBoolean(parcel, readInt19);
                        }
                    } else {
                        str21 = ParcelReaderUtils.createString(parcel, readInt19);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end17);
                // The argument order is not the id order: it takes id 3, id 1, id 4 and then id 2.
                return new ScreenRouteState(i27, str21, str20, z22);
            case 27:
                // RouteArgsRecord writes its name under id 1 and its Bundle under id 2. The
                // constructor takes them in that order, and the name stays null when id 1 is
                // absent.
                int end18 = ParcelReaderUtils.validateObjectHeader(parcel);
                String str22 = null;
                Bundle bundle5 = null;
                while (parcel.dataPosition() < end18) {
                    int readInt20 = parcel.readInt();
                    char c5 = (char) readInt20;
                    if (c5 != 1) {
                        if (c5 != 2) {
                            ParcelReaderUtils.skipUnknownField(parcel, readInt20);
                        } else {
                            // The bundle stays null when id 2 is absent.
                            bundle5 = ParcelReaderUtils.createBundle(parcel, readInt20);
                        }
                    } else {
                        str22 = ParcelReaderUtils.createString(parcel, readInt20);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end18);
                return new RouteArgsRecord(str22, bundle5);
            case 28:
                // ConfigurationRecord writes ids 1, 2, 3 and 1000. The char cast keeps the low 16
                // bits, which can hold ids up to 65535, so id 1000 survives the cast and matches
                // its test below.
                int end19 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i28 = 0;
                int i29 = 0;
                int i30 = 0;
                String str23 = null;
                while (parcel.dataPosition() < end19) {
                    int readInt21 = parcel.readInt();
                    char c = (char) readInt21;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                // Id 1000 is matched here like the other ids. Its value goes first
                                // into the constructor call below, ahead of the values for ids 1,
                                // 3 and 2 in that order.
                                if (c != 1000) {
                                    ParcelReaderUtils.skipUnknownField(parcel, readInt21);
                                } else {
                                    i28 = ParcelReaderUtils.readInt(parcel, readInt21);
                                }
                            } else {
                                i29 = ParcelReaderUtils.readInt(parcel, readInt21);
                            }
                        } else {
                            str23 = ParcelReaderUtils.createString(parcel, readInt21);
                        }
                    } else {
                        i30 = ParcelReaderUtils.readInt(parcel, readInt21);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end19);
                // The argument order differs from the id order: ids 1000, 1, 3 and then 2.
                return new ConfigurationRecord(i28, i30, i29, str23);
            // Every index not listed above, including negative ones, reads a GenericStateRecord
            // built from ids 1, 2 and 3 in order.
            default:
                // GenericStateRecord.CREATOR is built with 29, so it always reaches this branch,
                // and its writer's ids 1, 2 and 3 go to i31, i32 and i33 in that order.
                int end20 = ParcelReaderUtils.validateObjectHeader(parcel);
                int i31 = 0;
                int i32 = 0;
                int i33 = 0;
                while (parcel.dataPosition() < end20) {
                    int readInt22 = parcel.readInt();
                    char c = (char) readInt22;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                ParcelReaderUtils.skipUnknownField(parcel, readInt22);
                            } else {
                                i33 = ParcelReaderUtils.readInt(parcel, readInt22);
                            }
                        } else {
                            i32 = ParcelReaderUtils.readInt(parcel, readInt22);
                        }
                    } else {
                        i31 = ParcelReaderUtils.readInt(parcel, readInt22);
                    }
                }
                ParcelReaderUtils.ensureAtEnd(parcel, end20);
                // Missing ids give 0, so an empty object reads as three zeros.
                return new GenericStateRecord(i31, i32, i33);
        }
    }

    /**
     * The mapping here must stay in step with createFromParcel. An index that reads one type but
     * allocates another would make array creation fail with a type mismatch.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // i is the requested length, and each branch returns an array of that length with every
        // slot null. A negative length throws NegativeArraySizeException, as any Java array
        // creation would.
        switch (type) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new SelectableStateRecord[i];
            case 2:
                return new ParcelableLiteRecord[i];
            case 3:
                return new androidx.fragment.app.BackStackState[i];
            case 4:
                return new LaunchedFragmentInfo[i];
            case 5:
                return new FragmentManagerState[i];
            case 6:
                return new FragmentState[i];
            case 7:
                return new SimpleStateFlags[i];
            case 8:
                return new IndexedStateBundle[i];
            case 9:
                return new ExtendedStateBundle[i];
            case 10:
                return new ParcelImpl[i];
            case 11:
                return new BinderPairStateA[i];
            case 12:
                return new BinderTripleStateD[i];
            case 13:
                return new LabelPairRecord[i];
            case 14:
                return new CounterStateRecord[i];
            case 15:
                return new TripleStateRecord[i];
            case 16:
                return new AdErrorParcel[i];
            case 17:
                return new AdSizeParcel[i];
            case 18:
                return new TokenHolder[i];
            case 19:
                return new ToggleStateRecord[i];
            case 20:
                return new AdRequestParcel[i];
            case 21:
                return new ViewStateArray[i];
            case 22:
                return new TimedStateRecord[i];
            case 23:
                return new ContentStateRecord[i];
            case 24:
                return new FlagStateRecord[i];
            case 25:
                return new NativeAdOptionsParcel[i];
            case 26:
                return new ScreenRouteState[i];
            case 27:
                return new RouteArgsRecord[i];
            case 28:
                return new ConfigurationRecord[i];
            // This matches the default branch of createFromParcel, so out-of-range indexes still
            // agree on the type.
            default:
                return new GenericStateRecord[i];
        }
    }
}
