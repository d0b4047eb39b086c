/*
 * Groups the context, the rewarded ad's AppDialog, and its progress and status views so callers
 * pass them as one object. ClickHandler's default role dismisses dialog from it.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dialog.AppDialog;

/**
 * The rewarded ad's dialog and its views, for the results to show in.
 */
public final class ViewBundle {
    public final Context context;
    public final AppDialog dialog;
    public final View progress;
    public final TextView status;

    public ViewBundle(Context context, AppDialog dialog, View progress, TextView status) {
        this.context = context;
        this.dialog = dialog;
        this.progress = progress;
        this.status = status;
    }
}
