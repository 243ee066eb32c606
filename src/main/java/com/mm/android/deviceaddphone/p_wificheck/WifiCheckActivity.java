/*
 * Activity for a Wi-Fi check tool: it sets up its own title bar, then puts exactly one of two
 * fragments into R.id.content. With Wi-Fi available it shows a tip fragment and records it on the
 * back stack; without Wi-Fi it shows a connect fragment, handing it the launch extras, and records
 * nothing. Back presses, from the system or from the title's left image, pop the stack only while
 * it holds more than one entry and finish the activity otherwise. Both transactions use
 * commitAllowingStateLoss, so they run even after state was saved, at the cost of the change
 * possibly not surviving a restore.
 */
package com.mm.android.deviceaddphone.p_wificheck;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

/**
 * Hosts the Wi-Fi check flow in R.id.content. The first screen is chosen once, at creation, from
 * current Wi-Fi availability.
 */
public final class WifiCheckActivity extends BaseFragmentActivity implements View.OnClickListener {

    // 判断路由
    private final void routeByWifiState() {
        if (NetWorkHelper.isWifiNetworkAvailable(getApplicationContext())) {
            showTipFragment();
        } else {
            showConnectFragment();
        }
    }

    // 显示检测工具说明界面
    private final void showTipFragment() {
        WifiCheckTipFragment.Companion companion = WifiCheckTipFragment.Companion;
        WifiCheckTipFragment fragment = companion.create();
        // The entry is named by the tip companion's backStackName(); after this commit the stack
        // holds one entry, which onBackPressed treats as too few to pop.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(companion.backStackName()).commitAllowingStateLoss();
    }

    // 显示连接设备界面
    private final void showConnectFragment() {
        // Extras of the launching intent pass through unchanged; when getIntent() is null the
        // fragment receives null extras.
        WifiConnectFragment fragment = WifiConnectFragment.Companion.gotoConnectLayout(getIntent() != null ? getIntent().getExtras() : null);
        // No addToBackStack here, so the back stack stays at zero and the first back press
        // finishes the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    // 初始化数据
    private final void initData(){
        routeByWifiState();
    }

    // 初始化布局
    private final void initView(){
        ImageView leftImage = (ImageView)this.findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);

        TextView titleText = (TextView)this.findViewById(R.id.title_center);
        titleText.setText(R.string.mobile_common_wifi_check_tool);

        TextView titleRightText = (TextView)this.findViewById(R.id.title_right_text);
        titleRightText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        Fragment visibleFragment = UIUtils.getVisibleFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        // Example: only the tip fragment shown gives count 1, so the activity finishes instead of
        // popping that sole entry; a count of 2 or more pops normally.
        if(visibleFragment != null && backStackEntryCount > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // A null view becomes a null num and is ignored; only the title's left image acts, routing
        // through onBackPressed so it follows the same stack rule.
        Integer num = view != null ? Integer.valueOf(view.getId()) : null;
        if (num != null && num.intValue() == R.id.title_left_image) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_check);

        // initView runs before initData, so the title bar is set before the first fragment
        // transaction is committed.
        initView();
        initData();
    }
}
