/*
 * Runs on the UI thread once DeleteTask has finished. It closes the loading dialog, shows a
 * "deleted" toast and restores the delete label. It then leaves select mode, and the list is
 * redrawn 400 ms later.
 */
package com.selnovel.sdk.devops.ui;

import android.widget.Toast;

import common.LoadingDialog;

class DeleteSuccessRunnable implements Runnable {
    final DeleteTask task;

    DeleteSuccessRunnable(DeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        long endMillis = System.currentTimeMillis();
        long cost = endMillis - this.task.startTime;
        LoadingDialog.dismiss(this.task.activity);
        Toast.makeText(this.task.activity, "已删除", Toast.LENGTH_SHORT).show();
        this.task.activity.deleteButton.setText("删除");
        this.task.activity.hideBottomBar(400L);
    }
}
