/*
 * Presents the devices available for talk in a bottom-anchored window and returns the tapped
 * device's id as "talkId" with RESULT_OK. initData loads the list before building the views. The
 * list holds the cloud devices of a logged-in account, with ids offset by 1000000, followed by all
 * local devices, each as a map with id, name and shared keys. The adapter uses those maps and the
 * current talk id to mark the active row, and it stores each row's id in the description's hint,
 * which the click handler parses back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.PullToRefreshListView;

import provider.AppContext;

import app.resources.AnimRes;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceTalkActivity extends BaseMvpActivity {
    /**
     * Rows in display order, cloud devices first; the adapter reads this field directly.
     */
    private List<Map<String, Object>> talkList;
    private DeviceTalkAdapter adapter;
    private View noContentView;
    /**
     * Id passed in as "talkId", or -1 when absent. Its row gets the marker icon, and tapping that
     * row shows a toast instead of returning.
     */
    private int currentTalkId;

    private void loadTalkData() {
        int id = getIntent().getIntExtra("talkId", -1);
        currentTalkId = id;
        talkList = new ArrayList<>();

        //已登录用户显示云账户的设备
        if(!TextUtils.isEmpty(AppContext.getAccountService().getLoginPassword())) {
            DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppService().getAppContext(), AppContext.getUserService().getUsername(3));
            List<DeviceEntity> deviceEntityList = deviceDao.getDeviceList();
            for (int i = 0 ; i < deviceEntityList.size(); i ++) {
                Map<String, Object> cloudNode = new HashMap<>();
                // Cloud device ids are offset so they never collide with local ids
                cloudNode.put("id", deviceEntityList.get(i).getId() + 1000000);
                cloudNode.put("name", deviceEntityList.get(i).getDeviceName());
                // Stored as a Boolean because getView unboxes "shared" with a cast; local rows set
                // false for the same reason.
                cloudNode.put("shared", (deviceEntityList.get(i).getIsShared() == 1) ? true : false);
                talkList.add(cloudNode);
            }
        }

        // Local devices are added whether or not the user is logged in, with their own ids and
        // shared false.
        List<Device> allLocDeviceList = DeviceManager.instance().getAllDevice(0);
        for(Device device : allLocDeviceList) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", device.getId());
            map.put("name", device.getDeviceName());
            map.put("shared", false);
            talkList.add(map);
        }
    }

    /**
     * Must run after loadTalkData. The no-content view replaces the swipe layout when the list is
     * empty, but the adapter is attached in both cases.
     */
    private void initTalkViews() {
        noContentView = findViewById(R.id.no_content);

        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setVisibility(View.INVISIBLE);

        TextView titleView = (TextView) findViewById(R.id.title_center);
        titleView.setText(StringIds.preview_talk);

        PullToRefreshListView deviceListView = (PullToRefreshListView) findViewById(R.id.device_listview);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.devicemanager_refresh_layout);

        if (talkList != null && talkList.size() > 0){
            noContentView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            noContentView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

        adapter = new DeviceTalkAdapter(this, R.layout.device_module_device_talk_item, talkList);
        deviceListView.setAdapter(adapter);

        // The id comes back from the hint set in getView. Rows with -9 are ignored, and the
        // current talk id shows a toast and keeps the window open.
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                TextView textView = (TextView) view.findViewById(R.id.device_talk_desc);
                // For example, cloud device 5 was stored as 1000005, so that value is parsed here
                // and returned.
                int result = Integer.parseInt(textView.getHint().toString());
                if (result == -9){
                    return;
                }
                if (result == currentTalkId) {
                    showToastInfo(StringIds.preview_talk_already_opend, 0);
                    return;
                }
                intent.putExtra("talkId", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //禁用刷新
        refreshLayout.setEnabled(false);
    }

    /**
     * Every close plays the slide animation, including the one triggered by a touch outside the
     * window.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
        loadTalkData();
        initTalkViews();
    }

    @Override
    protected void initView() {
    }

    /**
     * Turns the activity into a bottom-anchored window at full width and 70% of the window height,
     * so a height of 1000 px gives 700; touching outside it closes the activity.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_talk_list);
        setFinishOnTouchOutside(true);
        getWindow().setBackgroundDrawable(getDrawable(R.drawable.shape_corner_up_white_15dp));
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (UIUtils.getWindowHeight(this) * 0.7);
        getWindow().setAttributes(lp);
    }


    /**
     * Binds the talkList maps to rows; getCount reads talkList rather than the list given to the
     * constructor, which is the same object here.
     */
    private class DeviceTalkAdapter extends ArrayAdapter<Object> {
        private LayoutInflater inflater;
        private int layoutResId;

        public DeviceTalkAdapter(Context context, int layoutResourceId,
                                 List objects) {
            super(context, layoutResourceId, objects);
            inflater = LayoutInflater.from(context);
            layoutResId = layoutResourceId;
        }

        @Override
        public int getCount() {
            return talkList.size();
        }


        /**
         * Reuses rows through a holder kept in the view's tag. Rows with id "-9" hide the marker
         * and get a transparent background and 14sp text. An id of 1000000 or more marks a cloud
         * device, which shows a share line: either the other-share text or the account prefix
         * filled with the user name passed through StringHelper.getSecretEmail. Other rows hide
         * that line.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder2();
                // 获得ViewHolder对象
                // 导入布局并赋值给view
                view = inflater.inflate(layoutResId, null);

                holder.descText = (TextView) view.findViewById(R.id.device_talk_desc);
                holder.descExText = (TextView) view.findViewById(R.id.device_talk_desc_ex);
                holder.iconView = (ImageView) view.findViewById(R.id.device_talk_icon);
                holder.cloudIconView = (ImageView) view.findViewById(R.id.device_cloud_icon);
                holder.rootView = view.findViewById(R.id.device_talk_root);
                // 为view设置标签
                view.setTag(holder);
            } else {
                // 取出holder
                holder = (ViewHolder2) convertView.getTag();
                view = convertView;
            }

            String deviceId = talkList.get(position).get("id").toString();
            String deviceName = String.valueOf(talkList.get(position).get("name"));
            boolean isShared = (boolean) talkList.get(position).get("shared");
            // 设置文字和图片
            if (deviceId.equals("-9")) {
                holder.iconView.setVisibility(View.GONE);
                holder.cloudIconView.setVisibility(View.INVISIBLE);
                holder.descText.setTextSize(14);
                holder.rootView.setBackgroundResource(R.drawable.cameralist_list_transparent_selector);
            } else {
                holder.rootView.setBackgroundResource(R.drawable.cameralist_list_bg_selector);
                if(Integer.parseInt(deviceId) >= 1000000) {
                    holder.cloudIconView.setVisibility(View.INVISIBLE);
                    holder.descExText.setVisibility(View.VISIBLE);
                    String shareInfo;
                    if(isShared) {
                        shareInfo = getResources().getString(StringIds.device_moudle_clouddev_othershare);
                    } else {
                        shareInfo = String.format(getResources().getString(StringIds.device_moudle_clouddev_prefiex), StringHelper.getSecretEmail(AppContext.getAccountService().getShowUsername()));
                    }
                    holder.descExText.setText(shareInfo);
                } else {
                    holder.cloudIconView.setVisibility(View.INVISIBLE);
                    holder.descExText.setVisibility(View.GONE);
                }

                // The marker shows only on the currentTalkId row, for example 1000005 when the
                // talk came from cloud device 5.
                if(currentTalkId == Integer.parseInt(deviceId)) {
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.INVISIBLE);
                }
            }
            holder.descText.setText(deviceName);
            // The hint carries the id for the click handler and is set on every bind, so a reused
            // row reports its new id.
            holder.descText.setHint(deviceId);

            return view;
        }

        class ViewHolder2 {
            TextView descText;
            TextView descExText;
            ImageView iconView;
            ImageView cloudIconView;
            View rootView;
        }
    }
}
