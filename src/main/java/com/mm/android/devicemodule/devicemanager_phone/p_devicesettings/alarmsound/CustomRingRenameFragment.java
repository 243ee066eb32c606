/*
 * Final step of adding a custom ring: the user names the recorded ring. The presenter is created
 * from the arguments bundle that the record fragment filled with "url" and "config". Saving
 * rejects an empty name and otherwise hands the name to the presenter. The presenter reports back
 * through showArcNotice, which sets RESULT_OK on the host activity and finishes it;
 * CustomRingConfigActivity then reloads its list. Leaving with the back image finishes without
 * setting a result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.NameLengthFilter;
import com.mm.android.mobilecommon.utils.WordInputFilter;

import app.contract.ArcNoticeView;
import app.contract.PasswordPresenter;
import app.device.presenter.RingUploadPresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class CustomRingRenameFragment<T extends PasswordPresenter> extends BaseMvpFragment<T> implements ArcNoticeView, View.OnClickListener {
    private EditText nameEdit;
    private TextView titleText;
    private final int maxNameLength = 63;

    /**
     * Returns false only for an empty name, so the toast appears only then. When
     * checkPassword(name) is true nothing else happens here; otherwise setPassword(name) is
     * called.
     */
    private boolean saveName() {
        String name = this.nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return false;
        } else if (((PasswordPresenter) this.mPresenter).checkPassword(name)) {
            return true;
        } else {
            ((PasswordPresenter) this.mPresenter).setPassword(name);
            return true;
        }
    }

    private void saveNameOrToast() {
        if (!this.saveName()) {
            this.toast(StringIds.device_manager_device_ring_name_is_null);
        }

    }

    @Override
    protected void initPresenter() {
        // The arguments must already hold what the record fragment added, because the presenter
        // reads them here.
        this.mPresenter = (T) new RingUploadPresenter<>(this);
        ((PasswordPresenter) this.mPresenter).dispatchBundleData(this.getArguments());
    }

    @Override
    protected void initView(View rootView) {
        this.titleText = (TextView) rootView.findViewById(R.id.ring_name);
        this.titleText.setText(StringIds.device_manager_ring_name);
        this.nameEdit = (EditText) rootView.findViewById(R.id.ring_name_edt);
        // The pattern matches every character outside ASCII letters, digits, '-', '_', '@' and the
        // u4e00 to u9fa5 range. The second filter limits the name to 63.
        this.nameEdit.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@]"), new NameLengthFilter(63)});
        this.nameEdit.requestFocus();
        this.nameEdit.setSelection(this.nameEdit.getText().toString().length());
        this.showSoftKeyBoardWidthViewFocus(this.nameEdit);
    }

    protected void initTitleBar(View rootView) {
        ((TextView) rootView.findViewById(R.id.title_center)).setText(StringIds.device_manager_ring_name);
        ImageView back = (ImageView) rootView.findViewById(R.id.title_left_image);
        back.setOnClickListener(this);
        back.setBackgroundResource(R.drawable.title_btn_back);
        TextView saveText = (TextView) rootView.findViewById(R.id.title_right_text);
        saveText.setVisibility(View.VISIBLE);
        saveText.setText(StringIds.common_save);
        saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back finishes the whole activity rather than popping to the recording screen, and sets
        // no result.
        if (id == R.id.title_left_image) {
            if (this.getActivity() != null) {
                this.hideSoftKeyBoard();
                this.getActivity().finish();
            }
        } else if (id == R.id.title_right_text) {
            this.hideSoftKeyBoard();
            this.saveNameOrToast();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm_sound_rename, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView(view);
        this.initTitleBar(view);
        this.initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showArcNotice() {
        // The result is set before finishing so the launching screen sees RESULT_OK. Posting the
        // finish through the edit field delays it by 500 ms.
        this.getActivity().setResult(Activity.RESULT_OK);
        this.nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomRingRenameFragment.this.getActivity().finish();
            }
        }, 500);
    }

}
