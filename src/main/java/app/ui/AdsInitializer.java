package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import ads.client.e4_2;
import ads.client.m_2;
import app.ads.client.FlagReader;
import client.FlagLoader;
import ads.client.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.client.FlagStore;

import app.ads.client.FlagRegistry;

/**
 * Builds the ad client state once, from the given context, and registers for changes to the ad
 * flags.
 */
public final class AdsInitializer implements e4_2 {

    public static AdsInitializer instance;
    public Context context;

    public AdsInitializer(Context context) {
        this.context = context;
    }

    // Loads the ad flags once and registers for later changes to them.
    @Override
    public final Object a() {
        ads.client.ConfigValue flag = FlagLoader.appOpenFlag;
        FlagReader adDelegate = FlagRegistry.instance.reader;
        Context ctx = context;
        // Double-checked on c, which is set only after setup succeeds, so a failed run is retried
        // on the next call.
        if (!adDelegate.c) {
            synchronized (adDelegate.a) {
                if (!adDelegate.c) {
                    if (!adDelegate.d) {
                        adDelegate.d = true;
                    }
                    Context appContext;
                    // Falls back to the given context when there is no application context.
                    if (ctx.getApplicationContext() == null) {
                        appContext = ctx;
                    } else {
                        appContext = ctx.getApplicationContext();
                    }
                    adDelegate.g = appContext;
                    try {
                        v2.c_2 packageManagerWrapper = a3.c_2.a(appContext);
                        String packageName = adDelegate.g.getPackageName();
                        // Flag 128 is GET_META_DATA. A missing package or a null leaves f as it
                        // was.
                        adDelegate.f = packageManagerWrapper.c.getPackageManager().getApplicationInfo(packageName, 128).metaData;
                    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                    }
                    try {
                        AtomicBoolean availabilityState = v2.b_2.a;
                        Context gmsContext = null;
                        try {
                            gmsContext = ctx.createPackageContext("com.google.android.gms", 3);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        // Reads the flags from the Play services package when it is installed,
                        // else from the application context.
                        if (gmsContext != null || (gmsContext = ctx.getApplicationContext()) != null) {
                            ctx = gmsContext;
                        }
                        FlagStore clientState = FlagRegistry.instance.store;
                        SharedPreferences flagsPreferences = ctx.getSharedPreferences("google_ads_flags", 0);
                        adDelegate.e = flagsPreferences;
                        if (flagsPreferences != null) {
                            flagsPreferences.registerOnSharedPreferenceChangeListener(adDelegate);
                        }
                        m_2 listenerHolder = new m_2(adDelegate);
                        v_2.a.set(listenerHolder);
                        adDelegate.b();
                        adDelegate.c = true;
                    } finally {
                        adDelegate.d = false;
                        adDelegate.b.open();
                    }
                }
            }
        }
        return null;
    }

    public AdsInitializer() {
    }
}
