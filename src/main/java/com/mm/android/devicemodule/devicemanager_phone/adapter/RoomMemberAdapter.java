/*
 * Shows one row per RoomMemberBean using the same view ids as the room list: the room name view
 * shows the user name, and the member count view shows the user's email field after
 * formatPhoneNumber. Each bind sets the page background color and hides the divider, the member
 * icon and the next arrow. formatPhoneNumber only rewrites values shaped as digits, a plus, then
 * digits; anything else comes back trimmed.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.utils.StringUtils;

import com.mm.android.DMSSVDP.R;

public class RoomMemberAdapter extends BaseSingleTypeAdapter<RoomMemberBean, RoomMemberAdapter.PersonManagementViewHolder> {
    private Context context;

    public RoomMemberAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void bindDataToViewHolder(PersonManagementViewHolder viewHolder, RoomMemberBean roomMemberBean, int position) {
        PersonManagementViewHolder.getContentView(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.color_common_all_page_bg));
        PersonManagementViewHolder.getLineView(viewHolder).setVisibility(View.GONE);
        PersonManagementViewHolder.getIcon(viewHolder).setVisibility(View.GONE);
        PersonManagementViewHolder.getNextView(viewHolder).setVisibility(View.GONE);
        PersonManagementViewHolder.getNameView(viewHolder).setText(StringUtils.notNullNorEmpty(roomMemberBean.getUserName())? roomMemberBean.getUserName() : "");
        // The email value goes through formatPhoneNumber, so a null or empty value shows as an
        // empty string.
        PersonManagementViewHolder.getEmailView(viewHolder).setText(formatPhoneNumber( roomMemberBean.getUserEmail()));
    }

    @Override
    public PersonManagementViewHolder buildViewHolder(View view) {
        return new PersonManagementViewHolder(view);
    }

    public static class PersonManagementViewHolder extends BaseViewHolder {
        private final TextView roomNameView;
        private final TextView emailView;
        private final View memberIcon;
        private final View nextIcon;
        private final View lineView;
        private final View contentView;

        public PersonManagementViewHolder(View view) {
            super(view);
            roomNameView = view.findViewById(R.id.tv_room_name);
            // The tv_member_count view is reused here to hold the email field.
            emailView = view.findViewById(R.id.tv_member_count);
            lineView = view.findViewById(R.id.view_line);
            memberIcon = view.findViewById(R.id.iv_member_icon);
            nextIcon = view.findViewById(R.id.iv_next);
            contentView = view.findViewById(R.id.cl_content_view);
        }

        static View getContentView(PersonManagementViewHolder viewHolder) {
            return viewHolder.contentView;
        }

        static View getIcon(PersonManagementViewHolder viewHolder) {
            return viewHolder.memberIcon;
        }

        static View getNextView(PersonManagementViewHolder viewHolder) {
            return viewHolder.nextIcon;
        }

        static View getLineView(PersonManagementViewHolder viewHolder) {
            return viewHolder.lineView;
        }

        static TextView getEmailView(PersonManagementViewHolder viewHolder) {
            return viewHolder.emailView;
        }

        static TextView getNameView(PersonManagementViewHolder viewHolder) {
            return viewHolder.roomNameView;
        }
    }

    /**
     * Rewrites "left+right" into "+left right" with the spaces inside each side removed; for
     * example "86 + 138 0000" becomes "+86 1380000". Null or empty input gives an empty string.
     */
    private static String formatPhoneNumber(String phone) {
        if (!StringUtils.notNullNorEmpty(phone)) return "";

        String result = phone.trim();
        int plusIndex = result.indexOf('+');
        // A plus at index 0 or no plus at all leaves the trimmed value unchanged, so "+86 123" and
        // values without a plus come back as they are.
        if (plusIndex > 0) {
            String left = result.substring(0, plusIndex).trim();
            String right = result.substring(plusIndex + 1).trim();
            // 只有左右都是纯数字才处理
            if (isDigitsOrSpaces(left) && isDigitsOrSpaces(right)) {
                String leftNum = left.replace(" ", "");
                String rightNum = right.replace(" ", "");
                // This check is needed on top of isDigitsOrSpaces, because that accepts any
                // whitespace while only plain spaces are removed; a tab left inside either side
                // fails here, and the value is kept.
                if (leftNum.matches("\\d+") && rightNum.matches("\\d+")) {
                    result = "+" + leftNum + " " + rightNum;
                }
            }
        }
        return result;
    }

    private static boolean isDigitsOrSpaces(String s) {
        if (!StringUtils.notNullNorEmpty(s)) return false;
        // Accepts only digits and whitespace; null or empty gives false, so a side with nothing
        // next to the plus, as in "86+", leaves the value unchanged.
        return s.matches("[\\d\\s]+");
    }
}
