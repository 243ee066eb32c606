/*
 * Implements the scene-edit presenter interface by turning each call into a RoomMemberQueryImpl
 * request whose result is shown on a RoomMemberView. Each method builds an LCBusinessHandler on
 * the stored context and treats what 1 as success. The returned subscription is registered through
 * addRxSubscription. Some arguments are never sent and are only passed back to the view when the
 * result arrives.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.List;

import app.contract.ArcSceneEditPresenter;
import app.contract.CloudRequestService;
import app.contract.RoomMemberView;
import app.devicecontrol.RoomMemberQueryImpl;

public class RoomMemberPresenter<T extends RoomMemberView> extends BasePresenter<T> implements ArcSceneEditPresenter {
    /**
     * Passed to every LCBusinessHandler this presenter creates.
     */
    private Context context;

    private CloudRequestService model;
    public RoomMemberPresenter(Context context, T view) {
        super(view);
        this.context = context;
        model = new RoomMemberQueryImpl();
    }

    @Override
    public void setSceneName(String name) {
        LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    RoomMemberBean memberBean = (RoomMemberBean) msg.obj;
                    mView.get().removeMember(memberBean);
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showMemberError();
                }
            }
        };

        addRxSubscription(model.requestPartDetail(businessHandler, name));
    }

    @Override
    public void deleteMember(String sn, String userName, String password, String part, int count) {
        LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showMemberCount(count);
                } else {
                    mView.get().refreshMembers();
                }
            }
        };
        addRxSubscription(model.requestPartDelete(businessHandler, sn, userName, password, part));
    }

    @Override
    public void saveSceneDetail(String sn, String userName, String password, String part,
                                String type, String addParam) {
        LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    RoomMemberBean memberBean = (RoomMemberBean) msg.obj;
                    mView.get().showMemberDetail(memberBean);
                } else {
                    int errCode = msg.arg1;
                    // These two error codes each get their own view; any other code in arg1 is
                    // forwarded to selectMember as is.
                    if ( errCode == 23027) {
                        mView.get().showMemberEmpty();
                    } else if (errCode == 23032) {
                        mView.get().showAddMember();
                    } else {
                        mView.get().selectMember(msg.arg1);
                    }
                }
            }
        };
        addRxSubscription(model.requestPartUpdate(businessHandler, sn, userName, password, part, type, addParam));
    }

    @Override
    public void setSceneSchedule(boolean enable, String sn, String userName, int occupy, int unOccupy) {
        LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List memberBeanList = (List) msg.obj;
                    mView.get().showMemberList(enable, memberBeanList);
                } else {
                    mView.get().hideAddMember();
                }
            }
        };
        addRxSubscription(model.requestPartList(businessHandler, sn, userName, occupy, unOccupy));
    }

}
