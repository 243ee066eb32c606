/*
 * Shows a centered dialog where the user enters a member account, either a phone number with an
 * area code or plain text, and passes the composed string to an OnInputConfirmListener.
 * onCreateView inflates the layout, then sets up the views, area-code observation and click
 * handlers, in that order. Area-code changes arrive through AreaCodeManager and are written into
 * the input. The confirm button stays enabled only while the input has text. Confirming does not
 * dismiss the dialog; only cancel does.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;

import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean;
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager;
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeUtilsKt;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;

import kotlin.Unit;

public class AddMemberDialog extends BaseCenterDialog<AddMemberDialog> {
    private Context context;
    private AccountInputLayout usernameInput;
    private RoundTextView cancelButton;
    private RoundTextView confirmButton;
    /**
     * When this is null, tapping confirm does nothing and the dialog stays open.
     */
    private OnInputConfirmListener listener;
    private Activity activity;

    public AddMemberDialog(Activity activity) {
        super(activity);
        this.context = activity;
        this.activity=activity;
    }

    private void bindEvent() {
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
        confirmButton.setOnClickListener(view -> onConfirmClicked(view));
        usernameInput.setChangeAreaCode(() -> launchRegionSelect());
        usernameInput.setObserveInput(()-> onInputChanged());

    }

    private void onCancelClicked(View view) {
        if (isShowing()){
            dismiss();
        }
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            String account=null;
            if (usernameInput.phoneType()){
                // Splits the region text on '+'. applyAreaCode writes it as short name, tab, '+',
                // dialing code, so "AB\t+12" with input 5551234 gives ["AB\t", "12"] and the
                // account "12+5551234". Any other number of parts gives an empty string, and that
                // is still sent to the listener.
                String[] accountArray = usernameInput.regionCode().split("\\+");
                if (accountArray.length == 2) {
                    account=accountArray[1]+"+"+usernameInput.getText();
                }else{
                    account="";
                }
            }else{
                account=usernameInput.getText();
            }
            listener.onConfirm(account);
        }
    }

    private Unit launchRegionSelect() {
        AreaCodeUtilsKt.launchRegionSelectActivity(activity, AreaCodeUtilsKt.wrapAreaCode(usernameInput.regionCode()), "select_area_code", false);
        return null;
    }

    private void initData() {
        AreaCodeUtilsKt.initAreaCodeBean();
        // The cast requires the activity to implement LifecycleOwner. Otherwise it throws
        // ClassCastException when the dialog view is created.
        AreaCodeManager.INSTANCE.observeAreaCode((LifecycleOwner) activity, AreaCodeBean -> applyAreaCode(AreaCodeBean));
    }

    private void initView(View view) {
        usernameInput = view.findViewById(R.id.username_edit);
        usernameInput.setFocusableStatue();
        if (getWindow()!= null){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        cancelButton = view.findViewById(R.id.cancel_btn);
        confirmButton = view.findViewById(R.id.confirm_btn);
    }

    private Unit onInputChanged() {
        String account = usernameInput.getText();
        // Enables confirm only for non-null, non-empty text. Whitespace alone still counts as
        // input.
        confirmButton.setEnabled(account!=null && !account.isEmpty());
        return null;
    }

    private void applyAreaCode(AreaCodeBean AreaCodeBean) {
        if (AreaCodeBean != null) {
            String region = AreaCodeBean.getShortName() + '\t' + "+" + AreaCodeBean.getInternationalDialingCode();
            usernameInput.setAreaCode(region);
        }

    }

    public void setListener(OnInputConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnInputConfirmListener {
        void onConfirm(String value);
    }


    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_member, null, false);
        // initView must run first, because initData and bindEvent use the views it looks up.
        initView(view);
        initData();
        bindEvent();
        return view;
    }
}
