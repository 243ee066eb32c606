/*
 * Shows stored log entries from LogDatabase, filtered by a time range, comma-separated keywords
 * and either the saved filter settings or a condition passed in the intent. Entries can be shared
 * as text, an exported file or a QR view, or deleted. Keyword edits (debounced by 500 ms), date
 * and time pickers and returning filter settings all lead to reloadQuery, which replaces logItems
 * and sets lastCursorId. A footer pull calls loadMore, which appends the next page after that
 * cursor. A long press enters select mode, where selectedIds drives the checkboxes, the share
 * count and the targets of share, export and delete. Highlighting, export and background deletion
 * run off the UI thread and post their results back through a view.
 */
package com.selnovel.sdk.devops.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;

import com.selnovel.sdk.devops.log.LogFilterSettingActivity;
import com.selnovel.sdk.devops.log.data.DbLogItem;
import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.data.LogSettingStore;
import com.selnovel.sdk.devops.log.data.SqlCondition;
import com.selnovel.sdk.devops.log.display.QcImageActivity;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.IYPullToRefresh;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.LoadingLayout;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.OnRefreshListener;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshBase;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshFooter;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshHeader;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshRecyclerView;
import com.selnovel.sdk.devops.log.http.HttpLogItem;
import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.mock.HttpMockListActivity;
import com.selnovel.sdk.devops.util.FileUtil;
import com.selnovel.sdk.devops.widget.CornerLabelView;
import com.selnovel.sdk.devops.widget.MemoryEditText;

import common.LoadingDialog;
import common.TextFileWriter;
import common.TipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.LogEntry;
import logging.LogEntryFactory;
import logging.LogPrinter;

public class LogConsoleActivity extends Activity {
    private RecyclerView recyclerView;

    private YPullToRefreshRecyclerView pullRefreshView;

    /**
     * Values stored in refreshMode to record which trigger caused the latest reload: a header
     * pull, a footer pull, a date range change, a filter settings result or a keyword edit.
     */
    private static int MODE_REFRESH = 1;
    private static int MODE_LOAD_MORE = 2;
    private static int MODE_DATE_RANGE = 3;
    private static int MODE_FILTER_UPDATE = 4;
    private static int MODE_KEYWORD = 5;

    /**
     * Stays 0 until the first trigger sets one of the MODE_ values.
     */
    private int refreshMode = 0;

    /**
     * Backs the adapter. reloadQuery replaces its contents, appendItems appends to it, and
     * deleteSelected removes entries from it.
     */
    List<LogEntry> logItems = new LinkedList<>();

    private TextView startTimeButton;
    private TextView endTimeButton;
    private TextView startDateButton;
    private TextView endDateButton;

    ImageView moreButton;
    LinearLayout bottomBar;
    TextView shareButton;
    TextView deleteButton;

    /**
     * Parses and formats "date time" strings built from the buttons. The date buttons hold the
     * part before the space and the time buttons the part after it.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formats each row's timestamp in onBindViewHolder.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm:ss");

    private MemoryEditText keywordEdit;

    //输入过程中的搜索关键字
    private List<String> keywords = new ArrayList<>(1);
    /**
     * Range bounds in epoch milliseconds. initDatePickers sets them to today's midnight and now,
     * and checkTimeRange re-parses them from the four buttons.
     */
    private long startTime = 0;
    private long endTime = 0;
    private int pageSize = 50;
    /**
     * Paging cursor passed to every query. reloadQuery resets it to Long.MAX_VALUE, the value it
     * starts with; after each page it becomes the id of that page's last row, so loadMore
     * continues from there.
     */
    private long lastCursorId = Long.MAX_VALUE;

    /**
     * A single worker thread, so highlight tasks for list rows run one at a time, in the order
     * they were submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Condition taken from the starting intent. When it is present, onCreate empties every filter
     * list instead of loading the stored settings.
     */
    SqlCondition preDefinedCondition;
    private List<String> processNames;
    private List<String> typeNames;
    private List<String> tagNames;
    private List<String> presetKeywords;
    private List<Integer> levels;
    /**
     * Concatenation of every filter value, built on each reloadQuery. A query callback whose
     * captured copy no longer matches belongs to an older query.
     */
    private String queryKey;
    /**
     * Keeps the slow-query tip to one showing per activity instance.
     */
    private boolean hasShownOptimizeTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdp_activity_log_console);
        // initRefreshList runs first because the keyword watcher installed next calls
        // scheduleSearch, which uses pullRefreshView. initKeywordSearch in turn must run before
        // the filter loading below, which reads keywordEdit.
        initRefreshList();
        initKeywordSearch();
        initDatePickers();
        moreButton = findViewById(R.id.btnMore);
        bottomBar = (LinearLayout) findViewById(R.id.view_bottom);
        shareButton = (TextView) findViewById(R.id.tvShareCount);
        deleteButton = (TextView) findViewById(R.id.tvDelete);

        // Null unless the launcher supplied a SqlCondition under this extra key; the null case
        // falls back to the stored filter settings.
        preDefinedCondition = (SqlCondition)getIntent().getSerializableExtra("KEY_PRE_DEFINED_CONDITION");

        if (preDefinedCondition == null) {
            processNames = LogSettingStore.getInstance().getProcesses();
            typeNames = LogSettingStore.getInstance().getTypes();
            tagNames = LogSettingStore.getInstance().getTags();
            presetKeywords = Collections.emptyList();
            String keywordText = LogSettingStore.getInstance().getKeywords();
            if (!TextUtils.isEmpty(keywordText)) {
                this.keywords.addAll(Arrays.asList(keywordEdit.getText().toString().replace("，", ",").split(",")));
                // Setting the stored text fires the TextWatcher from initKeywordSearch, which
                // rebuilds keywords from the new text and schedules a search.
                keywordEdit.setText(keywordText);
            }
            levels = LogSettingStore.getInstance().getLevels();

            // Keywords are not counted here, so the tip appears only for stored process, type, tag
            // or level filters.
            boolean hasFilterCondition = !processNames.isEmpty() || !typeNames.isEmpty()
                    || !tagNames.isEmpty() || !levels.isEmpty();
            if (hasFilterCondition) {
                TipDialog.show("过滤条件提示", "请注意当前页面包含上次使用过程中配置的过滤条件:" + buildFilterSummary());
            }
        } else {
            TipDialog.show("过滤条件提示", "请注意当前页面包含预置的过滤条件:" + preDefinedCondition);
            // The chained assignment makes all three names refer to the same empty immutable list.
            processNames = tagNames = typeNames = Collections.emptyList();
            levels = Collections.emptyList();
            presetKeywords = Collections.emptyList();
        }
        // Cancels and reposts any search that the keyword setText above has already scheduled, so
        // a single debounced search performs the first load.
        scheduleSearch();
    }

    /**
     * Writes one line per non-empty filter list: a newline, a label, then the values joined by
     * commas. Each setLength call drops the trailing comma. For example, with only processNames
     * set to [a, b], the result is a newline, the process label and "a,b". With every list empty,
     * the result is an empty string.
     */
    private String buildFilterSummary() {
        StringBuilder summary = new StringBuilder();
        if (!processNames.isEmpty()) {
            summary.append("\n进程:");
            for (String name : processNames) {
                summary.append(name).append(",");
            }
            summary.setLength(summary.length() - 1);
        }
        if (!tagNames.isEmpty()) {
            summary.append("\n标签:");
            for (String name : tagNames) {
                summary.append(name).append(",");
            }
            summary.setLength(summary.length() - 1);
        }
        if (!typeNames.isEmpty()) {
            summary.append("\n类型:");
            for (String name : typeNames) {
                summary.append(name).append(",");
            }
            summary.setLength(summary.length() - 1);
        }
        if (!levels.isEmpty()) {
            summary.append("\n级别:");
            for (int level : levels) {
                summary.append(level).append(",");
            }
            summary.setLength(summary.length() - 1);
        }
        return summary.toString();
    }

    private void initRefreshList() {
        pullRefreshView = findViewById(R.id.pullToRefreshRecyclerView);
        // The header layout is used for the top pull and the footer layout for the bottom pull.
        pullRefreshView.setLoadingLayoutCreator(new YPullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout createLoadingLayout(Context context, boolean isHeader, YPullToRefreshBase.Orientation orientation) {
                if (isHeader) {
                    return new YPullToRefreshHeader(LogConsoleActivity.this);
                }
                return new YPullToRefreshFooter(LogConsoleActivity.this);
            }
        });
        // BOTH enables the top pull (reload) and the bottom pull (next page) together.
        pullRefreshView.setMode(IYPullToRefresh.Mode.BOTH);
        pullRefreshView.setOnRefreshListener(new OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(YPullToRefreshBase<RecyclerView> refreshView, boolean isHeader) {
                // A header pull reloads from the first page; a footer pull fetches the page after
                // lastCursorId.
                if (isHeader) {
                    refreshMode = MODE_REFRESH;
                    reloadQuery();
                } else {
                    refreshMode = MODE_LOAD_MORE;
                    loadMore();
                }
            }
        });

        recyclerView = pullRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(LogConsoleActivity.this).inflate(R.layout.mdp_list_log, viewGroup, false);
                // The listener is attached once per created view and reads the row id from the tag
                // that onBindViewHolder sets.
                view.setOnLongClickListener(longClickListener);
                return new RecyclerView.ViewHolder(view) {};
            }

            // A long press clears any earlier selection through enterSelectMode, selects the
            // pressed row's id and redraws every row so the checkboxes appear. While select mode
            // is already on, the press is consumed and does nothing.
            View.OnLongClickListener longClickListener = view -> {
                if(selectMode) {
                    return true;
                }
                Long entryId = (Long) view.getTag();
                selectMode = true;
                enterSelectMode();
                addSelected(entryId);
                notifyDataSetChanged();
                return true;
            };

            @Override
            public int getItemCount() {
                return logItems.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
                View itemView = holder.itemView;
                final LogEntry entry = logItems.get(index);
                String timeText = timeFormat.format(entry.getTimestamp());
                // The id stored in the tag is what the click and long-press listeners use to
                // identify the row.
                itemView.setTag(entry.getId());

                TextView timeView = itemView.findViewById(R.id.tvTime);
                timeView.setText(timeText);

                final TextView tagView = (TextView) itemView.findViewById(R.id.tvTag);
                final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                // In select mode a tap toggles the checkbox, whose listener then adds or removes
                // the id. Otherwise the tap opens the detail screen for the row's id.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectMode) {
                            checkBox.setChecked(!checkBox.isChecked());
                        } else {
                            LogDetailActivity.startWithLogId((Long) v.getTag());
                        }
                    }
                });
                // The listener is replaced on every bind, so a recycled view only updates the
                // entry it now shows. Because it is set before setChecked below, that call fires
                // it. addSelected and removeSelected only touch the label when the set really
                // changes, so re-syncing a bound row changes nothing.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            addSelected(entry.getId());
                        } else {
                            removeSelected(entry.getId());
                        }
                    }
                });
                // The checked state comes from selectedIds rather than the view, so selections
                // made by select-all or on rows that were scrolled away show correctly.
                if (selectedIds.contains(entry.getId())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                if (LogConsoleActivity.this.selectMode) {
                    checkBox.setVisibility(View.VISIBLE);
                }else {
                    checkBox.setVisibility(View.GONE);
                }

                // Missing type or tag values show as NoType or NoTag, giving labels such as
                // path-NoType-NoTag.
                String logType = TextUtils.isEmpty(entry.getType()) ? "NoType" : entry.getType();
                String mockTag = TextUtils.isEmpty(entry.getTag()) ? "NoTag" : entry.getTag();
                tagView.setText(entry.getPath() + "-" + logType + "-" + mockTag);

                TextView contentView = (TextView) itemView.findViewById(R.id.tvContent);
                CornerLabelView mockView = itemView.findViewById(R.id.tv_mock);

                String content;
                boolean isMockRequest;
                // HTTP entries show their body and display the mock label when their info is
                // flagged as mock. All other entries show their detail text.
                if (entry instanceof HttpLogItem) {
                    HttpLogItem httpLogItem = (HttpLogItem) entry;
                    content = httpLogItem.getBody();
                    XHttpInfo httpInfo = httpLogItem.getHttpInfo();
                    isMockRequest = httpInfo != null && httpInfo.isMock;
                } else {
                    content = entry.getDetail();
                    isMockRequest = false;
                }

                if (isMockRequest) {
                    mockView.setVisibility(View.VISIBLE);
                } else {
                    mockView.setVisibility(View.GONE);
                }
                // The full content is kept in the tag for highlightTask to read. The row first
                // shows at most 500 characters, and the highlighted text replaces them once the
                // executor task posts back.
                contentView.setTag(content);
                contentView.setText(content.length() > 500 ? (content.substring(0, 500)) : content, TextView.BufferType.NORMAL);
                loadHighlightAsync(contentView, keywords);
                // The tag color is taken from levelColors using getCount(), which must be between
                // 0 and 5 to index its six entries.
                tagView.setTextColor(levelColors[entry.getCount()]);
            }
        });
    }

    private void initKeywordSearch() {
        keywordEdit = (MemoryEditText) findViewById(R.id.etKeyWords);
        keywordEdit.setKey(LogConsoleActivity.class.getSimpleName());
        keywordEdit.setOnFocusChangeListener((view, hasFocus) -> showSearchTip(view, hasFocus));

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Full-width commas become ASCII commas before splitting, so "a，b,c" yields [a, b,
                // c]; an empty field clears the list. Every edit restarts the 500 ms search delay.
                if (s.length() == 0) {
                    keywords.clear();
                } else {
                    keywords.clear();
                    keywords.addAll(Arrays.asList(keywordEdit.getText().toString().replace("，", ",").split(",")));
                }
                refreshMode = MODE_KEYWORD;
                scheduleSearch();
            }
        });
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard's search key schedules the same debounced search as
                // typing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    scheduleSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Debounces searches by cancelling any pending searchRunnable and posting a new one 500 ms
     * later on the main looper. Typing several characters quickly therefore starts only one
     * search. Any running pull-to-refresh state is ended first.
     */
    private void scheduleSearch() {
        pullRefreshView.onRefreshComplete();
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 500);
    }

    private void initDatePickers() {
        startDateButton = (TextView) findViewById(R.id.btn_start_date);
        startTimeButton = (TextView) findViewById(R.id.btn_start_time);
        endDateButton = (TextView) findViewById(R.id.btn_end_date);
        endTimeButton = (TextView) findViewById(R.id.btn_end_time);

        final Date today = new Date();
        // The format has one space, so splitting gives the date part and the HH:mm part. The range
        // starts at today's midnight and ends now. If parsing fails, the error is only printed and
        // startTime stays 0.
        final String[] dateTimeParts = dateTimeFormat.format(today).split(" ");
        startDateButton.setText(dateTimeParts[0]);
        endDateButton.setText(dateTimeParts[0]);
        startTimeButton.setText("00:00");
        endTimeButton.setText(dateTimeParts[1]);
        try {
            startTime = dateTimeFormat.parse(dateTimeParts[0] + " 00:00").getTime();
            endTime = today.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        startDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDatePicker();
            }
        });

        endDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePicker();
            }
        });

        startTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartTimePicker();
            }
        });

        endTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndTimePicker();
            }
        });
    }

    private static void setTextSafely(TextView view, CharSequence text) {
        view.setText(text);
    }

    /**
     * The keyword list is copied before being handed to the executor, because the TextWatcher
     * clears and refills keywords on the UI thread while the task may still be waiting.
     */
    private void loadHighlightAsync(TextView tvContent, List<String> keywords) {
        final List<String> keywordsCopy = new ArrayList<>(keywords);
        executor.execute(() -> highlightTask(tvContent, keywordsCopy));
    }

    private void removeSelected(Long id) {
        // The label changes only when the id was actually present, so removing an absent id leaves
        // the count as it is.
        if (selectedIds.remove(id)) {
            shareButton.setText("分享(" + selectedIds.size() + ")");
        }
    }

    private void addSelected(Long id) {
        // TreeSet.add returns false for an id already present, so adding the same id again leaves
        // the count unchanged.
        if (selectedIds.add(id)) {
            shareButton.setText("分享(" + selectedIds.size() + ")");
        }
    }

    /**
     * Re-parses both bounds from the four button texts. An inverted range shows a warning and does
     * not reload, although startTime and endTime already hold the new values. A parse failure is
     * printed and nothing else happens.
     */
    private void checkTimeRange() {
        String startDateTimeStr = startDateButton.getText().toString() + " " + startTimeButton.getText().toString();
        String endDateTimeStr = endDateButton.getText().toString() + " " + endTimeButton.getText().toString();
        try {
            this.startTime = this.dateTimeFormat.parse(startDateTimeStr).getTime();
            this.endTime = this.dateTimeFormat.parse(endDateTimeStr).getTime();
            if (this.startTime > this.endTime) {
                TipDialog.show("注意⚠️" , "开始时间不能大于结束时间");
            } else {
                this.refreshMode = MODE_DATE_RANGE;
                reloadQuery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the selection, the share count and the select-all toggle, then shows the bottom bar.
     * The caller sets selectMode itself.
     */
    private void enterSelectMode() {
        selectedIds.clear();
        shareButton.setText("分享("+selectedIds.size()+")");
        allSelected = false;
        deleteButton.setText("删除");
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Names the file from the current time to the millisecond (pattern
     * MDP-yyyyMMdd-HHmmss-SSS.txt) inside a subfolder of the external cache directory. Only the
     * path is built here.
     */
    private File createExportFile() {
        String fileName = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".txt";
        return new File(LogConsoleActivity.this.getExternalCacheDir() + "/" + "external-cache-ylog" + "/" + fileName);
    }

    private File writeTempFile(String content) {
        File tempFile = createExportFile();
        // TextFileWriter writes the content to the new path, which writeTempFile then returns for
        // sharing or QR viewing.
        TextFileWriter.write(content, tempFile);
        return tempFile;
    }

    private void clearSelection() {
        // A delay of 0 redraws the rows at once, while the bottom bar hides and the selection
        // clears.
        hideBottomBar(0L);
    }

    /**
     * Reverses the natural order: compareDesc(3, 7) is positive, so 7 sorts before 3.
     */
    private static int compareDesc(Long id1, Long id2) {
        return id2.compareTo(id1);
    }

    /**
     * Converts each row, appends it and moves lastCursorId to the last row's id. An empty page
     * only shows a "no more data" toast. In either case the refresh animation is ended.
     */
    private void appendItems(List<DbLogItem> items) {
        if (items.size() > 0) {
            Iterator<DbLogItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                DbLogItem dbItem = iterator.next();
                LogEntry logItem = LogEntryFactory.create(dbItem);
                logItems.add(logItem);
            }
            this.lastCursorId = items.get(items.size() - 1).id;
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
        }
        pullRefreshView.onRefreshComplete();
    }

    private void loadMore() {
        final LogConsoleActivity self = this;
        // Uses the same filters as reloadQuery, but passes the current lastCursorId so the new
        // page follows the last loaded row.
        LogDatabase.query(preDefinedCondition, processNames, levels, typeNames, tagNames, keywords, startTime, endTime, lastCursorId, pageSize, new LogDatabase.QueryCallback<List<DbLogItem>>() {
            public void onResult(List<DbLogItem> items) {
                self.appendItems(items);
            }
        });
    }

    final void hideBottomBar(final long delay) {
        // Acts only while the bottom bar is visible. It leaves select mode and clears selectedIds,
        // then redraws the rows either now (delay 0) or after the given delay, such as the 400 ms
        // from DeleteSuccessRunnable.
        if (bottomBar.getVisibility() == View.VISIBLE) {
            selectMode = false;
            bottomBar.setVisibility(View.GONE);
            selectedIds.clear();
            if (delay == 0) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                bottomBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, delay);
            }
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Saves the current text to the edit's history, then starts a header refresh. initRefreshList
     * handles header refreshes by calling reloadQuery.
     */
    private final Runnable searchRunnable = new Runnable() {
        public void run() {
            Editable inputText = keywordEdit.getText();
            if (inputText != null) {
                keywordEdit.addHistory(inputText.toString());
            }
            pullRefreshView.startRefresh();
        }
    };

    private void reloadQuery() {
        // Paging restarts from the cursor's initial value, and any selection is dropped before the
        // list is replaced.
        lastCursorId = Long.MAX_VALUE;
        clearSelection();
        // Every filter value is joined into the key, so if any filter, range bound or keyword
        // changes before the result arrives, the key differs.
        queryKey = processNames + levels.toString() + typeNames + tagNames + keywords + startTime + endTime + pageSize;
        // presetKeywords are appended after the key is built, so they take part in the query but
        // not in the staleness check.
        keywords.addAll(presetKeywords);
        long startMillis = System.currentTimeMillis();
        LogDatabase.query(preDefinedCondition, processNames, levels, typeNames, tagNames, keywords, startTime, endTime, lastCursorId, pageSize, new LogDatabase.QueryCallback<List<DbLogItem>>() {
            // The key is captured when the callback is created and later compared with the field's
            // latest value.
            String key = queryKey;
            public void onResult(final List<DbLogItem> items) {
                // Results are posted through a view so the list and adapter are only changed on
                // the UI thread.
                startDateButton.post(() -> {
                    // drop results of a query that has been superseded
                    if (!key.equals(queryKey)) {
                        return;
                    }

                    logItems.clear();
                    for (DbLogItem dbItem : items) {
                        LogEntry logItem = LogEntryFactory.create(dbItem);
                        logItems.add(logItem);
                    }
                    if (logItems.size() > 0) {
                        // The last row's id becomes the cursor for the next loadMore; an empty
                        // result keeps Long.MAX_VALUE.
                        lastCursorId = logItems.get(logItems.size() - 1).getId();
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                    pullRefreshView.onRefreshComplete();
                    long endMillis = System.currentTimeMillis();
                    long duration = endMillis - startMillis;
                    // The tip appears only when this query's round trip took more than 2000 ms,
                    // and only once per activity.
                    if (!hasShownOptimizeTip && duration > 2000) {
                        hasShownOptimizeTip = true;
                        TipDialog.show("查询速度优化建议", "1.增加时间、类型、标签、级别等限定条件；2.MDP插件面板中点击删除较早的历史日志数据");
                    }
                    // An empty result shows the filter summary so the user can check which
                    // conditions ruled everything out.
                    if (items.isEmpty()) {
                        TipDialog.show("未检索到相关日志", "注意当前的时间、类型、标签、级别、进程、关键字等过滤条件是否符合预期:" + buildFilterSummary());
                    }

                    System.currentTimeMillis();
                    if (refreshMode == MODE_DATE_RANGE) {
                    } else if (refreshMode == MODE_FILTER_UPDATE) {
                    } else if (refreshMode == MODE_KEYWORD) {
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1 before the stored filter settings
        // are reloaded.
        if (requestCode == 1 && resultCode == 1) {
            processNames = LogSettingStore.getInstance().getProcesses();
            typeNames = LogSettingStore.getInstance().getTypes();
            tagNames = LogSettingStore.getInstance().getTags();
            levels = LogSettingStore.getInstance().getLevels();
            String keywordText = LogSettingStore.getInstance().getKeywords();
            // This setText also fires the TextWatcher, which schedules a debounced search 500 ms
            // after the immediate reloadQuery below.
            keywordEdit.setText(keywordText);
            // Places the cursor after the restored text.
            keywordEdit.setSelection(keywordEdit.getText().length());
            Toast.makeText(this, "过滤条件更新，刷新数据", Toast.LENGTH_SHORT).show();
            refreshMode = MODE_FILTER_UPDATE;
            reloadQuery();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown still lets queued highlight tasks finish, but any later execute call on this
        // executor is rejected.
        this.executor.shutdown();
    }

    /**
     * True while rows show checkboxes. A long press sets it and hideBottomBar clears it.
     */
    private boolean selectMode = false;
    /**
     * Ids of the selected rows, ordered largest first by compareDesc: adding 3, 7 and 5 iterates
     * 7, 5, 3. DeleteTask also reads this set and empties it on its own thread.
     */
    TreeSet<Long> selectedIds = new TreeSet<Long>(new Comparator<Long>() {
        @Override
        public int compare(Long id1, Long id2) {
            return compareDesc(id1, id2);
        }
    });

    public void onClickShare(View view) {
        // Returns early when nothing is selected, or while the label reads the exporting text set
        // by exportSelected, so a second tap cannot start another export.
        if (selectedIds.size() == 0) {
            return;
        }
        String btnText = shareButton.getText().toString();
        if (btnText.equals("导出中...")) {
            return;
        }
        // More than 500 ids require confirmation and go to a file export on a background thread.
        // Smaller selections are read by id on this thread and joined in descending id order.
        if (selectedIds.size() > 500) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            exportSelected();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .setMessage("当前分享数据" + selectedIds.size() + "条，导出文件较大，仅支持本地文件导出！（大文件本地分享可能会失败）").show();
        } else {
            StringBuilder content = new StringBuilder();
            Iterator<Long> iterator = selectedIds.iterator();
            while (iterator.hasNext()) {
                DbLogItem dbItem = LogDatabase.getById(iterator.next());
                content.append(dbItem.toShareText());
            }
            shareText(content.toString());
        }
    }

    private void exportSelected() {
        // The label change acts as the running flag that onClickShare checks.
        shareButton.setText("导出中...");
        LoadingDialog.show(this);
        final File logFile = createExportFile();
        final Activity ac = this;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    FileUtil.createFile(logFile);
                    try (OutputStream fos = new FileOutputStream(logFile)) {
                        // Iterates selectedIds on the export thread, writing each item's share
                        // text in descending id order.
                        Iterator<Long> iterator = selectedIds.iterator();
                        while (iterator.hasNext()) {
                            Long logId = iterator.next();
                            DbLogItem item = LogDatabase.getById(logId);
                            fos.write(item.toShareText().getBytes());
                        }
                        fos.flush();
                    }

                    File shareFile = logFile;
                    // Files over 1 MiB (1048576 bytes) are zipped next to the text file, with
                    // ".txt" in the name replaced by ".zip". If zipping fails, the text file is
                    // shared instead.
                    if (shareFile.length() > 1024 *1024) {
                        String path = logFile.getParentFile().getPath() + "/" + logFile.getName().replace(".txt", ".zip");
                        if (FileUtil.zip(logFile.getPath(), path)) {
                            shareFile = new File(path);
                        }
                    }
                    // A final copy is needed because shareFile may have been reassigned and the
                    // runnable must capture a final value.
                    final File finalShareFile = shareFile;
                    shareButton.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismiss(ac);
                            clearSelection();
                            shareFile(finalShareFile);
                        }
                    });
                } catch (Exception e) {
                    LogPrinter.errorWithTag("DLOG", LogConsoleActivity.class.getSimpleName(), e);
                    shareButton.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismiss(ac);
                            Toast.makeText(ac, "导出失败", Toast.LENGTH_SHORT).show();
                            // Restores the label from the exporting text to the current count,
                            // which ends the guard in onClickShare.
                            shareButton.setText("分享(" + selectedIds.size() + ")");
                        }
                    });
                }
            }
        }.start();
    }

    private void shareFile(File info) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        // The MIME type is guessed from the file name, so .txt and .zip exports are shared with
        // their matching types.
        shareIntent.setType(URLConnection.guessContentTypeFromName(info.getName()));
        shareIntent.putExtra("android.intent.extra.STREAM", FileUtil.getUriForFile(this, info));
        shareIntent.putExtra("android.intent.extra.SUBJECT", "分享日志文件");
        Intent chooser = Intent.createChooser(shareIntent, "日志文件");
        // Starts the chooser as a new task.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }

    @Override
    public void onBackPressed() {
        // While the bottom bar is showing, the back key only leaves select mode instead of closing
        // the screen.
        if (bottomBar.getVisibility() == View.VISIBLE) {
            clearSelection();
            return;
        }
        super.onBackPressed();
    }

    public void onClickCancel(View view) {
        clearSelection();
    }

    public void onClickDel(View view) {
        if (selectedIds.size() == 0) {
            return;
        }
        // Deleting more than 1000 ids asks for confirmation first; smaller selections are deleted
        // at once.
        if (selectedIds.size() > 1000) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteSelected();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .setMessage("当前删除数据"+selectedIds.size()+"条，较耗时，确认是否删除？").show();
        } else {
            deleteSelected();
        }
    }

    /**
     * Works in two phases. On the UI thread, each loaded row whose id is selected is deleted from
     * the database, announced to the adapter as removed, and dropped from both logItems and
     * selectedIds. Its index is read before iterator.remove, so it matches the adapter's position
     * at that moment. DeleteTask then deletes the ids still selected, which are the ones not among
     * the loaded rows (such as ids added by select-all), on a background thread.
     */
    private void deleteSelected() {
        final long startMillis = System.currentTimeMillis();
        deleteButton.setText("删除中...");

        Iterator<LogEntry> iterator = logItems.iterator();
        while (iterator.hasNext()) {
            final LogEntry info = iterator.next();
            if (selectedIds.contains(info.getId())) {
                LogDatabase.getInstance().delete(info.getId());
                int index = logItems.indexOf(info);
                if (index > -1) {
                    recyclerView.getAdapter().notifyItemRemoved(index);
                }
                iterator.remove();
                selectedIds.remove(info.getId());
            }
        }

        LoadingDialog.show(this);

        new DeleteTask(this, startMillis).start();
    }

    /**
     * Opens at the date of the current startTime. onDateSet receives a zero-based month, so the
     * month is incremented and both month and day are zero-padded: month index 2 and day 5 give
     * "03" and "05". checkTimeRange then re-parses the new date together with the time button.
     */
    private void showStartDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date(startTime);
        calendar.setTime(currentDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String datePart = year + "-" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
                startDateButton.setText(datePart);
                checkTimeRange();
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Works like showStartDatePicker, but starts from endTime and writes to the end date button.
     */
    private void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date(endTime);
        calendar.setTime(currentDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String datePart = year + "-" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
                endDateButton.setText(datePart);
                checkTimeRange();
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour picker at the hour and minute of startTime. Both values are zero-padded, so
     * hour 9 and minute 5 become "09:05", the HH:mm form that dateTimeFormat parses.
     */
    private void showStartTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date(startTime);
        calendar.setTime(currentDate);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hourText = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                String minuteText = minute < 10 ? "0" + minute : "" + minute;
                String timePart = hourText + ":" + minuteText;
                startTimeButton.setText(timePart);
                checkTimeRange();
            }
        }, hour, minute, true);

        timePickerDialog.show();
    }

    /**
     * Works like showStartTimePicker, but starts from endTime and writes to the end time button.
     */
    private void showEndTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date(endTime);
        calendar.setTime(currentDate);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hourText = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                String minuteText = minute < 10 ? "0" + minute : "" + minute;
                String timePart = hourText + ":" + minuteText;
                endTimeButton.setText(timePart);
                checkTimeRange();
            }
        }, hour, minute, true);

        timePickerDialog.show();
    }

    /**
     * Shows the search syntax hint on every focus change, whether focus is gained or lost, because
     * hasFocus is not read.
     */
    private static void showSearchTip(View v, boolean hasFocus) {
        TipDialog.showHint("搜索建议", "搜索支持关键字且(%)或(,)关系匹配。分别使用对应的符号进行分割。需要注意且(%)匹配有顺序要求，或(,)没有顺序要求");
    }

    /**
     * Runs on the executor thread. It reads the full content from the view's tag, builds the
     * highlighted text and posts it back so the view is only updated on the UI thread.
     */
    private static void highlightTask(TextView view, List<String> keywords) {
        String logContent = view.getTag().toString();
        CharSequence highlighted = highlightKeywords(logContent, keywords);
        view.post(() -> setTextSafely(view, highlighted));
    }

    /**
     * Colors every case-insensitive match of each non-empty keyword red (-65536 is 0xFFFF0000).
     * Scanning one keyword stops once its next match lies more than 500 characters past the
     * earliest match found so far. With no keywords, the text is only cut to 500 characters; when
     * keywords exist but none match, the full text is returned uncut.
     */
    private static CharSequence highlightKeywords(String text, List<String> keywords) {
        if (!keywords.isEmpty()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int earliestKeywordStart = Integer.MAX_VALUE;
            boolean foundKeyword = false;

            for (String keyword : keywords) {
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }
                int keywordIndex = text.toLowerCase().indexOf(keyword.toLowerCase());

                while (keywordIndex > -1) {
                    if (earliestKeywordStart > keywordIndex) {
                        earliestKeywordStart = keywordIndex;
                    }

                    builder.setSpan(new ForegroundColorSpan(-65536), keywordIndex, keywordIndex + keyword.length(), 18);
                    keywordIndex = text.toLowerCase().indexOf(keyword.toLowerCase(), keywordIndex + keyword.length());
                    foundKeyword = true;
                    // matches far behind the first one are not shown anyway
                    if (keywordIndex > earliestKeywordStart + 500) {
                        break;
                    }
                }
            }

            if (foundKeyword) {
                // An earliest match past index 100 is brought into view by restarting 50
                // characters before it, behind a "......" prefix. For a first match at 300, the
                // text from index 250 is used, the recursive call finds the match at 6 + 50 = 56,
                // and no further trimming happens.
                if (earliestKeywordStart > 100) {
                    int trimStart = earliestKeywordStart - 50;
                    String trimmed = text.substring(trimStart);
                    return highlightKeywords("......" + trimmed, keywords);
                }

                // A text with a match near its start is capped at 500 characters, keeping its
                // spans.
                return builder.length() > 500 ? builder.subSequence(0, 500) : builder;
            }
        } else if (text.length() > 500) {
            return text.substring(0, 500);
        }

        return text;
    }

    /**
     * Six colors, indexed in onBindViewHolder by each entry's getCount().
     */
    public static int[] levelColors = new int[]{
            Color.GRAY,
            Color.DKGRAY,
            Color.BLACK,
            Color.MAGENTA,
            Color.RED,
            Color.MAGENTA
    };

    /**
     * Tracks the select-all toggle; enterSelectMode resets it to false.
     */
    private boolean allSelected = false;

    /**
     * Toggles between selecting all and selecting none. Selecting all loads, on this thread, every
     * id in the database that matches the current filters and range, not only the loaded rows, so
     * the count can exceed logItems.size(). Errors are only logged.
     */
    public void onClickSelectAll(View view) {
        final long startMillis = System.currentTimeMillis();
        if (allSelected) {
            selectedIds.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            shareButton.setText("分享("+selectedIds.size()+")");
            allSelected = false;
        } else {
            try {
                TipDialog.show("全选操作说明", "全选操作不仅选中当前页面内所有的日志，而且包含了数据库中满足当前筛选条件下的所有日志。如果数据量过大会导致分享失败，建议做好更严格的筛选条件配置");
                allSelected = true;
                selectedIds.clear();
                List<Long> ids = LogDatabase.queryIds(preDefinedCondition, processNames, levels, typeNames, tagNames, keywords, startTime, endTime);
                selectedIds.addAll(ids);
                recyclerView.getAdapter().notifyDataSetChanged();
                shareButton.setText("分享("+selectedIds.size()+")");
            } catch (Throwable throwable) {
                LogPrinter.errorWithTag("DLOG", LogConsoleActivity.class.getSimpleName(), throwable);
            }
        }
    }

    public void onClickTypeFilter(View view) {
        LogFilterSettingActivity.launch(this, keywordEdit.getText().toString(), startTime, endTime);
    }

    public void onClickMore(View view) {
        HttpMockListActivity.start(this);
    }

    /**
     * When QR viewing is disabled, the text is written to a temp file and shared at once.
     * Otherwise the user chooses between sharing that file and viewing it as a QR code. Both paths
     * leave select mode afterwards.
     */
    public void shareText(final String content) {
        if (QcImageActivity.qrDisabled) {
            shareFile(writeTempFile(content));
            clearSelection();
        } else {
            String[] types = new String[]{"txt文本类型分享", "txt文本类型二维码查看"};
            new AlertDialog.Builder(this).setTitle("选择数据查看模式").setItems(types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        File tempFile = writeTempFile(content);
                        shareFile(tempFile);
                        clearSelection();
                    } else {
                        File tempFile = writeTempFile(content);
                        QcImageActivity.start(LogConsoleActivity.this, tempFile);
                        clearSelection();
                    }
                }
            }).show();
        }
    }
}
