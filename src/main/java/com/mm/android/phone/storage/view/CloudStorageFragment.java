/*
 * Shows the account's cloud-storage channels as a searchable grid, with separate empty and error
 * layouts. On resume, when a login password is stored, the presenter's device list goes to a
 * background thread, which asks Easy4IpComponentApi for each device's cloud package and parses the
 * JSON. It looks up and updates the matching channels in ChannelDao, drops duplicates and posts
 * the result to a main-thread Handler that switches layouts and binds the adapter. EventBus login
 * and device-list events start a second loader that waits on isQueryOver before doing the same
 * work. channelList, resultCode, isQueryOver and isReceivedLoginMsg are shared between the UI
 * thread and these loader threads.
 */
package com.mm.android.phone.storage.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceListBean;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.MyGridView;
import com.mm.android.phone.main.ContainActivity;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import app.cloudstorage.ChannelListAdapter;

import app.cloud.auth.DeviceSearchPresenter;
import app.cloud.auth.PlaceholderView;

import provider.AppContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.ChannelDevicePresenter;

import app.common.util.CloudChannelHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CloudStorageFragment<T extends DeviceSearchPresenter> extends BaseMvpFragment<T>
        implements View.OnClickListener, PlaceholderView {

    /**
     * Handler code for a finished load; the channels travel in the message Bundle under the key
     * "celist".
     */
    private final int MSG_CHANNEL_LIST = 123;

    /**
     * Handler code that shows only the error layout with its reload button.
     */
    private final int MSG_SHOW_ERROR = 1234;

    /**
     * Handler code that shows only the "new cloud storage" layout, used when no purchased channel
     * was found.
     */
    private final int MSG_SHOW_EMPTY = 12345;

    /**
     * Unfiltered list behind the grid: the handler replaces it with each delivered list, loaders
     * clear it when they start, search filters it and cancel restores it. Marked volatile because
     * loader threads and the UI thread both touch it.
     */
    public volatile List<ChannelEntity> channelList = new ArrayList<>();

    /**
     * Visible only while a non-empty channel list is shown.
     */
    private View searchLayout;

    /**
     * Hidden while the search bar is in edit mode and shown again on cancel and resume.
     */
    private View titleLayout;

    private ScrollView gridViewScroll;

    private RelativeLayout newCloudStorageLayout;

    private RelativeLayout errorLayout;

    private MyGridView cloudStorageGrid;

    private RelativeLayout searchNormalLayout;

    private RelativeLayout searchBar;

    private LinearLayout searchCancelLayout;

    private ClearPasswordEditText searchEditText;

    /**
     * Replaced in onResume with one built on a null list, and again by the handler when a list
     * arrives; the search code acts on whichever instance is current.
     */
    private ChannelListAdapter adapter;

    /**
     * Gate for DelayedChannelLoadRunnable, which spins until this is true. ChannelLoadRunnable
     * sets it after its try block, and onResume sets it when the app-wide device list is not ready
     * yet.
     */
    private volatile boolean isQueryOver;

    /**
     * Outcome left by the last parsePurchasedChannels call: 20000 for an active package, -101 for
     * no channels or Condition 2, -102 for a failed query or bad JSON, -103 for an expired
     * package. The loaders act only on -102, which aborts the whole load.
     */
    private int resultCode = -101;

    /**
     * Set when a login or device-query-over event starts the delayed loader. While true,
     * ChannelLoadRunnable does not post its list, so the delayed loader's list is the one shown.
     * The delayed loader clears it when done.
     */
    private boolean isReceivedLoginMsg = false;

    /**
     * Nothing is prepared here; data arrives through onResume, the reload button and EventBus
     * events.
     */
    @Override
    protected void initData() {

    }

    /**
     * The Handler is bound to the looper of the thread that creates the fragment, so handleMessage
     * runs there; the loader threads reach the views only through the send* helpers below.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANNEL_LIST:
                    // Reads the list that sendChannelList stored under "celist".
                    ArrayList<ChannelEntity> list = msg.getData().getParcelableArrayList("celist");
                    // A non-empty list shows the search bar and grid; an empty or missing one
                    // falls back to the same layout as MSG_SHOW_EMPTY.
                    if (list != null && list.size() > 0) {
                        searchLayout.setVisibility(View.VISIBLE);
                        newCloudStorageLayout.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.VISIBLE);
                        gridViewScroll.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // The adapter is rebuilt only while attached to an activity; otherwise the
                        // instance created in onResume stays in use.
                        if (getActivity() != null) {
                            LogHelper.d("blue", "celist = " + list.size(), null);
                            adapter = new ChannelListAdapter(getActivity(), list);
                        }
                        // Keeps the unfiltered list so that cancelling a search can restore it.
                        channelList = list;
                        cloudStorageGrid.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        newCloudStorageLayout.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        gridViewScroll.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                    }
                    break;

                case MSG_SHOW_ERROR:
                    newCloudStorageLayout.setVisibility(View.GONE);
                    gridViewScroll.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;

                case MSG_SHOW_EMPTY:
                    newCloudStorageLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    gridViewScroll.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Wires the three search states: an idle box, an edit bar with a cancel button, and a text
     * watcher that filters the grid as the user types.
     */
    private void initSearchViews(View view) {
        searchLayout = view.findViewById(R.id.search_layout);
        searchNormalLayout = (RelativeLayout) view.findViewById(R.id.device_search_normal);
        // Entering edit mode hides the title and empties the grid, so nothing shows until text is
        // typed.
        searchNormalLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchBar.setVisibility(View.VISIBLE);
                searchNormalLayout.setVisibility(View.GONE);
                searchCancelLayout.setVisibility(View.VISIBLE);
                searchEditText.requestFocus();
                showSoftKeyBoard();
                titleLayout.setVisibility(View.GONE);
                // Relies on onResume having created an adapter before the user can tap.
                adapter.setChannels(new ArrayList<ChannelEntity>());
                adapter.notifyDataSetChanged();
            }
        });
        searchBar = (RelativeLayout) view.findViewById(R.id.device_search_search);
        searchCancelLayout = (LinearLayout) view.findViewById(R.id.device_search_cancel);
        searchCancelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Waits 100 ms after hiding the keyboard before restoring the idle layout and the
                // full channel list.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        searchNormalLayout.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchCancelLayout.setVisibility(View.GONE);
                        searchEditText.setText("");
                        adapter.setChannels(channelList);
                        adapter.notifyDataSetChanged();
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        });
        searchEditText = (ClearPasswordEditText) view.findViewById(R.id.device_search_search_edit);
        // Non-empty text filters channelList. Cleared text shows an empty grid rather than the
        // full list, which comes back only through cancel.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    filterChannels(s.toString());
                } else {
                    LogHelper.d("blue", "onTextChanged else = " + s.toString(), null);
                    if (adapter != null) {
                        adapter.setChannels(new ArrayList<ChannelEntity>());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Keeps each channel whose device name, looked up by serial in DeviceDao for username(3),
     * contains the text regardless of case. For example, "cam" matches a channel on a device named
     * "Front Camera". This runs on the UI thread at every keystroke, with one DAO lookup per
     * channel, and keeps the original order.
     */
    private void filterChannels(String text) {

        List<ChannelEntity> deviceTempList = new ArrayList<>();

        for (int i = 0; i < channelList.size(); i++) {
            ChannelEntity targetChannel = channelList.get(i);
            String deviceName = DeviceDao.getInstance(getContext(), AppContext.getUserProvider().getUsername(3))
                    .getDeviceBySN(targetChannel.getDeviceSN()).getDeviceName();
            if (deviceName.toUpperCase().contains(text.toUpperCase())) {
                deviceTempList.add(targetChannel);
            }

        }

        if (adapter != null) {
            adapter.setChannels(deviceTempList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the title bar. The left image finishes the host activity and uses a home icon when
     * the "from_home_page" argument is true; the right image opens the order list.
     */
    private void initTitleBar(View view) {
        titleLayout = view.findViewById(R.id.cloud_storage_layout_title);
        ImageView leftImg = (ImageView) view.findViewById(R.id.title_left_image);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(this);
        if (getArguments() != null) {
            boolean isFromHomePage = getArguments().getBoolean("from_home_page");
            if (isFromHomePage) {
                leftImg.setBackgroundResource(R.drawable.common_nav_home_selector);
            }
        }

        TextView titleTxv = (TextView) view.findViewById(R.id.title_center);
        titleTxv.setText(R.string.fun_cloud_storage);

        ImageView rightImg = (ImageView) view.findViewById(R.id.title_right_image);
        rightImg.setBackgroundResource(R.drawable.cloudstorage_body_order_selector);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
    }

    /**
     * The unchecked cast means T must be a type that ChannelDevicePresenter satisfies, or later
     * calls through mPresenter fail at runtime.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initPresenter() {
        mPresenter = (T) new ChannelDevicePresenter<>(this);
    }

    /**
     * Finds the content layouts and routes the create, info and reload taps to onClick.
     */
    @Override
    protected void initView(View view) {
        initTitleBar(view);
        initSearchViews(view);
        newCloudStorageLayout = (RelativeLayout) view.findViewById(R.id.new_cloud_storage_rl);
        TextView createCStorageTv = (TextView) view.findViewById(R.id.create_cloud_storage_tv);
        createCStorageTv.setOnClickListener(this);
        TextView whatCStorageTv = (TextView) view.findViewById(R.id.what_is_cloud_storage_tv);
        whatCStorageTv.setOnClickListener(this);
        gridViewScroll = (ScrollView) view.findViewById(R.id.gridview_sv);
        cloudStorageGrid = (MyGridView) view.findViewById(R.id.cloud_storage_gv);
        // ColorDrawable(0) is fully transparent, so tapping a grid cell shows no selector
        // highlight.
        cloudStorageGrid.setSelector(new ColorDrawable(0));
        errorLayout = (RelativeLayout) view.findViewById(R.id.error_rl);
        ImageView reloadImg = (ImageView) view.findViewById(R.id.reload_img);
        reloadImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The create button opens ContainActivity with index_type 11.
        if (id == R.id.create_cloud_storage_tv) {
            Intent intent = new Intent();
            intent.putExtra("index_type", 11);
            intent.setClass(getActivity(), ContainActivity.class);
            getActivity().startActivity(intent);

        } else if (id == R.id.title_left_image) {
            getActivity().finish();
        } else if (id == R.id.what_is_cloud_storage_tv) {
            CloudChannelHelper.showCloudStorageIntro(getActivity());
        } else if (id == R.id.reload_img) {
            showProgressDialog(R.string.common_msg_wait, false);
            loadChannels(mPresenter.queryDevices("cctv"));
        } else if (id == R.id.title_right_image) {
            CloudChannelHelper.showOrderList(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Clears the keep-screen-on flag on the host window, so the screen may sleep while
            // this page is shown.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_storage_layout, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns search to its idle state, so the fragment comes back unfiltered.
        searchNormalLayout.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        searchCancelLayout.setVisibility(View.GONE);
        searchEditText.setText("");
        hideSoftKeyBoard();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (titleLayout != null) {
            titleLayout.setVisibility(View.VISIBLE);
        }

        // The new adapter is not attached to the grid here; the grid keeps its earlier adapter
        // until the handler sets the next one.
        adapter = new ChannelListAdapter(getActivity(), null);
        adapter.notifyDataSetChanged();

        // With no stored password, loading is skipped and ContainActivity is opened with
        // index_type 10 and a bundle holding from=3.
        if (TextUtils.isEmpty(AppContext.getLoginProvider().getLoginPassword())) {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 3);
            Intent intent = new Intent(getActivity(), ContainActivity.class);
            intent.putExtra("index_type", 10);
            intent.putExtra("index_params", bundle);
            startActivity(intent);
        } else {
            showProgressDialog(R.string.common_msg_wait, false);
            LogHelper.d("blue", "CloudStoragFragment onResume", null);
            // If the app has already fetched its device list, channels load now. Otherwise
            // isQueryOver is set so that the loader started later by QueryDeviceListEvent does not
            // spin, and the progress dialog stays up until that loader hides it.
            if (MyApplication.getInstance().isDeviceListQueryOver()) {
                LogHelper.d("blue", "ismIsQueryDeviceListOver true", null);
                loadChannels(mPresenter.queryDevices("cctv"));
            } else {
                LogHelper.d("blue", "CloudStoragFragment onResume not get device list ", null);
                isQueryOver = true;
            }
            LogHelper.d("blue", "CloudStoragFragment onResume end", null);
        }
        // Clearing the text fires the watcher's empty branch on the adapter created above.
        searchEditText.setText("");
    }

    /**
     * Runs the load on its own thread because GetCloudPackage is called once per device inside it.
     */
    private void loadChannels(ArrayList<DeviceListBean> result) {
        new Thread(new ChannelLoadRunnable(result, this)).start();
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly; the fragment taken
     * from the weak reference only gates whether any work is done.
     */
    class ChannelLoadRunnable implements Runnable {

        List<DeviceListBean> devices;

        private WeakReference<Fragment> fragmentRef;

        ChannelLoadRunnable(List<DeviceListBean> devices, Fragment f) {
            this.devices = devices;
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void run() {

            CloudStorageFragment f = (CloudStorageFragment) this.fragmentRef.get();

            try {

                if (f != null) {
                    // Clears the shared list before rebuilding it from the device results.
                    channelList.clear();
                    List<ChannelEntity> purchasedChannles = new ArrayList<>();
                    ArrayList<ChannelEntity> allChannels = new ArrayList<>();
                    if (devices != null && devices.size() > 0) {
                        for (int i = 0; i < devices.size(); i++) {
                            purchasedChannles = parsePurchasedChannels(devices, i);
                            // A -102 from any device stops the whole load: the dialog is hidden,
                            // the error layout is posted and the remaining devices are not
                            // queried.
                            if (resultCode == -102) {
                                hideProgressDialog();
                                sendErrorState();
                                return;
                            }

                            // A channel is added only if no collected channel has the same number
                            // and the same serial ignoring case. For example, serial "ab1" channel
                            // 0 followed by "AB1" channel 0 keeps only the first.
                            boolean isContains = false;
                            if (purchasedChannles.size() > 0) {
                                for (int j = 0; j < purchasedChannles.size(); j++) {
                                    isContains = false;
                                    for (int k = 0; k < allChannels.size(); k++) {
                                        if (purchasedChannles.get(j).getNum() == allChannels.get(k).getNum()
                                                && purchasedChannles.get(j).getDeviceSN().equalsIgnoreCase(allChannels.get(k).getDeviceSN())) {
                                            isContains = true;
                                        }
                                    }

                                    if (!isContains) {
                                        allChannels.add(purchasedChannles.get(j));
                                    }
                                }

                            }
                        }

                    }

                    // A non-empty result is posted only while no login or device-list event is
                    // pending; an empty result posts the empty layout in either case.
                    if (allChannels.size() > 0) {
                        LogHelper.d("blue", "UpdateRunnable isReceivedLoginMsg" + isReceivedLoginMsg, null);
                        if (!isReceivedLoginMsg) {
                            sendChannelList(allChannels);
                        }

                    } else {
                        sendEmptyState();
                    }
                    hideProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after a normal finish or a caught exception, which releases any
            // DelayedChannelLoadRunnable waiting on this flag.
            isQueryOver = true;

        }

    }

    /**
     * Used by the EventBus paths; the load waits for any ChannelLoadRunnable in progress before
     * starting.
     */
    private void loadChannelsWhenQueryOver(ArrayList<DeviceListBean> result) {
        new Thread(new DelayedChannelLoadRunnable(result, this)).start();
    }

    /**
     * Repeats ChannelLoadRunnable's query, merge and dedupe. It differs in three ways: it waits
     * for isQueryOver first, it always posts a non-empty result, and it clears isReceivedLoginMsg
     * at the end.
     */
    class DelayedChannelLoadRunnable implements Runnable {

        List<DeviceListBean> devices;

        private WeakReference<Fragment> fragmentRef;

        DelayedChannelLoadRunnable(List<DeviceListBean> devices, Fragment f) {
            this.devices = devices;
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void run() {
            CloudStorageFragment f = (CloudStorageFragment) this.fragmentRef.get();
            // Busy-waits until the first channel load has finished
            while (true) {
                // isQueryOver is volatile, so this loop sees the write made on another thread.
                if (isQueryOver) {
                    break;
                }
            }
            if (f != null) {
                channelList.clear();
                List<ChannelEntity> purchasedChannles = new ArrayList<>();
                ArrayList<ChannelEntity> allChannels = new ArrayList<>();
                if (devices != null && devices.size() > 0) {
                    for (int i = 0; i < devices.size(); i++) {
                        purchasedChannles = parsePurchasedChannels(devices, i);

                        // Same abort rule as ChannelLoadRunnable: -102 hides the dialog and shows
                        // the error layout.
                        if (resultCode == -102) {
                            hideProgressDialog();
                            sendErrorState();
                            return;
                        }

                        boolean isContains = false;
                        if (purchasedChannles.size() > 0) {
                            for (int j = 0; j < purchasedChannles.size(); j++) {
                                isContains = false;
                                for (int k = 0; k < allChannels.size(); k++) {
                                    if (purchasedChannles.get(j).getNum() == allChannels.get(k).getNum()
                                            && purchasedChannles.get(j).getDeviceSN().equalsIgnoreCase(allChannels.get(k).getDeviceSN())) {
                                        isContains = true;
                                    }
                                }

                                if (!isContains) {
                                    allChannels.add(purchasedChannles.get(j));
                                }
                            }

                        }
                    }

                }

                if (allChannels.size() > 0) {
                    sendChannelList(allChannels);

                } else {
                    sendEmptyState();
                }
                hideProgressDialog();
                LogHelper.d("blue", "UpdateRunnableByMsg isReceivedLoginMsg set false", null);
                // Clearing the flag lets later ChannelLoadRunnable results post to the grid again.
                isReceivedLoginMsg = false;
            }
        }

    }

    /**
     * Calls GetCloudPackage(serial, 0, "") for device i and expects JSON holding Result and a
     * Channels array. Each Channels entry has a ChannelID and a Package that is either an object
     * or an array. It returns the stored ChannelEntity rows that match by serial and channel
     * number, saving cloud state 2 on the active ones. Its outcome is left in the resultCode
     * field.
     */
    private List<ChannelEntity> parsePurchasedChannels(List<DeviceListBean> result, int i) {
        List<ChannelEntity> channels = new ArrayList<>();
        ChannelDao channelDao = ChannelDao.getInstance(getContext(), AppContext.getAccountProvider().getUsername(3));

        String purchasedChannles = Easy4IpComponentApi.instance().GetCloudPackage(result.get(i).deviceEntity.getSN(),
                0, "");
        LogHelper.d("blue", "purchasedChannles" + result.get(i).deviceEntity.getSN() + "-result:"
                + purchasedChannles, null);

        try {
            JSONObject purchasedChannelsJson = new JSONObject(purchasedChannles);
            // A missing Result reads as 404, which falls into the -102 branch below.
            int code = purchasedChannelsJson.optInt("Result", 404);
            // Any code other than 20000 sets -102 and returns an empty list, which makes the
            // caller abort.
            if (code == 20000) {

                if (purchasedChannelsJson.has("Channels")) {
                    JSONArray channelsArray = purchasedChannelsJson.getJSONArray("Channels");

                    for (int j = 0; j < channelsArray.length(); j++) {
                        JSONObject purchasedChannel = channelsArray.getJSONObject(j);
                        // optInt gives 0 when ChannelID is absent, so such an entry maps to
                        // channel 0.
                        int channelNum = channelsArray.getJSONObject(j).optInt("ChannelID");

                        if (purchasedChannel.optJSONObject("Package") != null) { // 只有一个云存储包
                            String remainingDays = channelsArray.getJSONObject(j)
                                    .optJSONObject("Package").optString("RemainingDays");
                            // Only the exact string "0" counts as expired. optString gives "" when
                            // RemainingDays is missing, so a package without that field counts as
                            // active.
                            if (!"0".equals(remainingDays)) {
                                resultCode = 20000;
                                // Negative channel numbers are skipped; channels with no stored
                                // row are skipped too.
                                if (channelNum >= 0) {
                                    ChannelEntity temp = channelDao.getChannelBySNAndNum(result.get(i).deviceEntity.getSN(), channelNum);
                                    if (temp != null) {
                                        // Cloud state 2 is written back to the database before the
                                        // channel is returned.
                                        temp.setCloudState(2);
                                        channelDao.updateChannel(temp);
                                        channels.add(temp);
                                    }
                                }
                            } else {
                                resultCode = -103;
                            }

                        } else if (purchasedChannel.optJSONArray("Package") != null) { // 有多个云存储包
                            JSONArray pakcages = purchasedChannel.getJSONArray("Package");
                            // Each package is checked on its own, so a channel with two Condition
                            // 1 packages is added twice here; the caller's dedupe removes the
                            // copy.
                            for (int k = 0; k < pakcages.length(); k++) {
                                JSONObject temp = pakcages.getJSONObject(k);
                                if (temp.optInt("Condition") == 1) {
                                    resultCode = 20000;
                                    if (channelNum >= 0) {
                                        ChannelEntity tempEntity = channelDao.getChannelBySNAndNum(result.get(i).deviceEntity.getSN(), channelNum);
                                        if (tempEntity != null) {
                                            tempEntity.setCloudState(2);
                                            channelDao.updateChannel(tempEntity);
                                            channels.add(tempEntity);
                                        }

                                    }
                                } else if (temp.optInt("Condition") == 2) {
                                    resultCode = -101;
                                } else if (temp.optInt("Condition") == 0) {
                                    resultCode = -103;
                                    ChannelEntity tempEntity = channelDao.getChannelBySNAndNum(result.get(i).deviceEntity.getSN(), channelNum);
                                    if (tempEntity != null) {
                                        channels.add(tempEntity);
                                    }
                                }

                            }
                        }

                    }
                } else {
                    // A success reply with no Channels key means the device has no purchased
                    // channels.
                    resultCode = -101;
                }
            } else {
                resultCode = -102;
            }

        } catch (JSONException e) {
            // Unparseable JSON is treated like a failed query and aborts the load.
            resultCode = -102;
            e.printStackTrace();
        }
        return channels;
    }

    /**
     * Packs the list into a Bundle with putParcelableArrayList, so ChannelEntity must implement
     * Parcelable. The handler reads it back under the same "celist" key.
     */
    private void sendChannelList(ArrayList<ChannelEntity> channelList) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_CHANNEL_LIST;
        Bundle data = new Bundle();
        data.putParcelableArrayList("celist", channelList);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Posts the error state; sending it through the handler keeps view changes on the handler's
     * thread.
     */
    private void sendErrorState() {
        Message msg = handler.obtainMessage();
        msg.what = MSG_SHOW_ERROR;
        handler.sendMessage(msg);
    }

    /**
     * Posts the empty state through the handler, like sendErrorState.
     */
    private void sendEmptyState() {
        Message msg = handler.obtainMessage();
        msg.what = MSG_SHOW_EMPTY;
        handler.sendMessage(msg);
    }

    /**
     * EventBus calls this on the main thread, and the work is deferred 100 ms and skipped unless
     * the fragment is then both added and visible. An AuthErrorEvent only hides the dialog. A
     * LoginSuccessEvent starts the delayed loader only if the device list is ready. A
     * QueryDeviceListEvent with code "CODE_QUERY_DEVICE_OVER" starts it every time.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final BaseEvent event) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isVisible() && isAdded()) {
                    if (event instanceof AuthErrorEvent) {
                        hideProgressDialog();
                    } else if (event instanceof LoginSuccessEvent) {
                        LogHelper.d("blue", "onMessageEvent login success", null);
                        // Setting this before the load starts keeps any ChannelLoadRunnable still
                        // running from posting a list over this one.
                        isReceivedLoginMsg = true;
                        showProgressDialog(R.string.common_msg_wait, false);
                        if (MyApplication.getInstance().isDeviceListQueryOver()) {
                            loadChannelsWhenQueryOver(mPresenter.queryDevices("cctv"));
                        }

                    } else if (event instanceof QueryDeviceListEvent) {
                        if ("CODE_QUERY_DEVICE_OVER".equals(event.getCode())) {
                            isReceivedLoginMsg = true;
                            showProgressDialog(R.string.common_msg_wait, false);
                            LogHelper.d("blue", "onMessageEvent QueryDeviceListEvent true", null);
                            loadChannelsWhenQueryOver(mPresenter.queryDevices("cctv"));
                        }

                    }
                }
            }
        }, 100);
    }

}
