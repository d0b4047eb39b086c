/*
 * Thread factory that names each thread after a fixed prefix and a running count, so pool threads
 * can be told apart.
 */
package ads.client;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public final AtomicInteger counter;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Counting starts at 1 and is atomic, so concurrent calls get distinct numbers; for
        // example, prefix ClientSingle gives "AdWorker(ClientSingle) #1".
        int count = this.counter.getAndIncrement();
        String name = "AdWorker(" + this.prefix + ") #" + count;
        return new Thread(runnable, name);
    }
}
