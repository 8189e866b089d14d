/*
 * Runs a task's doInBackground off the calling thread and delivers its result on a callback
 * looper, allowing each instance to run only once. executeOnExecutor moves status from PENDING to
 * RUNNING, calls onPreExecute on the calling thread, stores the params in the worker and hands the
 * future to an executor. postResult wraps the task and its result in an AsyncTaskResult message
 * for the chosen handler. When that handler is InternalHandler, it calls finish, which picks
 * onCancelled or onPostExecute by the cancelled flag and then marks the task FINISHED. By default,
 * execute runs tasks one after another through SerialExecutor.
 */
package tv.yixia.tube.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> {
	
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Worked values: with 8 CPUs, min(7, 4) is 4 and max(2, 4) is 4; with 2 CPUs, min(1, 4) is 1,
     * raised to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With 8 CPUs this allows 17 threads, but extra threads beyond the core are only created once
     * the 128-slot queue is full.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    
    private static final ThreadFactory THREAD_FACTORY = new AsyncTaskThreadFactory();
    /**
     * Bounded at 128, so when the queue is full and MAXIMUM_POOL_SIZE threads are busy, the pool's
     * default rejection policy throws from execute.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(128);
    private final WorkerRunnable<Params, Result> worker;
    private final FutureTask<Result> future;
    /**
     * Volatile because it is written in executeOnExecutor on the caller's thread and in finish on
     * the handler's thread.
     */
    private volatile Status status = Status.PENDING;
    /**
     * Set by cancel and read in finish to choose between onCancelled and onPostExecute.
     */
    final AtomicBoolean cancelled = new AtomicBoolean();
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    public static final Executor THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 30,
                TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
        // Core threads also exit after 30 idle seconds, so an idle pool can shrink to zero
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }
    
    public static final Executor SERIAL_EXECUTOR = new AsyncTask.SerialExecutor();
    
    private final Handler handler;
    
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    
    /**
     * Executor used by execute; executeOnExecutor lets a caller bypass it.
     */
    private static volatile Executor defaultExecutor = SERIAL_EXECUTOR;
    /**
     * Created lazily under the class lock in getInternalHandler and shared by every task whose
     * callbacks go to the main looper.
     */
    private static AsyncTask.InternalHandler internalHandler;

    public AsyncTask() {
        // A null looper selects the shared main-looper InternalHandler.
        this(null);
    }
	 private Handler getHandler() {
        return handler;
    }
    private static Handler getInternalHandler() {
        synchronized (AsyncTask.class) {
            if (internalHandler == null) {
                internalHandler = new AsyncTask.InternalHandler(Looper.getMainLooper());
            }
            return internalHandler;
        }
    }

    public AsyncTask(Looper callbackLooper) {
        // A null looper or the main looper reuses the shared InternalHandler; any other looper
        // gets a new plain Handler.
        handler = callbackLooper == null || callbackLooper == Looper.getMainLooper()
                ? getInternalHandler()
                : new Handler(callbackLooper);

        worker = new WorkerTask(this);

        future = new WorkerFuture(this, worker);
    }
    
    public static enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that the task has finished.
         */
        FINISHED,
    }
    
    protected abstract Result doInBackground(Params... params) ;
    
    protected void onPreExecute() {
    }
    
    @SuppressWarnings({"UnusedDeclaration"})
    protected void onProgressUpdate(Progress... values) {
    }
    
    
    /**
     * The default delivers through onResultDelivered, so an override that skips super never
     * reaches that hook.
     */
    protected void onPostExecute(Result result) {
        onResultDelivered();
    }
    
    protected void onResultDelivered() {
    }
    
 

    /**
     * Executes the task with the specified parameters on the default executor.
     * The task returns itself (this) so that the caller can keep a reference to it.
     *
     * @param params The parameters of the task.
     *
     * @throws IllegalStateException If the task is already running or has
     *         already finished.
     *
     * @see #executeOnExecutor(Executor, Object[])
     */
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(defaultExecutor, params);
    }
    
    public final boolean isCancelled() {
        return cancelled.get();
    }
    /**
     * The flag is set even when future.cancel returns false, so a result still queued for the
     * handler goes to onCancelled instead of onPostExecute.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }
    
    /**
     * Posts only while taskInvoked is still false, so a result already marked as invoked is not
     * posted twice.
     */
    final void postResultIfNotInvoked(Result result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }
    
    /**
     * Runs on the handler's thread; status becomes FINISHED only after the callback, so calling
     * execute from inside the callback still throws the already-running error.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }

    protected void onCancelled(Result result){
    	
    }
    /**
     * Returns its argument unchanged, so a caller can post and return the result in one step.
     */
    final Result postResult(Result result) {
        @SuppressWarnings("unchecked")
        Message message = getHandler().obtainMessage(MESSAGE_POST_RESULT,
                new AsyncTask.AsyncTaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }
    
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor,
                                                                       Params... params) {
        // A non-PENDING status can only be RUNNING or FINISHED, and each of them throws.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }
        
        // Set before onPreExecute, so a second execute from within onPreExecute fails as already
        // running.
        status = Status.RUNNING;
        
        onPreExecute();
        
        worker.params = params;
        executor.execute(future);
        return this;
    }
    
    
    /**
     * A Callable whose params field is filled by executeOnExecutor just before the future is
     * submitted.
     */
    abstract static class WorkerRunnable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    /**
     * Pairs a task with its varargs data; result messages use data[0], while progress messages
     * pass the whole array.
     */
    private static class AsyncTaskResult<Data> {
        final AsyncTask task;
        final Data[] data;

        AsyncTaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
    /**
     * Delivers results and progress on the handler's looper.
     */
    private static class InternalHandler extends Handler {
        public InternalHandler(Looper looper) {
            super(looper);
        }

        @Override
        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        public void handleMessage(Message msg) {
            AsyncTask.AsyncTaskResult result = (AsyncTask.AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
                default:
                    break;

            }
        }
    }
    
    /**
     * Wraps each submitted Runnable in a SerialRunnable and passes only one at a time to
     * THREAD_POOL_EXECUTOR; active holds the one now running.
     */
    static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        Runnable active;

        @Override 
        public synchronized void execute(final Runnable r) {
            tasks.offer(new SerialRunnable(this, r));
            // While a task is active, new work only waits in the deque; the running
            // SerialRunnable's finally block starts the next one.
            if (active == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            // When the deque is empty, poll yields null and active becomes null, so the next
            // execute starts its task at once.
            if ((active = tasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    }
}
