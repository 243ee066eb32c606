/*
 * Edits one channel's weekly recording plan, one weekday at a time, as six time sections. Each
 * section has regular, motion and alarm switches that map to mask bits 4, 1 and 2. Every edit
 * writes into recordInfo.stuTimeSection[selectedDay][row] and is then mirrored by
 * copySectionsToDays onto the days picked in the copy selector. Day, copy targets and section
 * times return through onActivityResult under request codes 100, 101 and 102. Save sends the whole
 * plan through RecordConfigManager, and a successful onSaveResult hands it back to the caller
 * under "time".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DateSettingActivity;
import com.mm.android.base.views.WeekdayChooseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.TimeUtils;

import app.resources.ArrayRes;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import provider.AppContext;

import recordconfig.RecordConfigManager;
import recordconfig.RecordSaveCallbacks;

import java.util.ArrayList;

public class RecordPlanSettingActivity
  extends BaseMvpActivity
  implements RecordSaveCallbacks.SaveListener
{
  /**
   * Six parallel id arrays; entry i of each belongs to time-section row i on screen and to section
   * i of the day.
   */
  private static final int[] timeLayoutIds = { R.id.detect_time1_layout, R.id.detect_time2_layout, R.id.detect_time3_layout, R.id.detect_time4_layout, R.id.detect_time5_layout, R.id.detect_time6_layout };
  private static final int[] timeViewIds = { R.id.detect_time1, R.id.detect_time2, R.id.detect_time3, R.id.detect_time4, R.id.detect_time5, R.id.detect_time6 };
  private static final int[] timeTextIds = { R.id.detect_time1_text, R.id.detect_time2_text, R.id.detect_time3_text, R.id.detect_time4_text, R.id.detect_time5_text, R.id.detect_time6_text };
  private static final int[] normalTimeIds = { R.id.time1_normal, R.id.time2_normal, R.id.time3_normal, R.id.time4_normal, R.id.time5_normal, R.id.time6_normal };
  private static final int[] motionTimeIds = { R.id.time1_motion, R.id.time2_motion, R.id.time3_motion, R.id.time4_motion, R.id.time5_motion, R.id.time6_motion };
  private static final int[] alarmTimeIds = { R.id.time1_alarm, R.id.time2_alarm, R.id.time3_alarm, R.id.time4_alarm, R.id.time5_alarm, R.id.time6_alarm };
  private TextView detectCopy;
  private View detectCopyLayout;
  private TextView detectDate;
  private RelativeLayout detectDateLayout;
  private CFG_RECORD_INFO recordInfo;
  /**
   * The tag on each switch is "on" or "off"; updateSwitchMask reads the state from these tags, not
   * from the drawable.
   */
  private TextView[] normalSwitches = new TextView[6];
  private TextView[] motionSwitches = new TextView[6];
  private TextView[] alarmSwitches = new TextView[6];
  private View[] timeLayouts = new View[6];
  private TextView[] timeTexts = new TextView[6];
  private TextView[] timeTitles = new TextView[6];
  private ProgressDialog progressDialog;
  /**
   * Copy-target days from the copy selector; null until that selector returns, and cleared when
   * another day is chosen.
   */
  private ArrayList<Integer> selectedDays;
  /**
   * Index 0..6 into both weekNames and the first dimension of stuTimeSection.
   */
  private int selectedDay;
  private String[] weekNames;
  private int channelNum;
  private Device device;
  
  /**
   * Example: mask 6 (4|2) turns regular and alarm on and motion off.
   */
  private void applySectionToViews(int index, CFG_TIME_SECTION section)
  {
    setSwitchState(normalSwitches[index], (section.dwRecordMask & 0x4) != 0);
    setSwitchState(motionSwitches[index], (section.dwRecordMask & 0x1) != 0);
    setSwitchState(alarmSwitches[index], (section.dwRecordMask & 0x2) != 0);
  }
  
  // Copies the selected day's time sections to every other chosen day
  private void copySectionsToDays()
  {
    if (selectedDays == null) {
      return;
    }
    for (int i = 0; i < selectedDays.size(); i++) {
      // The source day is skipped, so the list may safely include it.
      if (selectedDays.get(i).intValue() != this.selectedDay) {
        for (int j = 0; j < 6; j++)
        {
          // Fields are copied one by one, so source and target keep their own section objects and
          // a later change to the source reaches targets only when this runs again.
          recordInfo.stuTimeSection[selectedDays.get(i).intValue()][j].dwRecordMask = recordInfo.stuTimeSection[this.selectedDay][j].dwRecordMask;
          recordInfo.stuTimeSection[selectedDays.get(i).intValue()][j].nBeginHour = recordInfo.stuTimeSection[this.selectedDay][j].nBeginHour;
          recordInfo.stuTimeSection[selectedDays.get(i).intValue()][j].nBeginMin = recordInfo.stuTimeSection[this.selectedDay][j].nBeginMin;
          recordInfo.stuTimeSection[selectedDays.get(i).intValue()][j].nBeginSec = recordInfo.stuTimeSection[this.selectedDay][j].nBeginSec;
          recordInfo.stuTimeSection[selectedDays.get(i).intValue()][j].nEndHour = recordInfo.stuTimeSection[this.selectedDay][j].nEndHour;
          recordInfo.stuTimeSection[selectedDays.get(i).intValue()][j].nEndMin = recordInfo.stuTimeSection[this.selectedDay][j].nEndMin;
          recordInfo.stuTimeSection[selectedDays.get(i).intValue()][j].nEndSec = recordInfo.stuTimeSection[this.selectedDay][j].nEndSec;
        }
      }
    }
  }
  
  protected void dismissProgressDialog() {
    if ((progressDialog != null) && (progressDialog.isShowing()))
    {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }
  
  private void finishWithResult()
  {
    Intent intent = new Intent();
    // The whole plan goes back, including days changed by copying.
    intent.putExtra("time", recordInfo);
    // The config screen takes this as the edited plan and redraws.
    setResult(RESULT_OK, intent);
    finish();
  }
  
  private void initTitleAndViews()
  {
    ((TextView)findViewById(R.id.title_center)).setText(StringIds.remote_record);
    ImageView leftImage = (ImageView)findViewById(R.id.title_left_image);
    leftImage.setBackgroundResource(R.drawable.title_btn_back);
    leftImage.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Leaves without setting a result, so unsaved edits are not passed back.
        RecordPlanSettingActivity.this.finish();
      }
    });
    findViewById(R.id.title_right_image).setVisibility(View.GONE);
    TextView rightText = (TextView)findViewById(R.id.title_right_text);
    rightText.setVisibility(View.VISIBLE);
    rightText.setText(StringIds.common_save);
    
    rightText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanSettingActivity.this.saveRecordPlan();
      }
    });
    detectDate = ((TextView)findViewById(R.id.detect_date));
    detectDateLayout = ((RelativeLayout)findViewById(R.id.detect_date_layout));
    detectDateLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // The current day is passed so the selector can mark it.
        RecordPlanSettingActivity.this.openDaySelector(selectedDay);
      }
    });
    detectCopy = ((TextView)findViewById(R.id.detect_copy));
    detectCopyLayout = findViewById(R.id.detect_copy_layout);
    detectCopyLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanSettingActivity.this.openCopyDaySelector(selectedDay);
      }
    });
    for (int i = 0; i < 6; i++)
    {
      // Each listener captures its own final row index.
      final int rowIndex = i;
      timeLayouts[rowIndex] = findViewById(timeLayoutIds[rowIndex]);
      
      timeTexts[rowIndex] = ((TextView)findViewById(timeViewIds[rowIndex]));
      timeTitles[rowIndex] = ((TextView)findViewById(timeTextIds[rowIndex]));
      normalSwitches[rowIndex] = ((TextView)findViewById(normalTimeIds[rowIndex]));
      motionSwitches[rowIndex] = ((TextView)findViewById(motionTimeIds[rowIndex]));
      alarmSwitches[rowIndex] = ((TextView)findViewById(alarmTimeIds[rowIndex]));
      
      normalSwitches[rowIndex].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // Order matters: the tag flips first, updateSwitchMask rebuilds the mask bits from all
          // three tags, and only then is the day mirrored to the copy targets.
          RecordPlanSettingActivity.this.toggleSwitch((TextView)v);
          RecordPlanSettingActivity.this.updateSwitchMask(rowIndex);
          RecordPlanSettingActivity.this.copySectionsToDays();
        }
      });
      motionSwitches[rowIndex].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          RecordPlanSettingActivity.this.toggleSwitch((TextView)v);
          RecordPlanSettingActivity.this.updateSwitchMask(rowIndex);
          RecordPlanSettingActivity.this.copySectionsToDays();
        }
      });
      
      alarmSwitches[rowIndex].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          RecordPlanSettingActivity.this.toggleSwitch((TextView)v);
          RecordPlanSettingActivity.this.updateSwitchMask(rowIndex);
          RecordPlanSettingActivity.this.copySectionsToDays();
        }
      });
      
      // The row number (1 to 6) is appended to whatever title text the layout supplies.
      timeTitles[rowIndex].setText(timeTitles[rowIndex].getText() + " " + (rowIndex + 1));
      
      timeLayouts[rowIndex].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          String str = timeTexts[rowIndex].getText().toString();
          // The section's current text is passed as the starting value, and the row index is sent
          // along so the result can be matched back to its row.
          RecordPlanSettingActivity.this.openDateSetting(rowIndex, str);
          RecordPlanSettingActivity.this.copySectionsToDays();
        }
      });
    }
  }
  
  private void loadIntentData()
  {
    int did = getIntent().getIntExtra("deviceId", -1);
    device = DeviceManager.instance().getDeviceByID(did);
    channelNum = getIntent().getIntExtra("channelNum", 0);
    recordInfo = ((CFG_RECORD_INFO)getIntent().getSerializableExtra("time"));
    weekNames = getResources().getStringArray(ArrayRes.week_short);
    // Editing always starts on the first weekday entry.
    selectedDay = 0;
    showDay(selectedDay);
  }
  
  private void openCopyDaySelector(int index)
  {
    Intent intent = new Intent();
    intent.setClass(this, WeekdayChooseActivity.class);
    intent.putExtra("index", index);
    // Type 3 and request code 101; the picked days return as "usefulDays".
    intent.putExtra("type", 3);
    goToActivityForResult(intent, 101);
  }
  
  
  private void openDateSetting(int index, String dateText)
  {
    Intent intent = new Intent();
    intent.setClass(this, DateSettingActivity.class);
    intent.putExtra("index", index);
    intent.putExtra("time", dateText);
    // Request code 102; the result carries back "index" and the new "time" text.
    goToActivityForResult(intent, 102);
  }
  
  
  private void openDaySelector(int index)
  {
    Intent intent = new Intent();
    intent.setClass(this, WeekdayChooseActivity.class);
    ArrayList<Integer> selectedDays = new ArrayList();
    selectedDays.add(Integer.valueOf(index));
    intent.putIntegerArrayListExtra("usefulDays", selectedDays);
    // Type 1 and request code 100; the picked day returns under "channelNum".
    intent.putExtra("type", 1);
    goToActivityForResult(intent, 100);
  }
  
  
  private void saveRecordPlan()
  {
    showProgressDialog(StringIds.common_msg_save_cfg, false);
    // Sends the whole plan for the channel; the outcome arrives later in onSaveResult, which
    // closes the progress dialog.
    RecordConfigManager.instance().saveRecordInfo(device, channelNum, recordInfo, this);
  }
  
  // Parses "HH:mm:ss-HH:mm:ss" into the section of the selected day
  private void setSectionTime(int sectionIndex, String sectionTime)
  {
    // Example: "08:00:00-17:30:00" splits to begin 8,0,0 and end 17,30,0; only the selected day's
    // section is written.
    String[] timePeriod = sectionTime.split("-");
    String[] startTimeParts = timePeriod[0].split(":");
    String[] endTimeParts = timePeriod[1].split(":");
    int startHour = Integer.valueOf(startTimeParts[0]).intValue();
    int startMin = Integer.valueOf(startTimeParts[1]).intValue();
    int startSec = Integer.valueOf(startTimeParts[2]).intValue();
    int endHour = Integer.valueOf(endTimeParts[0]).intValue();
    int endMin = Integer.valueOf(endTimeParts[1]).intValue();
    int endSec = Integer.valueOf(endTimeParts[2]).intValue();
    recordInfo.stuTimeSection[selectedDay][sectionIndex].nBeginHour = Integer.valueOf(startHour);
    recordInfo.stuTimeSection[selectedDay][sectionIndex].nBeginMin = Integer.valueOf(startMin);
    recordInfo.stuTimeSection[selectedDay][sectionIndex].nBeginSec = Integer.valueOf(startSec);
    
    recordInfo.stuTimeSection[selectedDay][sectionIndex].nEndHour = Integer.valueOf(endHour);
    recordInfo.stuTimeSection[selectedDay][sectionIndex].nEndMin = Integer.valueOf(endMin);
    recordInfo.stuTimeSection[selectedDay][sectionIndex].nEndSec = Integer.valueOf(endSec);
  }
  
  private void setSwitchState(TextView textView, boolean state)
  {
    String mark = "off";
    int checkResId;
    
    if (state)
    {
      mark = "on";
      checkResId = R.drawable.common_body_check_h;
    } else {
      checkResId = R.drawable.common_body_check_n;
    }
    // The tag is the state that toggleSwitch and updateSwitchMask read; the check drawable only
    // mirrors it.
    textView.setTag(mark);
    textView.setCompoundDrawablesWithIntrinsicBounds(checkResId, 0, 0, 0);
  }
  
  private void showDay(int findex) {
    // Refreshes the day label, all six rows' switches and their time texts from that day's
    // sections.
    detectDate.setText(weekNames[findex]);
    CFG_TIME_SECTION[] sectionList = recordInfo.stuTimeSection[findex];
    for (int index = 0; index < 6; index++) {
      CFG_TIME_SECTION section = sectionList[index];
      applySectionToViews(index, section);
      timeTexts[index].setText(TimeUtils.sectionTime2Str(section));
    }
  }
  
  private void toggleSwitch(TextView textView)
  {
    // A tag of "off" turns the switch on; any other tag turns it off.
    setSwitchState(textView, textView.getTag().equals("off"));
  }
  
  private void updateSwitchMask(int sectionIndex)
  {
    boolean normal = normalSwitches[sectionIndex].getTag().equals("on");
    boolean motion = motionSwitches[sectionIndex].getTag().equals("on");
    boolean alarm = alarmSwitches[sectionIndex].getTag().equals("on");
    CFG_TIME_SECTION section = recordInfo.stuTimeSection[selectedDay][sectionIndex];
    // Only bits 1, 2 and 4 are set or cleared; other bits are kept. Example: mask 5 with motion
    // off, alarm on and regular on becomes 4, then 6, then 6.
    section.dwRecordMask = (motion ? (section.dwRecordMask | 0x1) : (section.dwRecordMask & 0xfffffffe));
    section.dwRecordMask = (alarm ? (section.dwRecordMask | 0x2) : (section.dwRecordMask & 0xfffffffd));
    section.dwRecordMask = (normal ? (section.dwRecordMask | 0x4) : (section.dwRecordMask & 0xfffffffb));
  }

  @Override
  public void onSaveResult(int result) {
    if (result == 0) {
      showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
      finishWithResult();
    } else if (result == -2147483623) {
      String err = AppContext.instance().getErrorMessage(this, 60004, "");
      showToastInfo(getString(StringIds.common_msg_no_permission) + "," + err, 0);
    } else {
      showToastInfo(AppContext.instance().getErrorMessage(this, 60005, ""), 0);
    }
    hideProgressDialog();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or empty results change nothing.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }
    switch (requestCode) {
      case 100:
        selectedDay = data.getIntExtra("channelNum", 0);
        detectDate.setText(weekNames[selectedDay]);
        // Copy targets were chosen for the previous day, so both the label and the list are
        // cleared.
        detectCopy.setText("");
        showDay(selectedDay);
        if (selectedDays != null) {
          selectedDays.clear();
        }
        break;
      case 101:
        selectedDays = data.getIntegerArrayListExtra("usefulDays");
        StringBuffer buffer = new StringBuffer();
        for (Integer day : selectedDays) {
          buffer.append(weekNames[day] + " ");
        }
        detectCopy.setText(buffer.toString());
        // The current day is mirrored at once, without waiting for the next edit.
        copySectionsToDays();
        break;
      case 102:
        int index = data.getIntExtra("index", 0);
        String dateText = data.getStringExtra("time");
        timeTexts[index].setText(dateText);
        // The row text and the section's times are both updated, and the result is then mirrored
        // to the copy targets.
        setSectionTime(index, dateText);
        copySectionsToDays();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppContext.instance().onActivityCreate();
    setContentView(R.layout.device_module_record_plan_setting);
    initTitleAndViews();
    // Views must be bound first, since loadIntentData ends in showDay, which writes to them.
    loadIntentData();
  }

  @Override
  protected void onDestroy() {
    dismissProgressDialog();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back sets no result, so the config screen keeps the plan it had.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initLayout() {
  }

  @Override
  protected void initPresenter() {
  }

  @Override
  protected void initView() {
  }

}
