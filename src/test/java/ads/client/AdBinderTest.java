/*
 * Robolectric tests for the ad binder layer. Every Parcelable record is written and read back
 * through ParcelCreator and compared field by field by same. Safe-parcel records are also read
 * again after reordered reverses their fields and adds an unknown one. Further tests check that
 * bad sizes and leftover bytes throw BadParcelableException. Others drive the stubs with raw
 * transact calls, as another process would, and assert the replies and the events their listeners
 * record. JUnit builds a new instance per test, so events, B1 and B2 start fresh each time.
 */
package ads.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.*;

import androidx.activity.result.ParcelCreator;
import androidx.fragment.app.*;
import androidx.versionedparcelable.ParcelImpl;
import app.ads.client.*;
import app.recycler.ExtendedStateBundle;
import app.recycler.IndexedStateBundle;
import app.recycler.SimpleStateFlags;
import binder.*;
import lite.ParcelableLiteRecord;
import remote.*;
import request.AdFailure;
import safeparcel.ParcelReaderUtils;
import selection.SelectableStateRecord;
import util.ContextHelper;

import java.lang.reflect.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBinderTest {
    /**
     * Two distinct local binders. same compares IBinders by equals, so a record that swaps or
     * loses them fails.
     */
    final IBinder B1 = new Binder(), B2 = new Binder();

    static Bundle bundle(String value) {
        Bundle b = new Bundle();
        b.putString("k", value);
        return b;
    }

    static ArrayList<String> list(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    /**
     * Every field differs from its type's default, and most carry their argument position, such as
     * "s9" as the ninth, so a field read into the wrong slot shows up in same.
     */
    static AdRequestParcel request() {
        Location where = new Location("gps");
        where.setLatitude(1.5);
        where.setLongitude(2.5);
        return new AdRequestParcel(1, 2L, bundle("e"), 4, list("k5"), true, 7, true, "s9",
                new TokenHolder("t10"), where, "s12", bundle("n13"), bundle("c14"), list("x15"), "s16",
                "s17", true, new LabelPairRecord("l1", "l2"), 20, "s21", list("u22"), 23, "s24", 25);
    }

    /** One record for each ParcelCreator role 0-28 and one for its default branch, fields off their defaults. */
    Parcelable[] samples() {
        SelectableStateRecord selectable = new SelectableStateRecord("key");
        selectable.selected = true; ParcelableLiteRecord lite = new ParcelableLiteRecord("name"); lite.value = 9;
        LaunchedFragmentInfo launched = new LaunchedFragmentInfo();
        launched.who = "who"; launched.requestCode = 4;
        FragmentManagerState manager = new FragmentManagerState();
        // Each of the manager's lists and arrays holds at least one entry so that
        // element-by-element comparison actually runs.
        manager.active = new ArrayList<>(List.of(new FragmentState("F", "w")));
        manager.added = list("d");
        manager.backStack = new androidx.fragment.app.BackStackState[] {new androidx.fragment.app.BackStackState("back", 3)};
        manager.backStackIndex = 5; manager.primaryNavActiveWho = "g"; manager.resultKeys = list("h");
        manager.results = new ArrayList<>(List.of(bundle("i")));
        manager.launchedFragments = new ArrayList<>(List.of(launched));
        SimpleStateFlags flags = new SimpleStateFlags();
        flags.firstValue = 1; flags.secondValue = 2; flags.flag = true;
        IndexedStateBundle indexed = new IndexedStateBundle();
        indexed.index = 1; indexed.value = 2; indexed.flag = true;
        indexed.values = new int[] {3, 4};
        ExtendedStateBundle extended = new ExtendedStateBundle();
        extended.firstIndex = 1; extended.secondIndex = 2;
        extended.firstArraySize = 1; extended.firstArray = new int[] {3}; extended.secondArraySize = 2; extended.secondArray = new int[] {4, 5};
        extended.firstFlag = extended.thirdFlag = true;
        extended.items = new ArrayList<>(List.of(indexed));
        // The error nests a second AdErrorParcel and a binder, so a record inside a record is
        // covered too.
        AdErrorParcel error = new AdErrorParcel(3, "m", "d", new AdErrorParcel(1, "m2", "d2", null, null), B1);
        ToggleStateRecord toggles = new ToggleStateRecord(true, false, true);
        // inner is nested in the outer ViewStateArray below, covering a typed array of records.
        ViewStateArray inner = new ViewStateArray("in", 1, 2, false, 3, 4, null, true, false, false, false, false, false, false, true);
        // The array index is the role the test passes to ParcelCreator, so the entries must stay
        // in role order.
        return new Parcelable[] {
            new androidx.activity.result.ActivityResult(7, new Intent("act")), selectable, lite,
            new androidx.fragment.app.BackStackState("back", 2), launched, manager, new FragmentState("C", "w"),
            flags, indexed, extended, new ParcelImpl(bundle("v")), new BinderPairStateA(true, B1),
            new BinderTripleStateD(true, B1, B2), new LabelPairRecord("a", "b"), new CounterStateRecord(6),
            new TripleStateRecord(1, 2, "c"), error, new AdSizeParcel(320, 50), new TokenHolder("t"), toggles,
            request(),
            new ViewStateArray("f", 1, 2, true, 3, 4, new ViewStateArray[] {inner}, true, false, true, false, true, false, true, false),
            new TimedStateRecord(1, 2, "c", 4L), new ContentStateRecord("a", 2L, error, bundle("b"), "5", "6", "7", "8"),
            new FlagStateRecord(8),
            new ads.NativeAdOptionsParcel(1, true, 3, false, 5, toggles, true, 8, 9, true),
            new ScreenRouteState(3, "one", "four", true), new RouteArgsRecord("r", bundle("a")),
            new ConfigurationRecord(1000, 1, 3, "two"), new GenericStateRecord(1, 2, 3)};
    }

    /** Compares two objects field by field (records), element by element, or by value. */
    static void same(String at, Object a, Object b) throws Exception {
        // Strings, boxed numbers and binders are compared with equals, and a Binder only equals
        // itself.
        if (a == null || a instanceof IBinder || a.getClass().getName().startsWith("java.lang.")) {
            assertEquals(at, a, b);
            return;
        }
        assertNotNull(at, b);
        if (a instanceof List) {
            assertEquals(at, ((List) a).size(), ((List) b).size());
            for (int i = 0; i < ((List) a).size(); i++) same(at + i, ((List) a).get(i), ((List) b).get(i));
        } else if (a.getClass().isArray()) {
            assertEquals(at, Array.getLength(a), Array.getLength(b));
            for (int i = 0; i < Array.getLength(a); i++) same(at + i, Array.get(a, i), Array.get(b, i));
        } else if (a.getClass().getName().startsWith("android.")) {
            if (a instanceof Bundle) ((Bundle) b).size(); // unparcels it so toString shows the values
            assertEquals(at, a.toString(), b.toString());
        } else {
            // getFields lists public fields only, so non-public state is not compared.
            for (Field f : a.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) same(at + "." + f.getName(), f.get(a), f.get(b));
            }
        }
    }

    static Parcel written(Parcelable record) {
        Parcel p = Parcel.obtain();
        record.writeToParcel(p, 0);
        // Rewinds so the creator starts reading at the object header.
        p.setDataPosition(0);
        return p;
    }

    /** The same record with its fields in reverse order and an unknown id 77 among them. */
    static Parcel reordered(Parcel src) {
        // Reading the header leaves the position at the first field, and end bounds the loop.
        int end = ParcelReaderUtils.validateObjectHeader(src);
        List<int[]> fields = new ArrayList<>();
        while (src.dataPosition() < end) {
            int from = src.dataPosition();
            int size = ParcelReaderUtils.readSize(src, src.readInt());
            src.setDataPosition(src.dataPosition() + size);
            // Each entry holds the field's start and byte length, header included. Adding at index
            // 0 reverses the order.
            fields.add(0, new int[] {from, src.dataPosition() - from});
        }
        Parcel out = Parcel.obtain();
        int start = ContextHelper.beginObjectHeader(out, 20293);
        for (int i = 0; i < fields.size(); i++) {
            // The unknown field lands in the middle, so with 4 fields it goes before index 2.
            // Readers must then skip it by its size with known fields on both sides.
            if (i == fields.size() / 2) ContextHelper.writeString(out, 77, "unknown");
            // appendFrom copies the field's raw bytes, so each value stays exactly as written.
            out.appendFrom(src, fields.get(i)[0], fields.get(i)[1]);
        }
        // Fills in the new body's size, which grew by the unknown field.
        ContextHelper.finishObjectHeader(out, start);
        out.setDataPosition(0);
        return out;
    }

    @Test
    public void everyRecordRoundTripsThroughItsCreator() throws Exception {
        Parcelable[] samples = samples();
        for (int role = 0; role < samples.length; role++) {
            ParcelCreator creator = new ParcelCreator(role);
            Parcel p = written(samples[role]);
            same("role " + role, samples[role], creator.createFromParcel(p));
            // The creator must consume every byte the writer produced, so stopping short or
            // reading past fails here.
            assertEquals("role " + role, p.dataSize(), p.dataPosition());
            // reordered reads a safe-parcel object header. From role 11 on the samples write one,
            // while earlier ones, such as SelectableStateRecord, write their fields bare.
            if (role >= 11) {
                same("reordered role " + role, samples[role], creator.createFromParcel(reordered(written(samples[role]))));
            }
            // newArray must build an array of the record's own class.
            assertEquals(samples[role].getClass(), creator.newArray(1).getClass().getComponentType());
        }
        // StringPairParcel has its own CREATOR, outside the roles.
        StringPairParcel pair = new StringPairParcel("key", "value");
        same("pair", pair, StringPairParcel.CREATOR.createFromParcel(reordered(written(pair))));
    }

    @Test
    public void recordWithLengthPastItsEndIsRefused() {
        // The object's length past the parcel's end, the first field past the object's end, an int
        // field under an 8-byte length.
        for (int[] bad : new int[][] {{4, 400}, {4, 4}, {8, 8 << 16 | 1}}) {
            Parcel p = written(new AdSizeParcel(320, 50));
            // Overwrites one int in place, so the rest of the record stays as written.
            p.setDataPosition(bad[0]);
            p.writeInt(bad[1]);
            p.setDataPosition(0);
            assertThrows(BadParcelableException.class, () -> AdSizeParcel.CREATOR.createFromParcel(p));
        }
    }

    @Test
    public void adLoaderBuilderCallsArriveAndItsLoaderSendsTheRequest() throws Exception {
        RemoteAdLoaderBuilder remote = new RemoteAdLoaderBuilder();
        AdLoaderBuilderProxy builder = new AdLoaderBuilderProxy(remote);
        builder.setVideoListener(() -> B1);
        builder.setAdLoadedListener(() -> B2);
        builder.registerAdapter("adapter", () -> B2, () -> B1);
        builder.setAdManagerListener(new NavigationStateHolder() {
            public int describeContents() { return 0; }
            public void writeToParcel(Parcel out, int flags) { out.writeString("options"); }
        });
        AdLoader loader = builder.build();
        // Checks that each call reached the remote builder with its arguments unchanged.
        // managerOptions is a parcel, read back to the string the options wrote.
        assertEquals(List.of(B1, B2, "adapter", B2, B1, "options"), Arrays.asList(remote.videoListener,
                remote.adLoadedListener, remote.adapterName, remote.adapterListener, remote.adapterCallback,
                remote.managerOptions.readString()));
        AdRequestParcel request = request();
        // loadAd goes to the loader that the remote builder created, which keeps the last request
        // for the comparison below.
        loader.loadAd(request);
        same("request", request, remote.loader.lastRequest);
    }

    @Test
    public void nativeAdDataTakesImagesReasonsAndFirstImage() {
        RemoteNativeAd ad = new RemoteNativeAd();
        ad.images.addAll(List.of(B1, B2));
        ad.muteReasons.add(new Binder());
        ad.attribution = new Binder();
        NativeAdData data = new NativeAdData(new NativeAdProxy(ad, RemoteNativeAd.DESCRIPTOR, 0));
        assertEquals(2, data.images.size());
        // Images keep their order, so index 1 wraps B2.
        assertSame(B2, ((NativeImageWrapper) data.images.get(1)).image.asBinder());
        assertEquals(1, data.muteReasons.size());
        // firstImage is the first of the images, B1.
        assertSame(B1, data.firstImage.image.asBinder());
    }

    final List<String> events = new ArrayList<>();

    static Parcel data(BinderStub stub, int... ints) {
        Parcel p = Parcel.obtain();
        // Every call starts with the stub's descriptor as its interface token, followed by the
        // given ints.
        p.writeInterfaceToken(stub.descriptor);
        for (int i : ints) p.writeInt(i);
        return p;
    }

    /** Sends the call as a remote caller would; the binder writes what the stub throws into the reply. */
    static Parcel send(BinderStub stub, int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        // transact answers true for a code the stub handles. readException then rethrows an
        // exception the stub wrote, which is what refused catches.
        assertTrue(stub.transact(code, data, reply, 0));
        reply.readException();
        return reply;
    }

    static void refused(BinderStub stub, int code, Parcel data) {
        assertThrows(BadParcelableException.class, () -> send(stub, code, data));
    }

    /** A remote initialization callback: records each call's code and the statuses' count. */
    Binder callback(String name) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Fails the call unless the stub sends the initialization callback's interface
                // token.
                data.enforceInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                // Records the name, the code and the first int, such as "first 1 0".
                events.add(name + " " + code + " " + data.readInt());
                reply.writeNoException();
                return true;
            }
        };
    }

    @Test
    public void initializationStubAnswersItsCodesAndRefusesLeftoverData() throws Exception {
        InitializationStub stub = new InitializationStub("settings");
        // Code 7 answers the float 1.0, and code 13 answers the int 0.
        assertEquals(1.0f, send(stub, 7, data(stub)).readFloat(), 0f);
        assertEquals(0, send(stub, 13, data(stub)).readInt());
        Parcel set = data(stub);
        set.writeStrongBinder(callback("first"));
        // Code 12 keeps the callback it is sent.
        send(stub, 12, set);
        Parcel leftover = data(stub);
        leftover.writeStrongBinder(callback("second"));
        // One int after the binder is leftover data, so the call is refused and the second
        // callback is not kept.
        leftover.writeInt(0);
        refused(stub, 12, leftover);
        // Code 1 posts the end of initialization to the callback that was kept: the first.
        send(stub, 1, data(stub));
        // The posted delivery runs only when the main looper is idled, so events would still be
        // empty without this.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first 1 0"), events);
        // An unknown code is not handled, so transact gives false.
        assertFalse(stub.transact(19, data(stub), Parcel.obtain(), 0));
    }

    @Test
    public void overlayListenerStubAnswersItsCodesAndRefusesLeftoverData() throws Exception {
        OverlayListenerStub stub = new OverlayListenerStub("overlay");
        stub.listener = new callback.AdCallback() {
            @Override public void onAdOpened() { events.add("opened"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdFailedToShow(AdFailure e) { events.add(e.code + " " + e.message + " " + e.domain); }
        };
        // Four codes that take no arguments, each of which must return without an error in the
        // reply.
        for (int code : new int[] {1, 2, 6, 7}) send(stub, code, data(stub));
        // Code 4 takes exactly one int, and a second int is refused.
        send(stub, 4, data(stub, 9));
        refused(stub, 4, data(stub, 9, 9));
        Parcel error = data(stub);
        // Code 5 carries an AdErrorParcel, which reaches the listener as an AdFailure with code,
        // message and domain.
        ParcelUtils.writeParcelable(error, new AdErrorParcel(3, "no fill", "ads", null, null));
        send(stub, 5, error);
        // The same parcel, now with an int after the record, must be refused as leftover data.
        error.writeInt(0);
        refused(stub, 5, error);
        // The listener saw opened, closed, clicked and then the failure, in call order and nothing
        // more.
        assertEquals(List.of("opened", "closed", "clicked", "3 no fill ads"), events);
        assertFalse(stub.transact(8, data(stub), Parcel.obtain(), 0));
    }

    @Test
    public void paidEventStubAnswersItsCodesAndRefusesLeftoverData() throws Exception {
        PaidEventListenerStub stub = new PaidEventListenerStub();
        // Code 2 answers the int 1.
        assertEquals(1, send(stub, 2, data(stub)).readInt());
        Parcel event = data(stub);
        // Code 1 carries a TimedStateRecord and is refused once a trailing int follows it.
        ParcelUtils.writeParcelable(event, new TimedStateRecord(1, 2, "USD", 3L));
        send(stub, 1, event);
        event.writeInt(0);
        refused(stub, 1, event);
        // Code 3 is unknown to this stub.
        assertFalse(stub.transact(3, data(stub), Parcel.obtain(), 0));
    }
}
