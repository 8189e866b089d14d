/*
 * Creates threads for async tasks, naming each "TAsyncTask #n", where n counts up from 1 across
 * every thread this factory makes.
 */
package tv.yixia.tube.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {

	private final AtomicInteger threadCount = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "TAsyncTask #" + threadCount.getAndIncrement());
	}
}
