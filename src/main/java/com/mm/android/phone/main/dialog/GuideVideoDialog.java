/*
 * Shows a two-paragraph prompt that offers a guide video and lets the user open it or skip it.
 * onCreateView first resolves a Context, then inflates the layout and runs initView, initData and
 * bindEvent in that order. initData writes into the text views that initView looks up, and
 * bindEvent sets listeners on the buttons initView found. Each paragraph is HTML with one coloured
 * inserted phrase. Its app names depend on whether the config provider reports an HD build. The
 * watch button starts the video screen through the context, and both buttons dismiss the dialog.
 */
package com.mm.android.phone.main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;
import com.mm.android.phone.guide.GuideVideoActivity;

import provider.AppContext;

import app.common.util.ActivityHelper;

/**
 * 引导视频
 */
public class GuideVideoDialog extends BaseDialogFragment{
    private RoundTextView positiveButton;
    private RoundTextView skipButton;
    private TextView desc1View;
    private TextView desc2View;
    /**
     * Set by the one-argument constructor. An instance built with no arguments keeps this null
     * until onCreateView falls back to the host activity.
     */
    private Context     context;

    public GuideVideoDialog(){
    }

    public GuideVideoDialog(Context context){
        this.context = context;
    }

    /**
     * 绑定事件
     */
    private void bindEvent(){
        // The cast requires the given context, or the host activity, to be a BaseActivity. The
        // video screen is started before the dialog is dismissed.
        positiveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ((BaseActivity) context).goToActivity(GuideVideoActivity.class);
                closeDialog();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                closeDialog();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){
        String desc2Text = null;
        String desc4Text = null;
        // Each branch formats the same two templates with one fixed app name. The first template
        // takes the name twice and the second takes it once.
        boolean useHD = AppContext.getAppConfigProvider().isHdVersion();
        if(useHD){
            desc2Text = String.format(context.getString(R.string.guide_video_dialog_desc2_android),"gDMSS HD","gDMSS HD");
            desc4Text = String.format(context.getString(R.string.guide_video_dialog_desc4_android),"gDMSS HD");
        }else{
            desc2Text = String.format(context.getString(R.string.guide_video_dialog_desc2_android),"gDMSS Plus","gDMSS Plus");
            desc4Text = String.format(context.getString(R.string.guide_video_dialog_desc4_android),"gDMSS Plus");
        }
        // The string is the app name, then the first template, then a blue font tag around the
        // local-device label padded with a space on each side, then desc2Text. Html.fromHtml turns
        // the tag into colour.
        String desc1Str = String.format(ActivityHelper.getAppName(context) + " " + context.getString(R.string.guide_video_dialog_desc1) + "<font color=\"#2590ff\">%s</font>" + desc2Text,
                                        " " + context.getString(R.string.local_device) + " ");
        desc1View.setText(Html.fromHtml(desc1Str));

        // Same shape as the first paragraph, with the padded new-user label as the blue span and
        // desc4Text after it.
        String desc2Str = String.format(context.getString(R.string.guide_video_dialog_desc3) + "<font color=\"#2590ff\">%s</font>" + desc4Text,
                                        " " + context.getString(R.string.guide_video_dialog_new_user) + " ");
        desc2View.setText(Html.fromHtml(desc2Str));
    }

    private void initView(View view){
        desc1View = (TextView) view.findViewById(R.id.desc1);
        desc2View = (TextView) view.findViewById(R.id.desc2);
        positiveButton = (RoundTextView) view.findViewById(R.id.rtv_positive);
        skipButton = (RoundTextView) view.findViewById(R.id.rtv_skip);
    }

    private void closeDialog(){
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // The title feature is requested only when a dialog exists, and it must be requested
        // before the dialog's content is set.
        if(null != getDialog()){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Falls back to the host activity for instances made through the no-argument constructor,
        // such as one the framework recreates.
        if(null == context){
            context = getActivity();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_video, null, false);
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
