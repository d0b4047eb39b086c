/*
 * Runs one of three UI steps for the resource download dialog. The constructor used sets the step:
 * 0, 1 or 2. Step 0 starts loading an app-open ad, with an AdCompletionCallback tied to the same
 * views and dialog. Step 1 shows the download failure message, and step 2 shows completion with an
 * OK button that dismisses the dialog. ResultCallback posts step 1 to the main thread when a
 * download fails.
 */
package app.ui;

import app.recycler.AdapterUpdateCallback;

import app.ads.AppOpenAdManager;
import app.ads.AppOpenLoadCallback;
import app.callbacks.AdCompletionCallback;
import app.servers.SelectServerClickListener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltefen.proxy.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import client.AppOpenLoader;
import ads.client.AdExecutors;
import client.FlagLoader;
import ads.client.AdLogger;
import client.FeatureGates;

import app.ads.client.FlagRegistry;

import checks.ThreadChecks;
import request.AdRequest;
import tasks.LoadTask;

public final class ResourceStatusTask implements Runnable {
    public final int action;
    public final Context context;
    public final CircularProgressIndicator progressIndicator;
    public final TextView messageView;
    public final dialog.AppDialog dialog;

    /**
     * The three constructors take the same four values and differ only in their order. Context
     * first gives action 0, the progress indicator first gives 1, and the dialog first gives 2.
     */
    public ResourceStatusTask(Context context, CircularProgressIndicator progressIndicator, TextView messageView, dialog.AppDialog dialog) {
        this.action = 0;
        this.context = context;
        this.progressIndicator = progressIndicator;
        this.messageView = messageView;
        this.dialog = dialog;
    }
    public ResourceStatusTask(CircularProgressIndicator progressIndicator, TextView messageView, Context context, dialog.AppDialog dialog) {
        this.action = 1;
        this.progressIndicator = progressIndicator;
        this.messageView = messageView;
        this.context = context;
        this.dialog = dialog;
    }
    public ResourceStatusTask(dialog.AppDialog dialog, CircularProgressIndicator progressIndicator, TextView messageView, Context context) {
        this.action = 2;
        this.dialog = dialog;
        this.progressIndicator = progressIndicator;
        this.messageView = messageView;
        this.context = context;
    }
    

    @Override
    public final void run() {
        Context context = this.context;
        CircularProgressIndicator progressIndicator = this.progressIndicator;
        TextView messageView = this.messageView;
        dialog.AppDialog dialog = this.dialog;

        switch (action) {
            default:

                AppOpenAdManager appOpenAdManager = new AppOpenAdManager(context, new AdCompletionCallback(progressIndicator, messageView, context, dialog));
                // If the manager reports loading, its ad is dropped, so the null check below then
                // always starts a new load.
                if (appOpenAdManager.loading) {
                    appOpenAdManager.ad = null;
                }
                if (appOpenAdManager.ad == null) {
                    appOpenAdManager.loading = true;
                    AdRequest request = new AdRequest(new AdapterUpdateCallback(10));
                    Context appContext = context;
                    String adUnitId = "ca-app-pub-0000000000000000/0000000000";
                    AppOpenLoadCallback callback = new AppOpenLoadCallback(appOpenAdManager);

                    ThreadChecks.checkNotNull(appContext, "Context cannot be null.");
                    ThreadChecks.ensureMainThread();

                    // The flags are loaded before the condition below reads the app-open flag from
                    // FlagRegistry's reader.
                    FlagLoader.initialize(appContext);
                    // Loads in the background when the flags allow it, else on the calling thread.
                    if (FeatureGates.backgroundLoading.get() && (Boolean) FlagRegistry.instance.reader.read(FlagLoader.appOpenFlag)) {
                        // LoadTask gets the same context, ad unit, request and callback as the
                        // direct load in the else branch.
                        Runnable loadInBackground = new LoadTask(appContext, adUnitId, request, callback, 6);
                        AdExecutors.SINGLE_EXECUTOR.execute(loadInBackground);
                    } else {
                        AdLogger.log("Loading on UI thread");
                        AppOpenLoader loader = new AppOpenLoader(appContext, adUnitId, request.params, callback);
                        loader.load();
                    }
                }

                break;
            // Stops the progress indicator and re-enables the action button, routing its click to
            // SelectServerClickListener so the user is not left stuck.
            case 1:

                progressIndicator.setVisibility(View.GONE);
                // The message is taken from string resources through the context, so it follows
                // the app's locale.
                messageView.setText(context.getString(R.string.failed_download_resources));

                dialog.AppDialogBinding dialogBinding = dialog.binding;

                dialogBinding.actionButton.setEnabled(true);
                dialogBinding.actionButton.setOnClickListener(new SelectServerClickListener(dialog, 1, context));

                break;
            case 2:

                // Changes the views only while the dialog is still showing, so a completion that
                // arrives after the dialog is closed does nothing.
                if (dialog.isShowing()) {
                    progressIndicator.setVisibility(View.GONE);
                    messageView.setText(context.getString(R.string.download_complete));

                    dialog.binding.actionButton.setText(context.getString(R.string.ok));
                    dialog.binding.actionButton.setEnabled(true);
                    // ClickHandler code 0 dismisses the dialog, so pressing OK closes it.
                    dialog.binding.actionButton.setOnClickListener(new ClickHandler(0, dialog));
                }

                break;
        }
    }
}
