/*
 * Builds a centered dialog with a title, a scrolling list of message lines, and cancel and confirm
 * buttons; confirm reports through OnForceArmListener. onCreateView builds the content in a fixed
 * order: it finds the views, attaches the adapter and click handlers, then applies any title and
 * button texts given to the constructor. setMgs feeds the list through that adapter, so it only
 * has an effect after onCreateView has run.
 */
package com.mm.android.mobilecommon.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.dialog.adapter.ScrollDialogAdapter;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import java.util.List;

public class CommonScrollDialog extends BaseCenterDialog<CommonScrollDialog> {


    /**
     * onforcearm handler
     */
    public interface OnForceArmListener {
        void onForceArm();
    }


    private Context mContext;
    private String mTitleStr;
    private String mCancelStr;
    private String mConfirmStr;
    private TextView mTvTitle;
    private RecyclerView mRvMsg;
    private RoundTextView mRtvCancel;
    private RoundTextView mRtvConfirm;
    private OnForceArmListener mOnForceArmListener;
    private ScrollDialogAdapter mAdapter;

    public CommonScrollDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CommonScrollDialog(Context context, String title) {
        super(context);
        mContext = context;
        mTitleStr = title;
    }

    /**
     * Null or empty strings keep the layout's own texts, because initData only overrides with
     * non-empty ones.
     */
    public CommonScrollDialog(Context context, String title, String cancelStr, String confirmStr) {
        super(context);
        mContext = context;
        mTitleStr = title;
        mCancelStr = cancelStr;
        mConfirmStr = confirmStr;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_with_scrollerview, null, false);
        // initView must come first, since bindEvent and initData use the views it assigns.
        initView(view);
        bindEvent();
        initData();
        return view;
    }

    private void initData() {
        if (StringUtils.notNullNorEmpty(mTitleStr)) {
            mTvTitle.setText(mTitleStr);
        }
        if (StringUtils.notNullNorEmpty(mCancelStr)) {
            mRtvCancel.setText(mCancelStr);
        }
        if (StringUtils.notNullNorEmpty(mConfirmStr)) {
            mRtvConfirm.setText(mConfirmStr);
        }
    }

    private void bindEvent() {
        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ScrollDialogAdapter(R.layout.adatper_scroll_dialog);
        mRvMsg.setAdapter(mAdapter);
        // Confirm dismisses first, then calls the listener if one is set; cancel below only
        // dismisses.
        mRtvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnForceArmListener != null) {
                    mOnForceArmListener.onForceArm();
                }

            }
        });
        mRtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.common_title);
        mRvMsg = view.findViewById(R.id.rv_msg);
        mRtvCancel = view.findViewById(R.id.common_cancel);
        mRtvConfirm = view.findViewById(R.id.common_confirm);
    }

    /**
     * Before onCreateView the view is still null and the list is dropped, not kept for later;
     * afterwards the list is passed to the adapter's refreshDatas.
     */
    public void setMgs(List<String> alerts) {
        if (mRvMsg == null) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.refreshDatas(alerts);
        }
    }

    /**
     * May be set before or after the view exists, as it is read only at click time.
     */
    public void setOnForceArmListener(OnForceArmListener onForceArmListener) {
        mOnForceArmListener = onForceArmListener;
    }

}
