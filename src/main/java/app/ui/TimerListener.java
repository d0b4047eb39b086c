package app.ui;

/**
 * Receives the time limit countdown's events; the VPN service is one.
 */
public interface TimerListener {
}
