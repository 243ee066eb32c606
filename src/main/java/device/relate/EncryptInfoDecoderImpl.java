/*
 * Decrypts a device's encrypted relation info on a worker thread started by RxThread, binds the
 * decoded value to the device on the server, and reports the outcome to the given Handler by
 * message code. The code shows how far the task got: 2 for missing input, 3 when key derivation or
 * decryption throws, and 1 after the server bind returns.
 */
package device.relate;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Utility;
import com.mm.android.mobilecommon.utils.Sha256Utils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.phone.me.checkTool.bean.DecodeResultInfo;

import provider.AppContext;

import crypto.AesDecryptor;

public class EncryptInfoDecoderImpl implements EncryptInfoDecoder {
    @Override
    public void decryptDeviceInfo(Handler resultHandler, DeviceRelateEncryptInfo encryptInfo, String username,String password) {
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                // With no handler, nothing can be reported, so the task ends silently.
                if (resultHandler == null) {
                    return;
                }
                if (encryptInfo == null) {
                    resultHandler.obtainMessage(2).sendToTarget();
                    return;
                }
                // getPswRst, getCryptInfo and getKdInfo are dereferenced unchecked, so encryptInfo
                // must carry all three.
                String relInfo = encryptInfo.getPswRst().getRelInfo();
                String iv = encryptInfo.getPswRst().getCryptInfo().getIV();
                String random = encryptInfo.getPswRst().getKdInfo().getRandom();
                // random is not checked. A null random is concatenated into both hash inputs as
                // the text null.
                if (!StringUtils.notNullNorEmpty(relInfo) || !StringUtils.notNullNorEmpty(iv)) {
                    resultHandler.obtainMessage(2).sendToTarget();
                    return;
                }
                byte[] key;
                String aesDecodeStr = null;
                try {
                    // key = SHA-256(random + MD5(username + random + password))
                    String pd = MD5Utility.getMD5DefaultEncode(username + random + password);
                    key = Sha256Utils.getSHA256ByteArray(random + pd);
                } catch (Exception e) {
                    resultHandler.obtainMessage(3).sendToTarget();
                    return;
                }
                try {
                    // If decrypt throws, message 3 is sent and aesDecodeStr stays null. The bind
                    // below is then skipped and no second message follows.
                    aesDecodeStr = AesDecryptor.decrypt(relInfo, key, iv);
                } catch (Exception e) {
                    resultHandler.obtainMessage(3).sendToTarget();
                }
                if (StringUtils.notNullNorEmpty(aesDecodeStr)) {
                    DecodeResultInfo info = JsonUtil.parseJSON(aesDecodeStr, DecodeResultInfo.class);
                    LogUtil.i( "aesDecodeStr decoded");
                    // The device serial and the SV value of the decoded JSON go to bindDeviceInfo.
                    // Message 1 is sent only after that call returns.
                    AppContext.getServerApi().bindDeviceInfo(encryptInfo.getSn(),info.getSV(),15000);
                    resultHandler.obtainMessage(1).sendToTarget();
                }

            }
        };
        new RxThread().createThread(rx);
    }
}
