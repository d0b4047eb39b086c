/*
 * Calls the default uncaught-exception handler that the application installs directly, passing a
 * worker thread and an IllegalStateException. It then expects three things: UCEDefaultActivity is
 * started, the first view in its content shows the exception, and the positive button of the
 * latest alert dialog finishes that activity once the main looper is idled.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rohitss.uceh.UCEDefaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The crash screen that App installs, and ActionClickListener action 1 on its button.
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    @Test
    public void uncaughtExceptionOpensTheCrashScreenAndItsButtonClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The thread is never started; it only names the thread the exception is reported for.
        Thread worker = new Thread("worker");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker, new IllegalStateException("boom"));

        // The handler is expected to start the screen through the application, so the intent is
        // read from the application's shadow rather than from an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UCEDefaultActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent is replayed into a new activity, so the screen is built exactly as
        // the handler started it.
        UCEDefaultActivity screen = Robolectric.buildActivity(UCEDefaultActivity.class, started).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // The first child of the content frame must carry the exception's class name and its
        // message.
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("IllegalStateException: boom"));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
