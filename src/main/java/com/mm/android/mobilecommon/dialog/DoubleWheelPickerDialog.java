/*
 * A dialog fragment shows two non-cyclic string wheels side by side and is anchored to the bottom
 * of the screen. getInstance packs a title, a unit label, two data lists and two start indexes
 * into the fragment arguments. onCreateView inflates the layout, and initView reads those
 * arguments back to fill the wheels. The confirm listener must be set before the view is created,
 * because initView reads that field only once. The getters read the wheels live, so they work only
 * after the view exists, and onViewCreated then sizes the window.
 */
package com.mm.android.mobilecommon.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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

public class DoubleWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Argument keys that getInstance writes and initView reads back; both sides must use the same
     * constant.
     */
    private static final String DOUBLE_WHEEL_PICKER_DIALOG_TITLE =
            "DOUBLE_WHEEL_PICKER_DIALOG_TITLE";
    private static final String DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE =
            "DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE";
    private static final String DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA =
            "DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA";
    private static final String DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX =
            "DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX";
    private static final String DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA =
            "DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA";
    private static final String DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX =
            "DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX";
    /**
     * Assigned in initView, so they stay null until the view is created and every getter below
     * throws before then.
     */
    private WheelPicker<String> mVerticalWheel1;
    private WheelPicker<String> mVerticalWheel2;
    /**
     * Attached to the confirm button only once, in initView, so setting it after the view exists
     * does not reach the button.
     */
    private View.OnClickListener mConfirmListener;
    /**
     * Looked up at each wheel-1 selection rather than captured, so it can be set or replaced at
     * any time.
     */
    private OnWheel1PickerChangeListener mOnWheel1PickerChangeListener;

    /**
     * Fragments are recreated through the no-argument constructor, which is why all inputs travel
     * in the arguments bundle instead of constructor parameters.
     */
    public DoubleWheelPickerDialog() {

    }

    /**
     * The indexes are not checked against the list sizes here.
     */
    public static DoubleWheelPickerDialog getInstance(String title, String unitOfValue, ArrayList<String> selectedData1, ArrayList<String> selectedData2, int currentSelectedIndex1, int currentSelectedIndex2) {
        DoubleWheelPickerDialog doubleWheelPickerDialog = new DoubleWheelPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DOUBLE_WHEEL_PICKER_DIALOG_TITLE, title);
        bundle.putString(DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, unitOfValue);
        bundle.putStringArrayList(DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA, selectedData1);
        bundle.putStringArrayList(DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA, selectedData2);
        bundle.putInt(DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX, currentSelectedIndex1);
        bundle.putInt(DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX, currentSelectedIndex2);
        doubleWheelPickerDialog.setArguments(bundle);
        return doubleWheelPickerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style, with the look supplied by the theme resource.
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the window width, height and gravity are set later in
        // onViewCreated.
        View view = inflater.inflate(R.layout.mobile_common_double_wheel_picker_dialog, null);
        initView(view);
        return view;

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 limits a held back key to one dismissal; returning false leaves the
        // event unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    private void initView(View view) {
        TextView titleView = view.findViewById(R.id.center_title);
        mVerticalWheel1 = view.findViewById(R.id.wheel1_vertical_view);
        mVerticalWheel2 = view.findViewById(R.id.wheel2_vertical_view);
        // Cancel dismisses by itself, but confirm does not, so the supplied confirm listener has
        // to dismiss if needed.
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (null != mConfirmListener) {
            view.findViewById(R.id.confirm_btn).setOnClickListener(mConfirmListener);
        }

        // Without arguments, the buttons are wired but the wheels stay empty and the title stays
        // unset.
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        ArrayList<String> selectedData1 = bundle.getStringArrayList(DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA);
        ArrayList<String> selectedData2 = bundle.getStringArrayList(DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA);
        int currentSelectedIndex1 = bundle.getInt(DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX, 0);
        int currentSelectedIndex2 = bundle.getInt(DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX, 0);
        String unitOfValue = bundle.getString(DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, "");

        // Both lists must be non-empty; if either one is null or empty, nothing below runs,
        // including the title.
        if (selectedData1 != null && selectedData1.size() > 0 && selectedData2 != null && selectedData2.size() > 0) {
            titleView.setText(bundle.getString(DOUBLE_WHEEL_PICKER_DIALOG_TITLE));
            // The same unit label is shown beside both wheels.
            mVerticalWheel1.setIndicatorText(unitOfValue);
            mVerticalWheel2.setIndicatorText(unitOfValue);
            mVerticalWheel1.setCyclic(false);
            mVerticalWheel2.setCyclic(false);
            // The data is set before the position, so the index refers to the new list; for
            // example, index 2 on ["1","2","3"] selects "3".
            mVerticalWheel1.setDataList(selectedData1);
            mVerticalWheel2.setDataList(selectedData2);
            mVerticalWheel1.setCurrentPosition(currentSelectedIndex1, false);
            mVerticalWheel2.setCurrentPosition(currentSelectedIndex2, false);
            // Only wheel 1 reports changes; wheel 2 is exposed through getVerticalWheel2 so
            // callers can react to them.
            mVerticalWheel1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
                @Override
                public void onWheelSelected(String e, int index) {
                    if (null != mOnWheel1PickerChangeListener) {
                        mOnWheel1PickerChangeListener.onWheel1PickerChange(e, index);
                    }
                }
            });
        }
    }

    public int getCurrentSelectedIndex1() {
        return mVerticalWheel1.getCurrentPosition();
    }

    public int getCurrentSelectedIndex2() {
        return mVerticalWheel2.getCurrentPosition();
    }

    public String getCurrentSelectedValue1() {
        // The current position is looked up in the wheel's own list, so position 1 in ["a","b"]
        // gives "b"; an empty list makes get throw.
        return mVerticalWheel1.getDataList().get(mVerticalWheel1.getCurrentPosition());
    }

    public String getCurrentSelectedValue2() {
        return mVerticalWheel2.getDataList().get(mVerticalWheel2.getCurrentPosition());
    }

    public List<String> getCurrentWheelPickerData1() {
        return mVerticalWheel1.getDataList();
    }

    public List<String> getCurrentWheelPickerData2() {
        return mVerticalWheel2.getDataList();
    }

    public WheelPicker<String> getVerticalWheel2() {
        return mVerticalWheel2;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    public void setOnWheel1PickerChangeListener(OnWheel1PickerChangeListener listener) {
        mOnWheel1PickerChangeListener = listener;
    }

    public interface OnWheel1PickerChangeListener {
        void onWheel1PickerChange(String e, int index);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside the window cancels the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (null != window) {
            // Zero decor padding lets the full-width content reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            //transparent background, so the whole dialog fragment window is visible
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //full width, shown at the bottom of the screen
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            // The modified attributes only take effect once they are written back to the window.
            getDialog().getWindow().setAttributes(wlp);
        }
    }
}
