/*
 * Declares a single call that takes no arguments, returns any result and throws no checked
 * exception.
 */
package ads.client;

// A piece of the ad client's setup that gives a result when run.
public interface SetupStep {
    Object call();
}
