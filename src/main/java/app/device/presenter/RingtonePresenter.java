/*
 * Loads and saves a doorbell's ring settings through three models. loadRings asks for the ring
 * names; its reply, success or not, starts fetchRingsInfo, whose reply starts refreshChimeType,
 * which on success sets the chime index. The setters hold the user's choices, and clearRings saves
 * them as a chain: third bell index, abouted rings, selected rings, sound index. Each step runs
 * only when pending, each success moves on to the next, and any failure ends the chain with an
 * error toast. deviceEntity must be set by dispatchIntentData first, since every load and save
 * request reads its SN.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import app.contract.RingsPresenter;
import app.contract.RingsView;
import app.devicecontrol.DeviceCommandApi;
import app.devicecontrol.DeviceSettingsService;
import app.devicecontrol.DeviceSettingsServiceImpl;
import app.devicecontrol.DoorbellQuery;
import app.devicecontrol.DoorbellQueryImpl;
import app.devicecontrol.DoorbellRepositoryImpl;
import app.resources.StringIds;

public class RingtonePresenter<T extends RingsView, F extends DoorbellQuery, H extends DeviceCommandApi, K extends DeviceSettingsService> extends BasePresenter<T> implements RingsPresenter {
    /**
     * Set by selectRings for any index but -1 and returned by isRingsEnabled.
     */
    private boolean hasThirdBell = false;

    private boolean hasSelectedRingtones = false;

    private boolean hasSoundSelected = false;

    /**
     * Set by setRingsAutoPlay and returned by isRingsPlaying; true until then.
     */
    private boolean enabled = true;

    /**
     * Chosen entry of ringsInfoList; -1 means none, and the save chain then skips the sound step.
     */
    private int soundIndex = -1;

    /**
     * Chime index from selectRings, which refreshChimeType also calls; any value but -1 makes the
     * save chain start with saveThirdBell.
     */
    private int thirdBellIndex = -1;

    /**
     * Null until setRingsNames or a successful loadRings runs. The save chain skips it while null.
     */
    private ArrayList<String> selectedRings;

    /**
     * Empty until loadRings succeeds, then the same list object as selectedRings, so both steps
     * save it unless setRingsNames swaps selectedRings.
     */
    private ArrayList<String> aboutedRings;

    private Context context;

    /**
     * Empty until fetchRingsInfo succeeds; setRingsVolume updates the checked flags of its
     * entries.
     */
    private ArrayList<RingsInfo> ringsInfoList;

    private DeviceEntity deviceEntity;

    private F ringModel;

    private H soundModel;

    private K chimeModel;

    /**
     * Models are built with unchecked casts; deviceEntity stays null until dispatchIntentData
     * runs.
     */
    public RingtonePresenter(T t, Context context) {
        super(t);
        this.context = context;
        this.ringModel = (F) new DoorbellQueryImpl();
        this.soundModel = (H) new DoorbellRepositoryImpl();
        this.chimeModel = (K) new DeviceSettingsServiceImpl();
        aboutedRings = new ArrayList();
        ringsInfoList = new ArrayList();
    }

    public void saveThirdBell(int index) {

        // Only a success carrying true continues the chain. A success with false ends the save
        // with the failure toast.
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {

                // Drops the reply once the view is inactive; the other save handlers have no such
                // check.
                if (!mView.get().isViewActive()) {
                    return;
                }
                // The chime model reports success as what 1; the other two models use 20000.
                if (msg.what == 1) {
                    Boolean result = (Boolean) msg.obj;
                    if (result) {
                        continueSaveAboutedRings();
                    } else {
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
                    }
                } else {
                    mView.get().hideProgressDialog();
                    // Other replies show the tip that getErrorTipInt gives for msg.arg1.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            }
        };
        // First step of the save chain, reached only from saveSelection.
        chimeModel.setDeviceParam(deviceEntity.getSN(), index, mHandler);
    }

    public void saveSoundIndex(int index) {
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                // Last step, so success ends the chain with the success toast and the empty state.
                if (msg.what == 20000) {
                    mView.get().hideProgressDialog();

                    mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
                    mView.get().showRingsEmpty();
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
                }
            }
        };
        soundModel.loadChannel(deviceEntity.getSN(), index, mHandler);
    }

    public void saveAboutedRings(List<String> list) {

        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                // On success the chain moves on to the selected rings step.
                if (msg.what == 20000) {
                    continueSaveSelectedRings();
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
                }
            }
        };
        ringModel.setDoorbellItems(deviceEntity.getSN(), list, mHandler);
    }

    public void saveSelectedRings(List<String> list) {

        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                // On success the chain moves on to the sound index step.
                if (msg.what == 20000) {
                    continueSaveSoundIndex();
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
                }
            }
        };
        chimeModel.batchUpdateDevices(deviceEntity.getSN(), list, mHandler);
    }

    public void fetchRingsInfo() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                // Runs on every reply, so the chime type is always fetched after the ring info,
                // even when that fetch fails.
                refreshChimeType();
                if (msg.what == 20000) {
                    // On failure the earlier list stays in place.
                    ringsInfoList = (ArrayList<RingsInfo>) msg.obj;
                    mView.get().showRingsList(ringsInfoList);
                } else {
                    mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                }
            }
        };
        soundModel.queryDevice(deviceEntity.getSN(), mHandler);
    }

    public void setHasSelectedRingtones(boolean hasSelectedRingtones) {
        this.hasSelectedRingtones = hasSelectedRingtones;
    }

    public void setHasSoundSelected(boolean hasSoundSelected) {
        this.hasSoundSelected = hasSoundSelected;
    }

    public void setHasThirdBell(boolean hasThirdBell) {
        this.hasThirdBell = hasThirdBell;
    }

    @Override
    public void setRingsAutoPlay(boolean isAutoplay) {
        this.enabled = isAutoplay;
    }

    @Override
    public void setRingsNames(ArrayList<String> ringsNames) {
        // ringsNames must not be null; an empty list clears the flag but still replaces
        // selectedRings, so the chain skips that step.
        setHasSelectedRingtones(ringsNames.size() > 0);
        selectedRings = ringsNames;
    }

    @Override
    public void setRingsVolume(int volume) {
        // Checks only the entry at index volume: with four entries and volume 2, entry 2 is
        // checked and entries 0, 1 and 3 are unchecked; -1 or an index past the end unchecks all.
        setHasSoundSelected((volume != -1));
        soundIndex = volume;
        for (int i = 0; i < ringsInfoList.size(); i++) {
            if (i == volume) {
                ringsInfoList.get(i).setChecked(true);
            } else {
                ringsInfoList.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void selectRings(int index) {
        setHasThirdBell((index != -1));
        thirdBellIndex = index;
    }

    @Override
    public boolean isRingsEnabled() {
        return hasThirdBell;
    }

    @Override
    public DeviceEntity getRingsDevice() {
        return deviceEntity;
    }

    @Override
    public boolean isRingsPlaying() {
        return enabled;
    }

    @Override
    public boolean isRingsSelected() {
        return hasSelectedRingtones;
    }

    @Override
    public ArrayList<String> getRingsNames() {
        return selectedRings;
    }

    @Override
    public ArrayList<RingsInfo> getRingsList() {
        return ringsInfoList;
    }

    @Override
    public int getRingsCount() {
        return thirdBellIndex;
    }

    @Override
    public void clearRings() {
        // The dialog stays up through the chain and is hidden by its last reply or its first
        // failure.
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        saveSelection();
    }

    /**
     * Starts at the first pending step. With thirdBellIndex -1, aboutedRings empty, selectedRings
     * ["a"] and soundIndex 2, it sends saveSelectedRings and then saveSoundIndex; with nothing
     * pending it shows success without any request.
     */
    private void saveSelection() {
        if (thirdBellIndex != -1) {
            LogHelper.d("blue", "save third bell index = " + thirdBellIndex, null);
            saveThirdBell(thirdBellIndex);
        } else if (aboutedRings.size() > 0) {
            LogHelper.d("blue", "save abouted ringlist", null);
            for (String item : aboutedRings) {
                LogHelper.d("blue", "save abouted ringlist = " + item, null);
            }
            saveAboutedRings(aboutedRings);
        } else if (selectedRings != null && selectedRings.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);
            for (String item : selectedRings) {
                LogHelper.d("blue", "save selected ringlist = " + item, null);
            }
            saveSelectedRings(selectedRings);
        } else if (soundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + soundIndex, null);
            saveSoundIndex(soundIndex);
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
            mView.get().showRingsEmpty();
        }
    }

    /**
     * Same checks as saveSelection without the third bell step, run after that step succeeds.
     */
    private void continueSaveAboutedRings() {
        if (aboutedRings.size() > 0) {
            LogHelper.d("blue", "save abouted ringlist", null);
            for (String item : aboutedRings) {
                LogHelper.d("blue", "save abouted ringlist = " + item, null);
            }
            saveAboutedRings(aboutedRings);
        } else if (selectedRings != null && selectedRings.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);
            for (String item : selectedRings) {
                LogHelper.d("blue", "save selected ringlist = " + item, null);
            }
            saveSelectedRings(selectedRings);
        } else if (soundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + soundIndex, null);
            saveSoundIndex(soundIndex);
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
            mView.get().showRingsEmpty();
        }

    }

    /**
     * Run after the abouted rings step succeeds; the sound index is the only step left after this
     * one.
     */
    private void continueSaveSelectedRings() {
        if (selectedRings != null && selectedRings.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);
            for (String item : selectedRings) {
                LogHelper.d("blue", "save selected ringlist = " + item, null);
            }
            saveSelectedRings(selectedRings);
        } else if (soundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + soundIndex, null);
            saveSoundIndex(soundIndex);
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
            mView.get().showRingsEmpty();
        }

    }

    /**
     * Run after the selected rings step; ends the chain here when no sound is chosen.
     */
    private void continueSaveSoundIndex() {
        if (soundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + soundIndex, null);
            saveSoundIndex(soundIndex);
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
            mView.get().showRingsEmpty();
        }

    }

    @Override
    public void loadRings() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                // Runs fetchRingsInfo on every reply, so the three loads always follow each other;
                // each step shows and hides its own dialog.
                mView.get().hideProgressDialog();
                fetchRingsInfo();
                if (msg.what == 20000) {
                    aboutedRings = (ArrayList<String>) msg.obj;
                    selectedRings = (ArrayList<String>) msg.obj;
                    setHasSelectedRingtones(selectedRings.size() > 0);
                    mView.get().showRingsNames(selectedRings);
                } else {
                    mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                }
            }
        };
        ringModel.queryDoorbellItems(deviceEntity.getDeviceType(), deviceEntity.getSN(), handler);
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if (data != null) {
            // A missing extra sets deviceEntity to null.
            deviceEntity = (DeviceEntity) data.getSerializableExtra("deviceEntity");
        }
    }

    private void refreshChimeType() {

        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // The value becomes thirdBellIndex through selectRings, so the next save sends
                    // it back with saveThirdBell unless it is -1.
                    int chime = ((Integer) msg.obj).intValue();
                    selectRings(chime);
                    // Only 1 and 2 show a chime name; other values set the index without one.
                    if (chime == 1 || chime == 2) {
                        mView.get().showRingsName((chime == 1) ? context.getString(StringIds.device_manager_mechanical_chime) : context.getString(StringIds.device_manager_electronic_chime));
                    }
                } else {
                    mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                }
            }
        };
        chimeModel.queryDeviceStatus(deviceEntity.getSN(), mHandler);
    }


}
