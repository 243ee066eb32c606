/*
 * Lets the user pick how a device is registered and stores the choice in a presenter shared with
 * the caller. After the views are bound, updateModeVisibility reads the presenter's getVolume
 * value to decide which of the DDNS, quick DDNS and P2P buttons appear, and an OEM restriction can
 * then hide DDNS. The IP/domain button is never hidden. A tap writes the matching DeviceSettings
 * mode constant back through setVolume and dismisses the dialog.
 */
package com.mm.android.deviceaddphone.p_deviceDetail;

import app.devicesetup.SettingsPresenter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;


import app.ui.VolumePresenter;
import app.ui.EmptyView;
import app.device4.DeviceSettings;

public class DeviceAddModeDialogFragment<T extends VolumePresenter> extends BaseMvpDialogFragment<T> implements
        EmptyView, View.OnClickListener {
    /**
     * Kept as fields because updateModeVisibility toggles them after initView; the IP/domain
     * button needs no field since it is never hidden.
     */
    private View ddnsButton;
    private View quickButton;
    private View p2pButton;

    public static DialogFragment newInstance() {
        return new DeviceAddModeDialogFragment();
    }

    @Override
    protected void initData() {
        // Reads the button fields, so it relies on initView having run first.
        updateModeVisibility();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SettingsPresenter(this, getActivity());
    }

    @Override
    protected void initView(View baseView) {
        baseView.findViewById(R.id.addmode_ip).setOnClickListener(this);
        ddnsButton = baseView.findViewById(R.id.addmode_dahua);
        ddnsButton.setOnClickListener(this);
        quickButton = baseView.findViewById(R.id.addmode_quick);
        quickButton.setOnClickListener(this);
        p2pButton = baseView.findViewById(R.id.addmode_p2p);
        p2pButton.setOnClickListener(this);
    }

    public void updateModeVisibility() {
        // 101 offers the DDNS modes, 102 offers P2P only
        if (mPresenter.getVolume() == 101) {
            ddnsButton.setVisibility(View.VISIBLE);
            quickButton.setVisibility(View.VISIBLE);
            p2pButton.setVisibility(View.GONE);
        } else if (mPresenter.getVolume() == 102) {
            ddnsButton.setVisibility(View.GONE);
            quickButton.setVisibility(View.GONE);
            p2pButton.setVisibility(View.VISIBLE);
        }
        // Checked after the mode branch so it wins: with 101 and a restriction, quick DDNS stays
        // visible but DDNS is hidden. Values other than 101 or 102 leave the layout's own
        // visibility untouched.
        if (OEMMoudle.instance().isDdnsRestricted()) {
            ddnsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch stores one mode and then dismisses; a click from any other view id does
        // nothing.
        int id = view.getId();
        if (id == R.id.addmode_ip) {
            mPresenter.setVolume(DeviceSettings.MODE_IP_DOMAIN);
            this.dismiss();
        } else if (id == R.id.addmode_dahua) {
            mPresenter.setVolume(DeviceSettings.MODE_DDNS);
            this.dismiss();

        } else if (id == R.id.addmode_quick) {
            mPresenter.setVolume(DeviceSettings.MODE_QUICK_DDNS);
            this.dismiss();
        } else if (id == R.id.addmode_p2p) {
            mPresenter.setVolume(DeviceSettings.MODE_P2P);
            this.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.device_addmode_dailog_fragment, container, false);
    }
}
