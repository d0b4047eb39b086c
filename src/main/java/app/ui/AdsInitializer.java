/*
 * Sets up, once, the shared FlagReader held by FlagRegistry. It records the application context
 * and the manifest metadata, then opens the "google_ads_flags" preferences. It subscribes the
 * reader to changes in them, publishes it through FlagSource.current and loads its values. The
 * reader's initialized flag and lock keep concurrent callers from running setup twice. The finally
 * block opens ready on success and on failure, so threads waiting on it are released either way.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import ads.client.SetupStep;
import ads.client.FlagReaderHolder;
import app.ads.client.FlagReader;
import client.FlagLoader;
import ads.client.FlagSource;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import app.ads.client.FlagRegistry;

public final class AdsInitializer implements SetupStep {

    public static AdsInitializer instance;
    public Context context;

    public AdsInitializer(Context context) {
        this.context = context;
    }

    // Loads the ad flags once and registers for later changes to them.
    @Override
    public final Object call() {
        ads.client.ConfigValue flag = FlagLoader.appOpenFlag;
        FlagReader adDelegate = FlagRegistry.instance.reader;
        Context ctx = context;
        // Double-checked on initialized, which is set only after setup succeeds, so a failed run is
        // retried on the next call.
        if (!adDelegate.initialized) {
            synchronized (adDelegate.lock) {
                if (!adDelegate.initialized) {
                    if (!adDelegate.initializing) {
                        adDelegate.initializing = true;
                    }
                    // Uses the context as passed when it has no application context.
                    Context appContext;
                    if (ctx.getApplicationContext() == null) {
                        appContext = ctx;
                    } else {
                        appContext = ctx.getApplicationContext();
                    }
                    adDelegate.context = appContext;
                    try {
                        PackageManagerWrapper packageManagerWrapper = Wrappers.packageManager(appContext);
                        String packageName = adDelegate.context.getPackageName();
                        // A missing package or a null leaves metaData as it was.
                        adDelegate.metaData = packageManagerWrapper.context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
                    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                    }
                    try {
                        // Prefers the com.google.android.gms package context, so the flags come
                        // from that package's shared preferences. If that package can't be found,
                        // the application context is used. If that is also null, ctx stays as
                        // passed.
                        Context gmsContext = null;
                        try {
                            gmsContext = ctx.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        if (gmsContext != null || (gmsContext = ctx.getApplicationContext()) != null) {
                            ctx = gmsContext;
                        }
                        SharedPreferences flagsPreferences = ctx.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
                        adDelegate.prefs = flagsPreferences;
                        if (flagsPreferences != null) {
                            // With the reader registered as listener, later writes to these
                            // preferences reach it without another call to this method.
                            flagsPreferences.registerOnSharedPreferenceChangeListener(adDelegate);
                        }
                        FlagReaderHolder listenerHolder = new FlagReaderHolder(adDelegate);
                        FlagSource.current.set(listenerHolder);
                        adDelegate.loadValues();
                        // Reached only when every step above has succeeded. If any step throws,
                        // initialized stays false while the finally block still clears
                        // initializing and opens ready.
                        adDelegate.initialized = true;
                    } finally {
                        adDelegate.initializing = false;
                        adDelegate.ready.open();
                    }
                }
            }
        }
        // The result of setup is held in the reader's fields, so nothing is returned.
        return null;
    }

    /**
     * This constructor leaves context null, so context must be set before call(), or
     * ctx.getApplicationContext() throws.
     */
    public AdsInitializer() {
    }
}
