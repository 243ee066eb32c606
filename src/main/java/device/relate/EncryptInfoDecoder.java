/*
 * Declares one call that decodes encrypted device info with credentials, reporting to a Handler.
 */
package device.relate;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo;

public interface EncryptInfoDecoder {

    void decryptDeviceInfo(Handler callback, DeviceRelateEncryptInfo encryptInfo,String username, String password);
}
