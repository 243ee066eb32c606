/*
 * Renders one message into a shared detail layout, choosing its content from the arguments in a
 * fixed order: a system message when EXTRA_MESSAGE_INFO is set, else an alarm when
 * EXTRA_ALARM_INFO is set, else the EXTRA_CONTENT text. The buy_strategy_lv view is hidden in
 * every case, and with no arguments an empty Bundle makes it fall through to the text branch.
 */
package com.mm.android.messagemodule.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;

import com.mm.android.DMSSVDP.R;

/**
 * One system message (EXTRA_MESSAGE_INFO): title, time and text; or one alarm message without a
 * recording (EXTRA_ALARM_INFO): its type, device channel and time; or a text (EXTRA_CONTENT).
 */
public class SystemMessageContentFragment extends BaseFragment {
    public static final String EXTRA_MESSAGE_INFO = "systemMessageInfo";
    public static final String EXTRA_ALARM_INFO = "alarmMessageInfo";
    /** A message that is only text. */
    public static final String EXTRA_CONTENT = "content";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_module_activity_system_message_content, container, false);
        TextView titleText = (TextView) view.findViewById(R.id.tv_content_title);
        TextView timeText = (TextView) view.findViewById(R.id.tv_content_time);
        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        view.findViewById(R.id.buy_strategy_lv).setVisibility(View.GONE);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        UniSystemMessageInfo info = (UniSystemMessageInfo) args.getSerializable(EXTRA_MESSAGE_INFO);
        UniAlarmMessageInfo alarm = (UniAlarmMessageInfo) args.getSerializable(EXTRA_ALARM_INFO);
        // When both objects are present, the system message wins and the alarm is ignored.
        if (info != null) {
            titleText.setText(info.getTitle());
            // System message times are in seconds.
            timeText.setText(TimeUtils.long2String(info.getTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            contentText.setText(info.getContent());
        } else if (alarm != null) {
            // The title is the alarm type's display string, the time is the alarm's own time
            // string used as is, and the body is the alarm's name.
            titleText.setText(StringUtility.getAlarmStringByType(getActivity(), alarm.getAlarmMessageType()));
            timeText.setText(alarm.getTimeStr());
            contentText.setText(alarm.getName());
        } else {
            // getString gives null when the key is absent, which leaves the text view empty.
            contentText.setText(args.getString(EXTRA_CONTENT));
        }
        return view;
    }
}
