/*
 * Small dialog offering four light-on times for the hosting SearchlightConfigActivity. It reads
 * the activity's time map once, when the view is built, and labels four rows with keys 0 to 3. A
 * tap on a row passes the matching key to setLightTime and closes the dialog. It works only inside
 * SearchlightConfigActivity, because the host is cast to that type.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.TreeMap;

public class SearchlightTimeDialogFragment extends BaseMvpDialogFragment implements View.OnClickListener {

    private TextView level1Text, level2Text, level3Text, level4Text;
    private TreeMap<Integer, String> timeOptions;

    /**
     * Host activity reference, set in initView and cleared after every click.
     */
    private SearchlightConfigActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.device_module_time_dailog_fragment, container, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(View mRootView) {
        // The cast throws ClassCastException if the dialog is hosted by any other activity.
        activity = (SearchlightConfigActivity) getActivity();
        timeOptions = activity.getTimeSections();
        level1Text = (TextView) mRootView.findViewById(R.id.level1);
        level2Text = (TextView) mRootView.findViewById(R.id.level2);
        level3Text = (TextView) mRootView.findViewById(R.id.level3);
        level4Text = (TextView) mRootView.findViewById(R.id.level4);

        level1Text.setOnClickListener(this);
        level2Text.setOnClickListener(this);
        level3Text.setOnClickListener(this);
        level4Text.setOnClickListener(this);

        // timeOptions is the owning activity's light-on time map, with keys 0 to 3. A missing key
        // renders as the text "null" followed by the minute unit.
        level1Text.setText(timeOptions.get(0) + getString(StringIds.common_minute));
        level2Text.setText(timeOptions.get(1) + getString(StringIds.common_minute));
        level3Text.setText(timeOptions.get(2) + getString(StringIds.common_minute));
        level4Text.setText(timeOptions.get(3) + getString(StringIds.common_minute));

    }

    @Override
    public void onClick(View view) {
        // Each level row sends its key, 0 to 3, matching the labels set in initView, then
        // dismisses the dialog.
        int id = view.getId();
        if (id == R.id.level1) {
            activity.setLightTime(0);
            dismiss();
        } else if (id == R.id.level2) {
            activity.setLightTime(1);
            dismiss();
        } else if (id == R.id.level3) {
            activity.setLightTime(2);
            dismiss();
        } else if (id == R.id.level4) {
            activity.setLightTime(3);
            dismiss();
        }
        // Runs for any click, so the fragment holds no activity reference after its first click.
        activity = null;
    }
}
