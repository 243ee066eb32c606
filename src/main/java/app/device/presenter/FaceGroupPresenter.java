/*
 * Lets the user choose face database groups for alarm subscription on one channel. release builds
 * unselected copies of every group from the cloud info in AlarmSubscribeManager. It marks those
 * whose ids are stored for the channel, compared case-insensitively, and shows them. loadFaceDbs
 * writes the chosen group ids back into the manager's map. Both methods key the map the same way:
 * by the manager's channel number when it is enabled, otherwise by the currentChannel read from
 * the intent.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.alarm.subscribe.AlarmSubscribeManager;
import app.contract.FaceDbPresenter;
import app.contract.FaceDbView;

public class FaceGroupPresenter<T extends FaceDbView> extends BasePresenter<T> implements FaceDbPresenter {
    private Context context;
    private int currentChannel;

    public FaceGroupPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void release() {
        ArrayList<FaceDBInfo> faceDb = AlarmSubscribeManager.getInstance().getFaceDBCloudInfo().getFaceDBInfos();
        ArrayList<FaceDBInfo> list = new ArrayList<>();
        for (FaceDBInfo info : faceDb) {
            // New objects are built, so the selected flags set here and changed in the view do not
            // touch the FaceDBInfo objects held by the manager.
            FaceDBInfo faceDBInfo = new FaceDBInfo();
            faceDBInfo.setGroupId(info.getGroupId());
            faceDBInfo.setGroupName(info.getGroupName());
            faceDBInfo.setChannelNum(info.getChannelNum());
            faceDBInfo.setSelected(false);
            list.add(faceDBInfo);
        }

        // A channel with no stored list gives null, and then every group is shown unselected.
        List<String> selectedIds = AlarmSubscribeManager.getInstance().getFaceDBs().get(AlarmSubscribeManager.getInstance().isEnabled() ? AlarmSubscribeManager.getInstance().getChannelNum() : currentChannel);
        // 设置选中状态
        if (selectedIds != null) {
            for (FaceDBInfo info : list) {
                for (String s : selectedIds) {
                    if (info.getGroupId().equalsIgnoreCase(s)) {
                        info.setSelected(true);
                    }
                }
            }
        }
        mView.get().showFaceDbs(list);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // Falls back to -1 when the extra is absent, and -1 is then used as the map key when
            // the manager is not enabled.
            this.currentChannel = intent.getIntExtra("currentChannel",-1);
        }
    }

    @Override
    public void loadFaceDbs(List<FaceDBInfo> faceDB) {
        // 选中的加入已选列表
        Map<Integer, List<String>> faceDbs = AlarmSubscribeManager.getInstance().getFaceDBs();
        List<String> ids = new ArrayList<>();
        for (FaceDBInfo info : faceDB) {
            if (info.isSelected()) {
                ids.add(info.getGroupId());
            }
        }

        // 启用时放到对应通道号下面
        int channelNum = AlarmSubscribeManager.getInstance().isEnabled() ? AlarmSubscribeManager.getInstance().getChannelNum() : currentChannel;
        // An empty selection removes the channel's entry instead of storing an empty list, so a
        // later release finds null and shows nothing selected.
        if (ids.size() > 0) {
            faceDbs.put(channelNum, ids);
        } else {
            faceDbs.remove(channelNum);
        }
    }
}
