/*
 * Carries an untyped reward receiver, which a reader of target must cast to the expected type.
 */
package handlers;

/**
 * Holds who receives the reward that OverlayListenerStub reports (code 3): a RewardedAdController.
 */
public final class RewardListener {
    public final Object target;

    public RewardListener(Object target) {
        this.target = target;
    }
}
