/*
 * Lists the areas passed in its arguments in a swipeable RecyclerView. Each row has one right-side
 * delete item, and the adapter tracks which row is selected. Confirm posts an AddDeviceEvent with
 * code CODE_SELECTED_AREA carrying the adapter's selected area, then pops back to the pairing
 * screen. The create button opens area creation unless the list already holds 32 entries. Swiping
 * to delete an unselected row calls the presenter's selectRoom. A later AddDeviceEvent with code
 * CODE_AREA_ROOM_BEAN hands its "areaRoomBean" to removeRoom, and the presenter repaints the list
 * through showAreas.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.devicesetup.AreaListPresenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.DMSSVDP.R;

import com.mm.android.deviceaddphone.adapter.AddDetectorAreaSelectAdapter;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import navigation.DeviceAddNavigator;

import event.AddDeviceEvent;

import java.util.ArrayList;
import java.util.List;

import app.ui.AreaRoomListView;
import app.ui.AreaRoomSelectPresenter;

public class AddDetectorStep6DistributionAreaFragment<T extends AreaRoomSelectPresenter> extends BaseMvpFragment<T>
        implements View.OnClickListener, AreaRoomListView {

    private View rootView;
    private SwipeRecyclerView areaList;
    private AddDetectorAreaSelectAdapter adapter;


    /**
     * The list is stored under "areaRoomBeans"; initData passes the whole bundle to the presenter.
     */
    public static Fragment newInstance(ArrayList<AreaRoomBean> areaRoomBeans) {
        Fragment fragment = new AddDetectorStep6DistributionAreaFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("areaRoomBeans", areaRoomBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showAreas(List<AreaRoomBean> areaRoomBeans) {
        // The adapter is reattached on every call. If several beans are flagged selected, the loop
        // leaves the last one selected. If none are flagged, the adapter keeps whatever selection
        // it already had.
        adapter.refreshDatas(areaRoomBeans);
        areaList.setAdapter(adapter);
        for (int i = 0; i < areaRoomBeans.size(); i++) {
            if (areaRoomBeans.get(i).isSelected()) {
                adapter.setSelectedPosition(i);
            }
        }
    }


    @Override
    protected void initData() {
        // The adapter is built before the arguments reach the presenter, so a showAreas call made
        // during dispatch finds it non-null.
        adapter = new AddDetectorAreaSelectAdapter(R.layout.add_detector_distribution_area_item);
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AreaListPresenter<>(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.title_center)).setText(R.string.distribute_area);
        ImageView leftBtn = (ImageView) view.findViewById(R.id.title_left_image);
        leftBtn.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftBtn.setOnClickListener(this);

        TextView titleRightText = (TextView) view.findViewById(R.id.title_right_text);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText(R.string.common_confirm);
        titleRightText.setOnClickListener(this);

        view.findViewById(R.id.add_detector_step6_create).setOnClickListener(this);
        areaList = view.findViewById(R.id.area_list);
        // A LayoutManager must be set before the RecyclerView can lay out any rows.
        areaList.setLayoutManager(new LinearLayoutManager(getActivity()));

        areaList.setSwipeMenuCreator(menuCreator);
        areaList.setOnItemMenuClickListener(menuItemClickListener);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            getFragmentManager().popBackStack();
        } else if (v.getId() == R.id.add_detector_step6_create) {
            // Creation is capped at 32 areas: with 32 rows the toast shows and navigation is
            // skipped, while 31 rows still allows it.
            if (adapter.getDataSize() >= 32) {
                showToastInfo(R.string.area_is_max, Toast.LENGTH_SHORT);
                return;
            }
            DeviceAddNavigator.goCreateArea(this);
        } else if(v.getId() == R.id.title_right_text){
            Bundle bundle = new Bundle();
            // The key "selectedArea" must match what the pairing screen reads in its
            // CODE_SELECTED_AREA handler.
            bundle.putSerializable("selectedArea", adapter.getSelectedArea());
            AddDeviceEvent event = new AddDeviceEvent(AddDeviceEvent.CODE_SELECTED_AREA, bundle);
            event.notifyEvent();
            // The event is posted before popping, so the pairing screen receives the choice while
            // it returns.
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.add_detector_step6_distribution_area, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof AddDeviceEvent) {
            if (AddDeviceEvent.CODE_AREA_ROOM_BEAN.equalsIgnoreCase(event.getCode())) {
                Bundle bundle = ((AddDeviceEvent) event).getBundle();
                if (null != bundle) {
                    // The "areaRoomBean" key and this event code together trigger the actual
                    // removal, which is separate from the swipe tap.
                    AreaRoomBean roomBean = (AreaRoomBean) bundle.getSerializable("areaRoomBean");
                    mPresenter.removeRoom(roomBean);
                }
            }
        }
    }


    /**
     * This field is initialised when the fragment is constructed, but getActivity runs only when a
     * row's menu is built. Each row gets a single right-side item, 70dp wide converted to pixels
     * and matching the row height; the left menu stays empty.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu SwipeLeftMenu, SwipeMenu SwipeRightMenu, int position) {
            int width = UIUtils.dip2px(getActivity(), 70);
            SwipeMenuItem rightItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.color_common_btn_delete_bg_h)
                    .setImage(R.drawable.common_body_leftslide_delete_n)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeRightMenu.addMenuItem(rightItem);

        }
    };


    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge SwipeMenuBridge, int listPosition) {
            // The menu is closed before acting, so the row is not left swiped open after a toast
            // or a removal.
            SwipeMenuBridge.closeMenu();

            int direction = SwipeMenuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = SwipeMenuBridge.getPosition();
            // -1: right-side menu
            if (direction == -1) {
                LogHelper.d("blue", "list第" + listPosition + "; 右侧菜单第" + menuPosition, null);
                // The currently selected area cannot be deleted; the user must choose another area
                // first.
                if (adapter.getSelectedPosition() == listPosition){
                    showToastInfo(R.string.delete_select,Toast.LENGTH_SHORT);
                }else {
                    // The bean is read by list position from the adapter's current data and passed
                    // to the presenter.
                    mPresenter.selectRoom(adapter.getData(listPosition));
                }
            }
        }
    };
}
