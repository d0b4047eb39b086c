/*
 * Shows the dialog_app layout in a platform Dialog that back and outside touches cannot dismiss,
 * so closing it is left to code such as the action button's listener.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.zaltefen.proxy.R;

/**
 * The app's dialog: a progress indicator, a message and one action button.
 */
public final class AppDialog extends DialogBase {
    public final AppDialogBinding binding;

    public AppDialog(Context context) {
        super(context);
        this.binding = new AppDialogBinding(LayoutInflater.from(context).inflate(R.layout.dialog_app, null));
        setContentView(binding.root);
        setCancelable(false);
    }
}
