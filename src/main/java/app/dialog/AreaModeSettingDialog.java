/*
 * Presents a centered dialog with three mode buttons and a cancel view. The button that matches
 * the mode passed to the constructor is drawn highlighted. Tapping a mode button dismisses the
 * dialog and then reports a fixed code to the OnModeSelectListener: "p1" for home, "T" for
 * outdoor, "D" for disarm. Cancel only dismisses. onCreateView finds the views before binding
 * clicks and highlighting, since both steps use them.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;

public class AreaModeSettingDialog extends BaseCenterDialog<AreaModeSettingDialog> {

    public interface OnModeSelectListener {
        void onSelect(String mode);
    }

    private Context context;
    private View cancelView;
    private RoundTextView homeButton;
    private RoundTextView outdoorButton;
    private RoundTextView disarmButton;
    /**
     * The current mode code from the caller. It is compared case-insensitively against the same
     * codes that the buttons report.
     */
    private String mode;
    /**
     * Optional. When it is null, tapping a mode still closes the dialog.
     */
    private OnModeSelectListener listener;

    public AreaModeSettingDialog(Context context, String mode) {
        super(context);
        this.context = context;
        this.mode = mode;
    }

    private void bindEvent() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. It is dismissed even when no
                // listener is set, so in that case the selection is dropped without notice.
                dismiss();
                if (listener != null) {
                    listener.onSelect("p1");
                }
            }
        });

        outdoorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSelect("T");
                }
            }
        });

        disarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSelect("D");
                }
            }
        });
    }

    private void initData() {
        // At most one button is restyled: its text and stroke take the main background color and
        // its fill takes the highlight color. A null or unrecognised mode matches no branch, so
        // every button keeps its layout style. Because the comparison ignores case, a mode of "P1"
        // still highlights the home button.
        if ("p1".equalsIgnoreCase(mode)) {
            homeButton.setTextColor(context.getResources().getColor(R.color.color_common_default_main_bg));
            homeButton.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_common_btn_device_bg_h));
            homeButton.getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_common_default_main_bg));
        } else if ("T".equalsIgnoreCase(mode)) {
            outdoorButton.setTextColor(context.getResources().getColor(R.color.color_common_default_main_bg));
            outdoorButton.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_common_btn_device_bg_h));
            outdoorButton.getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_common_default_main_bg));
        } else if ("D".equalsIgnoreCase(mode)) {
            disarmButton.setTextColor(context.getResources().getColor(R.color.color_common_default_main_bg));
            disarmButton.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_common_btn_device_bg_h));
            disarmButton.getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    private void initView(View view) {
        cancelView = view.findViewById(R.id.rtv_cancel);
        homeButton = view.findViewById(R.id.rtv_home);
        outdoorButton = view.findViewById(R.id.rtv_outdoor);
        disarmButton = view.findViewById(R.id.rtv_disarm);
    }

    public void setListener(OnModeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_area_mode_setting, null, false);
        // initView must come first, or bindEvent and initData would dereference null view fields.
        initView(view);
        bindEvent();
        initData();
        return view;
    }
}
