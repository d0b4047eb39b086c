/*
 * Passes download results on to the dialog's UI by posting work to the activity's UI thread, since
 * the download callbacks may arrive off that thread. A failure posts ResourceStatusTask step 1,
 * which shows the failure message and enables the action button again. Success posts an
 * androidx.activity.AdTask built with this callback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ResultCallback implements DownloadListener {
    public final Activity activity;
    public final dialog.AppDialog dialog;
    public final Context context;
    public final CircularProgressIndicator progressIndicator;
    public final TextView messageView;

    public ResultCallback(Activity activity, dialog.AppDialog dialog, Context context, CircularProgressIndicator progressIndicator, TextView messageView) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
        this.progressIndicator = progressIndicator;
        this.messageView = messageView;
    }

    @Override
    public final void onDownloadComplete() {
        activity.runOnUiThread(new androidx.activity.AdTask(12, this));
    }

    @Override
    public final void onDownloadFailed() {
        activity.runOnUiThread(new ResourceStatusTask(progressIndicator, messageView, context, dialog));
    }
}
