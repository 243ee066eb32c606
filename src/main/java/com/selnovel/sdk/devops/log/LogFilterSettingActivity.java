/*
 * Lets the user pick the processes, types, tags, levels and keywords that filter logs, either for
 * the aggregated log view or for the floating window, as chosen by the isFloatingWindow extra.
 * onCreate loads the saved selections from LogSettingStore and wires four checkbox grids and two
 * search boxes. initData then snapshots the selections and fills the lists from cache and from a
 * DataLoader thread. Ticking a process reloads types and tags, and ticking a type reloads tags,
 * each on a worker thread whose results are posted back to the UI thread. On back, changed
 * selections are saved and result code 1 is set.
 */
package com.selnovel.sdk.devops.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;

import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.data.LogSettingStore;

import common.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.LogLevels;

/**
 * Log 设置
 */
public class LogFilterSettingActivity extends AppCompatActivity {
    /**
     * Holds level indices from LogLevels.levelIndex, not names; an empty list means no level
     * filter, and that is when the --不过滤-- box is drawn checked.
     */
    private List<Integer> selectedLevels;
    /**
     * Read by DataLoader and the refresh threads to query tags, so onCreate must set it before
     * initData runs.
     */
    List<String> selectedTypes;
    private List<String> selectedTags; // 点击选中的标签集合
    /**
     * In floating mode this is an empty list and the process panel is hidden.
     */
    List<String> selectedProcesses;
    /**
     * Holds the keyword text as loaded in onCreate; hasChanges compares the trimmed input against
     * it.
     */
    private String originalKeywords;
    /**
     * Taken from the launch intent; chooses which set of LogSettingStore values is loaded and
     * saved.
     */
    private boolean isFloatingWindow;
    /**
     * DataLoader also posts its results through this view to reach the UI thread.
     */
    EditText keywordInput;
    EditText tagSearchInput;
    EditText typeSearchInput;

    /**
     * The initial lists are copies of the selections taken in initData and serve as the baseline
     * for hasChanges.
     */
    private List<Integer> initialLevels = new ArrayList<>();
    private List<String> levelNames = LogLevels.levelNames(); // 获取所有日志等级
    private List<String> initialTypes = new ArrayList<>();
    /**
     * typeItems is what the type grid shows, and allTypes is the full list that the type search
     * filters from; tagItems and allTags pair up the same way for tags.
     */
    List<String> typeItems = new ArrayList<>();
    List<String> allTypes = new ArrayList<>();
    private List<String> initialTags = new ArrayList<>();
    List<String> tagItems = new ArrayList<>();
    List<String> allTags = new ArrayList<>();
    private List<String> initialProcesses = new ArrayList<>();
    List<String> processItems = new ArrayList<>();
    /**
     * The time range passed to every database query; it stays -1 when the extras are missing and
     * in floating mode.
     */
    long startTime = -1;
    long endTime = -1;

    /**
     * Counts the selections as changed when the trimmed keyword differs, when any list's size
     * differs from its snapshot, or when a selected item is not in its snapshot. Equal sizes plus
     * containment catch a swap: initial [A, B] and selected [A, C] both have size 2, but C is
     * missing from the snapshot, so it returns true. A change of order alone does not count.
     */
    private boolean hasChanges() {
        // 检查关键词是否变化
        if (!keywordInput.getText().toString().trim().equals(originalKeywords)) {
            return true;
        }

        // 检查进程选择是否变化
        if (initialProcesses.size() != this.selectedProcesses.size()) {
            return true;
        }
        // 检查类型选择是否变化
        if (initialTypes.size() != this.selectedTypes.size()) {
            return true;
        }

        // 检查标签选择是否变化
        if (initialTags.size() != selectedTags.size()) {
            return true;
        }

        // 检查日志级别选择是否变化
        if (initialLevels.size() != selectedLevels.size()) {
            return true;
        }

        // Reached only when every size matches, so one selected item missing from its snapshot is
        // enough to prove a change.
        for (String item : selectedProcesses) {
            if (!initialProcesses.contains(item)) {
                return true;
            }
        }

        for (String item : selectedTypes) {
            if (!initialTypes.contains(item)) {
                return true;
            }
        }

        for (String tag : selectedTags) {
            if (!initialTags.contains(tag)) {
                return true;
            }
        }

        for (Integer level : selectedLevels) {
            if (!initialLevels.contains(level)) {
                return true;
            }
        }


        return false;
    }


    /**
     * Shows processItems as checkboxes. Changing the process selection clears the type and tag
     * selections and reloads both lists through refreshProcesses.
     */
    RecyclerView.Adapter processAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return processItems == null ? 0 : processItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckBox checkBox = (CheckBox) holder.itemView;
            String content = processItems.get(position);
            checkBox.setText(content);
            checkBox.setTag(content);

            // The --不过滤-- box is drawn checked exactly when nothing is selected, so it follows the
            // other boxes without being stored in the selection.
            if ("--不过滤--".equals(content)) {
                checkBox.setChecked(selectedProcesses.isEmpty());
            } else {
                if (selectedProcesses.contains(content)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            // The listener runs after the CheckBox has toggled itself, so isChecked already holds
            // the new state.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String o = (String) checkBox.getTag();
                    // Ticking --不过滤-- clears the selection. Unticking it is undone, so the only
                    // way to leave it is to tick another entry.
                    if ("--不过滤--".equals(o)) {
                        if (checkBox.isChecked()) {
                            selectedProcesses.clear();
                            refreshProcesses(false);
                        } else {
                            // “不过滤”项始终保持选中状态
                            checkBox.setChecked(true);
                        }
                    } else {
                        if (checkBox.isChecked()) {
                            // Skipping duplicates means a later remove drops the only copy, and
                            // the size checks in hasChanges stay meaningful.
                            if (!selectedProcesses.contains(o)) {
                                selectedProcesses.add(o);
                            }
                            refreshProcesses(false);
                        } else {
                            selectedProcesses.remove(o);
                            refreshProcesses(true);
                        }
                    }

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox checkBox = new CheckBox(LogFilterSettingActivity.this);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the bare CheckBox that
            // makes up each item's whole view.
            return new RecyclerView.ViewHolder(checkBox) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };


    /**
     * Follows the same pattern as processAdapter, over typeItems. A type change clears the tag
     * selection and reloads tags through refreshTags.
     */
    RecyclerView.Adapter typeAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return typeItems == null ? 0 : typeItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckBox checkBox = (CheckBox) holder.itemView;
            String content = typeItems.get(position);
            checkBox.setText(content);
            checkBox.setTag(content);

            if ("--不过滤--".equals(content)) {
                checkBox.setChecked(selectedTypes.isEmpty());
            } else {
                if (selectedTypes.contains(content)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String o = (String) checkBox.getTag();
                    if ("--不过滤--".equals(o)) {
                        if (checkBox.isChecked()) {
                            selectedTypes.clear();
                            refreshTags(false);
                        } else {
                            // “不过滤”项始终保持选中状态
                            checkBox.setChecked(true);
                        }
                    } else {
                        if (checkBox.isChecked()) {
                            if (!selectedTypes.contains(o)) {
                                selectedTypes.add(o);
                            }
                            refreshTags(false);
                        } else {
                            selectedTypes.remove(o);
                            refreshTags(true);
                        }
                    }

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox checkBox = new CheckBox(LogFilterSettingActivity.this);
            return new RecyclerView.ViewHolder(checkBox) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };

    /**
     * Tag clicks load nothing new; notifyDataSetChanged redraws every box so that the --不过滤--
     * entry follows the selection.
     */
    RecyclerView.Adapter tagAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return tagItems == null ? 0 : tagItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckBox checkBox = (CheckBox) holder.itemView;
            checkBox.setText(tagItems.get(position));
            String o = tagItems.get(position);
            checkBox.setTag(o);

            if ("--不过滤--".equals(o)) {
                checkBox.setChecked(selectedTags.isEmpty());
            } else {
                if (selectedTags.contains(o)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String o = (String) checkBox.getTag();
                    if ("--不过滤--".equals(o)) {
                        if (checkBox.isChecked()) {
                            selectedTags.clear();
                            tagAdapter.notifyDataSetChanged();
                        } else {
                            // “不过滤”项始终保持选中状态
                            checkBox.setChecked(true);
                        }
                    } else {
                        if (checkBox.isChecked()) {
                            if (!selectedTags.contains(o)) {
                                selectedTags.add(o);
                            }
                            tagAdapter.notifyDataSetChanged();
                        } else {
                            selectedTags.remove(o);
                            tagAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox checkBox = new CheckBox(LogFilterSettingActivity.this);
            return new RecyclerView.ViewHolder(checkBox) {

                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };


    /**
     * Items come from the fixed levelNames list, and each box's tag holds an Integer level index
     * instead of the name.
     */
    private RecyclerView.Adapter levelAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return levelNames == null ? 0 : levelNames.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckBox checkBox = (CheckBox) holder.itemView;
            String item = levelNames.get(position);
            checkBox.setText(item);
            int i = LogLevels.levelIndex(item);
            checkBox.setTag(i);

            if ("--不过滤--".equals(item)) {
                checkBox.setChecked(selectedLevels.isEmpty());
            } else {
                if (selectedLevels.contains(i)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int o = (int) checkBox.getTag();
                    // The tag is an int here, so the --不过滤-- entry is recognised by its text.
                    if ("--不过滤--".equals(checkBox.getText().toString())) {
                        if (checkBox.isChecked()) {
                            selectedLevels.clear();
                            levelAdapter.notifyDataSetChanged();
                        } else {
                            // “不过滤”项始终保持选中状态
                            checkBox.setChecked(true);
                        }
                    } else {
                        if (checkBox.isChecked()) {
                            if (!selectedLevels.contains(o)) {
                                selectedLevels.add(o);
                            }
                            levelAdapter.notifyDataSetChanged();
                        } else {
                            // Boxing to Integer makes remove drop the matching value; remove(int)
                            // would treat o as a list position.
                            selectedLevels.remove(new Integer(o));
                            levelAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox checkBox = new CheckBox(LogFilterSettingActivity.this);
            return new RecyclerView.ViewHolder(checkBox) {

                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };

    /**
     * Sorts in place with compareTags. Because the order depends on selectedTags, the list has to
     * be sorted again after that selection changes.
     */
    final void sortTags(List<String> tags) {
        Collections.sort(tags, (tag1, tag2) -> compareTags(tag1, tag2));
    }

    /**
     * The order is --不过滤-- first, then selected tags in case-sensitive order, then the rest
     * ignoring case. With selectedTags {b}, [D, a, b, --不过滤--] becomes [--不过滤--, b, a, D], since a
     * sorts before d once both are lowered.
     */
    private int compareTags(String tag1, String tag2) {
        // 如果 tag1 是 "--不过滤--"，则始终排在前面
        if (tag1.equals("--不过滤--")) {
            return -1;
        }
        // 如果 tag2 是 "--不过滤--"，则始终排在前面
        if (tag2.equals("--不过滤--")) {
            return 1;
        }

        // 如果两个 tag 都在 selectedTags 中，则按照字母顺序排列
        if (selectedTags.contains(tag1) && selectedTags.contains(tag2)) {
            return tag1.compareTo(tag2);
        }
        // 如果只有 tag1 在 selectedTags 中，则 tag1 排在前面
        if (selectedTags.contains(tag1)) {
            return -1;
        }
        // 如果只有 tag2 在 selectedTags 中，则 tag2 排在前面
        if (selectedTags.contains(tag2)) {
            return 1;
        }
        // 如果两个 tag 都不在 selectedTags 中，则忽略大小写按照字母顺序排列
        return tag1.toLowerCase().compareTo(tag2.toLowerCase());
    }


    /**
     * Uses the same rules as sortTags, but against selectedTypes.
     */
    final void sortTypes(List<String> tags) {
        Collections.sort(tags, (tag1, tag2) -> compareTypes(tag1, tag2));
    }

    private int compareTypes(String tag1, String tag2) {
        // 如果 tag1 是 "--不过滤--"，则始终排在前面
        if (tag1.equals("--不过滤--")) {
            return -1;
        }
        // 如果 tag2 是 "--不过滤--"，则始终排在前面
        if (tag2.equals("--不过滤--")) {
            return 1;
        }

        // 如果两个类型都在 selectedTypes 中，则按照字母顺序排列
        if (selectedTypes.contains(tag1) && selectedTypes.contains(tag2)) {
            return tag1.compareTo(tag2);
        }
        // 如果只有 tag1 在 selectedTypes 中，则 tag1 排在前面
        if (selectedTypes.contains(tag1)) {
            return -1;
        }
        // 如果只有 tag2 在 selectedTypes 中，则 tag2 排在前面
        if (selectedTypes.contains(tag2)) {
            return 1;
        }
        // 如果两个类型都不在 selectedTypes 中，则忽略大小写按照字母顺序排列
        return tag1.toLowerCase().compareTo(tag2.toLowerCase());
    }


    /**
     * With refresh, a loading message is shown first. ApplyDataRunnable dismisses it only in that
     * case, so a silent reload shows no dialog.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            LoadingDialog.showMessage(this, "数据量较大，请稍等", true);
        }
        DataLoader thread = new DataLoader(this, refresh);
        thread.start();
    }

    /**
     * Always opens the aggregated-log mode with request code 1. The time range is passed through
     * to the database queries.
     */
    public static void launch(Activity context, String keywords, long starTime, long endTime) {
        Intent intent = new Intent(context, LogFilterSettingActivity.class);
        intent.putExtra("isFloatingWindow", false);
        intent.putExtra("keyWordsStr", keywords);
        intent.putExtra("startTime", starTime);
        intent.putExtra("endTime", endTime);
        context.startActivityForResult(intent, 1);
    }

    /**
     * Saves only when hasChanges finds a difference, then sets result 1 and finishes. With no
     * change it falls through to the normal back handling and sets no result. Floating mode does
     * not save processes.
     */
    @Override
    public void onBackPressed() {
        if (hasChanges()) {
            if (isFloatingWindow) {
                LogSettingStore.getInstance().setFloatingKeywords(keywordInput.getText().toString());

                LogSettingStore.getInstance().setFloatingLevels(selectedLevels);

                LogSettingStore.getInstance().setFloatingTypes(selectedTypes);

                LogSettingStore.getInstance().setFloatingTags(selectedTags);
            } else {
                LogSettingStore.getInstance().setKeywords(keywordInput.getText().toString());

                LogSettingStore.getInstance().setLevels(selectedLevels);

                LogSettingStore.getInstance().setTypes(selectedTypes);

                LogSettingStore.getInstance().setTags(selectedTags);

                LogSettingStore.getInstance().setProcesses(selectedProcesses);
            }

            setResult(1);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Runs the tag query off the main thread and posts the list and view updates back through
     * tagSearchInput. allTags must be filled before the search box is cleared, because clearing it
     * makes its watcher rebuild and sort tagItems from allTags.
     */
    private void refreshTags(boolean check) {
        LoadingDialog.show(this);
        Thread loadData = new Thread() {
            @Override
            public void run() {
                super.run();
                // Queries with the current process and type selections. The list is copied into a
                // final local so the posted runnable can use it.
                final List<String> tags = new ArrayList<>(LogDatabase.queryTags(selectedProcesses, selectedTypes, startTime, endTime));

                tagSearchInput.post(new Runnable() {
                    @Override
                    public void run() {
                        // The earlier tag choices may not exist in the new list, so the tag
                        // selection is reset.
                        selectedTags.clear();
                        tagItems.clear();
                        // --不过滤-- is re-added at the head, and sortTags keeps it there.
                        tagItems.add("--不过滤--");
                        tagItems.addAll(tags);
                        sortTags(tagItems);
                        allTags.clear();
                        allTags.addAll(tagItems);
                        // Redraws the type grid as well, so its boxes reflect the click that
                        // started this reload.
                        typeAdapter.notifyDataSetChanged();
                        tagSearchInput.setText("");
                        tagAdapter.notifyDataSetChanged();
                        LoadingDialog.dismiss(LogFilterSettingActivity.this);
                    }
                });
            }
        };
        loadData.start();
    }

    /**
     * Reloads types and tags for the current process selection on a worker thread. Back on the UI
     * thread, it resets the type and tag selections and rebuilds both the shown and full lists for
     * each.
     */
    private void refreshProcesses(boolean check) {
        LoadingDialog.show(this);
        Thread loadData = new Thread() {
            @Override
            public void run() {
                super.run();
                // Types are cleared below, so tags are fetched with an empty type list, the
                // no-filter state.
                final List<String> types = new ArrayList<>(LogDatabase.queryTypes(selectedProcesses, startTime, endTime));
                final List<String> tags = new ArrayList<>(LogDatabase.queryTags(selectedProcesses, new ArrayList<String>(), startTime, endTime));
                typeSearchInput.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both selections are cleared because the new lists may not contain the
                        // old choices.
                        selectedTypes.clear();
                        selectedTags.clear();
                        typeItems.clear();
                        allTypes.clear();
                        typeItems.add("--不过滤--");
                        typeItems.addAll(types);
                        // typeItems is sorted before being copied into allTypes, because the type
                        // search watcher restores allTypes without sorting.
                        sortTypes(typeItems);
                        allTypes.addAll(typeItems);
                        tagItems.clear();
                        tagItems.add("--不过滤--");
                        tagItems.addAll(tags);
                        sortTags(tagItems);
                        allTags.clear();
                        allTags.addAll(tagItems);
                        processAdapter.notifyDataSetChanged();
                        // Clearing each search box fires its watcher, which rebuilds the shown
                        // list from the full list, so the full lists must be filled before this.
                        typeSearchInput.setText("");
                        typeAdapter.notifyDataSetChanged();
                        tagSearchInput.setText("");
                        tagAdapter.notifyDataSetChanged();

                        LoadingDialog.dismiss(LogFilterSettingActivity.this);
                    }
                });
            }
        };
        loadData.start();


    }

    /**
     * Must run after onCreate has loaded the selections. It snapshots them for hasChanges and then
     * shows the cached lists, which DataLoader stored with --不过滤-- already at the head.
     */
    private void initData() {
        initialProcesses.addAll(selectedProcesses);
        initialTypes.addAll(selectedTypes);
        initialTags.addAll(selectedTags);
        initialLevels.addAll(selectedLevels);

        this.processItems = LogSettingStore.getInstance().getCachedProcesses();
        this.allTypes = LogSettingStore.getInstance().getCachedTypes();
        this.allTags = LogSettingStore.getInstance().getCachedTags();
        // With no cache at all, it loads behind the blocking dialog. Otherwise the cache is shown
        // at once, sorted by the current selections, and a silent reload replaces it.
        if (processItems.isEmpty() && allTypes.isEmpty() && allTags.isEmpty()) {
            loadData(true);
        } else {
            typeItems = new ArrayList(allTypes);
            tagItems = new ArrayList(allTags);

            sortTypes(typeItems);
            sortTags(tagItems);

            typeAdapter.notifyDataSetChanged();
            tagAdapter.notifyDataSetChanged();
            processAdapter.notifyDataSetChanged();

            loadData(false);
        }

    }

    /**
     * Views and selections are set up before initData, because initData snapshots the selections
     * and the adapters and loaders read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdp_activity_log_filter);

        keywordInput = findViewById(R.id.etKeyWords);
        TextView textView = (TextView) findViewById(R.id.tv_setting_name);

        this.isFloatingWindow = getIntent().getBooleanExtra("isFloatingWindow", false);

        this.tagSearchInput = findViewById(R.id.etSearch);
        this.typeSearchInput = findViewById(R.id.etTypeSearch);

        if (isFloatingWindow) {
            // An empty process list means no process filter, and the process panel is hidden in
            // this mode.
            selectedProcesses = Collections.emptyList();
            selectedTypes = LogSettingStore.getInstance().getFloatingTypes();
            selectedTags = LogSettingStore.getInstance().getFloatingTags();
            selectedLevels = LogSettingStore.getInstance().getFloatingLevels();
            originalKeywords = LogSettingStore.getInstance().getFloatingKeywords();

            textView.setText("悬浮窗日志过滤设置");
            keywordInput.setText(originalKeywords);
            findViewById(R.id.process_layout).setVisibility(View.GONE);
        } else {
            selectedProcesses = LogSettingStore.getInstance().getProcesses();
            selectedTypes = LogSettingStore.getInstance().getTypes();
            selectedTags = LogSettingStore.getInstance().getTags();
            selectedLevels = LogSettingStore.getInstance().getLevels();

            textView.setText("聚合日志过滤设置");
            originalKeywords = LogSettingStore.getInstance().getKeywords();

            // The time range is read only in this mode; floating mode keeps -1.
            startTime = getIntent().getLongExtra("startTime", -1);
            endTime = getIntent().getLongExtra("endTime", -1);

        }
        keywordInput.setText(originalKeywords);

        tagSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty search restores and re-sorts the full tag list. Otherwise it keeps, in
            // allTags order, every tag that contains the text regardless of case, so "net" matches
            // both "Network" and "SUBNET".
            @Override
            public void afterTextChanged(Editable s) {
                String keyWords = s.toString();
                tagItems.clear();
                if (TextUtils.isEmpty(keyWords)) {
                    tagItems.addAll(allTags);
                    sortTags(tagItems);
                    tagAdapter.notifyDataSetChanged();
                    return;
                }

                for (String tag : allTags) {
                    if (tag != null && tag.toLowerCase().contains(keyWords.toLowerCase())) {
                        tagItems.add(tag);
                    }
                }
                tagAdapter.notifyDataSetChanged();
            }
        });
        typeSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Works like the tag search, except that an empty query restores allTypes without
            // sorting it again.
            @Override
            public void afterTextChanged(Editable s) {
                String keyWords = s.toString();
                typeItems.clear();
                if (TextUtils.isEmpty(keyWords)) {
                    typeItems.addAll(allTypes);
                    typeAdapter.notifyDataSetChanged();
                    return;
                }

                for (String tag : allTypes) {
                    if (tag != null && tag.toLowerCase().contains(keyWords.toLowerCase())) {
                        typeItems.add(tag);
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView typeRv = (RecyclerView) findViewById(R.id.log_type_recycler);

        // The grids use 2 columns for types, 1 for tags, and 3 each for levels and processes.
        GridLayoutManager typeLayoutManager = new GridLayoutManager(this, 2);
        typeRv.setLayoutManager(typeLayoutManager);

        typeRv.setAdapter(typeAdapter);

        RecyclerView tagRv = (RecyclerView) findViewById(R.id.log_tag_recycler);
        GridLayoutManager tagLayoutManager = new GridLayoutManager(this, 1);
        tagRv.setLayoutManager(tagLayoutManager);

        tagRv.setAdapter(tagAdapter);

        RecyclerView rv = (RecyclerView) findViewById(R.id.log_level_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(layoutManager);

        rv.setAdapter(levelAdapter);

        RecyclerView processRy = (RecyclerView) findViewById(R.id.process_recycler);
        GridLayoutManager processLayoutManager = new GridLayoutManager(this, 3);
        processRy.setLayoutManager(processLayoutManager);

        processRy.setAdapter(processAdapter);
        initData();
    }
}
