/*
 * Browses the app's sandbox and acts on its files: opening, deleting, renaming, copying, moving
 * and sharing. browseDirectory lists a directory through fileFilter, sorts the result into
 * displayedFiles, rebuilds the breadcrumb bar and notifies the adapter, which draws displayedFiles
 * and stores each row's File as the view tag for the click handlers. A null currentDir means the
 * virtual root that loadRootFiles builds from the two sandbox parents and any collected files.
 * Copy and move take two steps: a long-press stores selectedFile and operation and shows
 * selectDirLayout, then the user browses to a target and confirms, and onConfirmSelectDir reads
 * both fields.
 */
package com.selnovel.sdk.devops.util;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.display.QcImageActivity;
import com.selnovel.sdk.devops.ui.LogDetailActivity;
import com.selnovel.sdk.devops.util.files.browser.DbViewActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;

/**
 * 实现 文件浏览、复制、重命名、移动、删除、发送功能 <br>
 * 点击文件：如果是txt、xml格式 、路径带有xlog，使用文件编辑助手打开，如果是目录跳转到指定目录
 * <p></p>
 * 目录菜单 <br>
 * 筛选关键字 <br>
 * 功能分组：复制、移动、重命名、删除
 */
public class FileExplorerActivity extends AppCompatActivity {

    /**
     * Comes from KEY_SHOW_DIRECTORY, default true. When false, acceptFile drops every directory,
     * so the list shows only the files of the current directory.
     */
    private boolean showDirectory = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Starts as an empty list rather than null, so the indexOf check in onBindViewHolder works
     * before any collected files arrive through the intent.
     */
    private List<File> collectedFiles = Collections.emptyList();
    /**
     * The bar shown during a pending copy or move. Its visibility also lets onItemClick enter
     * empty directories so they can be picked as targets.
     */
    View selectDirLayout;
    TextView tipsText;
    private File selectedFile;
    RecyclerView recyclerView;
    File currentDir; // 当前浏览的目录，虚拟根目录为null
    File[] displayedFiles; // 当前目录下的所有子目录和文件
    private File innerRootDir;
    private File outerRootDir;
    /**
     * When set, browsing starts here, the breadcrumb bar stays hidden and pressing back at this
     * level finishes the activity.
     */
    private File targetDir; // 指定的根目录
    /**
     * Holds the menu label of the pending copy or move. onConfirmSelectDir matches it as a string,
     * so it must equal the labels added in onItemLongClick.
     */
    private String operation;
    private LinearLayoutCompat pathLayout;
    EditText keywordEdit;
    /**
     * Trimmed and lowercased by the text watcher; null or empty turns the keyword filter off.
     */
    String keyword;
    /**
     * Compiled from KEY_REG and matched with find(), so a partial match is enough. acceptFile
     * applies it only to files, so directories stay visible and can be entered.
     */
    Pattern nameFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdp_activity_file_explorer);
        showDirectory = getIntent().getBooleanExtra("KEY_SHOW_DIRECTORY", true);
        targetDir = (File) getIntent().getSerializableExtra("KEY_TARGET_DIR");
        String reg = getIntent().getStringExtra("KEY_REG");
        if (!TextUtils.isEmpty(reg)) {
            nameFilter = Pattern.compile(reg);
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is initialised with the instance, before onCreate runs, so it is
        // already non-null here.
        recyclerView.setAdapter(adapter);
        selectDirLayout = findViewById(R.id.selectDirLayout);
        tipsText = selectDirLayout.findViewById(R.id.tvSelectDirTips);
        selectDirLayout.findViewById(R.id.btnCancelSelectDir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDirLayout.setVisibility(View.GONE);
            }
        });
        selectDirLayout.findViewById(R.id.btnConfirmSelectDir).setOnClickListener(this::onConfirmSelectDir);
        pathLayout = findViewById(R.id.path);
        keywordEdit = findViewById(R.id.etKeyword);
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignores edits at the virtual root or while the field is hidden. onBackPressed
                // hides the field before clearing it, so that clear returns here without browsing.
                if (currentDir == null || !keywordEdit.isShown()) {
                    return;
                }
                keyword = s.toString().trim().toLowerCase();
                // Each keystroke re-lists the current directory with the new keyword.
                browseDirectory(currentDir);
            }
        });
        // Runs last because browseDirectory uses recyclerView, pathLayout and keywordEdit, which
        // must already be bound.
        initRoots();
    }

    private void initRoots() {
        // Both roots are the parents of the app's files directories, so internal and external
        // sandbox data appear as whole trees.
        innerRootDir = getFilesDir().getParentFile();
        outerRootDir = getExternalFilesDir("").getParentFile();
        // Without a target directory the virtual root is listed. loadRootFiles only fills
        // displayedFiles, and the adapter reads it when it first lays out.
        if (targetDir == null) {
            loadRootFiles();
        } else {
            browseDirectory(targetDir);
        }
    }

    /**
     * 文件过滤：按是否显示目录、文件名正则和关键字过滤
     */
    private boolean acceptFile(File file) {
        if (!showDirectory && file.isDirectory()) { // 只显示文件
            return false;
        }
        // Directories skip the regex so the user can still walk down to matching files.
        if (file.isFile() && nameFilter != null) {
            if (!nameFilter.matcher(file.getName()).find()) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            return matchesKeyword(file);
        }
        return true;
    }

    /**
     * Shared by browseDirectory, onItemClick and the child counts in onBindViewHolder, so all
     * three apply the same filter state.
     */
    private FileFilter fileFilter = (file) -> acceptFile(file);

    /**
     * A file matches when its lowercased name contains keyword. A directory matches when any
     * descendant matches or its own name does, so the path to a match stays visible. For example,
     * with keyword "log", directory a holding b/app.log is kept. The search walks the subtree
     * until the first match and ignores showDirectory and nameFilter for descendants.
     */
    private boolean matchesKeyword(File file) {
        if (file.isFile()) {
            return file.getName().toLowerCase().contains(keyword);
        }
        // 目录递归搜索
        File[] children = file.listFiles();
        // listFiles returns null for unreadable entries; they count as having no children.
        if (children != null) {
            for (File f : children) {
                if (matchesKeyword(f)) return true;
            }
        }
        return file.getName().toLowerCase().contains(keyword);
    }

    private void onConfirmSelectDir(View v) {
        // Copy and move need a real directory as the target, which the virtual root is not.
        if (currentDir == null) {
            Toast.makeText(this, "当前目录为虚拟根目录，请选择真实的目录", Toast.LENGTH_SHORT).show();
            return;
        }
        // operation and selectedFile were set together by the long-press menu before the bar was
        // shown.
        switch (operation) {
            case "复制到其他目录":
                new AlertDialog.Builder(this)
                        .setTitle("确认复制文件?")
                        .setMessage("复制" + selectedFile.getPath() + "到" + currentDir.getPath() + "目录下面")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The bar closes whatever the result. The list is refreshed only
                                // on success; copyFile shows its own toasts for the cases it
                                // reports.
                                boolean flag = copyFile(selectedFile, currentDir);
                                selectDirLayout.setVisibility(View.GONE);
                                if (flag) {
                                    Toast.makeText(FileExplorerActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                                    browseDirectory(currentDir);
                                }
                            }
                        }).show();
                break;
            case "移动到其他目录":
                new AlertDialog.Builder(this)
                        .setTitle("确认复制文件?")
                        .setMessage("复制" + selectedFile.getPath() + "到" + currentDir.getPath() + "目录下面")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // moveFile shows toasts only for its own guard failures; a false
                                // from renameTo closes the bar with no message.
                                boolean flag = moveFile(selectedFile, currentDir);
                                selectDirLayout.setVisibility(View.GONE);
                                if (flag) {
                                    Toast.makeText(FileExplorerActivity.this, "移动成功", Toast.LENGTH_SHORT).show();
                                    browseDirectory(currentDir);
                                }
                            }
                        }).show();
        }
    }

    /**
     * Copies a file or a whole directory into dstDir under the same name. The separator is
     * appended to both paths so that siblings sharing a prefix are not confused. Src /a/b with
     * dstDir /a/b/c gives "/a/b/c/" starting with "/a/b/", so it is rejected. DstDir /a/bc gives
     * "/a/bc/", which does not, so it is allowed.
     */
    private boolean copyFile(File src, File dstDir) {
        // Rejects a target that is the source itself or any directory below it.
        if ((dstDir.getPath() + File.separator).startsWith(src.getPath() + File.separator)) {
            Toast.makeText(this, "不能复制到子目录", Toast.LENGTH_LONG).show();
            return false;
        }
        // An existing entry with the same name is never overwritten; the copy is refused.
        File dstFile = new File(dstDir, src.getName());
        if (dstFile.exists()) {
            Toast.makeText(this, "无法复制，目标目录已经存在" + src.getName(), Toast.LENGTH_LONG).show();
            return false;
        }
        // 普通文件：直接拷贝
        if (src.isFile()) {
            try (RandomAccessFile srcReader = new RandomAccessFile(src, "r");
                 FileOutputStream os = new FileOutputStream(dstFile)) {
                byte[] buffer = new byte[1024 * 20];
                // len starts at 0, so the first pass writes nothing and then reads. The loop ends
                // when read returns -1, and each chunk is written on the pass after it is read.
                int len = 0;
                while (len != -1) {
                    os.write(buffer, 0, len);
                    len = srcReader.read(buffer);
                }
                os.flush();
                return true;
            } catch (IOException e) {
                // 复制失败，下面提示用户
            }
            Toast.makeText(this, "复制" + src.getPath() + "失败", Toast.LENGTH_LONG).show();
            return false;
        }
        // 目录：递归拷贝
        if (!dstFile.mkdirs()) {
            return false;
        }
        File[] fs = src.listFiles();
        if (fs == null) return false;

        for (File f : fs) {
            if (!copyFile(f, dstFile)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same subdirectory and name-collision guards as copyFile, then returns the result of
     * File.renameTo unchanged.
     */
    private boolean moveFile(File src, File dstDir) {
        if ((dstDir.getPath() + File.separator).startsWith(src.getPath() + File.separator)) {
            Toast.makeText(this, "不能移动到子目录", Toast.LENGTH_LONG).show();
            return false;
        }
        File dstFile = new File(dstDir, src.getName());
        if (dstFile.exists()) {
            Toast.makeText(this, "无法移动，目标目录已经存在" + src.getName(), Toast.LENGTH_LONG).show();
            return false;
        }
        return src.renameTo(dstFile);
    }

    /**
     * 递归删除文件
     */
    private void deleteRecursively(File file) {
        // Children are deleted before their parent, so each directory is empty when its own delete
        // runs. The delete results are not checked.
        if (file.isDirectory()) {
            for (File fs : file.listFiles()) {
                deleteRecursively(fs);
            }
        }
        file.delete();
    }

    private void onPathItemClick(File p, View v) {
        browseDirectory(p);
    }

    private String formatSize(File file) {
        DecimalFormat df = new DecimalFormat("#.#");
        // Picks the largest unit below 1024 with at most one decimal. 1536 bytes gives 1536/1024.0
        // = 1.5 and "1.5KB". 2048 gives "2KB", because "#.#" drops a trailing zero. 3145728 gives
        // "3MB".
        if (file.length() < 1024) {
            return file.length() + "B";
        } else if (file.length() / 1024 < 1024) {
            return df.format(file.length() / 1024.0) + "KB";
        } else {
            return df.format(file.length() / 1024.0 / 1024.0) + "MB";
        }
    }

    /**
     * 自定义排序：如果一个是文件一个是目录，目录排前面，如果都是目录或都是文件，按照名称降序排序
     */
    private static int compareFiles(File file0, File file1) {
        // 如果一个是文件一个是目录，目录排前面
        if (file0.isDirectory() && file1.isFile()) {
            // Only the sign matters to the sort; the large magnitudes carry no meaning of their
            // own.
            return -(1 << 30) + 1;
        }
        if (file0.isFile() && file1.isDirectory()) {
            return (1 << 30) - 1;
        }
        // 如果都是目录或都是文件，按照名称降序排序
        return (-(file0.getName().compareTo(file1.getName())));
    }

    private void loadRootFiles() {
        // 调用方可通过 KEY_COLLECT_FILES 传入收藏的文件
        File[] collectFiles = (File[]) getIntent().getSerializableExtra("KEY_COLLECT_FILES");
        if (collectFiles != null) {
            // Kept so that onBindViewHolder can give these entries the collected icon.
            collectedFiles = Arrays.asList(collectFiles);
        }
        // 虚拟根目录：内部沙盒目录、外部沙盒目录及收藏的文件
        displayedFiles = new File[collectFiles == null ? 2 : (2 + collectFiles.length)];
        // Index 0 is the internal root and index 1 the external root; collected files follow in
        // the order they were given. currentDir and the adapter are left to the caller.
        displayedFiles[0] = innerRootDir;
        displayedFiles[1] = outerRootDir;
        if (collectFiles != null) {
            for (int i = 2; i < displayedFiles.length; i++) {
                displayedFiles[i] = collectFiles[i - 2];
            }
        }
    }

    private void browseDirectory(File dir) {
        currentDir = dir;
        // listFiles returns null when dir is not a readable directory; an empty array then shows
        // an empty list instead of failing.
        displayedFiles = dir.listFiles(fileFilter);
        if (displayedFiles == null) displayedFiles = new File[0];
        try {
            Arrays.sort(displayedFiles, (file1, file2) -> compareFiles(file1, file2));
        } catch (Exception e) {
            // If the custom comparator throws, the list falls back to File's natural order, which
            // compares paths.
            Arrays.sort(displayedFiles);
        }
        // Rebuilds the breadcrumb by walking up from dir and inserting each segment at index 0, so
        // the highest ancestor ends up leftmost. The walk stops at the directory named after the
        // package and labels it InnerDir if it is innerRootDir, or OutDir otherwise. For
        // /data/user/0/pkg/files/x the bar reads "InnerDir / files / x".
        pathLayout.removeAllViews();
        keywordEdit.setVisibility(View.VISIBLE);
        while (dir != null) {
            TextView pathItem = new TextView(this);
            pathItem.setTextColor(Color.BLACK);
            pathItem.setText("/ " + dir.getName() + " ");
            File finalDir = dir;
            // finalDir holds this segment's directory, because dir keeps changing as the loop
            // climbs.
            pathItem.setOnClickListener(v -> onPathItemClick(finalDir, v));
            pathLayout.addView(pathItem, 0);
            if (!dir.getName().equals(getPackageName())) {
                dir = dir.getParentFile();
                continue;
            }
            if (innerRootDir.equals(dir)) {
                pathItem.setText("InnerDir");
            } else {
                pathItem.setText("OutDir");
            }
            break;
        }
        // The breadcrumb bar is revealed only in free browsing; with a target directory it stays
        // as the layout left it.
        if (targetDir == null) {
            findViewById(R.id.pathScrollView).setVisibility(View.VISIBLE);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        File file;
        // Finds the directory on screen from the parent of the first entry. When the list is
        // empty, currentDir/"." has currentDir as its parent. At the virtual root the first entry
        // is innerRootDir, so back leaves the activity.
        if (displayedFiles.length != 0) {
            file = displayedFiles[0];
        } else {
            file = new File(currentDir, ".");
        }
        File parentFile = file.getParentFile();
        // 拦截到根目录
        if (targetDir != null && (targetDir.equals(parentFile) || targetDir.equals(currentDir))) {
            this.finish();
            return;
        }
        if (file.equals(innerRootDir)) {
            super.onBackPressed();
        } else if (parentFile.equals(innerRootDir) || parentFile.equals(outerRootDir)) {
            findViewById(R.id.pathScrollView).setVisibility(View.GONE);
            keywordEdit.setVisibility(View.GONE);
            keywordEdit.setText(null);
            keyword = null;
            loadRootFiles();
            recyclerView.getAdapter().notifyDataSetChanged();
            currentDir = null;
        } else {
            // The grandparent of the first entry is the parent of the directory on screen.
            browseDirectory(parentFile.getParentFile());
        }
    }

    /**
     * Renders displayedFiles. Each row's File is stored as the view tag, so the click handlers
     * always act on the file currently bound to that row.
     */
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mdp_file_item, parent, false);
            // The listeners are attached once per created view, so recycled rows rely on the tag
            // rather than on a captured position.
            rootView.setOnLongClickListener((v) -> onItemLongClick(v));
            rootView.setOnClickListener((v) -> onItemClick(v));
            return new RecyclerView.ViewHolder(rootView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        private void onItemClick(View view) {
            File file = (File) view.getTag();
            // A directory is entered when it has visible children, or when the target bar is up so
            // an empty folder can be chosen. Other directories fall through to the name checks
            // below.
            if (file.isDirectory() && (file.listFiles(fileFilter).length > 0 || selectDirLayout.isShown())) {
                browseDirectory(file);
                return;
            }
            // The .txt and image checks use the lowercased name, while the later checks are
            // case-sensitive. "A.TXT" opens as text there, and "A.XML" reaches the last branch,
            // which also opens it as text after a toast.
            String suffix = file.getName();
            String sl = suffix.toLowerCase();
            if (sl.endsWith(".txt")) {
                LogDetailActivity.startWithWritableFile(file);
            } else if (sl.endsWith(".png") || sl.endsWith(".jpg") || sl.endsWith(".jpeg") || sl.endsWith(".gif")) {
                PicViewerActivity.start(FileExplorerActivity.this, file.getPath());
            } else if (suffix.contains(".xlog.bak") || suffix.endsWith(".xlog")) {
                LogDetailActivity.startWithXlogFile(file);
            } else if (suffix.endsWith(".xml") || suffix.endsWith(".txt") || suffix.endsWith(".html")) {
                LogDetailActivity.startWithWritableFile(file);
            } else if (suffix.endsWith(".realm")) {
                DbViewActivity.startRealmViewer(FileExplorerActivity.this, file);
            } else if (suffix.endsWith(".db")) {
                DbViewActivity.startSqliteViewer(FileExplorerActivity.this, file);
            } else if (file.isDirectory()) {
                Toast.makeText(FileExplorerActivity.this, "空目录", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FileExplorerActivity.this, "暂不支持，尝试文本模式打开", Toast.LENGTH_SHORT).show();
                LogDetailActivity.startWithWritableFile(file);
            }
        }

        private boolean onItemLongClick(View view) {
            File file = (File) view.getTag();
            // The chosen index is mapped back through items, so the labels here drive the switch
            // below. Send is offered only for files.
            List<String> items = new ArrayList<>();
            items.add("删除");
            items.add("重命名");
            items.add("复制到其他目录");
            items.add("移动到其他目录");
            if (file.isFile()) {
                items.add("发送");
            }
            String[] array = items.toArray(new String[items.size()]);
            new AlertDialog.Builder(FileExplorerActivity.this)
                    .setItems(array, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String op = items.get(which);
                            switch (op) {
                                case "删除":
                                    new AlertDialog.Builder(FileExplorerActivity.this)
                                            .setTitle("确认删除?")
                                            .setPositiveButton("确定", (dialog1, which1) -> deleteFileAndRefresh(file, dialog1, which1)).show();
                                    break;
                                case "复制到其他目录":
                                    // Only stores the request and shows the bar; the copy runs
                                    // from onConfirmSelectDir after the user moves to the target
                                    // directory.
                                    selectedFile = file;
                                    tipsText.setText("复制到当前目录");
                                    operation = "复制到其他目录";
                                    selectDirLayout.setVisibility(View.VISIBLE);
                                    break;
                                case "移动到其他目录":
                                    selectedFile = file;
                                    operation = "移动到其他目录";
                                    tipsText.setText("移动到当前目录");
                                    selectDirLayout.setVisibility(View.VISIBLE);
                                    break;
                                case "重命名":
                                    EditText modifyEditText = new EditText(FileExplorerActivity.this);
                                    modifyEditText.setText(file.getName());
                                    // Places the cursor before the last character of the name;
                                    // "a.txt" (length 5) puts it at 4.
                                    modifyEditText.setSelection(file.getName().length() - 1);
                                    new AlertDialog.Builder(FileExplorerActivity.this).setView(modifyEditText).setTitle("修改名称")
                                            .setPositiveButton("确定", (dialog1, which1) -> renameFile(modifyEditText, file, dialog1, which1))
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).show();
                                    break;
                                case "发送":
                                    // Sends a copy placed under the external cache, not the file
                                    // itself. copyFileContent deletes the copy on failure, so the
                                    // exists check catches a failed copy.
                                    File dstFile = new File(getExternalCacheDir() + "/external-cache-ylog/" + file.getName());
                                    copyFileContent(file, dstFile);
                                    if (!dstFile.exists()) {
                                        Toast.makeText(FileExplorerActivity.this, "复制" + file.getPath() + "失败", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                    Uri uri = FileUtil.getUriForFile(FileExplorerActivity.this, dstFile);
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    // The MIME type is fixed at text/xml whatever the file is.
                                    intent.setType("text/xml");
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "分享文件");
                                    Intent chooser = Intent.createChooser(intent, "文件");
                                    // Starts the chooser in a new task, as the flag requests.
                                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(chooser);
                                    break;
                                case "二维码查看":
                                    if (file.length() > 1024 * 1024 * 30) {
                                        Toast.makeText(AppContext.getInstance().getContext(), "超过30M，不支持二维码查看", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                    File destFile = new File(getExternalCacheDir() + "/external-cache-ylog/" + file.getName());
                                    copyFileContent(file, destFile);
                                    QcImageActivity.start(FileExplorerActivity.this, destFile);
                                    break;
                            }
                        }
                    }).show();
            // Returning true consumes the long press, so the click handler does not also fire.
            return true;
        }

        private void renameFile(EditText t, File file, DialogInterface dialog, int which) {
            String newName = t.getText().toString();
            // An empty name is refused before any rename is tried. The new file stays in the same
            // parent directory.
            if (TextUtils.isEmpty(newName)) {
                Toast.makeText(AppContext.getInstance().getContext(), "文件名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            File newFile = new File(file.getParent(), newName);
            if (file.renameTo(newFile)) {
                // Matches by reference: the tag holds the same File object stored in
                // displayedFiles. The entry is replaced in place without re-listing or re-sorting,
                // so the row keeps its position.
                for (int i = 0; i < displayedFiles.length; i++) {
                    if (displayedFiles[i] == file) {
                        displayedFiles[i] = newFile;
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                Toast.makeText(AppContext.getInstance().getContext(), "修改成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AppContext.getInstance().getContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }
        }

        private void copyFileContent(File src, File dst) {
            // An earlier copy is rewritten from the source; a source that is the destination itself is left as is.
            if (dst.equals(src)) return;
            // Creates the destination's parent directories first. On any failure the partial
            // destination is deleted, so callers can test exists() for success.
            dst.getParentFile().mkdirs();
            try (FileInputStream is = new FileInputStream(src);
                 FileOutputStream os = new FileOutputStream(dst)) {
                byte[] buffer = new byte[1024 * 10];
                int len = is.read(buffer);
                while (len != -1) {
                    os.write(buffer, 0, len);
                    len = is.read(buffer);
                }
                os.flush();
            } catch (Exception e) {
                e.printStackTrace();
                dst.delete();
            }
        }

        private void deleteFileAndRefresh(File file, DialogInterface dialog, int which) {
            // The parent is captured before deletion, and the list refreshes to it, which is
            // normally the directory on screen.
            File parent = file.getParentFile();
            deleteRecursively(file);
            browseDirectory(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File file = displayedFiles[position];
            ImageView imageView = holder.itemView.findViewById(R.id.icon);
            int resourceId = R.drawable.mdp_file_24;
            if (file.isDirectory()) {
                resourceId = R.drawable.mdp_folder_24;
            }
            // The collected icon overrides both the file and folder icons.
            if (collectedFiles != null && collectedFiles.indexOf(file) >= 0) {
                resourceId = R.drawable.mdp_folder_collect;
            }
            imageView.setImageResource(resourceId);
            ImageView img = holder.itemView.findViewById(R.id.img);
            // Thumbnails appear only for lowercase .png, .jpg and .gif names. NoClassDefFoundError
            // is caught so that a missing Glide leaves the preview blank instead of crashing.
            if (file.isFile() && (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".gif"))) {
                img.setVisibility(View.VISIBLE);
                try {
                    Glide.with(img).load(file).into(img);
                } catch (NoClassDefFoundError e) {
                }
            } else {
                img.setVisibility(View.GONE);
            }
            TextView tv = holder.itemView.findViewById(R.id.tvFileName);
            TextView timeTv = holder.itemView.findViewById(R.id.tvModifyTime);
            // The two sandbox roots get fixed labels in place of their directory names.
            if (file.equals(innerRootDir)) {
                tv.setText("内部沙盒根目录");
            } else if (file.equals(outerRootDir)) {
                tv.setText("外部沙盒根目录");
            } else {
                tv.setText(file.getName());
            }
            if (file.isDirectory()) {
                // The child count uses fileFilter, so it shows only entries that the current
                // filters would list.
                tv.setText(tv.getText() + "(" + file.listFiles(fileFilter).length + ")");
            } else {
                tv.setText(tv.getText() + "(" + formatSize(file) + ")");
            }
            // lastModified returns 0 when the time is unknown, which formats as the epoch.
            timeTv.setText(dateFormat.format(file.lastModified()));
            // The tag is the link the click handlers use to find this row's file.
            holder.itemView.setTag(file);
        }

        @Override
        public int getItemCount() {
            // The null check covers the case where displayedFiles has not yet been filled.
            return displayedFiles == null ? 0 : displayedFiles.length;
        }
    };
}
