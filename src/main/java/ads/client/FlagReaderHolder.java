/*
 * Holds one FlagReader, fixed at construction, which other parts of the ad client reach through
 * FlagSource.current.
 */
package ads.client;

import app.ads.client.FlagReader;

/**
 * Lends the flag reader to the ad client's other parts (FlagSource.current).
 */
public final class FlagReaderHolder {
    public final FlagReader reader;

    public FlagReaderHolder(FlagReader reader) {
        this.reader = reader;
    }
}
