/*
 * Shows a list of ring sounds passed in the arguments under "soundList", lets the adapter track
 * which one is checked, and on save broadcasts the chosen ring's index as a
 * DeviceManagerCommonEvent before closing the host activity. initPresenter creates a
 * RingSoundPresenter and hands it to the adapter, so the list rows and the fragment work through
 * the same presenter. The presenter also receives the argument bundle and is asked to loadData
 * when the view is torn down.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import app.contract.DataPresenter;
import app.contract.SecondaryPageView;
import app.device.presenter.RingSoundPresenter;
import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;

import adapters.RingSoundAdapter;

public class BellConfigSoundFragement<T extends DataPresenter> extends BaseMvpFragment<T> implements View.OnClickListener,SecondaryPageView {

    private RingSoundAdapter adapter;
    private ArrayList<RingsInfo> rings;
    private ListView soundListView;
    private View saveButton;


    public static BellConfigSoundFragement newInstance(Bundle args) {
        BellConfigSoundFragement fragment = new BellConfigSoundFragement();
        if(args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    protected void initData() {
        mPresenter.dispatchBundleData(getArguments());

        rings = (ArrayList<RingsInfo>)getArguments().getSerializable("soundList");

        adapter = new RingSoundAdapter(getActivity(), R.layout.device_module_bellconfig_item);
        // soundListView must already be set by initView, or setAdapter throws here.
        soundListView.setAdapter(adapter);
        adapter.setData(rings);
        // The cast holds only because initPresenter always creates a RingSoundPresenter.
        adapter.setPresenter((RingSoundPresenter) mPresenter);

    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingSoundPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        soundListView = view.findViewById(R.id.bellconfig_sound_list);
        saveButton = view.findViewById(R.id.save_btn);

        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.save_btn){

            // -1 is sent when no row is checked. The loop does not stop at the first match, so if
            // several rows are checked the last one wins. For example, rows with indices 0, 3 and
            // 5 with only the second checked give 3, which is the ring's own index rather than its
            // list position.
            int selectRingIndex = -1;
            for(RingsInfo ring : adapter.getData()){
                if(ring.isChecked()){
                    selectRingIndex = ring.getIndex();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("index",selectRingIndex);
            DeviceManagerCommonEvent event = new DeviceManagerCommonEvent("bell_config_sound_index_select_action",bundle);
            event.notifyEvent();

            getActivity().finish();
        }
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_module_bellconfig_sound_layout,container, false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is asked to loadData each time the view is destroyed, before the base
        // class cleanup runs.
        mPresenter.loadData();
        super.onDestroyView();
    }
}
