/*
 * Lists the accounts a device is shared with, each with a cancel control that asks
 * ShareFriendPresenter.deleteFriend to remove that entry. setLocked(true) makes cancel taps do
 * nothing until it is set back to false.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.presenter.ShareFriendPresenter;
import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;

public class ShareAccountAdapter extends DHBaseAdapter<ShareFriendInfo> {

    /**
     * Read when a tap happens, not when the row is bound, so changing it needs no redraw.
     */
    private boolean locked = false;
    private ShareFriendPresenter presenter;

    public ShareAccountAdapter(Context context, int itemResLayoutID, ShareFriendPresenter presenter) {
        super(context, itemResLayoutID);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ShareFriendInfo data, int position, ViewGroup parent) {
        TextView tv_name = (TextView) holder.findViewById(R.id.share_list_item_to_account);
        TextView tv_cancel = (TextView) holder.findViewById(R.id.share_list_item_cancel);
        RelativeLayout rl_cancel = (RelativeLayout) holder.findViewById(R.id.share_list_item_rl_cancel);

        //当分享账户以c_开头时候，显示它去掉c_的值
        if (data.getAccount().startsWith("c_")) {
            // Example: "c_user01" is displayed as "user01". getAccount must be non-null because
            // startsWith is called on it.
            String real = data.getAccount().substring(2);
            tv_name.setText(real);
        } else {
            tv_name.setText(data.getAccount());
        }
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!locked) {
                    presenter.deleteFriend(data);
                }
            }
        });
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
