/*
 * Runs room member requests against the cloud API: listing the members of an area page by page,
 * fetching one member by email, adding a member and removing one. Each method wraps its call in a
 * task, starts it on a new RxThread and returns the Subscription, so the caller can unsubscribe.
 * Each task returns before any network call when the handler is null. Otherwise it posts its
 * result to the handler, with message 2 used only in the add and remove paths.
 */
package app.devicecontrol;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import app.contract.CloudRequestService;

import provider.AppContext;

import java.util.List;

import rx.Subscription;

/**
 * 请求入口
 */
public class RoomMemberQueryImpl implements CloudRequestService {


    @Override
    public Subscription requestPartList(final LCBusinessHandler handler, final String areaId, final String voicePart, final int searchPartType, final int currentPage) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Without a handler there is nobody to notify, so the request is not sent at all.
                if (handler == null) {
                    return;
                }

                // The page is chosen by currentPage and the search by voicePart with
                // searchPartType; the list is posted as message 1 as returned.
                List<RoomMemberBean> list = AppContext.getCloudServiceApi().getRoomMembers(areaId, voicePart, searchPartType, currentPage, 15000);
                handler.obtainMessage(1, list).sendToTarget();
            }
        };
        RxThread RxThread = new RxThread();
        return RxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public Subscription requestPartDetail(final LCBusinessHandler handler, final String userEmailAddress) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (handler == null) {
                    return;
                }

                RoomMemberBean bean = AppContext.getCloudServiceApi().getUserByEmail(userEmailAddress, 15000);
                // The bean's email is set to the address that was searched for before posting,
                // overwriting whatever the API filled in.
                bean.setUserEmail(userEmailAddress);
                handler.obtainMessage(1, bean).sendToTarget();
            }
        };
        RxThread RxThread = new RxThread();
        return RxThread.createThread(baseRxOnSubscribe);
    }


    @Override
    public Subscription requestPartUpdate(final LCBusinessHandler handler, final String userName, final String userPhoneNumber, final String userEmailAddress, final String mark, final String fullName, final String departmentName) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (handler == null) {
                    return;
                }

                RoomMemberBean bean = AppContext.getCloudServiceApi().addRoomMember(userName, userPhoneNumber, userEmailAddress, mark, fullName, departmentName, 15000);
                // A null bean from addRoomMember counts as failure and is posted as message 2 with
                // a null object.
                if (bean != null) {
                    handler.obtainMessage(1, bean).sendToTarget();
                } else {
                    handler.obtainMessage(2, bean).sendToTarget();
                }
            }
        };
        RxThread RxThread = new RxThread();
        return RxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public Subscription requestPartDelete(final LCBusinessHandler handler, final String areaId, final String userName, final String userPhoneNumber, final String userEmailAddress) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (handler == null) {
                    return;
                }

                Boolean result = AppContext.getCloudServiceApi().removeRoomMember(areaId, userName, userPhoneNumber, userEmailAddress, 15000);
                // true is posted as message 1 and false as message 2; both carry the Boolean
                // itself.
                if (result) {
                    handler.obtainMessage(1, result).sendToTarget();
                } else {
                    handler.obtainMessage(2, result).sendToTarget();
                }
            }
        };
        RxThread RxThread = new RxThread();
        return RxThread.createThread(baseRxOnSubscribe);
    }
}
