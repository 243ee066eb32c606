/*
 * Shown after a detector pairs: it pre-fills a part name, lets the user pick an area for the part,
 * and submits the result. onCreateView builds the view once and caches it, then runs
 * initPresenter, initView and initData in that order. The Done button sends the trimmed name to
 * the presenter's searchArea. The area picker reports back through an AddDeviceEvent with code
 * CODE_SELECTED_AREA, which is forwarded to selectArea. The ConfigView callbacks let the presenter
 * set the area label (showSerial), show or hide the area arrow (showChannel), and close the host
 * activity (onLoaded).
 */
package com.mm.android.deviceaddphone.p_detector;

import app.devicesetup.AlarmPartAreaPresenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import app.ui.AreaRoomPresenter;
import app.ui.ConfigView;

import app.device4.DeviceSettings;

import navigation.DeviceAddNavigator;

import event.AddDeviceEvent;

public class AddDetectorStep5PairSuccessFragment<T extends AreaRoomPresenter> extends BaseMvpFragment<T> implements
        View.OnClickListener, ConfigView {

    private View rootView;

    private ClearPasswordEditText partNameEdit;
    private TextView areaNameText;
    private ImageView areaArrow;


    /**
     * The entity is stored under "alarmPartEntity"; initData later passes the whole arguments
     * bundle to the presenter's dispatchBundleData.
     */
    public static Fragment newInstance(AlarmPartEntity alarmPartEntity) {
        Fragment fragment = new AddDetectorStep5PairSuccessFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("alarmPartEntity", alarmPartEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoaded() {
        // Finishes the host activity instead of popping this fragment, so the whole add flow ends
        // here.
        getActivity().finish();
    }

    @Override
    public void showChannel(int visible) {
        // visible is a View visibility constant such as View.VISIBLE or View.GONE, applied
        // unchanged.
        areaArrow.setVisibility(visible);
    }


    @Override
    protected void initData() {

        // Arguments go to the presenter before clearArea runs; clearArea is the same reset that
        // the reget_area button triggers.
        mPresenter.dispatchBundleData(getArguments());

        mPresenter.clearArea();

        String sn = DeviceSettings.getInstance().getDeviceSn();
        // The serial must be non-null and at least four characters long, or substring throws; for
        // example "ABCDEF12" gives "EF12".
        String last4sn = sn.substring(sn.length() - 4);
        LogHelper.d("blue", "sn = " + sn +", last4sn = " +  last4sn,null);
        // Default part name: detector type followed by the last four characters of the serial number
        if (DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_MAGNETISM)){
            // The type checks run in order and the first matching marker wins. If no marker
            // matches, the field stays empty and Done shows the empty-name toast until the user
            // types a name.
            partNameEdit.setText(getActivity().getString(R.string.gatemagnetism_detector)+last4sn);
        }else if(DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_PIR)){
            partNameEdit.setText(getActivity().getString(R.string.gatepir_detector)+last4sn);
        }else if(DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_WARNING)){
            partNameEdit.setText(getActivity().getString(R.string.gatewarning_detector)+last4sn);
        }else if(DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_CONTROL)){
            partNameEdit.setText(getActivity().getString(R.string.gatecontrol_detector)+last4sn);
        }
    }


    @Override
    protected void initPresenter() {
        // Because of erasure, this cast is checked at runtime only against the bound
        // AreaRoomPresenter.
        mPresenter = (T) new AlarmPartAreaPresenter<>(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View contentView) {
        ((TextView) contentView.findViewById(R.id.title_center)).setText(R.string.add_detector);
        ImageView leftBtn = (ImageView) contentView.findViewById(R.id.title_left_image);
        leftBtn.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftBtn.setOnClickListener(this);
        ImageView titleRightImage = (ImageView) contentView.findViewById(R.id.title_right_image);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        titleRightImage.setBackgroundResource(R.drawable.common_nav_more_selector);

        partNameEdit = contentView.findViewById(R.id.part_name_edit);
        areaNameText = contentView.findViewById(R.id.area_name);
        contentView.findViewById(R.id.area_item).setOnClickListener(this);
        contentView.findViewById(R.id.add_detector_step5_done).setOnClickListener(this);
        contentView.findViewById(R.id.reget_area).setOnClickListener(this);
        areaArrow = contentView.findViewById(R.id.area_select_arrow);
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.title_left_image) {

            // The back button refreshes the areas instead of navigating away.
            mPresenter.refreshAreas();

        } else if (v.getId() == R.id.title_right_image) {
            if (getActivity() != null) {
                PopWindowFactory factory = new PopWindowFactory();
                factory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }

        } else if (v.getId() == R.id.area_item) {
            // The area picker opens only when the host intent has no "arcTargetArea" extra, so a
            // preset target area cannot be changed here. mContext must be an Activity for this
            // cast.
            if (!((Activity) mContext).getIntent().hasExtra("arcTargetArea")) {
                DeviceAddNavigator.goAreaSelect(this, mPresenter.getAreas());
            }

        } else if (v.getId() == R.id.add_detector_step5_done) {
            // A name made only of whitespace counts as empty; the same trimmed text is what
            // searchArea receives.
            if (TextUtils.isEmpty(partNameEdit.getText().toString().trim())) {
                showToastInfo(R.string.device_soft_ap_step8_device_name_null, Toast.LENGTH_SHORT);
                return;
            }
            mPresenter.searchArea(partNameEdit.getText().toString().trim());

        }else if (v.getId() == R.id.reget_area){
            mPresenter.clearArea();

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls, for example when returning from the back stack, the cached view is
        // detached from its old parent so it can be attached again. Init is not rerun, so the
        // typed name and presenter state are kept.
        isDestoryView = false;
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            // Init order matters: initData uses both mPresenter and partNameEdit, so it must run
            // after initPresenter and initView.
            rootView = inflater.inflate(R.layout.add_detector_step5_pair_success, container, false);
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
            if (AddDeviceEvent.CODE_SELECTED_AREA.equalsIgnoreCase(event.getCode())) {
                Bundle bundle = ((AddDeviceEvent) event).getBundle();
                if (null != bundle) {
                    // "selectedArea" is the key that the area-list screen fills when the user
                    // confirms.
                    AreaRoomBean selectedArea = (AreaRoomBean) bundle.getSerializable("selectedArea");
                    mPresenter.selectArea(selectedArea);
                }
            }

            if (AddDeviceEvent.CODE_REFRESH_AREAS.equalsIgnoreCase(event.getCode())) {
                mPresenter.refreshAreas();
            }

        }

    }

    @Override
    public void showSerial(String name) {
        // Despite the method name, this writes the chosen area's name into the area label.
        areaNameText.setText(name);
    }


}
