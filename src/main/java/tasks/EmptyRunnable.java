package tasks;

/**
 * 空的任务 Runnable。
 */
final class EmptyRunnable implements Runnable {
    /**
     * Does nothing: run returns at once with no side effects.
     */
    @Override
    public void run() {

    }
}
