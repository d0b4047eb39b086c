/*
 * A single-method callback, called once an app-open ad's showing attempt has ended either way.
 */
package launch;

// Told when an app-open ad has been shown and closed, failed to show, or there was none to show.
public interface ShowCompleteListener {
    void onShowAdComplete();
}
