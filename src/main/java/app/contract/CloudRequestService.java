/*
 * Cloud requests for part configurations of a device channel: list, detail, update and delete.
 * Each one takes an LCBusinessHandler that receives the result and returns an rx Subscription,
 * which the caller can keep in order to unsubscribe.
 */
package app.contract;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;

import rx.Subscription;

public interface CloudRequestService {

    /**
     * 请求配置列表接口
     */
    Subscription requestPartList(LCBusinessHandler lcUIHandler, String deviceSN, String channelNo, int offset, int count);

    /**
     * Unlike the other calls, the detail request needs only the configuration UUID, with no device
     * or channel.
     */
    Subscription requestPartDetail(LCBusinessHandler lcUIHandler, String configUUID);

    Subscription requestPartUpdate(LCBusinessHandler lcUIHandler, String deviceSN,
                                   String channelNo,
                                   String configUUID,
                                   String configName,
                                   String configRemark,
                                   String partInfo);

    Subscription requestPartDelete(LCBusinessHandler lcUIHandler, String deviceSN, String channelNo, String configUUID, String configName);
}
