/*
 * Drives a chime settings screen. refreshDoorbell reads the chime's current ring index and its
 * linked doorbells from the device API and builds a checklist from the locally stored doorbells;
 * showDoorbellInfos writes the chosen ring and the checked links back. Both run their network
 * calls on a worker thread through RxThread and report to an LCBusinessHandler that updates the
 * view. dispatchIntentData must supply deviceEntity before either call, and refreshDoorbell must
 * complete before showDoorbellInfos, because the save step reads relatedBellSns, which only the
 * refresh fills.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.List;

import app.contract.DoorbellListView;
import app.contract.DoorbellSettingsPresenter;
import provider.AppContext;
import app.resources.StringIds;

public class ChimePresenter<T extends DoorbellListView> extends BasePresenter<T> implements DoorbellSettingsPresenter {
    private Context context;
    private DeviceEntity deviceEntity;
    /**
     * Ring index for the chime. refreshDoorbell sets it from the device and selectDoorbell sets it
     * from the user, and showDoorbellInfos writes it back to the device.
     */
    private int selectedIndex;
    /**
     * Serial numbers of the doorbells currently linked to the chime, as last read by
     * refreshDoorbell. The save step removes all of them before adding the checked ones.
     */
    private List<String> relatedBellSns;

    public ChimePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void showDoorbellInfos(final List<AboutDSInfo> infos) {
        mView.get().showProgressDialog(StringIds.common_msg_wait,false);
        
        final LCBusinessHandler lcBusinessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Code 1 means full success and code 2 means the device refused a setting. Any
                // other code is handled as a failure that carries a BusinessException in obj.
                switch (msg.what) {
                    case 1:
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_success,20000);
                        mView.get().showEmptyDoorbell();
                        break;
                    case 2:
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed,0);
                        break;
                    default:
                        BusinessException exception = (BusinessException)msg.obj;
                        String errorMessage = UniBusinessErrorTip.getErrorTip(exception, context, new int[0]);
                        mView.get().showToastInfo(errorMessage,0);
                        break;
                }
            }
        };
        BaseRxOnSubscribe querySyncTask = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {

                boolean result = false;
                // The steps run in order and stop at the first false result: ring tone first, then
                // unlinking, then linking. A failure therefore leaves the later steps undone.
                result = AppContext.getDeviceApi().setBellMusic(deviceEntity.getSN(), selectedIndex,60000);
                if (!result) {
                    lcBusinessHandler.obtainMessage(2, result).sendToTarget();
                    return;
                }


                // Every previously linked doorbell is unlinked, so the final set of links is
                // exactly the checked entries rather than a merge with the old ones.
                if (relatedBellSns.size()>0) {
                    result = AppContext.getDeviceApi().deleteBellLinkage(deviceEntity.getSN(), relatedBellSns,10000);
                    if (!result) {
                        lcBusinessHandler.obtainMessage(2, result).sendToTarget();
                        return;
                    }
                }

                // Only checked entries are linked. For example, three entries with two checked
                // send two serials; with none checked the add call is skipped and success is still
                // reported.
                if (infos != null && infos.size() > 0) {
                    List<String> ipcSns = new ArrayList<>();
                    for (AboutDSInfo info :infos) {
                        if (info.isChecked()) {
                            ipcSns.add(info.getSn());
                        }
                    }
                    if (ipcSns.size()>0) {
                        result = AppContext.getDeviceApi().addBellLinkage(deviceEntity.getSN(), ipcSns,60000);
                        if (!result) {
                            lcBusinessHandler.obtainMessage(2, result).sendToTarget();
                            return;
                        }
                    }
                }

                lcBusinessHandler.obtainMessage(1).sendToTarget();
            }
        };

        RxThread rxThread = new RxThread();
        rxThread.createThread(querySyncTask);
    }

    @Override
    public int getDoorbellCount() {
        return selectedIndex;
    }

    @Override
    public void refreshDoorbell() {
        mView.get().showProgressDialog(StringIds.common_msg_wait,false);
        
        final LCBusinessHandler lcBusinessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // The count shown is the ring index read in doTask, which wrote selectedIndex on
                // the worker thread before posting this message.
                if(msg.what == 1) {
                    mView.get().showDoorbellCount(selectedIndex);
                    List<AboutDSInfo> aboutInfoList = (List<AboutDSInfo>)msg.obj;
                    if(aboutInfoList != null) {
                        mView.get().showDoorbellList(aboutInfoList);
                    }
                } else {
                    BusinessException exception = (BusinessException)msg.obj;
                    String errorMessage = UniBusinessErrorTip.getErrorTip(exception, context, new int[0]);
                    mView.get().showToastInfo(errorMessage,0);
                }
            }
        };
        BaseRxOnSubscribe querySyncTask = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The ring index is stored straight into the field, replacing any unsaved choice
                // made through selectDoorbell.
                selectedIndex = AppContext.getDeviceApi().getChimeRingIndex(deviceEntity.getSN(), 60000);
                List<RelateChimeInfo> relateChimeInfos = AppContext.getDeviceApi().getRelatedChimes(deviceEntity.getSN(), 10000);
                relatedBellSns = new ArrayList<>();
                if (relateChimeInfos != null) {
                    for (RelateChimeInfo info :relateChimeInfos) {
                        relatedBellSns.add(info.getBellSN());
                    }
                }

                // Doorbells come from the local device table for the current user, not from the
                // chime. Only devices of type 6 enter the list, and all start unchecked.
                List<DeviceEntity> doorbellEntityList = DeviceDao.getInstance(AppContext.getAppModule().getAppContext(), AppContext.getUserModule().getUsername(3)).getDoorDeviceList();
                List<AboutDSInfo> aboutInfoList = new ArrayList<>();
                for (int i = 0; i < doorbellEntityList.size(); i++) {
                    if (doorbellEntityList.get(i).getDeviceType() == 6) {
                        AboutDSInfo info = new AboutDSInfo();
                        info.setName(doorbellEntityList.get(i).getDeviceName());
                        info.setSn(doorbellEntityList.get(i).getSN());
                        info.setChecked(false);
                        aboutInfoList.add(info);
                    }
                }

                // An entry is checked when its serial matches a linked serial ignoring case; for
                // example, a linked "ab12" checks the entry "AB12".
                for (AboutDSInfo info: aboutInfoList) {
                    for (String sn : relatedBellSns) {
                        if (sn.equalsIgnoreCase(info.getSn())) {
                            info.setChecked(true);
                        }
                    }
                }

                lcBusinessHandler.obtainMessage(1,aboutInfoList).sendToTarget();
            }
        };

        RxThread rxThread = new RxThread();
        rxThread.createThread(querySyncTask);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null) {
            // The serializable extra must be a DeviceEntity, because its serial number keys every
            // device API call here.
            deviceEntity = (DeviceEntity)intent.getSerializableExtra("deviceEntity");
        }
    }

    @Override
    public void selectDoorbell(int index) {
        // Only records the choice; nothing reaches the device until showDoorbellInfos runs.
        selectedIndex = index;
    }
}
