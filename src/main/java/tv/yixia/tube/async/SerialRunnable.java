/*
 * Runs a wrapped task, and after it returns or throws, makes the owning SerialExecutor start its
 * next queued task.
 */
package tv.yixia.tube.async;

class SerialRunnable implements Runnable {
        final Runnable runnable;
        final AsyncTask.SerialExecutor serialExecutor;

        SerialRunnable(AsyncTask.SerialExecutor serialExecutor, Runnable r) {
            this.serialExecutor = serialExecutor;
            this.runnable = r;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } finally {
                serialExecutor.scheduleNext();
            }
        }
    }
