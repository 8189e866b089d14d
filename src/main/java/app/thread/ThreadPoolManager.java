/*
 * Exposes one shared background pool: the constructor builds a PriorityThreadPoolExecutor with
 * background-priority threads from a NamedThreadFactory, and submit hands tasks to it and returns
 * their Futures. The pool uses 4 core threads, a maximum of 8, and an unbounded queue. With an
 * unbounded queue, ThreadPoolExecutor adds threads beyond the core count only when the queue is
 * full, so at most 4 tasks run at once and the rest wait.
 */
package app.thread;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    public static ThreadPoolManager getInstance() {
        // The holder's initializer normally creates the instance when this line first reads it, so
        // the locked branch acts as a fallback.
        if (SingleHolder.instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (SingleHolder.instance == null) {
                    SingleHolder.instance = new ThreadPoolManager();
                }
            }
        }
        return SingleHolder.instance;
    }

    private ThreadPoolManager() {
        ThreadFactory factory = new NamedThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, "kg_t_pools");
        this.executor = new PriorityThreadPoolExecutor(this, 4, 8, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), factory);
    }

    private ExecutorService executor;

    public Future<?> submit(Runnable task) {
        return this.executor.submit(task);
    }

    private static class SingleHolder {
        static ThreadPoolManager instance = new ThreadPoolManager();
    }
}
