package audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.mm.android.mobilecommon.utils.LogHelper;

/**
 * Plays one short sound, a raw resource (the capture click, the door-call ring) or a file (the
 * smart-config pairing tone), with the platform MediaPlayer. A looping player repeats the sound
 * until it is stopped. A sound that can't be opened leaves the player silent.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    private MediaPlayer mediaPlayer;

    public AudioPlayer(Context context, boolean looping, int rawResId) {
        try {
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(rawResId);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            open(player, looping);
        } catch (Exception e) {
            LogHelper.w(TAG, "sound " + rawResId + " not opened: " + e, null);
        }
    }

    public AudioPlayer(Context context, boolean looping, String path) {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            open(player, looping);
        } catch (Exception e) {
            if (player != null) {
                player.release();
            }
            LogHelper.w(TAG, "sound " + path + " not opened: " + e, null);
        }
    }

    private void open(MediaPlayer player, boolean looping) throws Exception {
        player.setLooping(looping);
        player.prepare();
        mediaPlayer = player;
    }

    /** Plays the sound; fromStart rewinds it first, otherwise it goes on where it stopped. */
    public void play(boolean fromStart) {
        if (mediaPlayer == null) {
            return;
        }
        if (fromStart) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
    }

    /** Goes on with the sound where it stopped. */
    public void start() {
        play(false);
    }

    /** Stops the sound and rewinds it. */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
