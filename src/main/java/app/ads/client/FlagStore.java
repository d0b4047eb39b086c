/*
 * Uses copy-on-write lists, so FlagReader.loadValues can iterate the flags while new flags are
 * still being added.
 */
package app.ads.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every ad flag, added as it is constructed, and the experiment flags among them.
 */
public final class FlagStore {
    public final List flags = new CopyOnWriteArrayList();
    public final List experimentFlags = new CopyOnWriteArrayList();
}
