/*
 * Runs on the UI thread with the lists built by DataLoader and copies them into the activity.
 * Types and tags fill both the shown list and the full list that the search boxes filter from, so
 * the shown lists start unfiltered. Processes have only a shown list. Afterwards all three grids
 * are redrawn and a toast is shown.
 */
package com.selnovel.sdk.devops.log;

import android.widget.Toast;

import provider.AppContext;

import common.LoadingDialog;

import java.util.List;

class ApplyDataRunnable implements Runnable {
    final List processes;
    final List types;
    final List tags;

    ApplyDataRunnable(DataLoader dataLoader, List processes, List types, List tags) {
        this.loader = dataLoader;
        this.processes = processes;
        this.types = types;
        this.tags = tags;

    }
    final DataLoader loader;
    @Override
    public void run() {
        loader.activity.processItems.clear();
        loader.activity.processItems.addAll(processes);
        loader.activity.typeItems.clear();
        loader.activity.typeItems.addAll(types);
        loader.activity.allTypes.clear();
        loader.activity.allTypes.addAll(types);
        loader.activity.tagItems.clear();
        loader.activity.tagItems.addAll(tags);
        loader.activity.allTags.clear();
        this.loader.activity.allTags.addAll(tags);
        loader.activity.typeAdapter.notifyDataSetChanged();
        loader.activity.tagAdapter.notifyDataSetChanged();
        loader.activity.processAdapter.notifyDataSetChanged();
        Toast.makeText(AppContext.getInstance().getContext(), "数据刷新完成", Toast.LENGTH_SHORT).show();
        // DataLoader shows the loading dialog only when it ran with refresh, so the dialog is
        // dismissed only in that case.
        if (loader.refresh) {
            LoadingDialog.dismiss(loader.activity);
        }
    }
}
