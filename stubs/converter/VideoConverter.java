// Stand-in for the player SDK's DAV to MP4 file converter. It has no decoder: a file is copied
// into the destination unchanged, reported as 100% and converted, or as failed when it cannot be
// read or written.
package converter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Converts recordings one by one between begin() and end(); each file is known by the index the
 * caller gives it. cancel() stops the file being copied.
 */
public class VideoConverter {
    private final Set<Integer> done = new HashSet<>();
    private volatile boolean cancelled;

    public void begin() {
        cancelled = false;
        done.clear();
    }

    public void convert(PlaybackWindowManager listener, String src, String dst, int index) {
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            int read;
            while (!cancelled && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            listener.onConvertStatus(6, 0);
            return;
        }
        if (cancelled) {
            return;
        }
        done.add(index);
        listener.onFileProgress(100, index);
        listener.onConvertStatus(5, 0);
    }

    public boolean isDone(int index) {
        return done.contains(index);
    }

    public void release(int index) {
        done.remove(index);
    }

    public void cancel() {
        cancelled = true;
    }

    public void end() {
    }
}
