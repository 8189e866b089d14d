/*
 * Runs a task on the current thread after applying an Android thread priority, and keeps
 * exceptions from escaping. A Throwable is printed and, only while Log2 is enabled, also passed to
 * the default uncaught exception handler.
 */
package app.thread;

import android.os.Process;

import app.log.Log2;

class PriorityTask implements Runnable {

    final int priority;
    final NamedThreadFactory factory;
    final Runnable task;

    PriorityTask(NamedThreadFactory factory, int priority, Runnable task) {
        this.factory = factory;
        this.priority = priority;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Process.setThreadPriority affects the calling thread, so it must run here, inside
            // the new thread, not in the factory.
            Process.setThreadPriority(priority);
            task.run();
        } catch (Throwable t) {
            t.printStackTrace();
            if (Log2.isEnabled()) {
                // Reached only when logging is on; otherwise the error is printed and the thread
                // finishes without reporting it further.
                Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                handler.uncaughtException(Thread.currentThread(), t);
            }
        }
    }
}
