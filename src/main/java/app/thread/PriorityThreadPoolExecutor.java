/*
 * Extends ThreadPoolExecutor to surface exceptions from tasks that finished as Futures while Log2
 * is enabled. Tasks given to submit are wrapped in a FutureTask, which stores a thrown exception
 * instead of passing it to afterExecute, so this hook calls get() on completed futures to pull the
 * exception out.
 */
package app.thread;

import app.log.Log2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    final ThreadPoolManager owner;

    PriorityThreadPoolExecutor(ThreadPoolManager owner, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.owner = owner;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (Log2.isEnabled()) {
            // When t is null but r is a Future, any failure is hidden inside the future and can
            // only be reached through get().
            if (t == null && r instanceof Future<?>) {
                Future future = (Future<?>) r;
                // Checking isDone first means get() returns at once instead of waiting on this
                // worker thread.
                if (future.isDone()) {
                    try {
                        future.get();
                    } catch (CancellationException ce) {
                        Log2.error("ThreadErr", "crash==" + ce.toString());
                    } catch (ExecutionException ee) {
                        // The cause, not the wrapping ExecutionException, is passed on, so the
                        // default handler sees the task's own exception.
                        Throwable throwable = ee.getCause();
                        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                        handler.uncaughtException(Thread.currentThread(), throwable);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt(); // restore the interrupt flag
                    }
                }
            }
        }
    }
}
