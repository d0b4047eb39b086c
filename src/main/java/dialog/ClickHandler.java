/*
 * Dispatches a click by role. Every role falls into the default branch, which casts target to
 * ViewBundle and dismisses its dialog, so a target of any other type throws ClassCastException on
 * click.
 */
package dialog;

import android.view.View;

import ui.ViewBundle;

/**
 * Merged click listener; the role picks the target's type. Role 2: a ViewBundle whose dialog the
 * button closes.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int role;
    public final Object target;

    public ClickHandler(int role, Object target) {
        this.role = role;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (role) {
            default:
                ((ViewBundle) target).dialog.dismiss();
                break;
        }
    }
}
