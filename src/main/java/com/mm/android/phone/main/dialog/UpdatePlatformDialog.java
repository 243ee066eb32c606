/*
 * Asks the user to confirm or cancel a platform update and reports the choice through an optional
 * listener. onCreateView makes the window background transparent, removes the title, inflates the
 * layout from the host activity and wires the two buttons in initView. initData and bindEvent have
 * empty bodies. Each button dismisses the dialog first and then calls the listener, if one is set.
 */
package com.mm.android.phone.main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;

public class UpdatePlatformDialog extends BaseDialogFragment{
    private Context context;
    /**
     * Optional. While it is null, both buttons only dismiss the dialog.
     */
    private UpdateActionListener listener;

    /**
     * The framework recreates the dialog through the no-argument constructor, so the layout is
     * inflated from the host activity rather than from this context.
     */
    public UpdatePlatformDialog(){
    }

    public UpdatePlatformDialog(Context context){
        this.context = context;
    }

    /**
     * 初始化view
     */
    private void initView(View view){
        view.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dismiss();
                if(listener!=null){
                    listener.onConfirm();
                }
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dismiss();
                if(listener!=null){
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * 绑定事件
     */
    private void bindEvent(){
    }

    /**
     * 初始化数据
     */
    private void initData(){
    }

    /**
     * Each button click runs one of these methods, after the dialog has been dismissed.
     */
    public interface UpdateActionListener{
        void onConfirm();

        void onCancel();
    }

    /**
     * The field is read at click time, so the latest listener set wins. It is not stored in the
     * arguments, so a recreated instance starts with none.
     */
    public void setListener(UpdateActionListener listener){
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // getDialog is used without a null check, so this view must be created for a shown dialog.
        // ColorDrawable(0) is fully transparent, which lets the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_upgrade_platform, null, false);
        initView(view);
        initData();
        bindEvent();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog){
        super.onDismiss(dialog);
    }
}
