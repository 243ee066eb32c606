/*
 * Lets the user pick an area for an alarm part and moves the part's zone into that area on the ARC
 * device. dispatchBundleData supplies the part, and clearArea loads all areas from the device and
 * keeps the enabled ones, with one preselected. selectArea changes the choice. searchArea renames
 * the part, moves its zone from its current area to the selected one and, on success, calls
 * refreshAreas to store the part locally and announce it. searchArea reads the areas, selectedArea
 * and alarmPart fields, so the bundle and clearArea's result must arrive first. Each device call
 * runs as an RxThread task and reports through an LCBusinessHandler, with what 1 meaning success.
 */
package app.devicesetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.Iterator;

import provider.AppContext;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.AreaRoomPresenter;
import app.ui.ConfigView;

public class AlarmPartAreaPresenter<T extends ConfigView> extends BasePresenter<T> implements AreaRoomPresenter {
    private Context context;
    /**
     * Holds every area returned by the device, enabled or not. searchArea scans this list for the
     * zone's current owner.
     */
    private ArrayList<AreaRoomBean> areas;
    /**
     * Holds the areas with isEnable true, as the same objects as in areas, so a zone change made
     * through one list shows in the other. getAreas hands this list to the view.
     */
    private ArrayList<AreaRoomBean> enabledAreas;
    /**
     * Starts as an empty bean so the log and id comparison in searchArea never meet null before
     * any area is chosen.
     */
    private AreaRoomBean selectedArea;
    private AlarmPartEntity alarmPart;

    public AlarmPartAreaPresenter(T view, Context context) {
        super(view);
        this.context = context;
        this.areas = new ArrayList();
        this.enabledAreas = new ArrayList();
        this.selectedArea = new AreaRoomBean();
    }

    @Override
    public void selectArea(AreaRoomBean area) {
        // Matches by id rather than by reference, so a bean the view passes in selects the stored
        // instance with that id. If no id matches, all flags are cleared and selectedArea keeps
        // its previous value.
        for(int i = 0; i < this.enabledAreas.size(); ++i) {
            if (this.enabledAreas.get(i).getId() == area.getId()) {
                this.enabledAreas.get(i).setSelected(true);
                this.selectedArea = this.enabledAreas.get(i);
            } else {
                this.enabledAreas.get(i).setSelected(false);
            }
        }

       // Shows the name of the bean passed in, not the name of the stored match.
       mView.get().showSerial(area.getName());
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            this.alarmPart = (AlarmPartEntity)bundle.getSerializable("alarmPartEntity");
        }

    }

    @Override
    public void refreshAreas() {
        // The part is stored under the logged-in user's name, read with argument 3. The device is
        // then put in the broadcast bundle so listeners know which device gained the part.
        AlarmPartDao.getInstance(this.context, AppContext.getLoginUser().getUsername(3)).insertArcDeviceGateWayPart(this.alarmPart);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.DEVICE, this.getDevice().toDevice());
        (new DeviceManagerCommonEvent("add_alarm_part_action", bundle)).notifyEvent();
        (new DeviceManagerCommonEvent("refresh_arc_detail_alarm_part_list_action")).notifyEvent();
        mView.get().showToastInfo(R.string.part_add_complete, 20000);
        mView.get().onLoaded();
    }

    public DeviceEntity getDevice() {
        return DeviceSettings.getInstance().getDevice();
    }

    @Override
    public void clearArea() {
        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                switch(message.what) {
                    case 1:
                        // A null list leaves both lists and the selection untouched; the dialog is
                        // still hidden above.
                        ArrayList result = (ArrayList)message.obj;
                        if (result != null) {
                            AlarmPartAreaPresenter.this.areas = result;
                            // enabledAreas is cleared and refilled in place because getAreas
                            // returns this same list object.
                            AlarmPartAreaPresenter.this.enabledAreas.clear();
                            Iterator iterator = result.iterator();

                            while(iterator.hasNext()) {
                                AreaRoomBean area = (AreaRoomBean)iterator.next();
                                if (area.isEnable()) {
                                    AlarmPartAreaPresenter.this.enabledAreas.add(area);
                                }
                            }

                            if (AlarmPartAreaPresenter.this.enabledAreas.size() > 0) {
                                // The first enabled area is the default selection. With no enabled
                                // areas, nothing is selected or shown.
                                AlarmPartAreaPresenter.this.enabledAreas.get(0).setSelected(true);
                                AlarmPartAreaPresenter.this.selectedArea = AlarmPartAreaPresenter.this.enabledAreas.get(0);
                                mView.get().showSerial(AlarmPartAreaPresenter.this.selectedArea.getName());
                                // The context must be an Activity here, because its launch intent
                                // may name a target area to preselect instead.
                                Intent intent = ((Activity)AlarmPartAreaPresenter.this.context).getIntent();
                                if (intent.hasExtra("arcTargetArea")) {
                                    AreaRoomBean targetArea = (AreaRoomBean)intent.getSerializableExtra("arcTargetArea");
                                    Iterator enabledIterator = AlarmPartAreaPresenter.this.enabledAreas.iterator();

                                    while(enabledIterator.hasNext()) {
                                        AreaRoomBean candidate = (AreaRoomBean)enabledIterator.next();
                                        // The target is matched by id among enabled areas only, so
                                        // a disabled or unknown target leaves the first area
                                        // selected.
                                        if (targetArea.getId() == candidate.getId()) {
                                            AlarmPartAreaPresenter.this.selectedArea = candidate;
                                            mView.get().showSerial(AlarmPartAreaPresenter.this.selectedArea.getName());
                                            mView.get().showChannel(8);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                }

            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = DeviceSettings.getInstance().getDevice().getSN();
                String userName = DeviceSettings.getInstance().getDevice().getUserName();
                String realPwd = DeviceSettings.getInstance().getDevice().getRealPwd();
                ArrayList areaList = AppContext.getArcService().getAreaRooms(sn, userName, realPwd, 15000);
                handler.obtainMessage(1, areaList).sendToTarget();
            }
        };
        (new RxThread()).createThread(task);
    }

    @Override
    public ArrayList<AreaRoomBean> getAreas() {
        return this.enabledAreas;
    }

    @Override
    public void searchArea(final String name) {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                switch(message.what) {
                    case 1:
                        AlarmPartAreaPresenter.this.refreshAreas();
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)message.obj, AlarmPartAreaPresenter.this.context, new int[0]), 0);
                }

            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = DeviceSettings.getInstance().getDevice().getSN();
                String userName = DeviceSettings.getInstance().getDevice().getUserName();
                String realPwd = DeviceSettings.getInstance().getDevice().getRealPwd();
                // Renames the part on the device, identified by the part's serial, with a 15000
                // timeout. The local name changes only when the device reports success.
                boolean renamed = AppContext.getArcService().setArcPartName(sn, userName, realPwd, AlarmPartAreaPresenter.this.alarmPart.getSn(), name, 15000);
                if (!renamed) {
                    handler.obtainMessage(2, new BusinessException()).sendToTarget();
                } else {
                    AlarmPartAreaPresenter.this.alarmPart.setName(name);
                }

                // Zones are zero-based while the part's short address is one-based, so a part with
                // short address 5 is in zone 4.
                int zone = AlarmPartAreaPresenter.this.alarmPart.getShortAddr() - 1;
                LogHelper.d("blue", "part sn = " + AlarmPartAreaPresenter.this.alarmPart.getSn() + ", ShortAddr = " + zone, null);
                AreaRoomBean oldArea = null;
                int index = 0;

                // Detach the zone from whichever area currently holds it
                while(index < AlarmPartAreaPresenter.this.areas.size()) {
                    if (AlarmPartAreaPresenter.this.areas.get(index).getZone() != null && AlarmPartAreaPresenter.this.areas.get(index).getZone().size() > 0) {
                        Iterator zoneIterator = AlarmPartAreaPresenter.this.areas.get(index).getZone().iterator();

                        // The inner loop breaks right after the removal, so the iterator is never
                        // advanced over a modified list, which would throw
                        // ConcurrentModificationException. The outer loop keeps going, so every
                        // area holding the zone loses it, and oldArea ends as the last such area.
                        while(zoneIterator.hasNext()) {
                            int zoneValue = ((Integer)zoneIterator.next()).intValue();
                            if (zoneValue == zone) {
                                oldArea = AlarmPartAreaPresenter.this.areas.get(index);
                                LogHelper.d("blue", "find old Area, belong Area = " + AlarmPartAreaPresenter.this.areas.get(index).getName() + ", id = " + AlarmPartAreaPresenter.this.areas.get(index).getId(), null);
                                LogHelper.d("blue", "find old zone = " + oldArea.getZone().toString(), null);
                                // Integer.valueOf makes this remove(Object). For a zone list [2,
                                // 4] and zone 4 it leaves [2], whereas remove(4) would treat 4 as
                                // an index.
                                oldArea.getZone().remove(Integer.valueOf(zoneValue));
                                LogHelper.d("blue", "find old zone after remove = " + oldArea.getZone().toString(), null);
                                break;
                            }
                        }
                    }

                    ++index;
                }

                LogHelper.d("blue", "select area = " + AlarmPartAreaPresenter.this.selectedArea.getName() + ", id = " + AlarmPartAreaPresenter.this.selectedArea.getId() + ", zones = " + (AlarmPartAreaPresenter.this.selectedArea.getZone() == null ? "null" : AlarmPartAreaPresenter.this.selectedArea.getZone().toString()), null);
                // If the zone already belongs to the chosen area, success is posted without a
                // device update.
                if (oldArea != null && oldArea.getId() == AlarmPartAreaPresenter.this.selectedArea.getId()) {
                    handler.obtainMessage(1, Boolean.valueOf(true)).sendToTarget();
                } else if (oldArea != null) {
                    // The zone is added to the selected area, creating its list when the device
                    // sent none. Both the old and the new area are then sent in one
                    // updateRoomAreas call.
                    AreaRoomBean target = AlarmPartAreaPresenter.this.selectedArea;
                    if (target.getZone() != null) {
                        target.getZone().add(Integer.valueOf(zone));
                    } else {
                        ArrayList zones = new ArrayList();
                        zones.add(Integer.valueOf(zone));
                        target.setZone(zones);
                    }

                    ArrayList changedAreas = new ArrayList();
                    changedAreas.add(oldArea);
                    changedAreas.add(target);
                    boolean saved = AppContext.getArcService().updateRoomAreas(sn, userName, realPwd, changedAreas, 15000);
                    if (!saved) {
                        handler.obtainMessage(2, new BusinessException()).sendToTarget();
                    } else {
                        handler.obtainMessage(1, Boolean.valueOf(saved)).sendToTarget();
                    }
                } else {
                    // A zone held by no area is reported as a failure with an empty
                    // BusinessException.
                    handler.obtainMessage(2, new BusinessException()).sendToTarget();
                }

            }
        };
        (new RxThread()).createThread(task);
    }
}
