/*
 * Builds the process, type and tag lists on a background thread and hands them to the UI. Each
 * list starts with the --不过滤-- entry and is sorted. It is then stored in LogSettingStore as the
 * cache that initData shows on the next open. Types are queried for the selected processes, and
 * tags for the selected processes and types, all within the activity's time range. The finished
 * lists are posted through keywordInput and applied by ApplyDataRunnable on the UI thread.
 */
package com.selnovel.sdk.devops.log;

import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.data.LogSettingStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DataLoader extends Thread {

    /**
     * refresh records whether a loading dialog was shown, so ApplyDataRunnable knows whether to
     * dismiss it.
     */
    final LogFilterSettingActivity activity;
    final boolean refresh;

    DataLoader(LogFilterSettingActivity activity, boolean refresh) {
        super();
        this.activity = activity;
        this.refresh = refresh;
    }

    /**
     * Puts --不过滤-- first and selected processes before the rest. Ties return 0, and because
     * Collections.sort is stable they keep the query order. With A, B and C queried and C
     * selected, the result is --不过滤--, C, A, B.
     */
    private int compareProcesses(String tag1, String tag2) {
        // 如果 tag1 是 "--不过滤--"，则始终排在前面
        if (tag1.equals("--不过滤--")) {
            return -1;
        }

        if (tag2.equals("--不过滤--")) {
            return 1;
        }

        boolean selected1 = activity.selectedProcesses.contains(tag1);
        boolean selected2 = activity.selectedProcesses.contains(tag2);
        if (selected1 != selected2) {
            return selected1 ? -1 : 1;
        }

        return 0;
    }

    @Override
    public void run() {
        super.run();
        List<String> newProcesses = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        newProcesses.add("--不过滤--");
        newProcesses.addAll(LogDatabase.queryProcesses(activity.startTime, activity.endTime));
        Collections.sort(newProcesses, (tag1, tag2)-> compareProcesses(tag1, tag2));

        LogSettingStore.getInstance().setCachedProcesses(newProcesses);

        types.add("--不过滤--");
        types.addAll(LogDatabase.queryTypes(activity.selectedProcesses, activity.startTime, activity.endTime));
        activity.sortTypes(types);
        LogSettingStore.getInstance().setCachedTypes(types);

        tags.add("--不过滤--");
        tags.addAll(LogDatabase.queryTags(activity.selectedProcesses, activity.selectedTypes, activity.startTime, activity.endTime));
        activity.sortTags(tags);
        LogSettingStore.getInstance().setCachedTags(tags);

        // Posting through a view runs the runnable on the UI thread, where the activity's lists
        // and adapters are changed.
        activity.keywordInput.post(new ApplyDataRunnable(this, newProcesses, types, tags));
    }
}
