/*
 * Plays audio bytes through one MediaPlayer and uploads custom ringtones through the cloud API.
 * playSound writes the bytes to a file in a per-instance session directory, then resets, loads,
 * prepares and starts the player. release stops and frees the player and deletes that directory
 * with the files written there. Tasks go through one RxThread held by the instance. A released
 * MediaPlayer cannot be used again, so playSound is not to be called after release.
 */
package app.devicecontrol;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import app.cloud.CloudServiceApi;

import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import provider.AppContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 铃声播放具体实现类
 */

public class AudioPlayerImpl implements AudioPlayerService {

    private final int timeoutMs = 45000;
    private RxThread thread = new RxThread();
    MediaPlayer player = new MediaPlayer();

    ArrayList<String> tempPaths=new ArrayList<>();
    // 随机生成一个会话ID,用于生成本次播放的本地临时目录,以便于各种情况发生之后删除
    UUID sessionId = UUID.randomUUID();


    public AudioPlayerImpl() {

    }

    @Override
    public void playSound(final byte[] audio, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                LogHelper.d("AudioPlayer", "playSound.doTask begin, audio data length:" + audio.length, null);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    String path = writeBytesToFile(audio);
                    LogHelper.d("AudioPlayer", "CustonRingRecordModel, path:" + path, null);
                    // reset puts the player back to idle so setDataSource is allowed after an
                    // earlier playback; prepare then loads synchronously within the task.
                    player.reset();
                    player.setDataSource(path);
                    player.prepare();
                } catch (Exception e) {
                    LogHelper.d("AudioPlayer", "playSound.doTask, exception...", null);
                    e.printStackTrace();
                    return;
                }
                player.start();
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    //添加自定义铃声
    @Override
    public void uploadRingtone(String devcieId, final int channel, final UploadRingRequest uploadRingRequest, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                CloudServiceApi cloudServiceApi = AppContext.getCloudServiceApi();
                // Channel -1 maps to an empty rule id, any other channel to its decimal string,
                // e.g. 3 to "3"; the upload passes a 60000 ms timeout, not the 45000 field.
                String rule_id = channel == -1 ? "" : String.valueOf(channel);
                boolean result = cloudServiceApi.addSound(devcieId, rule_id, uploadRingRequest, 60000);
                LogUtil.d("jdoe", "addRingtoneSound result:" + result+"--handler:"+String.valueOf(handler));
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    /**
     * Returns the path of a new file named by the current time in milliseconds inside the session
     * directory, <app SD path>/<sessionId>/<millis>. Directory creation errors are only logged and
     * the write goes on.
     */
    public String writeBytesToFile(byte[] audio) throws IOException {
        // 创建一个临时文件夹,这样所有用过的临时文件都保存在这里,便于统一删除
        String pathDir = null;
        try {
            pathDir = SDCardUtil.getAppSDCardPath() + "/" + sessionId.toString();
            File dir = new File(pathDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            LogHelper.d("AudioPlayer", "writeBytesToFile, failed to create tmp file, exception...", null);
            e.printStackTrace();
        }

        String path = pathDir + "/" + System.currentTimeMillis();
        LogHelper.d("AudioPlayer", "writeBytesToFile, final path:" + path, null);
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OutputStream os = new FileOutputStream(path);
        InputStream is = new ByteArrayInputStream(audio);
        try {
            int len = -1;
            // Copies in 1024-byte chunks, e.g. 2500 bytes go out as 1024, 1024 and 452; both
            // streams close in finally, and a write IOException reaches the caller.
            byte[] b = new byte[1024];
            while ((len = is.read(b)) != -1) {
                os.write(b, 0, len);
            }
        } finally {
            is.close();
            os.close();
        }
        return path;
    }

    @Override
    public void release() {
        // stop runs only while playing; release then frees the player either way, and deleting the
        // session directory removes every temp file of this instance.
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();

        FileUtils.deleteDirectory(SDCardUtil.getAppSDCardPath() + "/" + sessionId.toString());
    }
}
