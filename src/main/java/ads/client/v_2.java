package ads.client;

import java.util.concurrent.atomic.AtomicReference;

// The ad client's current flag source (an m_2), once AdsInitializer has set it.
public final class v_2 {
    public static final AtomicReference a = new AtomicReference();
}
