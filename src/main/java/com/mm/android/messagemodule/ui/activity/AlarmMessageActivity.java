/*
 * Shows one channel's cloud alarm messages for a chosen day by hosting an AlarmMessageFragment in
 * the content area and replacing it whenever a day is picked. The activity reaches the list only
 * through EventBus: it posts select-all, mark-read, delete and edit-mode events, and leaves edit
 * mode when it receives the exit-edit-mode event. editMode and allSelected are reset on every day
 * change, and selectedDay is exposed through getSelectedDay. onCreate builds the day bar before
 * calling showDay(0), because showDay bolds the bar's children by index.
 */
package com.mm.android.messagemodule.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.messagemodule.databinding.MessageModuleActivityMessageBinding;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.mm.android.DMSSVDP.R;

/**
 * The cloud alarm messages of one channel (or peripheral) of a device, one day at a time: extras
 * AlarmMessageFragment.KEY_CHILD_ID, KEY_DEVICE_ID, "CHANNEL_NAME" and "deviceType". The day bar
 * offers today and the six days before it. Edit mode (the title's right button) shows the bar that
 * selects all, marks read or deletes the selected messages; the list does the work on the events.
 */
public class AlarmMessageActivity extends BaseFragmentActivity {
    /**
     * Seven day buttons, for offsets 0 (today) through 6.
     */
    private static final int DAYS = 7;

    private MessageModuleActivityMessageBinding binding;
    private String childId;
    private String deviceSn;
    private String deviceType;
    private String childName;
    /**
     * Starts false, so the edit bar keeps the layout's own visibility until the first real mode
     * change.
     */
    private boolean editMode;
    /**
     * Flipped on each select-all tap and posted as the new value, so taps alternate between
     * selecting and clearing; cleared on every mode change.
     */
    private boolean allSelected;
    private int selectedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageModuleActivityMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        childId = getIntent().getStringExtra(AlarmMessageFragment.KEY_CHILD_ID);
        deviceSn = getIntent().getStringExtra(AlarmMessageFragment.KEY_DEVICE_ID);
        deviceType = getIntent().getStringExtra("deviceType");
        childName = getIntent().getStringExtra("CHANNEL_NAME");
        binding.title.initView(R.drawable.title_btn_back, 0, 0);
        binding.title.setTitleTextCenter(childName == null ? "" : childName);
        binding.title.setTitleRight(R.string.device_function_edit);
        binding.title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == CommonTitle.ID_LEFT) {
                    finish();
                } else if (id == CommonTitle.ID_RIGHT) {
                    setEditMode(!editMode);
                }
            }
        });
        View.OnClickListener actions = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.messageSelectAll) {
                    allSelected = !allSelected;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("selectAll", allSelected);
                    EventBus.getDefault().post(new UniMessageEvent("event_message_select_all", bundle));
                } else if (v == binding.messageMarkRead) {
                    EventBus.getDefault().post(new UniMessageEvent("event_message_mark"));
                } else {
                    EventBus.getDefault().post(new UniMessageEvent("event_message_delete"));
                }
            }
        };
        binding.messageSelectAll.setOnClickListener(actions);
        binding.messageMarkRead.setOnClickListener(actions);
        binding.messageDelete.setOnClickListener(actions);
        initDayBar();
        showDay(0);
    }

    private void initDayBar() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        for (int day = 0; day < DAYS; day++) {
            TextView dayView = new TextView(this);
            dayView.setGravity(Gravity.CENTER);
            dayView.setText(format.format(dayStart(day)));
            // A final copy per iteration, so each listener keeps its own offset.
            final int index = day;
            dayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDay(index);
                }
            });
            binding.messageDayBar.addView(dayView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** The start of the day that lies days before today. */
    private static Date dayStart(int days) {
        Calendar calendar = Calendar.getInstance();
        // Stepping back by DAY_OF_MONTH lets Calendar roll over month and year ends, e.g. three
        // days before the 2nd of a month lands near the end of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // Sets hour, minute and second to zero; the millisecond field is not set here and keeps
        // its current value.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return calendar.getTime();
    }

    /** Lists the messages of the day that lies days before today. */
    public void showDay(int days) {
        selectedDay = days;
        // Bolds only the child at index days and sets every other child back to normal.
        for (int i = 0; i < binding.messageDayBar.getChildCount(); i++) {
            ((TextView) binding.messageDayBar.getChildAt(i)).setTypeface(null, i == days ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Leaves edit mode before the new day's list appears, so no selection carries over between
        // days.
        setEditMode(false);
        // replace drops the previous day's fragment, and commitAllowingStateLoss lets the commit
        // go through even after the state was saved.
        getSupportFragmentManager().beginTransaction().replace(binding.messageContent.getId(),
                AlarmMessageFragment.newInstanceWithArgs(dayStart(days), childId, deviceSn, deviceType, childName))
                .commitAllowingStateLoss();
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    private void setEditMode(boolean edit) {
        // Returns early when the mode is unchanged, so no event is posted twice; this is why
        // showDay(0) in onCreate neither touches the edit bar nor posts anything.
        if (editMode == edit) {
            return;
        }
        editMode = edit;
        allSelected = false;
        binding.messageEditBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("edit", edit);
        // The list learns the new mode only through this event.
        EventBus.getDefault().post(new UniMessageEvent("event_message_editmode", bundle));
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Lets the list end edit mode; setEditMode then hides the bar and posts the edit-mode
        // event with false.
        if (event instanceof UniMessageEvent && "event_message_exit_editmode".equals(event.getCode())) {
            setEditMode(false);
        }
    }
}
