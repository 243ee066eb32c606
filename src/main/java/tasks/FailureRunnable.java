package tasks;

final class FailureRunnable implements Runnable {

    private Task task;
    private FailureNotifier mNotifier;

    FailureRunnable(FailureNotifier notifier, Task task) {
        this.task = task;
        mNotifier = notifier;
    }

    @Override
    public final void run() {
        // The listener is re-checked when the executor actually runs this, and onFailure is called
        // while holding the notifier lock.
        synchronized (mNotifier.lock) {
            if (mNotifier.listener != null) {
                mNotifier.listener.onFailure(task.getException());
            }
        }
    }
}
