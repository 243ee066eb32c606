package tasks;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

/** Queue of listeners to be notified when a task completes.
 *
 * 用于管理 {@link CompletionListener} 的队列。
 *
 * 具有线程安全。
 * */
final class CompletionQueue<TResult> {

    /**
     * Created on the first enqueue. drain returns at once while it is still null.
     */
    private Queue<CompletionListener<TResult>> queue;
    private boolean dispatching;
    private final Object lock = new Object();

    /**
     * 入队/缓存。将新的 {@link CompletionListener} 添加到队列中。
     * <p>
     * 此方法用于将一个完成监听器添加到队列中，以便稍后在任务完成时进行处理。
     * 方法首先通过同步块获取队列锁，以确保线程安全性。
     * 如果队列尚未初始化，则将其实例化为一个新的 {@link ArrayDeque}，以支持高效的入队和出队操作。
     * 接着，新的完成监听器被添加到队列的末尾。
     *
     * @param listener 任务完成时需要被通知的监听器对象，不可为null。
     */
    public final void enqueue(@NonNull CompletionListener<TResult> listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    /**
     * 出队。
     * Runs the waiting listeners one by one until the queue is empty.
     * 若已有线程在分发，则直接返回。
     *
     * @param task 传给监听器的任务。
     */
    public final void drain(@NonNull Task<TResult> task) {
        synchronized (lock) {
            // dispatching lets only one thread run the loop. A second caller returns and relies on
            // the running loop to pick up what it enqueued.
            if (queue == null || dispatching) {
                return;
            }
            dispatching = true;
        }
        CompletionListener<TResult> listener;
        while (true) {
            synchronized (lock) {
                listener = queue.poll();
                if (listener == null) {
                    dispatching = false;
                    return;
                }
            }
            // Called outside the lock so a listener can enqueue more without blocking. Each
            // listener is removed before it runs, so it fires at most once.
            listener.onComplete(task);
        }
    }
}
