/*
 * Lists the users a device is shared with and the companies it is deposited with, using three
 * lists held by the presenter. getShareFriends holds user shares and feeds shareAdapter.
 * getSelectedFriends holds company deposits and feeds companyAdapter. getFriendList gets every
 * deposit, and also gets user shares when the app-type and "DHPenetrate" check passes; its size
 * caps additions at 6. Child screens report back through onActivityResult, keyed by request codes
 * 124 and 217–220, and each branch edits these lists, notifies the adapters and toggles the data
 * and empty views. Event-bus messages start deposit actions on the presenter's current friend.
 * Pull-to-refresh locks the adapters until refreshList releases them.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAddShareActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ScrollListView;
import com.mm.android.mobilecommon.widget.popwindow.PopWindowFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import app.contract.ShareFriendPresenter;
import app.contract.ShareFriendView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import adapter.ShareAccountAdapter;
import adapter.ShareCompanyAdapter;


public class DeviceShareListActivity<T extends ShareFriendPresenter> extends BaseMvpActivity<T> implements ShareFriendView, View.OnClickListener, OnRefreshListener {

    private TextView sharedUserText;

    private ScrollListView shareListView;

    /**
     * Shows the user-share list. The size of its data is returned as "CurrentShareNum" on exit.
     */
    private ShareAccountAdapter shareAdapter;

    private View companyArea;

    private ScrollListView companyListView;

    /**
     * Shows the company-deposit list. The size of its data is returned as "CurrentDepositNum" on
     * exit.
     */
    private ShareCompanyAdapter companyAdapter;

    private com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Only setAllSelected switches between these two views: the list content and the empty
     * placeholder.
     */
    private View hasDataView,noDataView;

    @Override
    protected void initData() {
        // This runs before any of the getDevice calls below.
        mPresenter.dispatchIntentData(getIntent());

        // The casts only hold because initPresenter creates an app.device.presenter.ShareFriendPresenter.
        shareAdapter = new ShareAccountAdapter(this, R.layout.device_module_device_function_share_list_item,(app.device.presenter.ShareFriendPresenter) mPresenter);
        companyAdapter = new ShareCompanyAdapter(this,R.layout.device_module_device_function_share_company_list_item,(app.device.presenter.ShareFriendPresenter) mPresenter);

        LogHelper.d("blue", "ability = " + mPresenter.getDevice().getCloudDevice().getAbility(),null);
        // companyArea is assigned in initView, so this needs initView to have run first. The
        // company section appears only for app type 101 on a device with the "DHPenetrate"
        // ability, and the same test recurs in onActivityResult and onClick.
        if (AppContext.getInstance().getAppType() == 101 && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate")) {
            companyArea.setVisibility(View.VISIBLE);
        } else {
            companyArea.setVisibility(View.GONE);
        }


        // The first load passes true, and onRefresh passes false.
        mPresenter.setSelectAll(true);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_function_share_list);
    }

    @Override
    protected void initPresenter() {
        // The activity fills all three constructor roles. The casts in initData depend on this
        // concrete class.
        mPresenter = (T) new app.device.presenter.ShareFriendPresenter<>(this,this,this);
    }

    @Override
    protected void initView() {
        TextView titleCenter = findViewById(R.id.title_center);
        titleCenter.setText(StringIds.device_function_share);

        ImageView backBtn = findViewById(R.id.title_left_image);
        backBtn.setBackgroundResource(R.drawable.title_btn_back);
        backBtn.setOnClickListener(this);

        ImageView addBtn = findViewById(R.id.title_right_image);
        addBtn.setBackgroundResource(R.drawable.title_add_btn);
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(this);

        sharedUserText = findViewById(R.id.share_shared_user);
        shareListView = findViewById(R.id.share_list);
        companyArea = findViewById(R.id.share_company_area);
        companyListView = findViewById(R.id.share_company_list);
        refreshLayout = findViewById(R.id.share_list_srl);
        // The refresh listener is registered here, and load-more is turned off two lines below, so
        // only pull-down refreshes occur.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.e(false);
        refreshLayout.setEnableLoadMore(false);
        hasDataView = findViewById(R.id.share_list_has_data);
        noDataView = findViewById(R.id.share_list_no_data);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogHelper.d("blue", "smart onRefresh",null);
        // While a refresh runs, the share adapter is locked and the company adapter is selectable.
        // refreshList reverses both settings.
        shareAdapter.setLocked(true);
        companyAdapter.setSelectable(true);
        mPresenter.setSelectAll(false);
    }

    @Override
    public void showFriends(List<ShareFriendInfo> friendInfos) {
        // The adapter is re-attached on every call, not only on the first.
        shareAdapter.setData(friendInfos);
        shareListView.setAdapter(shareAdapter);
    }

    @Override
    public void showSelectedFriends(List<ShareFriendInfo> selectdFriendInfos) {
        companyAdapter.setData(selectdFriendInfos);
        companyListView.setAdapter(companyAdapter);
    }

    @Override
    public void setAllSelected(boolean allSelected) {
        // Despite the name, callers pass whether a list is non-empty, so true shows the list
        // content and false shows the empty placeholder.
        if (allSelected) {
            hasDataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            hasDataView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from DeviceAddShareActivity, started with request 217. The new user share is
        // built from the extras, with the account passed through getSecretEmail and share type
        // "0".
        if (217 == requestCode && 20000 == resultCode) {
            String account = data.getStringExtra("gx_new_account");
            String userId = data.getStringExtra("gx_new_userid");
            ShareFriendInfo friend = new ShareFriendInfo();
            friend.setAccount(StringHelper.getSecretEmail(account));
            friend.setUserId(userId);
            friend.setShareType("0");
            // Both branches add the friend. When the list was empty before the add, the list is
            // also handed to the adapter with setData, and both cases then notify the adapter
            // below.
            if (mPresenter.getShareFriends().size() == 0) {
                mPresenter.getShareFriends().add(friend);
                if (AppContext.getInstance().getAppType() == 101 && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate")) {
                    mPresenter.getFriendList().add(friend);
                }
                shareAdapter.setData(mPresenter.getShareFriends());
            } else {
                mPresenter.getShareFriends().add(friend);
                if (AppContext.getInstance().getAppType() == 101 && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate")) {
                    mPresenter.getFriendList().add(friend);
                }
            }
            shareAdapter.notifyDataSetChanged();
            // This branch decides the view from the user-share count, while the 218–220 branches
            // use the size of getFriendList.
            setAllSelected(mPresenter.getShareFriends().size() > 0);

        } else if (218 == requestCode && 20000 == resultCode) {
            String deposit_userId = data.getStringExtra("deposit_userId");
            String deposit_companyId = data.getStringExtra("deposit_companyId");
            String deposit_companyName = data.getStringExtra("deposit_companyName");
            ShareFriendInfo car = new ShareFriendInfo();
            car.setUserId(deposit_userId);
            car.setCompanyId(deposit_companyId);
            car.setCompanyName(deposit_companyName);
            car.setDepositStatus("0");
            car.setShareType("1");
            if (mPresenter.getSelectedFriends().size() == 0) {
                mPresenter.getSelectedFriends().add(car);
                mPresenter.getFriendList().add(car);
                companyAdapter.setData(mPresenter.getSelectedFriends());
            } else {
                mPresenter.getSelectedFriends().add(car);
                mPresenter.getFriendList().add(car);
            }
            companyAdapter.notifyDataSetChanged();
            setAllSelected(mPresenter.getFriendList().size() > 0);
        } else if (219 == requestCode && 20000 == resultCode) {
            String deposit_userId = data.getStringExtra("deposit_userId");
            String deposit_companyId = data.getStringExtra("deposit_companyId");
            String deposit_companyName = data.getStringExtra("deposit_companyName");
            for (ShareFriendInfo info : mPresenter.getSelectedFriends()) {
                if (info.getCompanyId().equals(deposit_companyId)) {
                    info.setDepositStatus("0");
                }
            }
            for (ShareFriendInfo info : mPresenter.getFriendList()) {
                // The share-type check keeps the company-id comparison to deposit entries, which
                // are the ones built with a company id. User shares added in the 217 branch have
                // none set.
                if ("1".equals(info.getShareType()) && info.getCompanyId().equals(deposit_companyId)) {
                    info.setDepositStatus("0");
                }
            }
            companyAdapter.notifyDataSetChanged();
            setAllSelected(mPresenter.getFriendList().size() > 0);

        } else if (requestCode == 124 && resultCode == RESULT_OK) {
            String companyId = data.getStringExtra("companyId");
            String companyName = data.getStringExtra("companyName");
            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyId,null);
            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyName,null);
            Intent i = new Intent(DeviceShareListActivity.this, DeviceDepositActivity.class);
            // The "deviceSN" extra is filled from getDevice().getIp() here and in every other
            // launch in this class.
            i.putExtra("deviceSN",mPresenter.getDevice().getIp());
            i.putExtra("companyId",companyId);
            i.putExtra("companyName",companyName);
            i.putExtra("operateType","1");
            goToActivityForResult(i, 218);
        }else if(requestCode == 220&& resultCode == RESULT_OK){
            ShareFriendInfo shareFriendInfo = (ShareFriendInfo) data.getSerializableExtra("cancelShare");
            for(int i=0;i<mPresenter.getFriendList().size();i++){
                if("1".equals(mPresenter.getFriendList().get(i).getShareType())&&mPresenter.getFriendList().get(i).getCompanyId().equals(shareFriendInfo.getCompanyId())){
                    mPresenter.getFriendList().remove(i);
                    break;
                }
            }
            for(int i=0;i<mPresenter.getSelectedFriends().size();i++){
                if(mPresenter.getSelectedFriends().get(i).getCompanyId().equals(shareFriendInfo.getCompanyId())) {
                    mPresenter.getSelectedFriends().remove(i);
                    break;
                }
            }
            // Re-attaches the company adapter to the shortened list.
            showSelectedFriends(mPresenter.getSelectedFriends());
            setAllSelected(mPresenter.getFriendList().size() > 0);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.title_left_image) {
            exitWithResult();
        } else if (vId == R.id.title_right_image) {
            // With 6 or more entries in getFriendList, adding is refused, and the toast text
            // depends on the same app-type and ability test.
            if (mPresenter.getFriendList().size() >= 6) {
                if (AppContext.getInstance().getAppType() == 101 && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate")) {
                    showToastInfo(StringIds.deposit_or_share_max, Toast.LENGTH_SHORT);
                } else {
                    showToastInfo(StringIds.device_function_add_share_max, Toast.LENGTH_SHORT);
                }

                return;
            }
            if (AppContext.getInstance().getAppType() == 101 && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate")) {
                new PopWindowFactory().createPopWindow(DeviceShareListActivity.this, PopWindowFactory.PopWindowType.OPTION6);
            } else {
                // Without the company feature, the add button opens the user-share screen directly
                // under request 217, passing the current shares.
                Intent intent2 = new Intent(this, DeviceAddShareActivity.class);
                intent2.putExtra("deviceSN", mPresenter.getDevice().getIp());
                intent2.putExtra("shareUsers", mPresenter.getShareFriends());
                goToActivityForResult(intent2, 217);

            }

        }

    }

    /**
     * The title back button and the hardware back key both end here, so the caller always receives
     * both counts, even though the result code is RESULT_CANCELED.
     */
    protected void exitWithResult() {
        Intent intent = new Intent();
        intent.putExtra("CurrentShareNum", shareAdapter.getData().size());
        intent.putExtra("CurrentDepositNum", companyAdapter.getData().size());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithResult();
            // Returning true consumes the key, so the default back handling cannot close the
            // screen without the result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(BaseEvent message) {
        super.onMessageEvent(message);
        if (message instanceof DMSSCommonEvent) {
            if (DMSSCommonEvent.SHARE_TO_OTHER_USER.equals(message.getCode())) {
                Intent intent2 = new Intent(this, DeviceAddShareActivity.class);
                intent2.putExtra("deviceSN", mPresenter.getDevice().getIp());
                intent2.putExtra("shareUsers", mPresenter.getShareFriends());
                goToActivityForResult(intent2, 217);
            } else if (DMSSCommonEvent.SHARE_TO_OTHER_COMPANY.equals(message.getCode())) {
                // Only one company deposit is allowed at a time.
                if (mPresenter.getSelectedFriends().size() >= 1) {
                    showToastInfo(StringIds.deposit_only_one, Toast.LENGTH_SHORT);
                } else {
                    // The scanner is launched under request 124 in every path: directly when
                    // camera permission is held, and after the explanation dialog whether the
                    // request is granted or denied.
                    if (!HiPermission.checkPermission(DeviceShareListActivity.this, Manifest.permission.CAMERA)) {
                        String name;
                        try {
                            // The app name for the tip comes from the manifest meta-data key
                            // "app_name". If the package lookup throws, it falls back to an empty
                            // name.
                            name = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("app_name");

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            name = "";
                        }
                        String creamTips = String.format(getString(StringIds.permission_camera_tips), name);

                        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(DeviceShareListActivity.this);
                        builder.setMessage(creamTips);
                        builder.setPositiveButton(StringIds.smartconfig_next, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                HiPermission.create(DeviceShareListActivity.this).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }

                                    @Override
                                    public void onDeny(String permisson, int position) {
                                        showToastInfo(StringIds.permission_refused_tips, Toast.LENGTH_SHORT);
                                        Intent intent = new Intent(DeviceShareListActivity.this, CaptureActivity.class);
                                        intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                                        intent.putExtra("companySharedEntities", mPresenter.getSelectedFriends());
                                        intent.putExtra("type", "shareCompany");
                                        startActivityForResult(intent, 124);
                                    }

                                    @Override
                                    public void onGuarantee(String permisson, int position) {
                                        Intent intent = new Intent(DeviceShareListActivity.this, CaptureActivity.class);
                                        intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                                        intent.putExtra("companySharedEntities", mPresenter.getSelectedFriends());
                                        intent.putExtra("type", "shareCompany");
                                        startActivityForResult(intent, 124);
                                    }
                                });

                            }
                        }).show();
                    } else {
                        Intent intent = new Intent(DeviceShareListActivity.this, CaptureActivity.class);
                        intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                        intent.putExtra("companySharedEntities", mPresenter.getSelectedFriends());
                        intent.putExtra("type", "shareCompany");
                        startActivityForResult(intent, 124);
                    }
                }
            } else if (DMSSCommonEvent.SHARE_MODIFY_PERMISSION.equals(message.getCode())) {
                // permission changes need no handling here

            } else if (DMSSCommonEvent.SHARE_DEPOSIT_CANCEL.equals(message.getCode())) {
                Intent i = new Intent();
                i.setClass(this,DeviceDepositCancelReasonActivity.class);

                // The presenter's current friend is passed to the reason screen, and the outcome
                // returns as request 220.
                i.putExtra("shareFriendInfo", mPresenter.getCurrentFriend());
                i.putExtra("deviceSN",mPresenter.getDevice().getIp());
                goToActivityForResult(i,220);
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_CONTINUE.equals(message.getCode())) {
                // The remaining deposit events all act on the presenter's current friend.
                mPresenter.selectFriend(mPresenter.getCurrentFriend());
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_REPEAT.equals(message.getCode())) {
                mPresenter.updateFriendRemark(mPresenter.getCurrentFriend(), "3");
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_DELETE.equals(message.getCode())) {
                mPresenter.deleteFriend(mPresenter.getCurrentFriend());
            }
        }
    }

    @Override
    public void refreshList() {
        // The work is posted to the UI thread, so the view and adapter changes run there whichever
        // thread calls refreshList.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.w();
                }
                // Undoes the lock and selectable state that onRefresh set.
                shareAdapter.setLocked(false);
                companyAdapter.setSelectable(false);
            }
        });
    }
}
