/*
 * Checks that the shared default executor runs two tasks on two separate threads named with #1 and
 * #2. Each task records its thread name and then blocks on a latch, so the second task cannot run
 * on the first task's thread. The test releases both only after both have started.
 */
package ads.client;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AdExecutorsTest {

    @Test
    public void defaultExecutorNamesItsThreadsInOrder() throws Exception {
        // Synchronized because the two worker threads append to it concurrently.
        List<String> names = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch started = new CountDownLatch(2);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < 2; i++) {
            AdExecutors.DEFAULT_EXECUTOR.execute(() -> {
                names.add(Thread.currentThread().getName());
                started.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        started.await(5, TimeUnit.SECONDS);
        release.countDown();
        // Sorting removes any dependence on which thread recorded its name first.
        Collections.sort(names);
        assertEquals(List.of("AdWorker(ClientDefault) #1", "AdWorker(ClientDefault) #2"), names);
    }
}
