package common;

import android.app.AlertDialog;
import android.content.Context;

import util.ClipboardUtil;

/**
 * The menu of one line of the log detail view: copy the line, and, where rows can be edited,
 * edit it. The chosen item's text goes to the listener (after the copy, for "复制").
 */
public final class LineMenuDialog {

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    private LineMenuDialog() {
    }

    public static void show(Context context, String lineText, String title, boolean editable, OnItemSelectedListener listener) {
        String[] items = editable ? new String[]{"复制", "编辑(此行数据)"} : new String[]{"复制"};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        ClipboardUtil.copy(context, lineText, title, true, copied -> { });
                    }
                    listener.onItemSelected(items[which]);
                })
                .show();
    }
}
