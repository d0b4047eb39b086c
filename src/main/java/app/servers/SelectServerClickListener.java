/*
 * Handles taps through one listener class whose int kind picks the action and whose two Object
 * fields are cast to what that action needs. Kind 0 treats the owner as a ServerListAdapter and
 * the payload as one of its row holders, moving the selection to that row and storing it in
 * preferences. Any other kind dismisses the owner as a dialog and passes the payload, as a
 * Context, to ContextHelper.launch.
 */
package app.servers;

public final class SelectServerClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public SelectServerClickListener(Object host, int kind, Object holder) {
        this.kind = kind;
        this.owner = host;
        this.payload = holder;
    }

    @Override
    public final void onClick(android.view.View anyView) {
        int k = this.kind;
        Object o = this.payload;
        Object h = this.owner;

        switch (k) {
            case 0:
                ServerListAdapter sla = (ServerListAdapter) h;
                ServerViewHolder svh = (ServerViewHolder) o;
                int oldPos = sla.selectedPosition;
                androidx.recyclerview.widget.RecyclerView recView = svh.ownerRecyclerView;
                // The new selection is -1 when the holder carries no RecyclerView. Both the old
                // and the new row are then notified so that each is bound again with its new
                // styling.
                sla.selectedPosition = (recView == null) ? -1 : recView.getAdapterPositionInRecyclerView(svh);
                app.recycler.AdapterObservable observable = sla.observable;
                observable.notifyRangeChanged(oldPos, null, 1);
                observable.notifyRangeChanged(sla.selectedPosition, null, 1);
                androidx.activity.result.AppPreferences prefs = new androidx.activity.result.AppPreferences(sla.context);
                prefs.editor
                    .putInt("udp_server_position", sla.selectedPosition)
                    .apply();
                break;
            default:
                dialog.DialogBase appDlg = (dialog.AppDialog) h;
                android.content.Context ctx = (android.content.Context) o;
                appDlg.dismiss();
                util.ContextHelper.launch(ctx);
                break;
        }
    }
}
