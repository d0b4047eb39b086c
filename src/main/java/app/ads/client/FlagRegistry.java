/*
 * Holds the one shared flag store and reader; FlagReader.loadValues reaches the flag list through
 * this static instance.
 */
package app.ads.client;

/**
 * The ad flags: the store lists every flag, the reader gives their values.
 */
public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final FlagStore store = new FlagStore();
    public final FlagReader reader = new FlagReader();
}
