/*
 * Contract for playing raw audio bytes, uploading a custom ringtone to a device channel, and
 * releasing playback resources.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.UploadRingRequest;

public interface AudioPlayerService {
    public void playSound(byte[] url, Handler handler);

    public void uploadRingtone(String devcieId, int channel, UploadRingRequest uploadRingRequest, Handler handler);

    public void release();
}
