package ads.client;

/** The delegate a ListenerHolder holds. */
public interface AdDelegate {
}
