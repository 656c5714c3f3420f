// Stand-in for the host IDE's class of this name: helpers for executors.
package oracle.javatools.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class Executors {
    private Executors() {
    }

    /** Daemon threads named after name, numbered. */
    public static ThreadFactory namedThreadFactory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    public static void shutdownNow(ExecutorService executor) {
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
