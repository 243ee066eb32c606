/*
 * newInstance packs the title, unit label, choice list and start index into the fragment
 * arguments; onCreateView wires the buttons and loads the wheel from them, and onViewCreated turns
 * the window into a full-width sheet at the bottom edge. The confirm button only forwards its
 * click to the listener set with setConfirmButtonClickListener and does not dismiss the sheet, so
 * that listener decides when to close it.
 */
package com.mm.android.mobilecommon.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with one wheel to pick a value from, the one-wheel form of
 * DoubleWheelPickerDialog. The confirm listener reads the choice with getCurrentSelectedIndex.
 */
public class SingleWheelPickerDialog extends BaseDialogFragment {
    private static final String TITLE = "SINGLE_WHEEL_PICKER_DIALOG_TITLE";
    private static final String UNIT_OF_VALUE = "SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE";
    private static final String SELECT_DATA = "SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA";
    private static final String SELECTED_INDEX = "SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX";

    private WheelPicker<String> mVerticalWheel;
    /**
     * Null means confirm does nothing. It lives only in this field, not in the arguments, so a
     * fragment recreated by the system comes back without it.
     */
    private View.OnClickListener mConfirmListener;

    /**
     * Fragments need a public no-argument constructor; pass data through newInstance.
     */
    public SingleWheelPickerDialog() {
    }

    public static SingleWheelPickerDialog newInstance(String title, String unitOfValue, List<String> data, int selectedIndex) {
        SingleWheelPickerDialog dialog = new SingleWheelPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(UNIT_OF_VALUE, unitOfValue);
        // putStringArrayList needs an ArrayList, so the list is copied into one, and a null list
        // becomes an empty one.
        bundle.putStringArrayList(SELECT_DATA, data == null ? new ArrayList<String>() : new ArrayList<>(data));
        // Stored without a range check; callers pass a row of the list, e.g. 0 to 2 for three
        // items.
        bundle.putInt(SELECTED_INDEX, selectedIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes are dropped; the sheet's size and place
        // come from the window attributes set in onViewCreated.
        View view = inflater.inflate(R.layout.mobile_common_single_wheel_picker_dialog, null);
        TextView titleView = view.findViewById(R.id.center_title);
        mVerticalWheel = view.findViewById(R.id.wheel_vertical_view);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(v);
                }
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleView.setText(bundle.getString(TITLE));
            mVerticalWheel.setIndicatorText(bundle.getString(UNIT_OF_VALUE, ""));
            mVerticalWheel.setCyclic(false);
            mVerticalWheel.setDataList(bundle.getStringArrayList(SELECT_DATA));
            // Without the key the wheel starts on row 0.
            mVerticalWheel.setCurrentPosition(bundle.getInt(SELECTED_INDEX, 0), false);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A touch outside the sheet closes it, like cancel.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            // No decor padding and a transparent background let the layout's own look reach the
            // screen edges at MATCH_PARENT width; WRAP_CONTENT height follows the layout.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }
    }

    public void setConfirmButtonClickListener(View.OnClickListener listener) {
        this.mConfirmListener = listener;
    }

    /**
     * The row the wheel stands on; valid once the view was created.
     */
    public int getCurrentSelectedIndex() {
        // Read live from the wheel, so it reflects scrolling since opening rather than the index
        // given to newInstance.
        return mVerticalWheel.getCurrentPosition();
    }
}
