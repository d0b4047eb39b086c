/*
 * current starts empty and returns null until something sets it, so code that reads it must handle
 * null.
 */
package ads.client;

import java.util.concurrent.atomic.AtomicReference;

// The ad client's current flag source (a FlagReaderHolder), once AdsInitializer has set it.
public final class FlagSource {
    public static final AtomicReference current = new AtomicReference();
}
