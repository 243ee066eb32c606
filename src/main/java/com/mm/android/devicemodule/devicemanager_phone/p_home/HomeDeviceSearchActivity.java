/*
 * Searches within a device list passed in the launch bundle. The search text and list go to the
 * presenter, which calls back showStreamGroups or showStreamConfigItems; those swap between the
 * default tip, the no-result view and the results list. An empty query, an item deletion and
 * onResume with a blank query all reload the full listing through addDevicesToGroup. Tapping a
 * result hides the keyboard and, after a short delay, opens preview, management, playback or the
 * main screen based on the slot's device type or channel status.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceSearchTypeAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.PersonManagementActivity;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.List;

import app.channel.model.ChannelGroup;
import app.channel.model.ChannelSlot;

import app.contract.DeviceGroupPresenter;
import app.contract.StreamGroupView;

import app.device.presenter.DeviceHelperPresenter;

/**
 * The presenter type parameter is filled in by initPresenter with a DeviceHelperPresenter cast to
 * T.
 */
public class HomeDeviceSearchActivity<T extends DeviceGroupPresenter> extends BaseMvpActivity<T> implements StreamGroupView {

    private ClearPasswordEditText searchEdit;
    private RecyclerView resultList;
    private LinearLayout defaultTipLayout;
    private RoundTextView cancelView;
    private View noResultView;
    private HomeDeviceSearchTypeAdapter typeAdapter;
    /**
     * Read from the bundle in initData; it stays null if the bundle or the "DEVICES_LIST" key is
     * absent.
     */
    private ArrayList<Device> devicesList;

    @Override
    public void initData() {
        showSoftInputFromWindow(searchEdit);
        Bundle bundle = getIntent().getBundleExtra(AppConstant.BUNDLE_KEY);
        if (bundle != null) {
            if (bundle.containsKey("DEVICES_LIST")) {
                devicesList = (ArrayList<Device>) bundle.getSerializable("DEVICES_LIST");
            }
        }
    }

    @Override
    public void bindEvent() {
        // Must run first: typeAdapter is created here, and the result and history listeners below
        // are set on it.
        initResultList();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString();
                // Any non-empty text, including spaces, hides the default tip and starts a search.
                // Clearing the field reloads the full device listing instead.
                if (newText.length() > 0) {
                    setDefaultTipVisible(false);
                    ((DeviceGroupPresenter) mPresenter).renameGroup(devicesList, newText);
                } else {
                    ((DeviceGroupPresenter) mPresenter).addDevicesToGroup(HomeDeviceSearchActivity.this, devicesList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key runs the same query on the current text and closes the keyboard.
                // Returning true consumes the action; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //进行查询搜索
                    ((DeviceGroupPresenter) mPresenter).renameGroup(devicesList, v.getText().toString());
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Finishing waits 50 ms so the keyboard can be hidden before the screen closes.
                cancelView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 50);
            }
        });

        typeAdapter.setResultClickListener(new HomeDeviceSearchTypeAdapter.ResultClickListener() {
            @Override
            public void onResultClick(final ChannelSlot slot) {
                hideSoftKeyBoard();
                // The 100 ms delay lets the keyboard close first. A cloud device whose online flag
                // is the string "false" is ignored. A slot with a device is handled as a device
                // even if it also has a channel.
                resultList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (slot.getDevice() != null) {
                            if (slot.getDevice().getCloudDevice() != null
                                    && "false".equals(slot.getDevice().getCloudDevice().getIsOnline())) {
                                return;
                            }
                            handleDeviceClick(slot);
                            ((DeviceGroupPresenter) mPresenter).openGroupDialog(HomeDeviceSearchActivity.this, 1, slot);
                        } else if (slot.getChannel() != null) {
                            handleGroupClick(slot);
                            ((DeviceGroupPresenter) mPresenter).openGroupDialog(HomeDeviceSearchActivity.this, -1, slot);
                        }
                    }
                }, 100);
            }
        });

        // Deleting one history item asks the presenter to remove it and then reloads the full
        // listing. Deleting all reloads groups and shows the default tip again.
        typeAdapter.setHistoryActionListener(new HomeDeviceSearchTypeAdapter.HistoryActionListener() {
            @Override
            public void onItemDelete(int position) {
                ((DeviceGroupPresenter) mPresenter).removeGroupItem(HomeDeviceSearchActivity.this, position);
                ((DeviceGroupPresenter) mPresenter).addDevicesToGroup(HomeDeviceSearchActivity.this, devicesList);
            }

            @Override
            public void onDeleteAll() {
                ((DeviceGroupPresenter) mPresenter).loadGroups(HomeDeviceSearchActivity.this);
                setDefaultTipVisible(true);
            }
        });
    }

    private void goToDefaultIndex() {
        // Opens the main activity with index_type 14 and an empty parameter bundle.
        Intent intent = new Intent(HomeDeviceSearchActivity.this, AppContext.getMainProvider().getMainActivityClass());
        intent.putExtra("index_type", 14);
        intent.putExtra("index_params", new Bundle());
        goToActivity(intent);

    }

    private void handleGroupClick(ChannelSlot slot) {
        Bundle bundle = new Bundle();
        // Status 0 opens the main activity at index 0 and plays the single channel's group in one
        // window. Status 1 starts door playback, passing the slot's window index under "gIds" as
        // an int rather than a list. Any other status does nothing.
        switch (slot.getStatus()) {
            case 0:
                bundle.putIntegerArrayList("gIds", getGroupIds(slot));
                bundle.putBoolean("play_with_single_window", true);
                bundle.putString("fav_group_name", slot.getChannel().getName());
                bundle.putBoolean("play_show_settings", true);
                Intent intent = new Intent(HomeDeviceSearchActivity.this, AppContext.getMainProvider().getMainActivityClass());
                intent.putExtra("index_type", 0);
                intent.putExtra("index_params", bundle);
                goToActivity(intent);

                break;

            case 1:
                bundle.putInt("gIds", slot.getWindowIndex());
                bundle.putBoolean("play_show_settings", true);
                AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.door.ordinal(), getApplicationContext());
                break;

            default:
                break;
        }
    }

    private void handleDeviceClick(ChannelSlot slot) {
        Bundle bundle = new Bundle();
        // Cloud devices of type 11 open the arc home screen, which is not a home-page launch, and
        // record the device's ip value as the current serial. All other devices branch on getType.
        if (slot.getDevice() != null && (slot.getDevice().getCloudDevice() != null && slot.getDevice().getCloudDevice().getDeviceType() == 11)) {
            bundle.putBoolean("from_home_page", false);
            bundle.putSerializable(AppConstant.DEVICE, slot.getDevice().getCloudDevice());
            goToActivity(TelriLorArcHomeActivity.class,bundle);
            AppContext.getArcProvider().setCurrentDeviceSn(slot.getDevice().getIp());
        } else {
            switch (slot.getDevice().getType()) {
                case 0:
                    ArrayList<Integer> deviceGroupIds = ((DeviceGroupPresenter) mPresenter).getGroupDeviceIds(slot.getDevice().getId());
                    // A device that belongs to at most one group plays in a single window.
                    if (deviceGroupIds.size() <= 1) {
                        bundle.putBoolean("play_with_single_window", true);
                    }

                    // A device from the cloud previews in cloud mode, and its ip value is passed
                    // as the serial.
                    if (slot.getDevice().isFromCloud()) {
                        bundle.putString("previewType", "cloud");
                        bundle.putString("deviceSN", slot.getDevice().getIp());
                    }
                    bundle.putIntegerArrayList("gIds", deviceGroupIds);
                    bundle.putBoolean("play_show_settings", true);
                    goLocalPreview(bundle);

                    break;

                case 1:
                    bundle.putSerializable(AppConstant.DEVICE, slot.getDevice());
                    goToActivity(PersonManagementActivity.class, bundle);
                    break;

                case 2:
                case 3:
                    playTelriLor(slot.getDevice());
                    break;
                // Type 4 goes to the main screen's default index; types outside 0 to 4 do nothing.
                case 4:
                    goToDefaultIndex();
                    break;
            }
        }

    }

    private ArrayList<Integer> getGroupIds(ChannelSlot slot) {
        // Always a one-element list holding the tapped channel's id.
        ArrayList<Integer> gIds = new ArrayList<>();
        gIds.add(slot.getChannel().getId());
        return gIds;
    }

    private void initResultList() {
        resultList.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new HomeDeviceSearchTypeAdapter(R.layout.adapter_home_device_result_type);
        resultList.setAdapter(typeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the field is blank and the list has devices, so a typed query is kept
        // when returning to this screen.
        if (searchEdit != null && StringUtils.isNullOrEmpty(searchEdit.getText().toString().trim())) {
            if (devicesList != null && devicesList.size() > 0) {
                ((DeviceGroupPresenter) mPresenter).addDevicesToGroup(HomeDeviceSearchActivity.this, devicesList);
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_home_device_search);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceHelperPresenter<>(this);
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.device_search_search_edit);
        // Shows the search key on the keyboard, which the editor action listener handles.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        resultList = findViewById(R.id.rv_search_result);
        defaultTipLayout = findViewById(R.id.ll_default_tip);
        cancelView = findViewById(R.id.tv_cancel);
        noResultView = findViewById(R.id.ll_no_search_result);
    }

    @Override
    public void showStreamConfigItems(List<ChannelGroup> configItems) {
        // A null or empty answer shows the no-result view; otherwise the list is shown and
        // refilled.
        if (configItems == null || configItems.size() <= 0) {
            setSearchResultVisible(true);
        } else {
            setSearchResultVisible(false);
            typeAdapter.refreshDatas(configItems);
        }
    }

    @Override
    public void showStreamGroups(List<ChannelSlot> groups) {
        // An empty answer only shows the default tip and leaves the list and the no-result view as
        // they were. Otherwise the slots are wrapped in a single ChannelGroup with selected index
        // 2 before the adapter is refreshed.
        if (groups == null || groups.size() <= 0) {
            setDefaultTipVisible(true);
        } else {
            setSearchResultVisible(false);
            List<ChannelGroup> channelGroups = new ArrayList<>();
            ChannelGroup channelGroup = new ChannelGroup();
            channelGroup.setSelectedIndex(2);
            channelGroup.setCachedChannels(groups);
            channelGroups.add(channelGroup);
            typeAdapter.refreshDatas(channelGroups);
        }
    }

    public void setSearchResultVisible(boolean isEmptySearch) {
        // Always hides the default tip first; the flag then picks between the no-result view and
        // the list.
        defaultTipLayout.setVisibility(View.GONE);
        if (isEmptySearch) {
            noResultView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
    }

    public void setDefaultTipVisible(boolean isDefault) {
        if (isDefault) {
            defaultTipLayout.setVisibility(View.VISIBLE);
        } else {
            defaultTipLayout.setVisibility(View.GONE);
        }
    }

    public void goLocalPreview(Bundle bundle) {
        LogHelper.d("blue", "goLocalPreview", null);
        AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.preview.ordinal(), getApplicationContext());
    }

    /**
     * 开启报警箱
     */
    public void playTelriLor(Device telrilor) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("telriLorInfo", telrilor);
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        // Passes this activity as the context, while the preview and door paths pass the
        // application context.
        AppContext.getPlayProvider().startPlay(bundle, 4, this);
    }
}
