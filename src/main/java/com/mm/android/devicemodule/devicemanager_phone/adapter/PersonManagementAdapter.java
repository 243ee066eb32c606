/*
 * Shows one row per VtoRoomBean with the room name and a localized member count, and always makes
 * the member and next icons visible. Rows are inflated from the layout id handed to the base
 * adapter, which creates holders through buildViewHolder and passes each item to
 * bindDataToViewHolder.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.vto.VtoRoomBean;
import com.mm.android.mobilecommon.utils.StringUtils;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class PersonManagementAdapter extends BaseSingleTypeAdapter<VtoRoomBean, PersonManagementAdapter.PersonManagementViewHolder> {
    private Context context;

    public PersonManagementAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void bindDataToViewHolder(PersonManagementViewHolder viewHolder, VtoRoomBean vtoRoomBean, int position) {
        // Only the first row shows the divider line; setting GONE on the others matters because
        // holders are recycled.
        if (position == 0) {
            PersonManagementViewHolder.getLineView(viewHolder).setVisibility(View.VISIBLE);
        } else {
            PersonManagementViewHolder.getLineView(viewHolder).setVisibility(View.GONE);
        }
        PersonManagementViewHolder.getMemberIcon(viewHolder).setVisibility(View.VISIBLE);
        PersonManagementViewHolder.getNextIcon(viewHolder).setVisibility(View.VISIBLE);
        // A null or empty room name becomes an empty string, which also clears text left over from
        // a recycled row.
        PersonManagementViewHolder.getRoomNameView(viewHolder).setText(StringUtils.notNullNorEmpty(vtoRoomBean.getRoomName())? vtoRoomBean.getRoomName() : "");
        // The count is turned into a String before formatting, so the text_member template must
        // use a string placeholder such as %s, since a %d would throw at format time; for example,
        // a count of 3 is passed as "3".
        PersonManagementViewHolder.getMemberCountView(viewHolder).setText(String.format(context.getString(StringIds.text_member), String.valueOf(vtoRoomBean.getPersonNum())));
    }

    @Override
    public PersonManagementViewHolder buildViewHolder(View view) {
        return new PersonManagementViewHolder(view);
    }

    /**
     * Static nested holder that looks up the five row views once; the static getters read them for
     * the adapter.
     */
    public static class PersonManagementViewHolder extends BaseViewHolder {
        private final TextView roomNameView;
        private final TextView memberCountView;
        private final View lineView;
        private final View memberIcon;
        private final View nextIcon;

        public PersonManagementViewHolder(View view) {
            super(view);
            roomNameView = view.findViewById(R.id.tv_room_name);
            memberCountView = view.findViewById(R.id.tv_member_count);
            lineView = view.findViewById(R.id.view_line);
            memberIcon = view.findViewById(R.id.iv_member_icon);
            nextIcon = view.findViewById(R.id.iv_next);
        }

        static View getMemberIcon(PersonManagementViewHolder viewHolder) {
            return viewHolder.memberIcon;
        }

        static View getNextIcon(PersonManagementViewHolder viewHolder) {
            return viewHolder.nextIcon;
        }

        static View getLineView(PersonManagementViewHolder viewHolder) {
            return viewHolder.lineView;
        }

        static TextView getMemberCountView(PersonManagementViewHolder viewHolder) {
            return viewHolder.memberCountView;
        }

        static TextView getRoomNameView(PersonManagementViewHolder viewHolder) {
            return viewHolder.roomNameView;
        }
    }
}
