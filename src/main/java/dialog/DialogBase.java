/*
 * A common Dialog superclass that only passes the context on to Dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs.
 */
public class DialogBase extends Dialog {
    public DialogBase(Context context) {
        super(context);
    }
}
