/*
 * Deletes the activity's selected log ids from LogDatabase on its own thread. It then posts
 * DeleteSuccessRunnable or DeleteFailRunnable to the UI thread through the delete button. Both
 * runnables read this task's activity and startTime.
 */
package com.selnovel.sdk.devops.ui;

import com.selnovel.sdk.devops.log.data.LogDatabase;

import java.util.Iterator;

import logging.LogPrinter;

class DeleteTask extends Thread {
    final LogConsoleActivity activity;
    final long startTime;

    DeleteTask(LogConsoleActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        super.run();
        try {
            Iterator<Long> iterator = activity.selectedIds.iterator();

            while(iterator.hasNext()) {
                Long id = iterator.next();
                LogDatabase.getInstance().delete(id);
                // Each id is dropped from the set once it is deleted, so after a failure only the
                // ids not yet deleted remain for the share label.
                iterator.remove();
            }

            activity.deleteButton.post(new DeleteSuccessRunnable(this));
        } catch (Throwable e) {
            LogPrinter.errorWithTag("DLOG", LogConsoleActivity.class.getSimpleName(), e);
            activity.deleteButton.post(new DeleteFailRunnable(this));
        }

    }
}
