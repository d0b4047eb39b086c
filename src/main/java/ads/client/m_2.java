package ads.client;

import app.ads.client.FlagReader;

/**
 * Lends the flag reader to the ad client's other parts (v_2.a).
 */
public final class m_2 {
    public final FlagReader reader;

    public m_2(FlagReader reader) {
        this.reader = reader;
    }
}
