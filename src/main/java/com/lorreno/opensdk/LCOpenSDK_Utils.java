/*
 * Holds SDK-wide static settings that control whether received streams are saved and where, and it
 * configures logging and DNS for the lower layers. It also provides two helpers.
 * `removeSensitiveOfString` masks the quoted values of named keys in JSON-like text, and
 * `decryptPic` builds an MD5 key and passes picture data to a `Decrypter`. The save flag and
 * directory are module-level state that the path setter updates together and the getters read.
 */
package com.lorreno.opensdk;

import com.lorreno.common.crypt.Decrypter;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.common.mediastream.MediaStreamFactory;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;

public class LCOpenSDK_Utils {
    /**
     * May be true while the directory is empty, if `setSaveStreamFlag(true)` is called without a
     * path.
     */
    private static boolean saveStreamFlag = false;
    private static String streamSaveDirectory = "";
    private static final String TAG = "LCOpenSDK_Utils";

    static {
        Loader.init();
    }

    public static void setSaveStreamFlag(boolean b){
        saveStreamFlag = b;
    }

    /**
     * A non-empty path turns saving on and an empty path turns it off. A null path throws
     * NullPointerException before any field changes.
     */
    public static void setSaveStreamPath(String path){
        if (path.isEmpty()){
            saveStreamFlag=false;
        }else{
            saveStreamFlag=true;
        }
        streamSaveDirectory = path;
    }

    public static void setMobileLogLevel(int level, String path){
        LoginManager.getInstance().setLogLevel(level);
        Logger.setLogLevel(level, path);
    }
    public static void setMobileLogFile(String fileName, int fileSize, int fileCount){
        Logger.setLogFile(fileName, fileSize, fileCount);
    }

    public static void setPlaysdkLogLevel(int level){
        Logger.setPlaysdkLogLevel(level);
    }

    public static void setCustomDNS(String dns, int port){
        MediaStreamFactory.setCustomDNS(dns, port);
    }

    public static boolean getSaveStreamFlag(){
        return saveStreamFlag;
    }

    public static String getStreamSaveDirectory(){
        // The directory is hidden when saving is off, even if a path is stored.
        if(saveStreamFlag){
            return streamSaveDirectory;
        }else {
            return "";
        }
    }

    /**
     * For each key, finds every `"key"` occurrence, checks that a colon and then a quoted string
     * follow (spaces allowed), and replaces the text between the quotes with `***`. Values that
     * are not quoted strings are left untouched. Any exception, including a null argument, is
     * printed and the string is returned as masked so far.
     */
    public static String removeSensitiveOfString(String inputStr, String[] tokenList){
        try {
            for( int i = 0;i < tokenList.length; i++) {
                String Token = "\"" + tokenList[i] + "\"";
                int tokenPos = 0;
                while (true) {
                    tokenPos = inputStr.indexOf(Token, tokenPos);
                    if (-1 == tokenPos) {
                        break;
                    }

                    // The scan begins just past the closing quote of the key.
                    tokenPos += Token.length();

                    // 查找由空格或者冒号到逗号或者{中括号}之间的内容
                    int valuePos = tokenPos;
                    int tmpPos = tokenPos;
                    int valueEnd = 0;
                    int valueStart = 0;

                    int count_quotationMark = 0;
                    boolean isFind = false;
                    // 值不是以双引号开头时不做替换
                    boolean isStop = false;
                    // Skips spaces and accepts exactly one colon. The search stops at a quote seen
                    // right after the colon, at a structural character, or at any other character
                    // in the value position.
                    while ((tmpPos < inputStr.length()) && (isFind == false)) {
                        if (' ' == inputStr.charAt(tmpPos)) {
                            tmpPos++;
                            valuePos++;
                            continue;
                        } else if (':' == inputStr.charAt(tmpPos)) {
                            // Only the first colon counts, and only when it comes straight after
                            // the key or spaces, so `"key"x:` never qualifies.
                            if (tmpPos == valuePos && count_quotationMark == 0) {
                                count_quotationMark = 1;
                                valuePos++;
                            }
                            tmpPos++;
                            continue;
                        } else if ('"' == inputStr.charAt(tmpPos)) {
                            if (tmpPos == valuePos && count_quotationMark == 1){
                                isFind = true;
                            }else{
                                tmpPos++;
                            }
                        } else if ('[' == inputStr.charAt(tmpPos) || '{' == inputStr.charAt(tmpPos) || ']' == inputStr.charAt(tmpPos) || '}' == inputStr.charAt(tmpPos) || ',' == inputStr.charAt(tmpPos)){
                            isStop = true;
                            break;
                        } else if (tmpPos == valuePos) {
                            isStop = true;
                            break;
                        }else if (tmpPos == inputStr.length() - 1 && count_quotationMark == 1){
                            isStop = true;
                            break;
                        }else{
                            tmpPos++;
                        }
                    }

                    // Finds the quoted value again with plain searches. For `{"pwd":"abc"}` the
                    // colon is at 6, `valueStart` becomes 8 and `valueEnd` 11, and the next search
                    // starts at 12.
                    if (!isStop && 0 != count_quotationMark) {
                        // 查找双引号中间的内容
                        valuePos = inputStr.indexOf(":", tokenPos);
                        if (-1 != valuePos) {
                            valuePos++;
                            valueStart = inputStr.indexOf("\"", valuePos);
                            if (-1 != valueStart) {
                                valueStart++;
                                valueEnd = inputStr.indexOf("\"", valueStart);
                                if (-1 != valueEnd) {
                                    tokenPos = valueEnd + 1;
                                } else {
                                    tokenPos = valueStart;
                                }
                            } else {
                                tokenPos = valuePos;
                            }
                        }
                    }

                    // Continuing that example, this produces `{"pwd":"***"}`. An empty value
                    // (`valueEnd == valueStart`) is left as it is.
                    if ((0 != valueEnd) && (valueStart > 0) && (valueEnd < inputStr.length()) && (valueEnd > valueStart)) {
                        inputStr = inputStr.substring(0, valueStart) + "***" + inputStr.substring(valueEnd, inputStr.length());
                    }

                    // Ends the search for this key once the resume position reaches the end of the
                    // string.
                    if (tokenPos >= inputStr.length()) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return inputStr;
        }

        return inputStr;
    }

    /**
     * If `p2pKey` is null or empty, the device id is used instead. The key is replaced by its
     * lowercase MD5 text before decryption, and the return value and the bytes written to
     * `dst`/`lenghtDst` come straight from `Decrypter`.
     */
    public static int decryptPic(byte[] src, int length, String deviceId, String p2pKey, String sn, String user,  byte[] dst, int[] lenghtDst){
        String res_p2pKey = p2pKey;
        if((p2pKey == null) || (p2pKey.equals(""))){
            res_p2pKey = deviceId;
        }
        try {
            // If MD5 is unavailable, the error is printed and the unhashed key goes to the
            // decrypter.
            res_p2pKey = MD5Utils.getMD5(res_p2pKey).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Decrypter decrypter = new Decrypter();
        // A new decrypter is built and initialised on every call, so no state carries over between
        // pictures.
        decrypter.initDecrypter(0);
        return decrypter.decryptDataWithoutHead(src,length,res_p2pKey,sn,user,dst,lenghtDst);
    }
}
