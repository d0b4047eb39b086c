// Stand-in for the UCE handler library's crash screen, com.rohitss.uceh (library not served here).
package com.rohitss.uceh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.widget.TextView;

import app.ui.ActionClickListener;

public class UCEDefaultActivity extends Activity {
    // Makes an uncaught exception open this screen with its stack trace, then end the process.
    public static void install(Context context) {
        final Context app = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                String trace = Log.getStackTraceString(error);
                System.err.println(trace);
                Intent intent = new Intent(app, UCEDefaultActivity.class);
                intent.putExtra("error", trace);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(intent);
                Process.killProcess(Process.myPid());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView errorView = new TextView(this);
        errorView.setText(getIntent().getStringExtra("error"));
        setContentView(errorView);
        // This stub shows only the raw trace and one Close button, while the library's crash
        // screen also offers ways to copy or share the error log.
        new AlertDialog.Builder(this).setTitle("The app stopped").setCancelable(false)
                .setPositiveButton("Close", new ActionClickListener(1, this)).show();
    }

    // Closes the crash screen.
    public final void close() {
        finish();
    }
}
