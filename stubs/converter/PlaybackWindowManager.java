// Stand-in for the player SDK's file-conversion listener (DAV to MP4): the callbacks the app's
// local-file export overrides.
package converter;

/**
 * Hears of a conversion's frames, its status (5 a file converted, 6 a file failed, 2 an error,
 * 7 the card is full) and each file's progress in percent.
 */
public class PlaybackWindowManager {
    public void onConvertFrame(byte[] data, int width, int height, int index) {
    }

    public void onConvertStatus(int status, int frameCount) {
    }

    public void onFileProgress(int percentage, int index) {
    }
}
