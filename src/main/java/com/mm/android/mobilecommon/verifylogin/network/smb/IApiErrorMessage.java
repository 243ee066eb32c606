package com.mm.android.mobilecommon.verifylogin.network.smb;

/**
 * Maps an interface category and a numeric error code to a message.
 */
public interface IApiErrorMessage {
    /**
     * 获取接口错误信息
     * @param type 接口分类类型
     * @param errorCode 错误码
     * @return 错误信息
     */
    String getErrorMessage(int type,int errorCode);
}
