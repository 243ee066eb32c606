/*
 * Lists companies linked through sharing together with their deposit state. getDepositStatus picks
 * each row's status text, its color and the texts of the cancel and continue buttons. The same
 * status picks the option pop-up that opens when the more icon is tapped, after the row's entry is
 * recorded on the presenter. defaultOf keeps each view's original text or color in its tag, so
 * branches can restore layout defaults on reused views.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.presenter.ShareFriendPresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.widget.popwindow.PopWindowFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareCompanyAdapter extends DHBaseAdapter<ShareFriendInfo> {
    private boolean selectable = false;
    private Context context;
    private ShareFriendPresenter presenter;

    public ShareCompanyAdapter(Context context, int layoutId, ShareFriendPresenter presenter) {
        super(context, layoutId);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ShareFriendInfo data, int position, ViewGroup parent) {
        TextView tv_name = (TextView) holder.findViewById(R.id.share_list_item_to_company);
        TextView tv_cancel = (TextView) holder.findViewById(R.id.share_company_cancel);
        TextView tv_continue = (TextView) holder.findViewById(R.id.share_company_continue);
        TextView tv_check_state = (TextView) holder.findViewById(R.id.check_state);
        ImageView iv_share_more = (ImageView) holder.findViewById(R.id.share_more);
        // The first value seen on each view is cached in its tag. Later binds of a reused view
        // therefore get the layout's original value rather than one set for a previous status.
        // This relies on nothing else using these views' tags.
        CharSequence defCancel = (CharSequence) defaultOf(tv_cancel, tv_cancel.getText());
        CharSequence defContinue = (CharSequence) defaultOf(tv_continue, tv_continue.getText());
        ColorStateList defColor = (ColorStateList) defaultOf(tv_check_state, tv_check_state.getTextColors());
        tv_name.setText(data.getCompanyName());
        //押金状态0:审核中，1：未通过，2：保证中
        if ("0".equals(data.getDepositStatus()) || "7".equals(data.getDepositStatus())) {
            if ("7".equals(data.getDepositStatus())) {
                // getDepositEndDate is parsed as a Long of milliseconds since the epoch and
                // formatted as yyyy-MM-dd in the device's default time zone. A non-numeric or null
                // value throws NumberFormatException, and the fixed text "2222-22-22" is appended
                // instead.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String time = format.format(new Date(Long.valueOf(data.getDepositEndDate())));
                    tv_check_state.setText(this.context.getResources().getString(StringIds.deposit_state_continue_checking) + " " + time);
                } catch (NumberFormatException e) {
                    tv_check_state.setText(this.context.getResources().getString(StringIds.deposit_state_continue_checking) + " 2222-22-22");
                }
            } else {
                // Passing a resource id to setText resolves it as a string resource.
                tv_check_state.setText(StringIds.deposit_state_checking);
            }

            tv_check_state.setTextColor(this.context.getResources().getColor(R.color.color_common_btn_delete_bg_h));
            if ("7".equals(data.getDepositStatus())) {
                tv_cancel.setText(StringIds.deposit_cancel);
            } else {
                tv_cancel.setText(StringIds.cancel_application1);
            }
            // In these two statuses the continue button goes back to its layout default text.
            tv_continue.setText(defContinue);

        } else if ("2".equals(data.getDepositStatus())) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                String time = format.format(new Date(Long.valueOf(data.getDepositEndDate())));
                tv_check_state.setText(this.context.getResources().getString(StringIds.deposit_end_time_tips) + " " + time);
            } catch (NumberFormatException e) {
                tv_check_state.setText(this.context.getResources().getString(StringIds.deposit_end_time_tips) + " 2222-22-22");
            }

            tv_check_state.setTextColor(this.context.getResources().getColor(R.color.color_common_default_main_bg));
            tv_cancel.setText(StringIds.deposit_cancel);
            tv_continue.setText(StringIds.deposit_continue);
        } else if ("1".equals(data.getDepositStatus())) {
            // The refusal reason is appended directly after the prefix text, with no separator
            // added.
            tv_check_state.setText(this.context.getString(StringIds.deposit_unpaas_reason) + data.getRefuseReason());

            tv_check_state.setTextColor(this.context.getResources().getColor(R.color.color_common_level2_text));
            tv_cancel.setText(StringIds.cancel_application2);
            tv_continue.setText(StringIds.application_repeat);
        } else {
            // For any other status, shows "error" followed by the raw status, and restores the
            // default color and both button texts cached by defaultOf.
            tv_check_state.setText("error" + data.getDepositStatus());
            tv_check_state.setTextColor(defColor);
            tv_cancel.setText(defCancel);
            tv_continue.setText(defContinue);
        }
        iv_share_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected entry is recorded before the pop-up opens, and this also happens
                // for statuses that open no pop-up.
                presenter.setSelectedShareFriend(data);
                // "0" or "7" opens OPTION7, "2" opens OPTION8 and "1" opens OPTION9. The cast
                // requires the adapter's context to be an Activity.
                if ("0".equals(data.getDepositStatus()) || "7".equals(data.getDepositStatus())) {
                    new PopWindowFactory().createPopWindow((Activity) context, PopWindowFactory.PopWindowType.OPTION7);
                } else if ("2".equals(data.getDepositStatus())) {
                    new PopWindowFactory().createPopWindow((Activity) context, PopWindowFactory.PopWindowType.OPTION8);
                } else if ("1".equals(data.getDepositStatus())) {
                    new PopWindowFactory().createPopWindow((Activity) context, PopWindowFactory.PopWindowType.OPTION9);
                }

            }
        });

    }

    /**
     * Stores current in the view's tag only while the tag is null and always returns the tag. Once
     * set, later calls ignore current. It returns Object, so callers cast the result to
     * CharSequence or ColorStateList.
     */
    private static Object defaultOf(View v, Object current) {
        if (v.getTag() == null) {
            v.setTag(current);
        }
        return v.getTag();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
