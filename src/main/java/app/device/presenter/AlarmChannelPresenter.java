/*
 * Builds a checklist of a device's channels for one alarm type and writes the checked channel
 * numbers back to the shared AlarmSubscribeManager singleton. dispatchIntentData reads the alarm
 * id, shows the alarm type name, then calls stop(). stop() loads the channels of the manager's
 * current device from the per-account ChannelDao and marks each channel whose number is in the
 * alarm's subscribed list. setItems is the reverse path: it collects the checked numbers and
 * stores them under the same alarm id.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import model.ChannelItem;
import app.alarm.subscribe.AlarmSubscribeManager;
import app.contract.ChannelPresenter;
import app.contract.ChannelListView2;
import provider.AppContext;

public class AlarmChannelPresenter<T extends ChannelListView2> extends BasePresenter<T> implements ChannelPresenter {
    /**
     * Alarm type id taken from the intent, -1 when the extra is missing. Both stop() and setItems
     * use it to read and write the manager's channel list.
     */
    private int alarmId;
    private Context context;

    public AlarmChannelPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    public void setProgressVisible(boolean isVisible){
        // Forwards the flag unchanged to the view's setChecked2.
        mView.get().setChecked2(isVisible);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            alarmId = intent.getIntExtra("alarmId",-1);

            mView.get().showError2(AlarmSubscribeManager.getInstance().getAlarmTypeName(context,alarmId));

            // stop() does the loading here: it rebuilds the checklist for the alarm id just read.
            stop();
        }
    }

    @Override
    public void stop() {

        ChannelDao channelDao = ChannelDao.getInstance(context, AppContext.getAccountService().getUsername(3));
        List<ChannelEntity> channelEntites = channelDao.getChannelListBySN(AlarmSubscribeManager.getInstance().getDeviceEntity().getSN());

        List<ChannelItem> items = new ArrayList<>();

        for (ChannelEntity channelEntity : channelEntites) {
            ChannelItem item = new ChannelItem(channelEntity.getNum(), channelEntity.getName());
            // The subscribed list is fetched again for each channel. A channel is checked if its
            // number appears anywhere in it, so repeated numbers in the list change nothing.
            List<Integer> alarmChannels = AlarmSubscribeManager.getInstance().getAlarmNums(alarmId);
            for (int i : alarmChannels) {
                if (i == item.getNum()) {
                    item.setChecked(true);
                }
            }
            items.add(item);
        }

        // The second argument is true only for alarm id 6 when the manager also reports alarm push
        // support.
        mView.get().showItems2(items,alarmId == 6 && AlarmSubscribeManager.getInstance().isSupportAlarmPush());
    }

    @Override
    public void setItems(List<ChannelItem> items) {
        List<Integer> nums = new ArrayList<>();
        for (ChannelItem channelItem : items) {
            if (channelItem.isChecked()) {
                nums.add(channelItem.getNum());
            }
        }
        // Passes the checked numbers, in item order, to the manager under this alarm id. When
        // nothing is checked the list passed is empty.
        AlarmSubscribeManager.getInstance().setAlarmNums(alarmId, nums);
    }

}
