/*
 * Writes a channel's name to a device in two ways and mirrors a successful write into local
 * storage. verifyEncryptionPassword sends its third argument as the name through the device
 * service and updates the cached ChannelDao row. setEncryptionPasswordAsync logs into the device,
 * packs the text into a fixed 64-byte SDK config and updates ChannelManager. Both run their work
 * in a BaseRxOnSubscribe on one lazily created RxThread and post what=1 with a Boolean result.
 */
package app.devicecontrol;

import android.os.Handler;

import com.company.NetSDK.AV_CFG_ChannelName;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.IThread;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.io.UnsupportedEncodingException;

import provider.AppContext;

public class ChannelNameSettingsImpl implements EncryptionPasswordApi {
  /**
   * Created on first use by getRxThread; volatile so the double-checked read sees a fully built
   * instance.
   */
  private volatile RxThread rxThread;

  @Override
  public void verifyEncryptionPassword(final String deviceId, final String channelNum, final String password, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // True only when the device accepted the name, and the cache is touched only then.
        boolean result = AppContext.getDeviceService().setChannelName(deviceId, channelNum, password, 15000);
        if (result) {
          ChannelDao channelDao = ChannelDao.getInstance(AppContext.getAppEnv().getContext(), AppContext.getAccount().getUsername(3));
          // channelNum must be a decimal integer, or parseInt throws inside the task; a channel
          // missing from the cache is skipped without error.
          ChannelEntity channel = channelDao.getChannelBySNAndNum(deviceId, Integer.parseInt(channelNum));
          if (channel != null) {
            channelDao.updateChannelName(channel.getId(), Integer.parseInt(channelNum), password);
          }
        }

        // Reads the handler back from the subscriber and posts only when it is non-null.
        Handler hander = this.getHander();
        if (hander != null) {
          hander.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    this.getRxThread().createThread(subscribe);
  }

  @Override
  public void setEncryptionPasswordAsync(final String deviceId, final String publicKey, final String password, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // deviceId is parsed as the local database id and publicKey below as the channel id, so
        // both must be decimal integers.
        Device device = DeviceManager.instance().getDeviceByID(Integer.parseInt(deviceId));
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        boolean setResult = false;
        // A zero login handle means no session, so the SDK write is skipped and the result stays
        // false.
        if (loginHandle.handle != 0L) {
          IN_SetNewDevConfig IN_SetNewDevConfig = new IN_SetNewDevConfig();
          IN_SetNewDevConfig.nCommand = "ChannelTitle";
          IN_SetNewDevConfig.nChannelID = Integer.parseInt(publicKey);
          AV_CFG_ChannelName channelName = new AV_CFG_ChannelName();

          try {
            byte[] temp = password.getBytes("utf-8");
            // The name field is a fixed 64-byte buffer. The UTF-8 bytes fill its start, cut at a
            // character boundary if they do not fit, and the rest stays zero.
            byte[] organious = new byte[64];
            int length = Math.min(temp.length, organious.length);
            // Steps back while the byte at the cut is a UTF-8 continuation byte (10xxxxxx).
            // Example: 66 bytes with a 3-byte character at 63-65 give length 64; temp[64] is a
            // continuation, so length becomes 63 and the whole character is dropped. A name of
            // exactly 64 bytes fills the whole buffer.
            while (length > 0 && length < temp.length && (temp[length] & 0xC0) == 0x80) {
              length--;
            }
            System.arraycopy(temp, 0, organious, 0, length);
            channelName.szName = organious;
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }

          IN_SetNewDevConfig.nCommandObject = channelName;
          OUT_SetNewDevConfig OUT_SetNewDevConfig = new OUT_SetNewDevConfig();
          if (ConfigManager.instance().setNewDevConfig(loginHandle.handle, IN_SetNewDevConfig, OUT_SetNewDevConfig)) {
            setResult = true;
          } else {
            LogHelper.d("blue", "setLocalDeviceNameAsync failed = " + INetSDK.GetLastError(), null);
          }
        }

        // ChannelManager is updated only after the device confirmed the write, so the local name
        // matches the device.
        if (setResult) {
          ChannelManager.instance().updateChannelName(password, Integer.valueOf(deviceId), Integer.valueOf(publicKey));
        }

        Handler hander = this.getHander();
        if (hander != null) {
          hander.obtainMessage(1, setResult).sendToTarget();
        }

      }
    };
    this.getRxThread().createThread(subscribe);
  }

  protected IThread getRxThread() {
    if (this.rxThread == null) {
      // Locks on the BaseProvider class object rather than on this instance.
      synchronized(BaseProvider.class) {
        if (this.rxThread == null) {
          this.rxThread = new RxThread();
        }
      }
    }

    return this.rxThread;
  }
}
