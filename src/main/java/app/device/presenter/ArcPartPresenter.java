/*
 * Manages which area an alarm part belongs to on a device: it loads the device's areas, moves the
 * part from one area to another, and creates or deletes areas. Each network action shows a wait
 * dialog, runs the device call in a background task built on BaseRxOnSubscribe and RxThread, and
 * gets its result back through an LCBusinessHandler that hides the dialog and updates the view.
 * dispatchBundleData or dispatchIntentData must set the device and part first. loadAreas must fill
 * allAreas and displayAreas before moveToArea can find the part's current area.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import app.contract.AreaRoomView2;
import provider.AppContext;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>区域管理</p>
 */
public class ArcPartPresenter<T extends AreaRoomView2> extends BasePresenter<T> {
    /**
     * Part being assigned. Its short address minus one is the value stored in an area's zone list,
     * so short address 5 matches zone entry 4.
     */
    private AlarmPartEntity part;
    /**
     * Supplies the serial number, user name and password passed to every device call.
     */
    private DeviceEntity device;

    /**
     * Every area the device returned, including disabled ones. moveToArea searches this list for
     * the part's current area.
     */
    private ArrayList<AreaRoomBean> allAreas = new ArrayList<AreaRoomBean>();
    /**
     * Only the enabled areas, in the device's order. The view draws this list, and moveToArea
     * takes its target from here.
     */
    private ArrayList<AreaRoomBean> displayAreas = new ArrayList<AreaRoomBean>();
    /**
     * Area that held the part when the areas were loaded. It starts as an empty bean so moveToArea
     * can compare against it without a null check.
     */
    private AreaRoomBean selectedArea = new AreaRoomBean();

    public ArcPartPresenter(T view) {
        super(view);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null) {
            device = (DeviceEntity) bundle.getSerializable("device");
            part = (AlarmPartEntity) bundle.getSerializable("device_part");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null) {
            device = (DeviceEntity) intent.getSerializableExtra("device");
            part = (AlarmPartEntity) intent.getSerializableExtra("device_part");
            LogUtil.d("ArcPartPresenter", "mPartSn:" + part + "--mDevice:" + device);
        }
    }

    /**
     * Does nothing when no device is set. On success, an enabled area whose zone list contains the
     * part's index is flagged selected and remembered. Every enabled area is appended to
     * displayAreas, which is drawn only if it ends up non-empty. Disabled areas are kept only in
     * allAreas.
     */
    public void loadAreas() {
        if(device != null) {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            LCBusinessHandler handler = new LCBusinessHandler() {
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    // Code 1 is sent by doTask after the fetch, and any other code shows the empty
                    // view. A null list, or one with no enabled areas, leaves the view unchanged.
                    if (msg.what == 1) {
                        ArrayList<AreaRoomBean> areaRoomBeanList = (ArrayList<AreaRoomBean>) msg.obj;
                        if(areaRoomBeanList != null) {
                            allAreas = areaRoomBeanList;
                            for(AreaRoomBean bean : areaRoomBeanList) {
                                if(bean.isEnable()) {
                                    // If several enabled areas contain the index, each one is
                                    // flagged selected and the last of them becomes selectedArea.
                                    if(bean.getZone() != null && bean.getZone().contains(part.getShortAddr() - 1)) {
                                        bean.setSelected(true);
                                        selectedArea = bean;
                                    }
                                    displayAreas.add(bean);
                                }
                            }
                            if(displayAreas.size() > 0) {
                                mView.get().showAreaRooms(displayAreas);
                            }
                        }
                    } else {
                        mView.get().showEmptyView();
                    }
                }
            };

            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                public void doTask() throws BusinessException {
                    String sn = device.getSN();
                    String uuid = device.getUserName();
                    String psd = device.getRealPwd();
                    // Runs on the background thread. The fetched list goes back as the message
                    // object, and the handler checks it for null.
                    ArrayList<AreaRoomBean> areaRoomBeanList = AppContext.getArcModuleService().getAreaRooms(sn, uuid, psd, 15000);
                    handler.obtainMessage(1, areaRoomBeanList).sendToTarget();
                }
            };
            new RxThread().createThread(task);
        }
    }

    /**
     * When the target is null or equal to the selected area, no device call is made and only
     * showProgress runs. Otherwise the task moves the part's index out of whichever area lists it
     * and into the displayed area flagged selected, not into targetArea itself. It then sends both
     * changed areas to the device in one update.
     */
    public void moveToArea(AreaRoomBean targetArea) {
        if(targetArea != null && !targetArea.equals(selectedArea)) {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            LCBusinessHandler handler = new LCBusinessHandler() {
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        mView.get().showProgress();
                    } else {
                        // A payload that is not a BusinessException, such as the false sent when
                        // the part's current area is not found, is replaced by a new
                        // BusinessException so that a generic tip is shown.
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(msg.obj instanceof BusinessException ? (BusinessException) msg.obj : new BusinessException(),
                                mView.get().getContextInfo()), Toast.LENGTH_SHORT);
                    }
                }
            };

            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                public void doTask() throws BusinessException {
                    String sn = device.getSN();
                    String uuid = device.getUserName();
                    String psd = device.getRealPwd();
                    int partId = part.getShortAddr() - 1;
                    AreaRoomBean oldArea = null;
                    // Scans all areas, not only the displayed ones. The break leaves only the
                    // inner loop, so if several areas hold the index it is removed from each of
                    // them, and oldArea ends up as the last one.
                    for(int index = 0; index < allAreas.size(); index ++) {
                        if(allAreas.get(index).getZone() != null && allAreas.get(index).getZone().size() > 0) {
                            for (int i : allAreas.get(index).getZone()) {
                                if(i == partId) {
                                    oldArea = allAreas.get(index);
                                    LogUtil.d("blue", "find old Area, belong Area = " + allAreas.get(index).getName() + ", id = " + allAreas.get(index).getId());
                                    LogUtil.d("blue", "find old zone = " + oldArea.getZone().toString());
                                    // Integer.valueOf makes this remove by value, whereas
                                    // remove(int) would remove by position.
                                    oldArea.getZone().remove(Integer.valueOf(i));
                                    LogUtil.d("blue", "find old zone after remove = " + oldArea.getZone().toString());
                                    break;
                                }
                            }
                        }
                    }
                    // Code 2 sends the handler to its error branch.
                    if(oldArea == null) {
                        handler.obtainMessage(2, false).sendToTarget();
                    } else {
                        // If no displayed area is flagged selected, this fresh bean is the one
                        // that gets the part and is sent to the device.
                        AreaRoomBean newArea = new AreaRoomBean();
                        for(int index = 0; index < displayAreas.size(); index ++) {
                            if(displayAreas.get(index).isSelected()) {
                                newArea = displayAreas.get(index);
                                break;
                            }
                        }
                        // A null zone list is replaced by a new list holding only the part index.
                        if(newArea.getZone() != null) {
                            newArea.getZone().add(partId);
                        } else {
                            List<Integer> zones = new ArrayList<Integer>();
                            zones.add(partId);
                            newArea.setZone(zones);
                        }
                        List<AreaRoomBean> modifiedBeans = new ArrayList<AreaRoomBean>();
                        modifiedBeans.add(oldArea);
                        modifiedBeans.add(newArea);
                        boolean isSuccess = false;
                        // The finally block undoes the local move when the update returns false or
                        // throws, so the in-memory lists keep matching the device. An exception
                        // still propagates after the rollback.
                        try {
                            isSuccess = AppContext.getArcModuleService().updateRoomAreas(sn, uuid, psd, modifiedBeans, 15000);
                        } finally {
                            if (!isSuccess) {
                                newArea.getZone().remove(Integer.valueOf(partId));
                                oldArea.getZone().add(partId);
                            }
                        }
                        // Code 1 carries isSuccess, true or false, and the handler's code-1 branch
                        // does not read it.
                        handler.obtainMessage(1, isSuccess).sendToTarget();

                    }
                }
            };
            new RxThread().createThread(task);
        } else {
            mView.get().showProgress();
        }
    }

    /**
     * Requires a device. The device returns the new area's id, and the handler builds an enabled
     * bean from that id and the given name on the handler side.
     */
    public void createArea(final String name) {
        if(device != null) {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            LCBusinessHandler h = new LCBusinessHandler() {
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        int id = (int) msg.obj;
                        AreaRoomBean bean = new AreaRoomBean();
                        bean.setId(id);
                        bean.setName(name);
                        bean.setEnable(true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("areaRoomBean", bean);
                        // The refresh event is broadcast before the new bean reaches the view
                        // under the "areaRoomBean" key through restoreState.
                        new DeviceManagerCommonEvent("refresh_arc_area_action").notifyEvent();
                        mView.get().restoreState(bundle);
                    } else {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, mView.get().getContextInfo()), Toast.LENGTH_SHORT);
                    }
                }
            };

            BaseRxOnSubscribe task = new BaseRxOnSubscribe(h) {
                public void doTask() throws BusinessException {
                    String sn = device.getSN();
                    String uuid = device.getUserName();
                    String psd = device.getRealPwd();
                    int partId = AppContext.getArcModuleService().addArcArea(sn, uuid, psd, name,15000);
                    h.obtainMessage(1, partId).sendToTarget();
                }
            };
            new RxThread().createThread(task);
        }
    }


    /**
     * Unlike the other device calls, this one does not check device for null. On code 1 the
     * handler removes the area from both lists, matched by equals, and redraws the displayed list.
     */
    public void removeArea(final AreaRoomBean area) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler h = new LCBusinessHandler() {
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    allAreas.remove(area);
                    displayAreas.remove(area);
                    mView.get().showAreaRooms(displayAreas);
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, mView.get().getContextInfo()), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(h) {
            public void doTask() throws BusinessException {
                String sn = device.getSN();
                String uuid = device.getUserName();
                String psd = device.getRealPwd();
                boolean isSuccess = AppContext.getArcModuleService().deleteArcArea(sn, uuid, psd, area.getId(),15000);
                h.obtainMessage(1,isSuccess).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Adds an area obtained elsewhere to both lists so that later moves can find it, and redraws
     * at once without a device call.
     */
    public void addAreaToList(AreaRoomBean bean) {
        allAreas.add(bean);
        displayAreas.add(bean);
        mView.get().showAreaRooms(displayAreas);
    }
}
