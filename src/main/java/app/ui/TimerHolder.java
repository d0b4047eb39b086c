/*
 * Holds a countdown timer, the listener it reports to, and the time left.
 */
package app.ui;

import android.os.CountDownTimer;

public final class TimerHolder {
    public static TimerHolder instance;
    public CountDownTimer timer;
    public TimerListener service;
    public long timeLeft;
}
