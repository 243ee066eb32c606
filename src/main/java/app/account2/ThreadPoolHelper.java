/*
 * Lazily creates one process-wide fixed thread pool and runs every submitted task on it at Android
 * background priority.
 */
package app.account2;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolHelper {

	private static volatile ExecutorService executor;

	public static Future<?> submitTask(Runnable runnable) {
		if(executor == null) {
			// Double-checked locking: the volatile field and the second null check stop concurrent
			// first callers from building two pools.
			synchronized (ExecutorService.class) {
				if(executor == null) {
					// Sizes the pool at twice the processor count, so four processors give eight
					// threads.
					executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new PriorityThreadFactory());
				}
			}
		}
		return executor.submit(runnable);
	}

	static class PriorityThreadFactory implements ThreadFactory {

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(new PriorityRunnable(r));
		}
	}


	static class PriorityRunnable implements Runnable {

		Runnable target;

		public PriorityRunnable(Runnable target) {
			this.target = target;
		}

		@Override
		public void run() {
			// Sets the priority inside the pool thread itself, because Process.setThreadPriority
			// with one argument affects the calling thread.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			target.run();
		}
	}
}
