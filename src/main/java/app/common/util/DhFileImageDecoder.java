/*
 * Acts as a file decoder for Universal Image Loader: it detects encrypted image files by a
 * four-byte little-endian header and decrypts them into a sibling ".dh" file. fileImageDecode
 * checks the header and calls decryptFile with the default key, retrying once with the custom key
 * on a key error if that key differs. decryptFile finds the device whose serial equals the key,
 * first in DeviceManager's in-memory set and then in the DAO, to get the IP and password
 * LCOpenSDK_Crypter needs. It retries with a doubled output buffer if the first one is too small.
 * On success the source file is deleted and the decrypted copy returned; in every other case the
 * original file is returned.
 */
package app.common.util;

import android.text.TextUtils;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.FileStorageUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import provider.AppContext;

/**
 * Decrypt DH file image, load to ImageLoader.
 */
public class DhFileImageDecoder implements FileImageDecoder {

    /**
     * Set by the first decryptFile call through markStarted. It is volatile so a change is visible
     * across threads.
     */
    volatile boolean started = false;

    /**
     * defaultKey is always tried first. customKey is only a fallback and stays null when the
     * one-argument constructor is used.
     */
    private String defaultKey;
    private String customKey;


    public DhFileImageDecoder(String customKey, String defaultKey) {

        this.customKey = customKey;
        this.defaultKey = defaultKey;
    }

    public DhFileImageDecoder(String defaultKey) {

        this.defaultKey = defaultKey;
    }

    void markStarted(boolean isTourist) {
        // Flips the flag to true on the first call; later calls leave it unchanged.
        if (!started) {
            started = true;
        }
    }

    @Override
    public File fileImageDecode(File imageFile) {
        if (imageFile != null) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(imageFile);
                byte[] buffer = new byte[4];
                // A file shorter than four bytes or with a different header skips decryption and
                // is returned unchanged.
                if (in.read(buffer) >= 0 && HeaderReader.readLittleEndianInt(buffer) == 1447118916) {
                    // The stream is closed early because decryptFile re-reads the whole file by
                    // path. The second close in finally has no effect on an already closed
                    // FileInputStream.
                    in.close();
                    // Example: "/thumbs/ABC_0.jpg" decrypts into "/thumbs/ABC_0.jpg.dh". An
                    // existing file is reused and overwritten on success.
                    File tmpFile = new File(imageFile.getAbsolutePath() + ".dh");
                    if (!tmpFile.exists()) {
                        tmpFile.createNewFile();
                    }
                    int decryptResult = decryptFile(tmpFile.getAbsolutePath(), imageFile.getAbsolutePath(), imageFile.length(), defaultKey);
                    if (decryptResult == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                        LogUtil.d("DHFileImageDecode", "onSuccess defaultkey" + defaultKey);
                        onDecryptSuccess(defaultKey);
                        imageFile.delete();
                        return tmpFile;
                    } else if (decryptResult == LCOpenSDK_Crypter.DECRYPT_KEY_ERROR) {
                        if (!TextUtils.isEmpty(customKey) && !customKey.equals(defaultKey)) {
                            decryptResult = decryptFile(tmpFile.getAbsolutePath(), imageFile.getAbsolutePath(), imageFile.length(), customKey);
                            if (decryptResult == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                                LogUtil.d("DHFileImageDecode", "onSuccess key" + customKey);
                                onDecryptSuccess(customKey);
                                imageFile.delete();
                                return tmpFile;
                            } else if (decryptResult == LCOpenSDK_Crypter.DECRYPT_KEY_ERROR) {
                                LogUtil.d("DHFileImageDecode", "onError key" + customKey);
                                onDecryptError(decryptResult);
                            }
                        } else {
                            LogUtil.d("DHFileImageDecode", "onError defaultkey" + defaultKey);
                            onDecryptError(decryptResult);
                        }
                        // After a failed retry, or with no usable custom key, the encrypted
                        // original is returned.
                        return imageFile;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return imageFile;
    }

    /**
     * Returns an LCOpenSDK_Crypter result code. The key serves both as the device serial for the
     * lookup and, as lowercase MD5 hex, as the safe code passed to the crypter.
     */
    private int decryptFile(String dstPath, String srcPath, long srcLength, String key) {
        int result;
        boolean isTourist = AppContext.app().getLoginMode() != 0;
        String md5SafeCode = MD5Helper.encodeToLowerCase(key);
        markStarted(isTourist);
        try {
            //先查找全局变量区
            Device device = DeviceManager.instance().getDeviceBySN(key);
            String password = "";
            if (device == null) {
                //查找数据库
                DeviceEntity deviceEntity = DeviceDao.getInstance(AppContext.app().getContext(),
                        AppContext.account().getUsername(3)).getDeviceBySN(key);

                // The stored password is AES-256 encrypted. It is decrypted with the entity's
                // token, or with the login password when the token is empty.
                if (deviceEntity != null) {
                    device = deviceEntity.toDevice();
                    String token = deviceEntity.getDecodeAes256Token();
                    // 如果deviceEntity中token为空，则沿用登录密码作为密钥
                    if (TextUtils.isEmpty(token)) {
                        token = AppContext.login().getLoginPassword();
                    }
                    password = Easy4IpComponentApi.instance().AesDecrypt256(token,
                            device.getPassWord());
                }
            } else {
                password = device.getPassWord();
            }
            // Without a matching device the method returns an internal error before reading the
            // file.
            if (device == null) {
                // 查找不到设备直接就看不了
                return LCOpenSDK_Crypter.DECRYPT_INTERNER_ERROR;
            }

            // 先用长度相等的来试试
            int[] outLength = new int[2];
            byte[] srcData = FileStorageUtil.fileToByteArray(srcPath);
            byte[] dstData = new byte[srcData.length];

            // outLength[0] passes the buffer capacity in and outLength[1] receives the produced
            // length. Only that prefix is written to the destination.
            outLength[0] = srcData.length;
            outLength[1] = 0;
            result = LCOpenSDK_Crypter.decryptDataWithoutHead(srcData, (int) srcLength, md5SafeCode, device.getIp(), password, dstData, outLength);
            if (result == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                // 成功了就写文件
                FileStorageUtil.byteArrayToFile(dstPath, Arrays.copyOf(dstData, outLength[1]));
            } else if (result == LCOpenSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
                // 不够就加倍看看
                outLength = new int[2];
                // Example: a 10,000-byte input gets a 20,000-byte buffer. If that is still too
                // small, the not-enough code is returned and nothing is written.
                dstData = new byte[srcData.length * 2];
                outLength[0] = dstData.length;
                outLength[1] = 0;

                result = LCOpenSDK_Crypter.decryptDataWithoutHead(srcData, (int) srcLength, md5SafeCode, device.getIp(), password, dstData, outLength);

                if (result == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                    FileStorageUtil.byteArrayToFile(dstPath, Arrays.copyOf(dstData, outLength[1]));
                }
            }
        } catch (IOException e) {
            // IO failures while reading or writing become the internal error code.
            result = LCOpenSDK_Crypter.DECRYPT_INTERNER_ERROR;
        }
        return result;
    }

    private void onDecryptSuccess(String key) {
    }

    private void onDecryptError(int errorCode) {
    }


    // 字节转换成int
    static class HeaderReader {
        /**
         * Assembles the first four bytes least significant first: {0x01, 0x02, 0x00, 0x00} gives 1
         * + (2 << 8) = 513. Returns 0 for null or shorter arrays.
         */
        public static int readLittleEndianInt(byte[] bb) {
            int ret = 0;

            if (bb != null && bb.length >= 4) {
                for (int i = 0; i < 4; i++) {
                    ret += ((bb[i] & 0xff) << (8 * i));
                }
            }

            return ret;
        }
    }

    public static String passThrough(String url) {
        return url;
    }
}
