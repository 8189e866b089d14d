/*
 * Provides one process-wide executor backed by a fixed pool of two threads. The holder class
 * creates it on the first getInstance call. Tasks submitted while both threads are busy wait in
 * the pool's queue.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * BackgroundExecutor
 */
public class BackgroundExecutor {
    private ExecutorService executor;

    private BackgroundExecutor() {
        executor = Executors.newFixedThreadPool(2);
    }

    /**
     * 静态内部类单例持有类
     */
    private static class SingleHolder {
        static BackgroundExecutor instance = new BackgroundExecutor();
    }

    public static BackgroundExecutor getInstance() {
        return SingleHolder.instance;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
