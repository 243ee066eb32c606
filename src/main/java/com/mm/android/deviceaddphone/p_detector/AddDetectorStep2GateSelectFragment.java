/*
 * Lets the user pick a gateway for the new detector. initData creates the list adapter, registers
 * this fragment as its select listener and asks an ArcDeviceAddPresenter2, which has this fragment
 * as its device-list view, to load details. showDevices then shows either the list with a
 * preselected entry or the no-gateway layout. The next button starts dimmed and disabled and is
 * enabled only by a valid selection, either the first non-shared gateway or a position passed to
 * enableNextButton; clicking it hands the adapter's selection to the presenter. Setup runs once
 * per fragment instance because onCreateView reuses the cached root view.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.devicesetup.ArcDeviceAddPresenter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import adapter.GateAdapter;

import app.ui.DeviceDetailPresenter;
import app.ui.DeviceListView;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.AddDeviceEvent;

public class AddDetectorStep2GateSelectFragment<T extends DeviceDetailPresenter> extends BaseMvpFragment<T> implements View.OnClickListener, DeviceListView, GateAdapter.OnGateSelectListener {

    private View rootView;
    private View hasGateView, noGateView;
    /**
     * Created in initData, before loadDetail is called, so it already exists for the showDevices
     * call that fills it.
     */
    private GateAdapter gateAdapter;
    private ListView gateListView;
    /**
     * nextButton shows its state through alpha as well: 0.3 while disabled, 1 once enabled.
     */
    private View nextButton, goAddGateView;

    public static Fragment newInstance() {
        return new AddDetectorStep2GateSelectFragment();
    }


    @Override
    public void showEmpty() {
        // An empty result navigates on through goSaved; the no-gateway layout appears only when
        // showDevices gets an empty list.
        DeviceAddNavigator.goSaved(this);
    }

    @Override
    public void enableNextButton(int selectPosition) {
        // This only ever enables; INVALID_POSITION (-1) leaves the button unchanged, and nothing
        // in this class disables it again after it has been enabled.
        if (selectPosition != AdapterView.INVALID_POSITION) {
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void showDevices(List<DeviceEntity> list) {
        // The list must be non-null; an empty list shows the no-gateway layout and leaves the
        // adapter and the button unchanged.
        if (list.size() > 0) {
            hasGateView.setVisibility(View.VISIBLE);
            noGateView.setVisibility(View.GONE);

            //选择第一个非共享的网关
            int select = AdapterView.INVALID_POSITION;
            // Picks the first entry whose isShared is not 1. For example, isShared values [1, 0,
            // 0] select index 1, while [1, 1] leave select at INVALID_POSITION and the button
            // disabled.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsShared() != 1) {
                    select = i;
                    break;
                }
            }

            if (select != AdapterView.INVALID_POSITION) {
                // The selection is set on the adapter before its data is replaced and before it is
                // attached to the ListView.
                gateAdapter.selectPosition(select);
                nextButton.setAlpha(1f);
                nextButton.setEnabled(true);
            }

            gateAdapter.setData(list);
            // The adapter is attached again on every call with a non-empty list, which gives the
            // ListView the new data.
            gateListView.setAdapter(gateAdapter);
        } else {
            hasGateView.setVisibility(View.GONE);
            noGateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        gateAdapter = new GateAdapter(getActivity(), R.layout.add_detector_gate_about_item);
        gateAdapter.setListener(this);
        // Loading starts only after the adapter exists, because showDevices uses it.
        mPresenter.loadDetail();
    }

    @Override
    protected void initPresenter() {
        // T is erased to DeviceDetailPresenter, so at runtime the cast is checked only against
        // that bound.
        mPresenter = (T) new ArcDeviceAddPresenter2<>(this, getActivity());
    }

    @Override
    protected void initView(View root) {
        ((TextView) root.findViewById(R.id.title_center)).setText(StringRes2.add_detector);
        ImageView leftImage = (ImageView) root.findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);

        ImageView rightImage = (ImageView) root.findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        rightImage.setBackgroundResource(R.drawable.common_nav_more_selector);

        hasGateView = root.findViewById(R.id.has_gate_view);
        noGateView = root.findViewById(R.id.no_gate_view);
        goAddGateView = root.findViewById(R.id.add_detector_step2_go_add_gate);
        goAddGateView.setOnClickListener(this);

        gateListView = (ListView) root.findViewById(R.id.gate_list);

        nextButton = root.findViewById(R.id.add_detector_step2_next);
        nextButton.setOnClickListener(this);
        // Dimmed and disabled until a gateway is selected.
        nextButton.setAlpha(0.3f);
        nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // Goes back by popping the fragment back stack directly rather than through
            // DeviceAddNavigator.
            getFragmentManager().popBackStack();
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == R.id.add_detector_step2_next) {
            // Reachable only once the button has been enabled; the adapter's current selection
            // goes to the presenter.
            mPresenter.showDevice(gateAdapter.getSelected());
        } else if (id == R.id.add_detector_step2_go_add_gate) {
            EventBus.getDefault().post(new AddDeviceEvent(AddDeviceEvent.ACTION_RESTART));//准备添加网关
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is reset both on the first inflate and when the cached view is reused.
        isDestoryView = false;
        // A reused view is detached from its old parent so the framework can attach it again
        // without throwing.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.add_detector_step2_gate_select, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }
}
