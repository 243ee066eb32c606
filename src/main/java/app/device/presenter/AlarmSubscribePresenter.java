/*
 * Presents the subscription settings for one alarm id. dispatchIntentData reads the id from the
 * intent, builds the list of child AlarmItems with names from the AlarmSubscribeManager singleton,
 * and then calls toggleSwitch. toggleSwitch sets enabled flags and nums on those items from the
 * manager's subscribe beans and hands the list to the view. The switch state is read from the
 * manager, and writes go back through it as device or channel alarm updates.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;

import app.alarm.entity.AlarmItem;
import app.alarm.subscribe.AlarmSubscribeManager;
import app.contract.ListDialogView;
import app.contract.SwitchPresenter;

import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AlarmSubscribePresenter<T extends ListDialogView> extends BasePresenter<T> implements SwitchPresenter {

    private Context context;
    /**
     * Read from the intent extra, and -1 when the extra is absent; it picks both the item set and
     * the device versus channel update path.
     */
    private int alarmId;
    /**
     * Created only in dispatchIntentData, so toggleSwitch needs that call first, made with a
     * non-null intent.
     */
    private List<AlarmItem> subscribeItems;

    public AlarmSubscribePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }


    @Override
    public boolean isSwitchOn() {
        // Reads the manager singleton on every call, so it reflects the current global
        // subscription state rather than anything stored here.
        return AlarmSubscribeManager.getInstance().isEnabled();
    }

    public void setAlarmEnabled(int alarmId, boolean enable) {
        // The branch follows the alarmId field loaded from the intent, not the parameter; the
        // parameter is only the id passed to the manager, so with field 7 every id goes through
        // updateDeviceAlarm.
        if (this.alarmId == 7) {
            AlarmSubscribeManager.getInstance().updateDeviceAlarm(alarmId, enable);
        } else {
            AlarmSubscribeManager.getInstance().updateChannelAlarm(alarmId, enable);
        }
    }

    public void updateSwitch(boolean isTurnOn) {
        // Only forwards the flag to the view; no manager state changes here.
        mView.get().setVisibleState(isTurnOn);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // A missing extra gives -1, which matches no branch below and leaves the list empty,
            // so toggleSwitch hands the view an empty list.
            alarmId = intent.getIntExtra("alarmId", -1);
            // A fresh list on each call drops any items built from an earlier intent.
            subscribeItems = new ArrayList<>();
            mView.get().showError(AlarmSubscribeManager.getInstance().getAlarmTypeName(context, alarmId));
            // Id 7 gets three items (14, 15, 16) plus setType(0) on the view; ids 8 and 1 get
            // their own item sets and leave the view type untouched.
            if (alarmId == 7) {
                subscribeItems.add(new AlarmItem(14, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 14)));
                subscribeItems.add(new AlarmItem(15, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 15)));
                subscribeItems.add(new AlarmItem(16, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 16)));
                mView.get().setType(0);
            } else if (alarmId == 8) {
                subscribeItems.add(new AlarmItem(11, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 11)));
                subscribeItems.add(new AlarmItem(9, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 9)));
                subscribeItems.add(new AlarmItem(12, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 12)));
                subscribeItems.add(new AlarmItem(13, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 13)));
                subscribeItems.add(new AlarmItem(19, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 19)));
            } else if (alarmId == 1) {
                subscribeItems.add(new AlarmItem(17, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 17)));
                subscribeItems.add(new AlarmItem(18, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 18)));
            }
            // Runs straight away so the items carry enabled flags and nums before the first
            // display.
            toggleSwitch();
        }
    }

    @Override
    public void setSwitchOn(boolean isTurnOn) {
        // Only alarm id 7 has a group-wide write, which updates its three children 14, 15 and 16
        // together; for any other id this call does nothing.
        if (alarmId == 7) {
            AlarmSubscribeManager.getInstance().updateDeviceAlarm(14, isTurnOn);
            AlarmSubscribeManager.getInstance().updateDeviceAlarm(15, isTurnOn);
            AlarmSubscribeManager.getInstance().updateDeviceAlarm(16, isTurnOn);
        }
    }

    @Override
    public void toggleSwitch() {
        // Each item is compared with every subscribe bean that has the same alarm id, so the cost
        // is items times beans.
        for (AlarmItem item : subscribeItems) {
            for (SubscribeBean bean : AlarmSubscribeManager.getInstance().getSubscribeBeans()) {
                if (item.getAlarmId() == bean.getAlarmId()) {
                    item.setAlarmName(AlarmSubscribeManager.getInstance().getAlarmTypeName(context, item.getAlarmId()));
                    item.setNums(bean.getNums());
                    // An item is enabled when the global switch is on and the bean's nums contain
                    // the current channel number; flags are only set true here and never cleared.
                    if (isSwitchOn() && bean.getNums() != null && bean.getNums().contains(AlarmSubscribeManager.getInstance().getChannelNum())) {
                        item.setEnabled(true);
                    }
                    // Ids 14, 15 and 16 are also enabled when nums contains -1, even with the
                    // global switch off; for example, bean 15 with nums [-1] enables item 15.
                    if (bean.getAlarmId() == 14 || bean.getAlarmId() == 15 ||
                            bean.getAlarmId() == 16) {
                        if (bean.getNums() != null && bean.getNums().contains(-1)) {
                            item.setEnabled(true);
                        }
                    }
                }
            }
        }
        // The second argument is true when the manager is enabled or this is id 7, so for id 7 it
        // is true whatever the global state.
        mView.get().showItems(subscribeItems, AlarmSubscribeManager.getInstance().isEnabled() || alarmId == 7);
    }

}
