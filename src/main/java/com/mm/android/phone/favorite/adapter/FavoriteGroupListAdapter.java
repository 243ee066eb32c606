/*
 * Shows each favorite Group as a row in a RecyclerView list, with the group name and its channel
 * count, a cached avatar bitmap or a placeholder, and three actions. Detail opens
 * FavoriteGroupChannelActivity for the group. Play starts playback through ContainActivity or
 * through the play provider, depending on the group's device type. Delete asks for confirmation
 * and then passes the row position to a DeleteListener set by the owner. The adapter never removes
 * data itself, so the listener must delete the group and refresh the list. Avatars come from the
 * GroupAvatarLoader singleton, so a row shows the placeholder until a bitmap is cached for that
 * group id and the row is bound again.
 */
package com.mm.android.phone.favorite.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.MapUtils;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils;
import com.mm.android.phone.favorite.view.FavoriteGroupChannelActivity;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.main.GroupAvatarLoader;

import provider.AppContext;

import app.common.util.ActivityHelper;

import app.common.util.AlarmDataHelper;

import java.util.ArrayList;

public class FavoriteGroupListAdapter extends BaseSingleTypeAdapter<Group, FavoriteGroupListAdapter.FavoriteGroupViewHolder> {

    /**
     * Set from outside through setDeleteListener. If it is still null when the user confirms, the
     * confirmation does nothing.
     */
    private DeleteListener deleteListener;

    /**
     * The fragment passes the row layout resource here.
     */
    public FavoriteGroupListAdapter(int resId) {
        super(resId);
    }

    public static class FavoriteGroupViewHolder extends BaseViewHolder {
        private CornerRectImageView thumbView;
        private TextView nameView;
        private View detailView;
        private View playView;
        private View deleteView;
        private RelativeLayout rootView;

        /**
         * Each child view is looked up once per holder. root_view must be a RelativeLayout whose
         * layout params are RecyclerView.LayoutParams, because bindDataToViewHolder casts them
         * that way.
         */
        public FavoriteGroupViewHolder(View rootView) {
            super(rootView);
            this.rootView = (RelativeLayout) rootView.findViewById(R.id.root_view);
            thumbView = rootView.findViewById(R.id.criv_fav_img);
            nameView = (TextView) rootView.findViewById(R.id.tv_group_name);
            detailView = rootView.findViewById(R.id.tv_detail);
            playView = rootView.findViewById(R.id.tv_play);
            deleteView = rootView.findViewById(R.id.tv_delete);
        }
    }

    @Override
    public FavoriteGroupViewHolder buildViewHolder(View itemView) {
        return new FavoriteGroupViewHolder(itemView);
    }

    @Override
    public void bindDataToViewHolder(FavoriteGroupViewHolder holder, Group data, final int position) {

        // Margins are set again on every bind because RecyclerView reuses holders. Without this, a
        // holder recycled from the first row would keep its extra top margin. Only the first
        // visual row gets the 11dp top margin: positions 0 to 2 on a tablet grid, position 0 on a
        // phone. For example, on a phone position 5 gets 0 top, 14dp right and 11dp bottom.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        if (AppContext.getConfigProvider().isPad()) {
            if (position < 3) { // 平板一行显示三个
                params.setMargins(0, Utils.dp2px(mContext, 11.0f), DisplayUtil.dp2px(mContext, 14), Utils.dp2px(mContext, 11.0f));
            } else {
                params.setMargins(0, 0, DisplayUtil.dp2px(mContext, 14), Utils.dp2px(mContext, 11.0f));
            }
        } else {
            if (position == 0) {
                params.setMargins(0, Utils.dp2px(mContext, 11.0f), DisplayUtil.dp2px(mContext, 14), Utils.dp2px(mContext, 11.0f));
            } else {
                params.setMargins(0, 0, DisplayUtil.dp2px(mContext, 14), Utils.dp2px(mContext, 11.0f));
            }
        }

        // A null name shows the no-project string with no count. Otherwise the name "Home" with 4
        // channel-map entries shows "Home(4)". In that case getChannelMap must not return null.
        holder.nameView.setText(data.getGroupName() == null ? mContext.getResources().getString(R.string.common_no_project) : data.getGroupName() + "(" + data.getChannelMap().size() + ")");

        // The cache is keyed by group id. The fragment fills it as avatar loads finish and then
        // redraws the list.
        Bitmap bitmap = GroupAvatarLoader.getInstance().getBitmap(data.getGroupId());
        if (bitmap != null) {
            holder.thumbView.setImageBitmap(bitmap);
        } else {
            holder.thumbView.setImageResource(R.drawable.menu_list_favorite_noimage_bg);
        }

        // The lambdas capture the position at bind time, so they act on whatever item sits at that
        // index when the click happens.
        holder.detailView.setOnClickListener((View v) -> openChannelList(position, v));
        holder.playView.setOnClickListener((View v) -> playGroup(position, v));
        //刪除
        holder.deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns early when ActivityHelper reports a double click, so a fast second tap
                // does not open another dialog.
                if (ActivityHelper.isDoubleClick()) {
                    return;
                }
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(mContext);
                builder.setMessage(R.string.common_msg_del_confirm);
                builder.setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        if (deleteListener != null) {
                            // Only the position is passed on; the listener looks up and deletes
                            // the group.
                            deleteListener.onDelete(position);
                        }
                    }
                })
                        .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
            }
        });
    }

    private void openChannelList(int item, View view) {
        Intent intent = new Intent();
        // The extra key is "gruopId", and any reader of it must use that exact spelling.
        intent.putExtra("gruopId", getData(item).getGroupId());
        intent.setClass(mContext, FavoriteGroupChannelActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Starts playback for the group at the given position. An empty channel-id list shows a toast
     * instead. That path casts mContext to BaseMvpFragmentActivity, so the adapter must live in
     * such an activity.
     */
    private void playGroup(int position, View v) {

        Object obj = getData(position);
        if (null == obj || !(obj instanceof Group)) {
            return;
        }

        Group favoriteItem = (Group) obj;

        ArrayList<Integer> inChannels = favoriteItem.getChannelIds2();

        if (inChannels.size() == 0) {
            ((BaseMvpFragmentActivity) mContext).showToastInfo(R.string.fav_no_device_tips);
            return;
        } else {
            Bundle bundle = new Bundle();
            switch (favoriteItem.getDevType()) {
                // Device type 0 sends all channel ids and the group name to ContainActivity with
                // index_type 0, then records the group play.
                case 0:
                    bundle.putIntegerArrayList("gIds", inChannels);
                    bundle.putString("fav_group_name", favoriteItem.getGroupName());
                    bundle.putBoolean("play_show_settings", true);
                    Intent intent = new Intent(mContext, ContainActivity.class);
                    intent.putExtra("index_type", 0);
                    intent.putExtra("index_params", bundle);
                    mContext.startActivity(intent);
                    AlarmDataHelper.recordGroupPlay(mContext, String.valueOf(favoriteItem.getGroupId()));
                    break;
                case 1:
                    // Device type 1 uses only the first channel-map entry and does nothing if
                    // there is none.
                    if (favoriteItem.getChannelMap() != null && MapUtils.getFirstOrNull(favoriteItem.getChannelMap()) != null) {
                        String chnTitle = MapUtils.getFirstOrNull(favoriteItem.getChannelMap());

                        // channel title parts are joined by " - ", the fifth part is the channel id
                        String[] channelList = chnTitle.split(" - ");
                        // Titles with fewer than five parts are skipped without feedback. For
                        // example, "a - b - c - d - 7" gives channel id 7. A non-numeric fifth
                        // part makes parseInt throw NumberFormatException.
                        if (channelList.length >= 5) {
                            int channelId = Integer.parseInt(channelList[4]);
                            bundle.putInt("gIds", channelId);
                            bundle.putBoolean("play_show_settings", true);
                            bundle.putBoolean("play_show_none", true);
                            AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.door.ordinal());
                        }
                    }
                    break;
                // Any other device type does nothing.
                default:
                    break;
            }
        }
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Receives the adapter position of the row whose deletion the user confirmed.
     */
    public interface DeleteListener {
        void onDelete(int pos);
    }
}
