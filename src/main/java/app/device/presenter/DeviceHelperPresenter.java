/*
 * A thin presenter that forwards each call to a SearchHistoryServiceImpl model and keeps no state
 * of its own. addDevicesToGroup and renameGroup push the model's returned list straight to the
 * view. getGroupDeviceIds returns the model's answer to the caller, and the remaining methods only
 * call the model.
 */
package app.device.presenter;

import android.content.Context;

import app.channel.model.ChannelGroup;
import app.channel.model.ChannelSlot;
import app.contract.DeviceGroupPresenter;
import app.contract.StreamGroupView;
import app.devicecontrol.SearchHistoryService;
import app.devicecontrol.SearchHistoryServiceImpl;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class DeviceHelperPresenter<T extends StreamGroupView,M extends SearchHistoryService> extends BasePresenter<T> implements DeviceGroupPresenter {
    /**
     * The model is created by this field initializer, which runs before the constructor body. The
     * cast to M is unchecked.
     */
    private M model=(M)new SearchHistoryServiceImpl();

    public DeviceHelperPresenter(T view) {
        super(view);
    }

    @Override
    public void addDevicesToGroup(Context context, ArrayList<Device> devices){
        // Whatever list the model returns is handed to the view unchanged; no filtering or copying
        // happens here.
        List<ChannelSlot> defaultClassification = model.querySearchResults(context, devices);
        mView.get().showStreamGroups(defaultClassification);
    }

    @Override
    public void openGroupDialog(Context context, int type, ChannelSlot channelSlot) {
        model.saveSearchHistory(context, type, channelSlot);
    }

    @Override
    public ArrayList<Integer> getGroupDeviceIds(int index) {
        return model.getChannelIds(index);
    }

    @Override
    public void renameGroup(ArrayList<Device> aDevices, String savedName) {
        List<ChannelGroup> channelGroups = model.searchDevices(aDevices, savedName);
        mView.get().showStreamConfigItems(channelGroups);
    }

    @Override
    public void removeGroupItem(Context context, int index) {
        model.deleteSearchHistory(context, index);
    }

    @Override
    public void loadGroups(Context context) {
        // Only clears the stored search history through the model; nothing is fetched or shown to
        // the view.
        model.clearSearchHistory(context);
    }
}
