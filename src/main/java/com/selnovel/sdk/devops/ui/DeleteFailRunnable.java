/*
 * Runs on the UI thread once DeleteTask has failed. It closes the loading dialog and shows a
 * "delete failed" toast. It then restores the delete label and sets the share label to the count
 * of ids still selected.
 */
package com.selnovel.sdk.devops.ui;

import android.widget.Toast;

import common.LoadingDialog;

class DeleteFailRunnable implements Runnable {
    final DeleteTask task;

    DeleteFailRunnable(DeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        long endMillis = System.currentTimeMillis();
        long cost = endMillis - this.task.startTime;
        LoadingDialog.dismiss(this.task.activity);
        Toast.makeText(this.task.activity, "删除失败", Toast.LENGTH_SHORT).show();
        this.task.activity.deleteButton.setText("删除");
        this.task.activity.shareButton.setText("分享(" + this.task.activity.selectedIds.size() + ")");
    }
}
