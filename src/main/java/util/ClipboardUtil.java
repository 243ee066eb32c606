package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Puts text on the system clipboard for the debug tools.
 */
public final class ClipboardUtil {

    /** Told the text that was copied. */
    public interface Callback {
        void onCopied(String text);
    }

    private ClipboardUtil() {
    }

    /**
     * Copies text under the label; with showToast a short "已复制" notice confirms it. The callback
     * then gets the text.
     */
    public static void copy(Context context, String text, String label, boolean showToast, Callback callback) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        if (showToast) {
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
        callback.onCopied(text);
    }
}
