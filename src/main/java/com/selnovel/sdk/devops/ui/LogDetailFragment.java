/*
 * Shows one log source in a RecyclerView with keyword search, folding, line wrapping, sharing and
 * editing. The source can be a database log entry, an HTTP item, a text file or an sqlite table.
 * reloadData shows the progress bar and runs loadFromIntent on a new thread, which picks the
 * source and the mode; the remaining UI work is posted back to the main thread, where the source
 * loads asynchronously and the adapter is installed. Keyword typing is debounced twice, 500 ms
 * into setKeyword and another 500 ms into refreshSearch, which filters and jumps to the first
 * match. Editors return through onActivityResult, where request code 1 reloads and 3 saves an
 * sqlite row.
 */
package com.selnovel.sdk.devops.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.data.DbLogItem;
import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.display.QcImageActivity;
import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.HttpLogItem;
import com.selnovel.sdk.devops.log.http.mock.HttpEditActivity;
import com.selnovel.sdk.devops.log.http.mock.TextEditActivity;
import com.selnovel.sdk.devops.util.FileUtil;
import com.selnovel.sdk.devops.widget.DynamicHorizontalScrollView;
import com.selnovel.sdk.devops.widget.MemoryEditText;

import common.TextFileWriter;

import db.TableEditor;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;

import logging.LogEntry;
import logging.LogEntryFactory;

import app.logview.RemoteLogSource;
import app.logview.LogSource;
import app.logview.LogSources;

public class LogDetailFragment extends Fragment {

    /**
     * Set only for text-file sources; editCurrent reads its length to refuse files that are too
     * large to edit.
     */
    private File logFile;
    /**
     * Null until loadFromIntent builds a source, so handlers that touch it return early or assume
     * loading has finished.
     */
    LogSource data;
    /**
     * Read by MenuListener together with keyword to reapply the current filter after a menu
     * action.
     */
    boolean caseSensitive = false;
    String keyword;
    private MemoryEditText keywordEdit;
    private ImageView caseSensitiveButton;
    /**
     * When true, horizontal scrolling is switched off so long lines wrap; onLoaded sets it from
     * the line count and onWrapClick flips it.
     */
    private boolean wrapEnabled;
    private ImageView wrapButton;
    private ImageView foldButton;
    private ImageView unfoldButton;
    /**
     * Recorded once after loading, from whether row 0 is expanded; it gates whether updateButtons
     * may show the fold and unfold buttons at all.
     */
    private boolean canFold;
    private View shareButton;
    private View prevButton;
    private View nextButton;
    private TextView infoText;
    private View retPositionButton;

    int mode = -1; // 1 file, 4 http, 5 sqlite table

    /**
     * Created with the fragment but attached to the RecyclerView only in onLoaded, once the source
     * has loaded.
     */
    RecyclerView.Adapter adapter = new LogDetailAdapter(this);
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View progressBar;
    private View editView;
    private DynamicHorizontalScrollView horizontalScroll;

    /**
     * Runs once typing pauses for 500 ms: it stores the keyword, adds it to the edit box's history
     * and updates the buttons, while setKeyword schedules the actual filtering.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            Editable s = keywordEdit.getText();
            setKeyword(s.toString());
            keywordEdit.addHistory(s.toString());
            updateButtons();
        }
    };

    /**
     * Kept as one shared instance so removeCallbacks can cancel a pending refresh before a new one
     * is scheduled.
     */
    Runnable refreshRunnable = () -> refreshSearch();

    /**
     * Edit entry point for each mode. HTTP entries open the request editor only when they carry
     * http info. Files open the text editor with request code 1. Sqlite mode only shows a hint,
     * because table rows are edited by tapping a line.
     */
    public void editCurrent() {
        if (mode == 4) {
            LogEntry logEntry = getData().getEntry();
            if (logEntry instanceof HttpLogItem) {
                XHttpInfo xHttpInfo = ((HttpLogItem) logEntry).getHttpInfo();
                if (xHttpInfo != null) {
                    HttpEditActivity.start(getContext(), xHttpInfo);
                }
            }
        } else if (mode == 1) {
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes; a larger file gets a "too large to
            // edit" toast and no editor.
            if (logFile.length() > 1024 * 1024 * 2L) {
                Toast.makeText(AppContext.getInstance().getContext(), "文件过大，不支持编辑", Toast.LENGTH_SHORT).show();
                return;
            }
            TextEditActivity.startForFile(this, logFile, 1);
        } else if (mode == 5) {
            Toast.makeText(AppContext.getInstance().getContext(), "点击条目可修改内容\r\n仅支持基础类型修改\r\n无主键则新增数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Filters, redraws, then searches from the top. Any exception is only printed, so a failing
     * filter leaves the list as it was instead of propagating.
     */
    private void refreshSearch() {
        try {
            data.setFilter(caseSensitive, keyword);
            adapter.notifyDataSetChanged();
            findNext(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener onNextClick = v -> findNext(false);

    private View.OnClickListener onPrevClick = v -> {
        findPrev();
    };

    /**
     * Does nothing without a keyword. The search starts at the first visible row, or at row 0 when
     * fromTop is set, and its result arrives through onFindNextResult.
     */
    void findNext(boolean fromTop) {
        LogSource data = this.data;
        if (data == null) { return; }
        if (TextUtils.isEmpty(keyword)) return;
        if (fromTop) {
            layoutManager.scrollToPosition(0);
        }
        data.findNext(
                integer -> onFindNextResult(integer),
                fromTop ? 0 : layoutManager.findFirstVisibleItemPosition()
        );
    }

    /**
     * Searches backwards starting from the last visible row; the result arrives in
     * onFindPrevResult.
     */
    void findPrev() {
        if (data == null) { return; }
        data.findPrevious(
                integer -> onFindPrevResult(integer),
                layoutManager.findLastVisibleItemPosition()
        );
    }

    private void onFindPrevResult(Integer portion) {
        // -1 means no earlier match and only shows a toast; any other value is the match row,
        // scrolled to 20 px below the top before rows are redrawn.
        if (portion == -1) {
            Toast.makeText(AppContext.getInstance().getContext(), "已经是第一个了", Toast.LENGTH_SHORT).show();
            return;
        }
        layoutManager.scrollToPositionWithOffset(portion, 20);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void onFindNextResult(Integer portion) {
        // -2 returns silently and -1 shows a "last one already" toast; any other value is scrolled
        // to 20 px from the top, e.g. 42 places row 42 just under the top edge.
        if (portion == -2) return;
        if (portion == -1) {
            Toast.makeText(AppContext.getInstance().getContext(), "已经是最后一个了", Toast.LENGTH_SHORT).show();
            return;
        }
        layoutManager.scrollToPositionWithOffset(portion, 20);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The launching intent is kept in the arguments under "intent"; onCreateView and loadLogs read
     * it back, so the fragment depends on being built here.
     */
    public static LogDetailFragment newInstance(Intent intent) {
        LogDetailFragment fragment = new LogDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent", intent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With direct share on, the source file is shared at once. Otherwise a dialog offers a txt
     * share and a txt QR view, plus Postman share and QR options only for HTTP entries. Indexes 0
     * and 1 use the source file, and 2 and 3 use a freshly exported Postman file.
     */
    private View.OnClickListener onShareClick = v -> {
        if (getData() == null) return;
        if (QcImageActivity.directShare) {
            File file = getData().getFile();
            shareFile(file);
            return;
        }
        String[] options;
        if (getData().getEntry() != null && "HTTP".equals(getData().getEntry().getType())) {
            options = new String[]{
                    "txt文本类型分享",
                    "txt文本类型二维码查看",
                    "Postman类型分享",
                    "Postman类型二维码查看"
            };
        } else {
            options = new String[]{
                    "txt文本类型分享",
                    "txt文本类型二维码查看",
            };
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("选择数据查看模式")
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            File file = getData().getFile();
                            shareFile(file);
                        } else if (which == 1) {
                            File file = getData().getFile();
                            QcImageActivity.start(getActivity(), file);
                        } else if (which == 2) {
                            //导出postman文件
                            File file = createExportFile();
                            shareFile(file);
                        } else if (which == 3) {
                            File file = createExportFile();
                            QcImageActivity.start(getActivity(), file);
                        }
                    }
                })
                .show();
    };

    /**
     * Writes the entry's Postman JSON to a cache file named MDP-yyyyMMdd-HHmmss-SSS.json, so each
     * export gets a new name down to the millisecond. The cast requires an HTTP entry, which the
     * share dialog ensures by offering these options only then.
     */
    private File createExportFile() {
        String json = ((HttpLogItem) getData().getEntry()).getPostmanJson();
        String name = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".json";
        File file = new File(getContext().getExternalCacheDir() + "/external-cache-ylog/" + "MDP-" + name);
        file.delete();
        TextFileWriter.write(json, file);
        return file;
    }

    private void shareFile(File file) {
        // 使用 Intent 分享文件
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is guessed from the file name, so a .json export and a text log get
        // different types.
        shareIntent.setType(URLConnection.guessContentTypeFromName(file.getName()));
        // The file goes out as a content Uri from FileUtil rather than a raw path, wrapped in a
        // chooser.
        Uri uri = FileUtil.getUriForFile(getActivity(), file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享日志文件");

        Intent chooserIntent = Intent.createChooser(shareIntent, "日志文件");
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(chooserIntent);
    }

    private View.OnClickListener onEditClick = (v) -> {
        editCurrent();
    };

    private View.OnClickListener onCaseSensitiveClick = v -> {
        caseSensitive = !caseSensitive;
        setCaseSensitive(caseSensitive);
        // Turning sensitivity off also lowercases the typed keyword. The setText call fires the
        // text watcher and so starts a fresh debounced search.
        if (!caseSensitive && keywordEdit.getText() != null) {
            keywordEdit.setText(keywordEdit.getText().toString().toLowerCase());
        }
        updateButtons();
    };

    /**
     * Each call cancels any pending refresh and schedules a new one 500 ms later, so a burst of
     * calls filters once. With no data it does nothing; with no view it stores the keyword but
     * schedules no refresh.
     */
    void setKeyword(String input) {
        if (data == null) { return; }
        this.keyword = input;
        View view = getView();
        if (view != null) {
            view.removeCallbacks(refreshRunnable);
            view.postDelayed(refreshRunnable, 500);
        }
    }

    /**
     * Unlike setKeyword, the filter is applied at once and the refresh is posted without delay.
     */
    void setCaseSensitive(boolean input) {
        if (data == null) { return; }
        this.caseSensitive = input;
        String msg = "大小写敏感" + (this.caseSensitive ? "开启" : "关闭");
        Toast.makeText(AppContext.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
        data.setFilter(caseSensitive, keyword);
        getView().post(refreshRunnable);
    }

    private View.OnClickListener onFoldClick = v -> {
        // Folding everything is done by toggling row 0, and only while it is expanded; the toast
        // appears either way.
        if (data.isExpanded(0)) {
            data.toggleFold(0);
            adapter.notifyDataSetChanged();
            updateButtons();
        }
        Toast.makeText(getActivity(), "已折叠所有行", Toast.LENGTH_SHORT).show();
    };
    private View.OnClickListener onUnfoldClick = v -> {
        // Calls the source's reset to expand all lines, then redraws and refreshes the buttons.
        data.reset();
        adapter.notifyDataSetChanged();
        updateButtons();
        Toast.makeText(getActivity(), "已展开所有行", Toast.LENGTH_SHORT).show();
    };

    private View.OnClickListener onWrapClick = v -> {
        // The tint and toast are chosen from the state before it flips, so black means wrapping
        // has just been turned on. The refresh is posted so it runs after the scroll view applies
        // the new scroll mode.
        wrapButton.setColorFilter(wrapEnabled ? Color.GRAY : Color.BLACK);
        Toast.makeText(AppContext.getInstance().getContext(), (wrapEnabled ? "关闭" : "开启") + "换行", Toast.LENGTH_SHORT).show();
        wrapEnabled = !wrapEnabled;
        horizontalScroll.setScroll(!wrapEnabled);
        horizontalScroll.post(() -> refreshList());
    };

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private View.OnClickListener resetPosition = v -> {
        horizontalScroll.scrollTo(0, 0);
        recyclerView.scrollToPosition(0);
        updateButtons();
        Toast.makeText(getContext(), "位置已重置", Toast.LENGTH_SHORT).show();
    };

    /**
     * Must be called after any change to data, keyword or fold state. Fold and unfold show only if
     * folding was possible at load and no keyword is set, and then exactly one of them: fold while
     * row 0 is expanded, unfold otherwise. The search arrows show only with a keyword.
     */
    void updateButtons() {
        if (canFold && TextUtils.isEmpty(keyword)) {
            foldButton.setVisibility(data.isExpanded(0) ? View.VISIBLE : View.GONE);
            unfoldButton.setVisibility(data.isExpanded(0) ? View.GONE : View.VISIBLE);
        } else {
            foldButton.setVisibility(View.GONE);
            unfoldButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(keyword)) {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
        }
        caseSensitiveButton.setColorFilter(caseSensitive ? Color.BLACK : Color.GRAY);
    }

    private void initViews(View view) {
        keywordEdit = view.findViewById(R.id.etKeyWords);
        editView = view.findViewById(R.id.ivEdit);
        infoText = view.findViewById(R.id.tvInfo);
        keywordEdit.setKey(LogDetailActivity.class.getSimpleName());
        caseSensitiveButton = view.findViewById(R.id.ivCaseSensitive);
        foldButton = view.findViewById(R.id.btFold);
        unfoldButton = view.findViewById(R.id.btUnfold);
        retPositionButton = view.findViewById(R.id.btRetPosition);
        wrapButton = view.findViewById(R.id.btWrap);
        shareButton = view.findViewById(R.id.btShare);
        prevButton = view.findViewById(R.id.btPre);
        nextButton = view.findViewById(R.id.btNext);
    }

    private void bindListeners(View view) {
        foldButton.setOnClickListener(onFoldClick);
        unfoldButton.setOnClickListener(onUnfoldClick);
        retPositionButton.setOnClickListener(resetPosition);
        caseSensitiveButton.setOnClickListener(onCaseSensitiveClick);
        editView.setOnClickListener(onEditClick);
        wrapButton.setOnClickListener(onWrapClick);
        shareButton.setOnClickListener(onShareClick);
        prevButton.setOnClickListener(onPrevClick);
        nextButton.setOnClickListener(onNextClick);

        // Each edit restarts the 500 ms timer, so searchRunnable runs only after typing pauses.
        keywordEdit.addTextChangedListener(new TextWatcher() {
            private void scheduleSearch() {
                keywordEdit.removeCallbacks(searchRunnable);
                keywordEdit.postDelayed(searchRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
                scheduleSearch();
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views, including progressBar and horizontalScroll, must be looked up before
        // reloadData, because it uses them at once and the loader thread posts to them.
        View view = inflater.inflate(R.layout.mdp_fragment_log_default_detail, container, false);
        initViews(view);
        bindListeners(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state; when lines do not wrap, rows are redrawn
                // after scrolling stops.
                if (newState == 0) {
                    if (!wrapEnabled) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        horizontalScroll = view.findViewById(R.id.scrollView);
        reloadData();
        Intent intent = getArguments().getParcelable("intent");
        // The header line with time, tag and sub tag is shown only for database log entries.
        if (intent.hasExtra("KEY_LOG_ID")) {
            long id = intent.getLongExtra("KEY_LOG_ID", -1);
            DbLogItem log = LogDatabase.getById(id);
            infoText.setVisibility(View.VISIBLE);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            infoText.setText("Time:" + formatter.format(log.time) + " Tag:" + log.tag + "|" + log.subTag);
        }
        return view;
    }

    /**
     * Kept as fields so the loader thread can post view changes to the main thread.
     */
    private Runnable showEditViewAction = () -> showEditView();
    private Runnable hideEditViewAction = () -> hideEditView();

    private void showEditViewLater() {
        progressBar.post(showEditViewAction);
    }

    private void hideEditViewLater() {
        progressBar.post(hideEditViewAction);
    }

    private void showEditView() {
        editView.setVisibility(View.VISIBLE);
    }

    private void hideEditView() {
        editView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; request 1 comes from the file editor and reloads the file.
        if (requestCode == 1 && resultCode == -1) {
            reloadData();
        } else if (requestCode == 3 && resultCode == -1) {
            if (data == null) return;
            String text = data.getStringExtra("text");
            String original = data.getStringExtra("original");
            int position = data.getIntExtra("position", -1);
            // only sqlite rows with a known position can be saved; anything else counts as a failure
            int result = (mode == 5 && position != -1) ? TableEditor.getInstance().saveRow(position, original, text) : 0;
            // Going by the toasts, saveRow returning 2 means a row was added and 1 means it was
            // updated; both reload the table, and anything else reports failure.
            if (result == 2) {
                Toast.makeText(AppContext.getInstance().getContext(), "新增成功", Toast.LENGTH_SHORT).show();
                reloadData();
            } else if (result == 1) {
                Toast.makeText(AppContext.getInstance().getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                reloadData();
            } else {
                Toast.makeText(AppContext.getInstance().getContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs on the loader thread and takes the first matching case in order: a log id other than
     * -1, an HTTP item, a text file, an sqlite table. Mode is set here only for files (1) and
     * tables (5). If nothing matches, data keeps its previous value. View changes are posted
     * because this is not the main thread.
     */
    @WorkerThread
    private void loadFromIntent(Intent intent) {
        long id = intent.getLongExtra("KEY_LOG_ID", -1);
        if (id != -1) {
            DbLogItem log = LogDatabase.getById(id);
            data = LogSources.createFromSettings(LogEntryFactory.create(log));
        } else if (intent.hasExtra("KEY_HTTP_ITEM")) {
            data = LogSources.createFromSettings(LogEntryFactory.create((DbLogItem) intent.getParcelableExtra("KEY_HTTP_ITEM")));
        } else if (intent.hasExtra("KEY_TEXT_FILE")) {
            logFile = (File) intent.getSerializableExtra("KEY_TEXT_FILE");
            boolean writeable = intent.getBooleanExtra("KEY_FILE_WRITEABLE", false);
            data = LogSources.fromFile(logFile);
            if (writeable) {
                showEditViewLater();
            } else {
                hideEditViewLater();
            }
            mode = 1;
        } else if (intent.hasExtra("KEY_SQLITE_TABLE")) {
            mode = 5;
            String tableName = intent.getStringExtra("KEY_SQLITE_TABLE");
            data = new RemoteLogSource(tableName);
            showEditViewLater();
        }
    }

    private void loadLogs() {
        loadFromIntent(getArguments().getParcelable("intent"));
        // Without a source it returns here, so the progress bar stays visible and the list stays
        // hidden.
        if (data == null) return;
        horizontalScroll.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                data.loadAsync(o -> onLoaded(o));
            }

            private void onLoaded(Object o) {
                // More than 10 lines start unwrapped with horizontal scrolling, and 10 or fewer
                // wrap. For example, a 3-line entry wraps, while a 50-line file scrolls sideways.
                if (data.size() > 10) {
                    wrapEnabled = false;
                } else {
                    wrapEnabled = true;
                }
                horizontalScroll.setScroll(!wrapEnabled); // forbidden horizontal scroll if wrapEnabled
                recyclerView.setAdapter(adapter);
                // Mode 4 is set only here, after loading, once the entry turns out to be an HTTP
                // item with http info; this also reveals the edit button.
                if (data.getEntry() instanceof HttpLogItem &&
                        ((HttpLogItem) data.getEntry()).getHttpInfo() != null) {
                    mode = 4;
                    editView.setVisibility(View.VISIBLE);
                }
                canFold = data.isExpanded(0);
                updateButtons();
            }
        });
    }

    /**
     * Used for the first load and again after a successful edit, so each call rebuilds the source
     * from the stored intent.
     */
    private void reloadData() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new Thread(() -> loadLogs()).start();
    }

    public LogSource getData() {
        return data;
    }
}
