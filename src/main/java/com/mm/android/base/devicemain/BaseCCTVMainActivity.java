/*
 * Base activity for the main screen: a side menu list on the left and a content area whose
 * fragment subclasses swap in through replaceFragment. MainPresenter holds the menu data. The
 * activity maps each FunctionMode to a fragment obtained from AppContext, then moves the menu
 * highlight to the index the presenter reports for that mode. Navigation requests arrive from menu
 * taps, from launch and new intents handed to the presenter, and from event-bus events. On phones,
 * menu rows can be reordered by long-press drag, and the presenter saves the new order when each
 * drag ends.
 */
package com.mm.android.base.devicemain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.adapter.MenuListSwipeRecyclerAdapter;
import com.mm.android.base.devicemain.MainNativationHelper.FunctionMode;
import com.mm.android.base.views.OnRecyclerItemClickListener;
import com.mm.android.base.views.RecyclerViewWrap;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.MenuItem;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.account.ReLoginEvent;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.playmodule.base.PlayParentFragment;
import com.mm.android.playmodule.helper.PlayHelper;

import provider.AppContext;

import app.main.MainPresenter;
import app.main.mvp.MainView;
import app.common.util.AlarmDataHelper;
import app.common.util.LoginSession;
import event.IntentEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCCTVMainActivity<T extends MainPresenter> extends BaseMvpFragmentActivity<T> implements MainView {

    /**
     * Created on the first showMenu call. Every openFunction call goes through
     * refreshMenuSelection, which uses this field, so showMenu must already have run.
     */
    protected MenuListSwipeRecyclerAdapter adapter;
    /**
     * onActivityResult forwards every result to this fragment, so it must be set before any result
     * arrives.
     */
    protected Fragment currentFragment;
    protected RecyclerViewWrap recyclerView;

    /**
     * Created in initView. The long-click handler uses it to start drags by hand.
     */
    ItemTouchHelper itemTouchHelper;

    /**
     * Picks the device to show. If data holds a "box_id" that resolves to a device, that device is
     * used. Otherwise it takes the first device in a list of type 3 devices followed by type 2
     * devices.
     */
    private void showTelriLorFragment(Bundle data) {
        Fragment alarm_box_fragmrnt = null;
        Device telriLorInfo = null;
        if (null != data) {
            Device device = DeviceManager.instance().getDeviceByID(data.getInt("box_id"));
            if (null == device) {
                // When the id is not found, the caller's bundle is replaced with a new one, so any
                // other keys it carried are dropped. When the id is found, the caller's bundle is
                // reused and gains the extra keys.
                data = new Bundle();
                List<Device> deviceList = DeviceManager.instance().getAllDevice(2);
                List<Device> doorbellDeviceList = DeviceManager.instance().getAllDevice(3);
                if (null == doorbellDeviceList || 0 == doorbellDeviceList.size()) {
                    doorbellDeviceList = new ArrayList<>();
                }
                if (null != deviceList && deviceList.size() > 0) {
                    doorbellDeviceList.addAll(deviceList);
                }

                // Type 3 devices come first, so one is chosen whenever any exists. For example,
                // type 3 [D1] with type 2 [A1] picks D1 and opens the control fragment, while an
                // empty type 3 list with type 2 [A1] picks A1 and opens the alarm box fragment.
                telriLorInfo = doorbellDeviceList.size() == 0 ? null : doorbellDeviceList.get(0);
            } else {
                telriLorInfo = device;
            }
        } else {
            // With no bundle at all, the same type-based selection runs on a fresh bundle.
            data = new Bundle();
            List<Device> deviceList = DeviceManager.instance().getAllDevice(2);
            List<Device> doorbellDeviceList = DeviceManager.instance().getAllDevice(3);
            if (null == doorbellDeviceList || 0 == doorbellDeviceList.size()) {
                doorbellDeviceList = new ArrayList<>();
            }
            if (null != deviceList && deviceList.size() > 0) {
                doorbellDeviceList.addAll(deviceList);
            }
            telriLorInfo = doorbellDeviceList.size() == 0 ? null : doorbellDeviceList.get(0);
        }
        data.putSerializable("telriLorInfo", telriLorInfo);
        // A type 3 device opens the control fragment with the extra keys. Any other device, or
        // null, opens the alarm box fragment. Either way "telriLorInfo" is in the bundle, possibly
        // as null.
        if (telriLorInfo != null && telriLorInfo.getType() == 3) {
            data.putBoolean("isAlarmControlMode", true);
            data.putSerializable("device", telriLorInfo);
            alarm_box_fragmrnt = AppContext.instance().getAlarmControlFragment();
            alarm_box_fragmrnt.setArguments(data);
        } else {
            alarm_box_fragmrnt = AppContext.instance().getTelriLorFragment();
            alarm_box_fragmrnt.setArguments(data);
        }
        replaceFragment(alarm_box_fragmrnt);
    }

    private void showCloudFragment() {
        replaceFragment(AppContext.instance().getCloudFragment());
    }

    private void showDeviceManagerFragment() {
        replaceFragment(AppContext.instance().getDeviceManagerFragment());
    }

    private void showDoorFragment(Bundle data) {
        replaceFragment(AppContext.instance().getDoorFragment(data));
    }

    private void showFavoriteFragment() {
        replaceFragment(AppContext.instance().getFavoriteFragment());
    }

    private void showLocalFileFragment(Bundle data) {
        Fragment localfilemanager_frag = AppContext.instance().getLocalFileFragment();
        localfilemanager_frag.setArguments(data);
        replaceFragment(localfilemanager_frag);
    }

    private void showPlaybackFragment() {
        // Always opens in preview mode with an empty bundle; openFunction passes it no data.
        replaceFragment(AppContext.instance().getPlaybackFragment(new Bundle(), PlayParentFragment.MODE_PREVIEW));
    }

    private void showPreviewFragment(Bundle data) {
        replaceFragment(AppContext.instance().getPreviewFragment(data));
    }

    private void showSettingsFragment(Bundle data) {
        Fragment setting_fragment = AppContext.instance().getSettingsFragment();
        setting_fragment.setArguments(data);
        replaceFragment(setting_fragment);
    }

    private void showNavFragment(Bundle data) {
        Fragment nav_fragment = AppContext.instance().getNavFragment(data);
        replaceFragment(nav_fragment);
    }

    @Override
    public void openFunction(MainNativationHelper.FunctionMode func, Bundle data) {
        switch (func) {
            case preivew:
                showPreviewFragment(data);
                if (null != data) {
                    boolean isPushTelriLor = data.getBoolean("isPushTelriLor",false);
                    boolean isPushWireAlarm = data.getBoolean("isPushWireAlarm", false);
                    // If the bundle carries a push flag, the method returns before
                    // refreshMenuSelection, so the menu highlight stays where it was. The door
                    // case below does the same with its own flags.
                    if (isPushTelriLor||isPushWireAlarm) {
                        return;
                    }
                }
                break;
            case playback:
                showPlaybackFragment();
                break;
            case cloud:
                showCloudFragment();
                break;
            case devicemanager:
                showDeviceManagerFragment();
                break;
            case message:
                showMessageFragment(data);
                break;
            case door:
                showDoorFragment(data);
                if (null != data) {
                    boolean isPushTelriLor = data.getBoolean("isPushTelriLor",false);
                    boolean isBellPushEvent = data.getBoolean("isTelriLorPushEvent", false);
                    if (isPushTelriLor||isBellPushEvent) {
                        return;
                    }
                }
                break;
            case telrilor:
                showTelriLorFragment(data);
                break;
            case settings:
                showSettingsFragment(data);
                break;
            case localfile:
                showLocalFileFragment(data);
                break;
            case favorite:
                showFavoriteFragment();
                break;
            case user:
                showUserFragment(data);
                break;
            // Any other mode changes no fragment here, but the selection is still refreshed with
            // whatever index the presenter returns for it.
            default:
                break;
        }
        refreshMenuSelection(mPresenter.indexOfFunctionMode(func));
    }

    private void showUserFragment(Bundle data) {
        // The user mode reuses the settings fragment and passes the same bundle through.
        showSettingsFragment(data);
    }

    /**
     * Called from a menu tap when the user moves to a different entry, before the presenter
     * handles the tap.
     */
    protected abstract void clearFragmentStack();

    //----------------------------------自定义跳转---------------------------------------//
    protected void showCloudPlaybackFragment(Bundle data) {
        replaceFragment(AppContext.instance().getCloudPlaybackFragment(data));
    }

    protected void showFilePlayFragment(String fileFullPath) {
        replaceFragment(AppContext.instance().getFilePlayFragment(fileFullPath));
    }

    protected void showMessageFragment(Bundle msgbuddle, int... data) {
        Fragment message_frag = AppContext.instance().getMessageFragment();
        Bundle message_data = (msgbuddle != null) ? msgbuddle : new Bundle();
        // "usca" is added only when the OEM module reports that no cloud account is needed.
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            message_data.putBoolean("usca", true);
        }
        // The fragment gets a clone of the bundle, and then the original is cleared. A caller's
        // bundle is therefore empty after this call, while the fragment's arguments stay intact.
        message_frag.setArguments((Bundle)message_data.clone());
        message_data.clear();
        replaceFragment(message_frag);
    }

    protected void showMessagePlaybackFragment(Bundle data) {
        Fragment fragment = null;
        // data must be non-null. When "push_mode" is true the playback fragment opens in
        // MODE_ALARM_BOX; when it is false or absent, it opens in MODE_PUSH.
        if (data.getBoolean("push_mode")) {
            fragment = AppContext.instance().getPlaybackFragment(data, PlayParentFragment.MODE_ALARM_BOX);
        } else {
            fragment = AppContext.instance().getPlaybackFragment(data, PlayParentFragment.MODE_PUSH);
        }
        replaceFragment(fragment);
    }

    @Override
    public void showMenu(List<MenuItem> menuItemList) {
        // The first call creates the adapter and attaches it. Later calls only swap the list, so
        // the selected position carries over.
        if (adapter == null) {
            adapter = new MenuListSwipeRecyclerAdapter(menuItemList, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setMenuItems(menuItemList);
        }
    }

    public void refreshMenuSelection(int selectedIndex) {
        // setSelectedPosition only records the selection. The full notify below rebinds the rows
        // so the highlight moves, and an index of -1 clears it.
        adapter.setSelectedPosition(selectedIndex);
        adapter.notifyDataSetChanged();
    }

    protected abstract void onLoginInvalid();


    @Override
    protected void initData() {
        // The launch intent goes to the presenter. onNewIntent does the same for later intents.
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new MainPresenter<>(this);
        // Preview is opened as the start screen as soon as the presenter exists.
        openFunction(MainNativationHelper.FunctionMode.preivew, null);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerViewWrap)findViewById(R.id.mainmenu_leftmenu);

        // With a linear layout manager, getMovementFlags below takes its vertical-only branch.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The stack is cleared only when the tapped row's menu id is neither 1 nor the
                // currently selected id. For example, with id 4 selected, tapping 4 or 1 keeps the
                // stack, while tapping 6 clears it.
                if (mPresenter.menuIdAt(vh.getLayoutPosition()) != 1 && mPresenter.menuIdAt(vh.getLayoutPosition()) != adapter.getSelectedItemId()) {
                    LogHelper.d("blue","clear fragment stack",null);
                    clearFragmentStack();
                }
                mPresenter.selectMenuItem(vh.getLayoutPosition());
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Drags start only here and only outside tablet mode. In tablet mode a long press
                // does nothing.
                if (!AppContext.instance().isTabletMode()) {
                    itemTouchHelper.startDrag(vh);
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
            }
        });
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                LogHelper.d("blue","clearView",null);
                super.clearView(recyclerView, viewHolder);
                // After a drop the row may sit at a new position, so its background is restored by
                // comparing menu ids rather than positions. The colors match the two selected
                // colors the adapter uses.
                if(mPresenter.menuIdAt(viewHolder.getLayoutPosition()) == adapter.getSelectedItemId()){
                    if (AppContext.instance().isTabletMode()){
                        viewHolder.itemView.setBackgroundResource(R.color.color_common_btn_main_bg_h);
                    }else {
                        viewHolder.itemView.setBackgroundResource(R.color.color_common_all_list_bg_h);
                    }
                }else{
                    // 0 removes the background so the unselected row stays plain.
                    viewHolder.itemView.setBackgroundResource(0);
                }

                ((MenuListSwipeRecyclerAdapter.ViewHolder) viewHolder).selectedIcon.setVisibility(View.GONE);
                // clearView runs at the end of each drag, so the presenter saves the order after
                // every drop.
                mPresenter.saveMenuItems();
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Automatic long-press drag is turned off so that the tablet check in
                // onItemLongClick is the only way a drag starts.
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Swipe flags are 0, so onSwiped is never triggered. Only a grid layout allows
                // sideways moves.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // This runs once for each row crossed, so a drag from row 0 to row 3 gives 0→1,
                // 1→2 and 2→3. The presenter's list is moved before the adapter is told, so the
                // data and the animation stay in step.
                mPresenter.moveMenuItem(fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                LogHelper.d("blue","onSelectedChanged",null);
                // ItemTouchHelper calls this with a null holder when it returns to idle, so the
                // cast happens only for the active states, where the drag marker is shown.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    ((MenuListSwipeRecyclerAdapter.ViewHolder) viewHolder).selectedIcon.setVisibility(View.VISIBLE);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the current fragment as well as to the activity.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 关闭app
     * @param isExit
     */
    private void exitApp(boolean isExit) {
        // Only a true flag exits: it logs out every account, finishes this activity and the top
        // activity, and then ends the process.
        if (isExit) {
            LoginModule.instance().logOutAll();
            finish();
            Activity topActivity = MyApplication.getInstance().getTopActivity();
            if (null != topActivity) {
                topActivity.finish();
            }
            System.exit(0);
        }
    }

    protected abstract void replaceFragment(Fragment fragment);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and shows a confirmation dialog that cannot be cancelled, so the
        // user has to pick exit or cancel. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogHelper.d("fragement", "外部onKeyDown", null);
            new CommonAlertDialog.Builder(this)
                    .setMessage(R.string.common_msg_exit_app)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_confirm,
                            new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog,
                                                    int which) {
                                    callExitApp(BaseCCTVMainActivity.this, true);
                                }
                            })
                    .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.dismiss();
                        }

                    }).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Static bridge so the dialog listener can reach the private exitApp.
     */
    static void callExitApp(BaseCCTVMainActivity baseCCTVMainActivity, boolean b) {
        baseCCTVMainActivity.exitApp(b);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        String actionName = event.getCode();
        if (event instanceof DMSSCommonEvent) {
            // The target mode comes in "seria_param", either as a FunctionMode or as an ordinal
            // that the presenter converts. If it is not a FunctionMode, it must be an Integer.
            if (DMSSCommonEvent.GO_MAIN_PAGE_ACTION.equalsIgnoreCase(actionName)) {
                DMSSCommonEvent temp = (DMSSCommonEvent) event;
                Serializable seriable = temp.getBundle().getSerializable("seria_param");
                FunctionMode function;
                if (seriable instanceof FunctionMode) {
                    function = (FunctionMode) seriable;
                } else {
                    int functionValue = (Integer) temp.getBundle().getSerializable("seria_param");
                    function = mPresenter.functionModeFromOrdinal(functionValue);
                }
                Bundle data = temp.getBundle();
                // Cloud playback, file play and message playback open directly and bypass
                // openFunction, so the menu highlight is not refreshed for them.
                if (function.equals(FunctionMode.cloud_playback)) {
                    showCloudPlaybackFragment(data);
                } else if (function.equals(FunctionMode.file_play)) {
                    showFilePlayFragment(data.getString("string_param"));
                } else if (function.equals(FunctionMode.message_playback)) {
                    showMessagePlaybackFragment(data);
                } else if (function.equals(FunctionMode.playback)) {
                    String string = data.getString("data_form_param");
                    // A playback request whose "data_form_param" matches the preview_nav name,
                    // ignoring case, opens the nav fragment instead of the playback fragment.
                    if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(string)) {
                        showNavFragment(data);
                    } else {
                        openFunction(function, data);
                    }
                } else {
                    openFunction(function, data);
                }
            }
        } else if (event instanceof IntentEvent) {
            // A country change refreshes the alarm data and then reloads the menu items.
            if ("change_country_action".equalsIgnoreCase(actionName)) {
                AlarmDataHelper.refresh(this);
                mPresenter.loadMenuItems();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent before the presenter reads it.
        setIntent(intent);
        mPresenter.dispatchIntentData(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLogin(ReLoginEvent event) {
        // Only code "0" is handled. It passes index 0 to the login-elsewhere handling and then
        // runs the subclass hook.
        if (event.getCode().equals("0")) {
            LoginSession.handleLoginElsewhere(this, getResources().getString(R.string.user_login_token_invalid), 0);
            onLoginInvalid();
        }
    }
}
