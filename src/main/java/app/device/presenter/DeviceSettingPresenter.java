/*
 * Loads and saves a device's list of doorbell item names through a DoorbellQueryImpl repository.
 * Results come back as Handler messages. Saving with setNames triggers a fresh load through
 * refreshNames, and the loaded list is kept for getNameList. deviceEntity must be set by
 * dispatchBundleData or dispatchIntentData before either request.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.ItemListView;
import app.contract.NamePresenter2;
import app.devicecontrol.DoorbellQuery;
import app.devicecontrol.DoorbellQueryImpl;
import app.resources.StringIds;

public class DeviceSettingPresenter<T extends ItemListView, F extends DoorbellQuery> extends BasePresenter<T> implements NamePresenter2{
    private ArrayList<String> snList;
    private DeviceEntity deviceEntity;
    private F repository;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * presenter. A what of 20000 marks success, and obj then holds the name list.
     */
    Handler listHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                snList = (ArrayList) msg.obj;
                mView.get().showItems(snList);
            } else {
                mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * After a successful save the list is reloaded through refreshNames instead of reusing the
     * names passed in, so the view shows what the repository returns.
     */
    Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                refreshNames();
            } else {
                mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
            }
        }
    };

    public DeviceSettingPresenter(T view) {
        super(view);
        repository=(F)new DoorbellQueryImpl();
    }

    @Override
    public void setNames(final List<String> names) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        repository.setDoorbellItems(deviceEntity.getSN(), names, loadHandler);
    }

    @Override
    public ArrayList<String> getNameList() {
        // Null until the first successful load.
        return snList;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null){
            // Whichever of the two dispatch methods runs last decides deviceEntity.
            deviceEntity = (DeviceEntity) bundle.getSerializable("deviceEntity");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
    }

    @Override
    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    @Override
    public void refreshNames() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        repository.queryDoorbellItems(deviceEntity.getDeviceType(), deviceEntity.getSN(), listHandler);
    }
}
