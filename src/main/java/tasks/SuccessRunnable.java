package tasks;

final class SuccessRunnable implements Runnable {
    private Task task;
    private SuccessNotifier mNotifier;

    SuccessRunnable(SuccessNotifier notifier, Task task) {
        this.task = task;
        mNotifier = notifier;
    }

    @Override
    public final void run() {
        // The listener is re-checked at run time, and onSuccess is called while holding the
        // notifier lock.
        synchronized (mNotifier.lock) {
            if (mNotifier.listener != null) {
                mNotifier.listener.onSuccess(task.getResult());
            }
        }
    }
}
