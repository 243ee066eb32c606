package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.box;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;

/**
 * The first page of PartDetailActivity (and the page the module navigator puts back there). Its
 * callers hand it the activity's extras as arguments and read nothing back from it, so it is an
 * empty page.
 */
public class PartEditFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
