/*
 * A form for naming a new area. The input filters reject emoji symbols and cap the name at 63
 * characters. Save passes the trimmed name to the presenter's onNameChanged, and the presenter's
 * onReady callback pops back to the area list. The view is inflated once and cached across
 * onCreateView calls.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.devicesetup.AddAreaPresenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import app.ui.NamePresenter;
import app.ui.ReadyView;

public class AddDetectorStep7CreateAreaFragment<T extends NamePresenter> extends BaseMvpFragment<T> implements
        View.OnClickListener,ReadyView {
    private View rootView;

    private ClearPasswordEditText areaNameEdit;


    public static Fragment newInstance() {
        return new AddDetectorStep7CreateAreaFragment<>();
    }

    @Override
    public void onReady() {
        // Returning to the list happens only through this callback, not directly after save is
        // tapped.
        getFragmentManager().popBackStack();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AddAreaPresenter<>(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View contentView) {
        ((TextView) contentView.findViewById(R.id.title_center)).setText(R.string.gate_area);
        ImageView leftBtn = (ImageView) contentView.findViewById(R.id.title_left_image);
        leftBtn.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftBtn.setOnClickListener(this);
        TextView rightTextBtn = (TextView) contentView.findViewById(R.id.title_right_text);
        rightTextBtn.setVisibility(View.VISIBLE);
        rightTextBtn.setText(R.string.common_save);
        rightTextBtn.setOnClickListener(this);

        areaNameEdit = contentView.findViewById(R.id.area_name_edit);

        // Emoji and pictographic symbol ranges
        String regEx = "[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}" +
                "-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]";

        // WordInputFilter is given the symbol pattern above, and LengthFilter counts UTF-16 chars,
        // so 63 is a limit in code units.
        areaNameEdit.setFilters(new InputFilter[]{new WordInputFilter(regEx), new InputFilter.LengthFilter(63)});
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.title_left_image){
            getFragmentManager().popBackStack();
        }else if(v.getId() == R.id.title_right_text){
            // A name made only of spaces trims to "" and is rejected before reaching the
            // presenter.
            if (areaNameEdit.getText().toString().trim().equals("")) {
                showToastInfo(R.string.error_name_is_null, Toast.LENGTH_SHORT);
                return;
            }
            if (areaNameEdit.getText() == null || areaNameEdit.getText().toString().trim().length() <= 0) {
                showToastInfo(R.string.error_name_is_null, Toast.LENGTH_SHORT);
                return;
            }

            // The name sent is trimmed, so leading and trailing spaces are never stored.
            mPresenter.onNameChanged(areaNameEdit.getText().toString().trim());



        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        // As in the other steps, later calls reuse the cached view after detaching it from its old
        // parent; initPresenter must run before any click reaches onClick.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.add_detector_step7_create_area, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }
}
