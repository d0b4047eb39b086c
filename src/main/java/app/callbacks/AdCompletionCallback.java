/*
 * Runs a ResourceStatusTask once the ad show completes, handing it the dialog, progress indicator,
 * message view and context that this callback was built with.
 */
package app.callbacks;

import android.content.Context;
import android.widget.TextView;

import app.ui.ResourceStatusTask;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import dialog.AppDialog;

import launch.ShowCompleteListener;

/**
 * Ends a server list download once its app-open ad is over: ResourceStatusTask action 2 shows
 * that the download completed.
 */
public final class AdCompletionCallback implements ShowCompleteListener {
    public final CircularProgressIndicator progressIndicator;
    public final TextView messageView;
    public final Context context;
    public final AppDialog dialog;

    public AdCompletionCallback(CircularProgressIndicator progressIndicator, TextView messageView, Context context, AppDialog dialog) {
        this.progressIndicator = progressIndicator;
        this.messageView = messageView;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onShowAdComplete() {
        // A new task is built on each callback and run synchronously on whichever thread delivers
        // onShowAdComplete; nothing here posts it elsewhere.
        new ResourceStatusTask(dialog, progressIndicator, messageView, context).run();
    }
}
