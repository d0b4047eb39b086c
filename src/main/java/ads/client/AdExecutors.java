package ads.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the executors used by the client SDK.
 */
public abstract class AdExecutors {

    /**
     * General-purpose cached thread pool.
     *
     * <p>Uses a core pool of 2 threads and no upper limit, with a keep-alive
     * of 10 seconds. Backed by a {@link SynchronousQueue} so tasks are never
     * queued - an idle thread is used or a new one is created.
     */
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR =
            new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS,
                    new SynchronousQueue(), new NamedThreadFactory("ClientDefault"));

    /**
     * Single-thread executor for sequential background work.
     */
    public static final ExecutorService SINGLE_EXECUTOR =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle"));
}
