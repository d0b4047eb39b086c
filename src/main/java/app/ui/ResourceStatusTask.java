package app.ui;

import app.recycler.h0_2;

import app.admanager.AppOpenAdManager;
import app.ads.AppOpenLoadCallback;
import app.callbacks.AdCompletionCallback;
import app.servers.SelectServerClickListener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltefen.proxy.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ads.client.i3_2;
import ads.client.o3_2;
import ads.client.o_2;
import ads.client.s3_2;
import ads.client.t_2;

import app.ads.client.r_2;

/**
 * The action is fixed by which constructor is used. The three constructors differ only in
 * parameter order, so swapping arguments changes behaviour: 0 loads an app-open ad, 1 shows the
 * download failure, 2 shows completion.
 */
public final class ResourceStatusTask implements Runnable {
    public final int action;
    public final Context context;
    public final CircularProgressIndicator progressIndicator;
    public final TextView messageView;
    public final d.k_2 dialog;

    public ResourceStatusTask(Context context, CircularProgressIndicator progressIndicator, TextView messageView, d.k_2 dialog) {
        this.action = 0;
        this.context = context;
        this.progressIndicator = progressIndicator;
        this.messageView = messageView;
        this.dialog = dialog;
    }
    public ResourceStatusTask(CircularProgressIndicator progressIndicator, TextView messageView, Context context, d.k_2 dialog) {
        this.action = 1;
        this.progressIndicator = progressIndicator;
        this.messageView = messageView;
        this.context = context;
        this.dialog = dialog;
    }
    public ResourceStatusTask(d.k_2 dialog, CircularProgressIndicator progressIndicator, TextView messageView, Context context) {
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
        d.k_2 dialog = this.dialog;

        switch (action) {
            // Handles action 0.
            default:

                AppOpenAdManager appOpenAdManager = new AppOpenAdManager(context, new AdCompletionCallback(progressIndicator, messageView, context, dialog));
                // A load marked as in progress drops any held ad, so a new load always starts
                // below.
                if (appOpenAdManager.isLoadingAd) {
                    appOpenAdManager.appOpenAd = null;
                }
                if (appOpenAdManager.appOpenAd == null) {
                    appOpenAdManager.isLoadingAd = true;
                    j2.f_2 request = new j2.f_2(new h0_2(10));
                    Context appContext = context;
                    String adUnitId = "ca-app-pub-0000000000000000/0000000000";
                    AppOpenLoadCallback callback = new AppOpenLoadCallback(appOpenAdManager);

                    a3.b_2.h(appContext, "Context cannot be null.");
                    a3.b_2.e();

                    o_2.a(appContext);
                    // Loads in the background when the flags allow it, else on the calling thread.
                    if (((Boolean)t_2.j.c()).booleanValue() && ((Boolean)r_2.d.c.a(o_2.l)).booleanValue()) {
                        Runnable loadInBackground = new i.g_2(appContext, adUnitId, request, callback, 6);
                        o3_2.b.execute(loadInBackground);
                    } else {
                        s3_2.b("Loading on UI thread");
                        i3_2 loader = new i3_2(appContext, adUnitId);
                        loader.a(request.a, callback);
                    }
                }

                break;
            // Stops the progress indicator and re-enables button k, routing its click to
            // SelectServerClickListener so the user is not left stuck.
            case 1:

                progressIndicator.setVisibility(View.GONE);
                messageView.setText(context.getString(R.string.failed_download_resources));

                d.i_2 dialogBinding = dialog.h;

                dialogBinding.k.setEnabled(true);
                dialogBinding.k.setOnClickListener(new SelectServerClickListener(dialog, 1, context));

                break;
            case 2:

                // A dismissed dialog is left untouched.
                if (dialog.isShowing()) {
                    progressIndicator.setVisibility(View.GONE);
                    messageView.setText(context.getString(R.string.download_complete));

                    dialog.h.k.setText(context.getString(R.string.ok));
                    dialog.h.k.setEnabled(true);
                    // Action 0 of ClickHandler dismisses the dialog.
                    dialog.h.k.setOnClickListener(new ClickHandler(0, dialog));
                }

                break;
        }
    }
}
