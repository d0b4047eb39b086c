/*
 * Looks up the dialog layout's views once, by id, so callers reach them as fields. Each cast
 * assumes the layout has a view of that type under that id.
 */
package dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zaltefen.proxy.R;

/**
 * The views of R.layout.dialog_app.
 */
public final class AppDialogBinding {
    public final View root;
    public final CircularProgressIndicator progress;
    public final TextView message;
    public final Button actionButton;

    public AppDialogBinding(View root) {
        this.root = root;
        this.progress = (CircularProgressIndicator) root.findViewById(R.id.progress);
        this.message = (TextView) root.findViewById(R.id.message);
        this.actionButton = (Button) root.findViewById(R.id.action_button);
    }
}
