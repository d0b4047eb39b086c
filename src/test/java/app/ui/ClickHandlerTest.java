/*
 * Checks three click handlers on bare views inside one set-up Robolectric activity. The password
 * end icon must unmask the field on the first click and mask it again on the second, with the
 * cursor left at offset 3 both times. The clear-text icon must empty its field and hide itself.
 * The AppDialog's action button must close the dialog once ResourceStatusTask has run on it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import dialog.AppDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The text-field end icons and the app dialog's button.
@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * activity as context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void passwordToggleUnmasksAndMasksAgainKeepingTheCursor() {
        EditText field = new EditText(activity);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor sits at offset 3 of the six-character text, and both toggles below must leave
        // the selection end there.
        field.setSelection(3);
        CheckBox icon = new CheckBox(activity);
        // The delegate is built only so that it hooks the click handling onto the icon, and the
        // instance is then dropped.
        new com.google.android.material.textfield.PasswordToggleEndIconDelegate(field, icon);

        // The first click unmasks: there is no transformation method and the icon is checked.
        icon.performClick();
        assertNull(field.getTransformationMethod());
        assertTrue(icon.isChecked());
        assertEquals(3, field.getSelectionEnd());

        icon.performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isChecked());
        assertEquals(3, field.getSelectionEnd());
    }

    @Test
    public void clearTextEmptiesTheFieldAndHidesItsIcon() {
        EditText field = new EditText(activity);
        field.setText("1.1.1.1");
        View icon = new View(activity);
        new com.google.android.material.textfield.ClearTextEndIconDelegate(field, icon);

        icon.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.INVISIBLE, icon.getVisibility());
    }

    @Test
    public void downloadCompleteDialogButtonClosesTheDialog() {
        AppDialog dialog = new AppDialog(activity);
        dialog.show();
        // run() is called directly on the test thread, so the dialog's button is set up before the
        // click with no executor involved.
        new ResourceStatusTask(dialog, dialog.binding.progress, dialog.binding.message, activity).run();

        dialog.binding.actionButton.performClick();
        // The dialog is checked only after the paused main looper has been idled, which runs
        // anything the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
