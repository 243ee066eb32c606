/*
 * Shows a filterable device or channel list for picking and hands the choice back to the host
 * activity. The presenter created in initPresenter builds the rows and drives this view through
 * the DeviceListView2 callbacks (showDevices, setPageCount, showTotal, updateItem). This fragment
 * forwards user input to it: search text as a filter, tapped positions and pull gestures. A pick
 * ends with setResult and finish on the activity, either from the play button with the presenter's
 * index list or from updateItem with a single element. initView must run before any presenter
 * callback, because every view is looked up there and refreshOrientationLayout already needs the
 * search container and the landscape bottom container.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.ConstantHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.contract.DeviceListPresenter;
import app.contract.DeviceListView2;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.device.presenter.DeviceListPresenter4;

import adapter.DeviceListAdapter2;

/**
 * The presenter type is generic only in name: initPresenter always assigns a DeviceListPresenter4,
 * and showDevices relies on that when it casts mPresenter for the adapter.
 */
public class DeviceShowListFragment<T extends DeviceListPresenter> extends BaseMvpFragment<T> implements DeviceListView2, View.OnClickListener, OnRefreshListener, AdapterView.OnItemClickListener {
    private View searchCancelButton;
    private View normalSearchView;
    private View activeSearchView;
    private ClearPasswordEditText searchEdit;
    private View searchLayoutContainer;
    private SmartRefreshLayout refreshLayout;
    private ListView deviceListView;
    private TextView playButton;
    private TextView cancelButtonLand;
    private View guideLine;
    private ProgressBar progressBar;
    private View noContentView;
    private TextView noContentTipView;
    private LinearLayout portBottomContainer;
    private LinearLayout landBottomContainer;
    /**
     * Created by the first showDevices call that has at least one device, so it stays null while
     * the list is empty; every setPageCount caller and showNoMore check for null first.
     */
    DeviceListAdapter2 adapter;

    /**
     * Arguments are attached only for a non-null bundle; initData then passes getArguments, which
     * is null in that case, straight to the presenter.
     */
    public static DeviceShowListFragment newInstance(Bundle bundle) {
        DeviceShowListFragment deviceShowListFragment = new DeviceShowListFragment<>();
        if( bundle != null ){
            deviceShowListFragment.setArguments(bundle);
        }
        return deviceShowListFragment;
    }

    /**
     * Returns the selected indexes under the "gIds" extra with result code 1, the platform's
     * RESULT_FIRST_USER value, while updateItem uses RESULT_OK (-1); the activity is finished
     * before the log line runs.
     */
    private void playAction(ArrayList<Integer> array){
        Intent i = new Intent();
        i.putIntegerArrayListExtra("gIds",array);
        getActivity().setResult(1, i);
        getActivity().finish();
        LogHelper.d("pbopt", "DeviceShowListFragment.playAction over...", null);
    }

    /**
     * Opens the active search field and the keyboard, then tells the presenter the search view is
     * visible with an empty filter so the list starts unfiltered; the play button count is
     * refreshed afterwards so it matches the filtered data.
     */
    private void showSearchMode(){
        this.activeSearchView.setVisibility(View.VISIBLE);
        this.normalSearchView.setVisibility(View.GONE);
        this.searchCancelButton.setVisibility(View.VISIBLE);
        this.searchEdit.requestFocus();
        showSoftKeyBoard();
        ((DeviceListPresenter)mPresenter).setVisible(true);
        ((DeviceListPresenter) mPresenter).setFilter("");
        if(adapter != null) {
            setPageCount(adapter.getDataSize());
        }
    }

    private void initListAndRefresh(View view) {
        deviceListView = (ListView) view.findViewById(R.id.list_tree);
        deviceListView.setOnItemClickListener(this);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-load only works for a logged-in cloud account
        refreshLayout.setEnabled(OEMMoudle.instance().isNeedCloudAccount()
                && !TextUtils.isEmpty(AppContext.getAccountService().getLoginPassword()));
    }


    /**
     * Applies the current orientation's layout once during setup by sending the activity's
     * configuration through onConfigurationChanged, the same code that handles later changes.
     */
    private void refreshOrientationLayout() {
        Configuration configuration = getActivity().getResources().getConfiguration();
        onConfigurationChanged(configuration);
    }

    private void initSearchViews(View view) {
        searchLayoutContainer = view.findViewById(R.id.search_layout_container);
        normalSearchView = view.findViewById(R.id.device_search_normal);
        activeSearchView = view.findViewById(R.id.device_search_search);
        searchCancelButton = view.findViewById(R.id.device_search_cancel);

        searchCancelButton.setOnClickListener(this);
        normalSearchView.setOnClickListener(this);

        searchEdit = view.findViewById(R.id.device_search_search_edit);
        // Every text change recounts the play button, but the filter is pushed only while the
        // field has focus, so a programmatic text change on an unfocused field only refreshes the
        // count.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(searchEdit.hasFocus()) {
                    ((DeviceListPresenter) mPresenter).setFilter(s.toString());
                }
                if(adapter != null) {
                    setPageCount(adapter.getDataSize());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's search key just closes the keyboard and consumes the action, since
        // filtering already happens on each keystroke; other actions return false and get default
        // handling.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reverses showSearchMode; clearing the text goes through the TextWatcher above, and the
     * presenter is told the search view is hidden before the count is refreshed.
     */
    private void exitSearchMode(){
        activeSearchView.setVisibility(View.GONE);
        normalSearchView.setVisibility(View.VISIBLE);
        searchCancelButton.setVisibility(View.GONE);
        searchEdit.setText("");
        hideSoftKeyBoard();
        ((DeviceListPresenter)mPresenter).setVisible(false);
        if(adapter != null) {
           setPageCount(adapter.getDataSize());
        }
    }

    /**
     * Only the play button and the whole landscape bottom container get click handlers, and
     * onClick closes the screen when that container is tapped; cancelButtonLand and guideLine are
     * only looked up.
     */
    private void initBottomViews(View view) {
        progressBar = view.findViewById(R.id.progressbar);
        noContentView = view.findViewById(R.id.no_content);
        noContentTipView = view.findViewById(R.id.no_content_tip);

        portBottomContainer = view.findViewById(R.id.bottom_container_port);
        playButton = (TextView) view.findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        landBottomContainer = view.findViewById(R.id.bottom_container_land);
        landBottomContainer.setOnClickListener(this);
        cancelButtonLand = view.findViewById(R.id.cancel_btn_land);
        guideLine = view.findViewById(R.id.guide_line);
    }

    /**
     * Moves the list to the row at position item through ListView.setSelection.
     */
    @Override
    public void setSelectCount(int item) {
        deviceListView.setSelection(item);
    }

    /**
     * Enables or disables the pull gesture and overrides the login-based setting made in
     * initListAndRefresh.
     */
    @Override
    public void setEditable(boolean isEditable) {
        refreshLayout.setEnabled(isEditable);
    }

    /**
     * Lays out the bottom buttons for the choose mode. On a pad or in landscape, multiple mode
     * splits the row at guide_line with the play container on the left and the landscape container
     * on the right, and any other mode stretches the landscape container across the parent. In
     * portrait, multiple mode shows only the play container and other modes hide both.
     */
    @Override
    public void showTotal(int mode) {
        Configuration configuration = getActivity().getResources().getConfiguration();
        if (AppContext.getConfigService().isPadMode() || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){

            if(mode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                //显示确认按钮
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) portBottomContainer.getLayoutParams();
                layoutParams.rightToLeft = R.id.guide_line;
                portBottomContainer.setLayoutParams(layoutParams);
                portBottomContainer.setVisibility(View.VISIBLE);

                layoutParams = (ConstraintLayout.LayoutParams) landBottomContainer.getLayoutParams();
                layoutParams.leftToRight = R.id.guide_line;
                landBottomContainer.setLayoutParams(layoutParams);
                landBottomContainer.setVisibility(View.VISIBLE);
            } else {
                //显示取消按钮
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) landBottomContainer.getLayoutParams();
                layoutParams.rightToRight = ConstraintSet.PARENT_ID;
                layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
                landBottomContainer.setLayoutParams(layoutParams);
                landBottomContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached when the device is not in pad mode and not in landscape; an orientation
            // other than portrait, such as undefined, leaves both containers as they were.
            if(getActivity() != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //PORT
                if(mode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) portBottomContainer.getLayoutParams();
                    layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
                    layoutParams.rightToRight = ConstraintSet.PARENT_ID;

                    portBottomContainer.setVisibility(View.VISIBLE);
                    landBottomContainer.setVisibility(View.GONE);
                } else {
                    portBottomContainer.setVisibility(View.GONE);
                    landBottomContainer.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Converts the devices with the presenter's buildListElements and binds them. An empty list
     * shows the no-content view with the no-project tip and returns before any conversion, so the
     * adapter keeps its previous data.
     */
    @Override
    public void showDevices(List<Device> devices, boolean bSearch, int selectMode) {
        List<ListElement > listElementList = new ArrayList<>();

        if(devices.size() <= 0) {
            deviceListView.setVisibility(View.GONE);
            noContentView.setVisibility(View.VISIBLE);
            noContentTipView.setText(getResources().getString(StringIds.common_no_project));
            return;
        }

        deviceListView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);

        listElementList = ((DeviceListPresenter) mPresenter).buildListElements(devices);
        // The first non-empty call creates the adapter with this selectMode; later calls only
        // replace its data and notify, so a selectMode passed later is not applied.
        if (adapter == null){
            adapter = new DeviceListAdapter2(R.layout.device_module_device_show_item, listElementList, getActivity());
            adapter.initPresenter((DeviceListPresenter4)mPresenter);
            adapter.setChooseMode(selectMode);
            deviceListView.setAdapter(adapter);
        } else{
            adapter.replaceData(listElementList);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Clearing is handled by leaving search mode, which empties the search field, hides the
     * keyboard and refreshes the count.
     */
    @Override
    public void clearDevices() {
        exitSearchMode();
    }

    /**
     * Ends the pull indicator after a 200 ms delay, whatever isRefresh holds.
     */
    @Override
    public void setRefreshing(final boolean isRefresh) {
        refreshLayout.finishRefresh(200);
    }

    /**
     * Shows a dialog that cannot be cancelled, with pageCount passed to setMessage and a confirm
     * button that has no click listener.
     */
    @Override
    public void showPage(int pageCount) {
        CommonAlertDialog.Builder  builder= new CommonAlertDialog.Builder(getActivity());
        builder.setMessage(pageCount).setCancelable(false).setPositiveButton(StringIds.common_confirm, null)
                .show();
    }


    /**
     * Hands the fragment arguments, which may be null (see newInstance), to the presenter.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        ((DeviceListPresenter) mPresenter).dispatchBundleData(bundle);
    }

    /**
     * Unchecked cast to T; the concrete presenter receives this fragment as its view.
     */
    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceListPresenter4<>(this);
    }

    /**
     * Order matters: refreshOrientationLayout reads searchLayoutContainer and landBottomContainer,
     * so the search views and the bottom views must be found first.
     */
    @Override
    protected void initView(View view) {
        initSearchViews(view);

        initListAndRefresh(view);

        initBottomViews(view);

        refreshOrientationLayout();
    }

    /**
     * A pull only asks the presenter to clear the current selection; stopping the indicator is
     * left to setRefreshing.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        ((DeviceListPresenter) mPresenter).clearSelection();
    }

    /**
     * The label depends on the presenter's checked state, and the count sets the button state. A
     * count of 0 disables the button at half opacity. A positive count enables it and appends the
     * count, so 3 gives the label followed by "(3)". A negative count enables it with the bare
     * label.
     */
    @Override
    public void setPageCount(int pageCount) {
        String str = getString(StringIds.dev_start_preview);
        if(((DeviceListPresenter) mPresenter).isChecked()) {
            str = getString(StringIds.pb_start_play);
        }
        if (0 == pageCount){
            playButton.setEnabled(false);
            playButton.setAlpha(0.5f);
        } else{
            playButton.setEnabled(true);

            playButton.setAlpha(1);
            if(pageCount > 0) {
            str += "(" + pageCount + ")";
            }

        }
        playButton.setText(str);
    }

    /**
     * Turns a tapped element into the activity result. When the presenter is not in its enabled
     * state, the element is treated as a channel, and its id, number, name and parent name are
     * returned with RESULT_OK (-1). Otherwise the data type picks the branch, and any type other
     * than access, alarm or arc only closes the keyboard.
     */
    @Override
    public void updateItem(ListElement item, int dataType) {

        hideSoftKeyBoard();

        if (!((DeviceListPresenter) mPresenter).isEnabledState()) {
            Intent i = new Intent();
            i.putExtra("channelId", ((ListElement)item).getId());
            i.putExtra("channelNum", ((ListElement)item).getNum());
            i.putExtra("channelName", ((ListElement)item).getName());
            i.putExtra("deviceName", ((ListElement)item).getParentName());
            getActivity().setResult(-1, i);
            getActivity().finish();
        } else {
            if(dataType == ConstantHelper.DeviceListDataType.access.ordinal()) {
                Device curDevice = ((ListElement)item).getDevice();
                // An access device whose id equals the presenter's getCount() value closes the
                // screen with no result set. Any other non-null device is returned under "device",
                // with its id under "gIds". A null device leaves the screen open.
                if ((curDevice != null) && ((curDevice.getId() == ((DeviceListPresenter) mPresenter).getCount()))) {
                    getActivity().finish();
                } else {
                    if (curDevice != null) {
                        Intent i = new Intent();
                        i.putExtra("device", curDevice);
                        i.putExtra("gIds",curDevice.getId());
                        getActivity().setResult(-1, i);
                        getActivity().finish();
                    }
                }
            } else if(dataType == ConstantHelper.DeviceListDataType.alarm.ordinal() || dataType == ConstantHelper.DeviceListDataType.arc.ordinal()) {
                // Alarm and arc picks return the element's device under "device" whether or not it
                // is null, and always close the screen.
                Device curDevice = ((ListElement)item).getDevice();
                Intent i = new Intent();
                i.putExtra("device", curDevice);
                getActivity().setResult(-1, i);
                getActivity().finish();
            }
        }
    }

    /**
     * Routes clicks by view id: the cancel button leaves search, the collapsed search bar opens
     * it, the play button returns the presenter's indexes, and the landscape bottom container
     * closes the keyboard and the screen without setting a result.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.device_search_cancel == id) {
           exitSearchMode();
        } else if(R.id.device_search_normal == id){
            showSearchMode();
        } else if(R.id.play_btn == id){
                ArrayList<Integer> array = ((DeviceListPresenter) mPresenter).getIndexes();
                playAction(array);
        } else if (R.id.bottom_container_land == id){
            hideSoftKeyBoard();
            getActivity().finish();
        }
    }

    /**
     * Landscape removes the search bar's top margin. Other orientations hide the landscape bottom
     * container and set a 10dp margin, converted to pixels. Both branches clear the fullscreen
     * window flag, and the changed params are written back once at the end.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchLayoutContainer.getLayoutParams();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            layoutParams.topMargin = 0;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }  else {
            landBottomContainer.setVisibility(View.GONE);
            layoutParams.topMargin = UIUtils.dip2px(getContext(), 10);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        searchLayoutContainer.setLayoutParams(layoutParams);

    }

    /**
     * In pad mode the activity window background is made transparent before the layout is
     * inflated; the layout is not attached to container here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (AppContext.getConfigService().isPadMode()){
            getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return inflater.inflate(R.layout.device_module_fragment_device_showlist, container, false);
    }

    /**
     * Closes the keyboard when the view is torn down, so it does not stay open after the list is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftKeyBoard();
    }

    /**
     * Only reports the tapped position to the presenter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((DeviceListPresenter)mPresenter).setIndex(position);
    }

    /**
     * Shows the progress bar while loading more and hides it otherwise.
     */
    @Override
    public void setLoadMore(boolean isLoadMore) {
         progressBar.setVisibility(isLoadMore ? View.VISIBLE : View.GONE );
    }

    /**
     * Rebinds the adapter, if one exists, to the list that buildListElements(null) produces. It
     * then calls the same method again to choose between the list and a no-content view with the
     * no-access-control-device tip.
     */
    @Override
    public void showNoMore() {
        if(adapter != null) {
            adapter.replaceData(((DeviceListPresenter) mPresenter).buildListElements(null));
            adapter.notifyDataSetChanged();
        }

        // The presenter is asked again for each check rather than the first result being reused.
        if( (((DeviceListPresenter) mPresenter).buildListElements(null) == null)   || (((DeviceListPresenter) mPresenter).buildListElements(null).size() == 0)) {
            deviceListView.setVisibility(View.GONE);
            noContentView.setVisibility(View.VISIBLE);
            noContentTipView.setText(getResources().getString(StringIds.device_module_no_access_control_device));
        } else if((((DeviceListPresenter) mPresenter).buildListElements(null) != null) && (((DeviceListPresenter) mPresenter).buildListElements(null).size() > 0)) {
            deviceListView.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.GONE);

        }

    }

}
