/*
 * Keeps one process-wide result listener and one completion callback in static fields. Each setter
 * overwrites the previous value and each clear method sets it to null, so callers must check for
 * null before invoking either.
 */
package app.recordsearch;

public class RecordListeners {

    public interface CompletionCallback {
        void onComplete();
    }

    public interface ResultListener {
        void onResult(int i, String str);
    }

    public static ResultListener listener;
    public static CompletionCallback completion;

    public static void setListener(ResultListener l) {
       listener = l;
    }

    public static void clearListener() {
        listener = null;
    }

    public static void setCompletion(CompletionCallback c) {
       completion = c;
    }

    public static void clearCompletion() {
        completion = null;
    }

}
