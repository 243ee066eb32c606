/*
 * Shows the weekly recording plan of one device channel and lets the user switch channel or open
 * the plan editor. onCreate builds the views and then reads the intent: device, channel names,
 * plan and selected channel. refreshView turns the plan's 7×6 grid of time sections into per-day
 * DaySchedule lists, keyed by short weekday name, for RecordScheduleView. A channel picked in
 * ChannelChooseActivity is read from the device through RecordConfigManager, and onReadResult
 * adopts it. An edited plan coming back from RecordPlanSettingActivity replaces the current one
 * directly.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.base.views.ChannelChooseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.resources.ArrayRes;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import provider.AppContext;

import schedule.TimePoint;
import schedule.TimeRange;

import recordconfig.RecordConfigCallbacks;
import recordconfig.RecordConfigManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordPlanConfigActivity
  extends BaseMvpActivity
  implements RecordConfigCallbacks.ReadListener
{
  /**
   * Number of normal channel names for the device; when it is 1, refreshView hides the channel
   * chooser.
   */
  private int channelCount;
  private RelativeLayout channelChooseLayout;
  private String[] channelNames;
  private TextView channelChooseText;
  /**
   * -1 when the caller passed no "channelNum"; any other value hides the channel chooser.
   */
  private int channelNum;
  private Device device;
  private ProgressDialog progressDialog;
  private CFG_RECORD_INFO recordInfo;
  private RecordScheduleView recordScheduleView;
  /**
   * Index into channelNames; refreshView uses it directly, so it must stay within
   * 0..channelCount-1.
   */
  private int selectedChannel;
  /**
   * Channel asked for by requestChannelConfig, held until onReadResult reports success.
   */
  private int pendingChannel;
  /**
   * LinkedHashMap keeps insertion order, so the view receives the days in the order of the
   * week_short array.
   */
  private Map<String, List<DaySchedule>> weekTimesMap;
  
  private void closeActivity()
  {
    hideProgressDialog2();
    finish();
  }
  
  private void dismissDialogIfShowing() {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      this.progressDialog.dismiss();
      // Nulling the field makes later calls skip the dismiss, so onDestroy and back can both call
      // it.
      this.progressDialog = null;
    }
  }
  
  private void hideProgressDialog2() {
    dismissDialogIfShowing();
  }
  
  private void initTitleAndViews()
  {
    ((TextView)findViewById(R.id.title_center)).setText(StringIds.video_planned);
    ImageView leftImage = (ImageView)findViewById(R.id.title_left_image);
    leftImage.setBackgroundResource(R.drawable.title_btn_back);
    leftImage.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanConfigActivity.this.closeActivity();
      }
    });
    
    ImageView rightImage = (ImageView)findViewById(R.id.title_right_image);
    rightImage.setVisibility(View.VISIBLE);
    rightImage.setBackgroundResource(R.drawable.title_btn_modify);
    
    rightImage.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanConfigActivity.this.openRecordSettings();
      }
    });
    
    channelChooseLayout = ((RelativeLayout)findViewById(R.id.channel_choose_layout));
    channelChooseLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanConfigActivity.this.openChannelChooser();
      }
    });
    
    channelChooseText = ((TextView)findViewById(R.id.channel_choose_text));
    recordScheduleView = ((RecordScheduleView)findViewById(R.id.record_plan_view));
  }
  
  private void loadIntentExtras()
  {
    channelNum = getIntent().getIntExtra("channelNum", -1);
    int did = getIntent().getIntExtra("deviceId", -1);
    device = DeviceManager.instance().getDeviceByID(did);
    // channelNames and channelCount come from the same list, so the chooser and the label agree on
    // indices.
    channelNames = ChannelManager.instance().getNormalChannelNamesByDid(did).toArray(new String[0]);
    channelCount = channelNames.length;
    
    // May be null when the extra is missing; refreshView then only sets the channel label, and
    // openRecordSettings does nothing.
    recordInfo = ((CFG_RECORD_INFO)getIntent().getSerializableExtra("recordPlan"));
    // Defaults to 0 and must point into channelNames, since refreshView indexes it immediately.
    selectedChannel = getIntent().getIntExtra("chooseChannel", 0);
    refreshView();
  }
  
  private void openChannelChooser()
  {
    Intent intent = new Intent();
    // Request code 100 is matched in onActivityResult to tell a channel pick apart from an edited
    // plan.
    intent.putExtra("type", 100);
    intent.putExtra("channelNames", channelNames);
    // The current channel is passed as a one-element array so the chooser can mark it.
    intent.putExtra("usefulChannel", new int[] { selectedChannel });
    intent.setClass(this, ChannelChooseActivity.class);
    goToActivityForResult(intent, 100);
  }
  
  private void openRecordSettings()
  {
    if (recordInfo == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this, RecordPlanSettingActivity.class);
    intent.putExtra("deviceId", device.getId());
    intent.putExtra("time", recordInfo);
    intent.putExtra("channelNum", selectedChannel);
    // Request code 0 falls to the else branch of onActivityResult, which reads the edited plan.
    goToActivityForResult(intent, 0);
  }
  
  private void refreshView()
  {
    // The label is set before the null check, so a channel without a loaded plan still shows its
    // name.
    channelChooseText.setText(channelNames[selectedChannel]);
    if (recordInfo == null) {
      return;
    }
    String[] weekNames = getResources().getStringArray(ArrayRes.week_short);
    weekTimesMap = new LinkedHashMap();
    // Seven days of six sections each; a section whose mask has none of bits 4, 1 or 2 still adds
    // a DaySchedule with all three ranges null.
    for (int i = 0; i < 7; i++) {
      List<DaySchedule> schedule = new ArrayList<>();
      for (int j = 0; j < 6; j++) {
        DaySchedule section = toRecordSection(recordInfo.stuTimeSection[i][j]);
        if (section != null) {
          schedule.add(section);
        }
      }
      weekTimesMap.put(weekNames[i], schedule);
    }
    recordScheduleView.setTimes(weekTimesMap);
    // The chooser stays hidden when the caller fixed the channel or the device has one channel.
    if (channelNum != -1) {
      channelChooseLayout.setVisibility(View.GONE);
    }
    if (channelCount == 1) {
      channelChooseLayout.setVisibility(View.GONE);
    }
  }
  
  private void requestChannelConfig(int channel)
  {
    showProgressDialog(StringIds.common_msg_get_cfg, false);
    // selectedChannel changes only when the read succeeds. A failed read keeps the previous
    // channel's label and plan together.
    pendingChannel = channel;
    RecordConfigManager.instance().requestRecordInfo(device, channel, this);
  }
  
  // Mask bits: 4 = regular, 1 = motion, 2 = alarm recording
  private DaySchedule toRecordSection(CFG_TIME_SECTION timeSection)
  {
    TimePoint begin = new TimePoint(timeSection.nBeginHour, timeSection.nBeginMin, timeSection.nBeginSec);
    TimePoint end = new TimePoint(timeSection.nEndHour, timeSection.nEndMin, timeSection.nEndSec);
    TimeRange range = new TimeRange(begin, end);
    int rule = timeSection.dwRecordMask;
    TimeRange regularRecord = null;
    if ((rule & 0x4) == 4) {
      regularRecord = range;
    }
    TimeRange motionRecord = null;
    if ((rule & 0x1) == 1) {
      motionRecord = range;
    }
    TimeRange alarmRecord = null;
    if ((rule & 0x2) == 2) {
      alarmRecord = range;
    }
    return new DaySchedule(regularRecord, motionRecord, alarmRecord);
  }
  
  protected void initData() {}
  
  protected void initLayout() {}
  
  protected void initPresenter() {}
  
  protected void initView() {}
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back is consumed so the progress dialog is hidden before finishing.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      closeActivity();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // An OK result with any other request code, such as 0 from openRecordSettings, is read as
    // the edited plan under "time".
    if ((requestCode == 100) && (resultCode == RESULT_OK))
    {
      // The chosen channel index arrives under "channelNum", defaulting to 0, and is loaded before
      // selectedChannel changes.
      requestChannelConfig(data.getIntExtra("channelNum", 0));
    }
    else if (resultCode == RESULT_OK)
    {
      CFG_RECORD_INFO editedInfo = (CFG_RECORD_INFO)data.getSerializableExtra("time");
      onRecordInfoReceived(editedInfo);
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    AppContext.instance().onActivityCreate();
    setContentView(R.layout.device_module_record_plan_config);
    // Views must exist before loadIntentExtras, because it ends in refreshView, which writes to
    // them.
    initTitleAndViews();
    loadIntentExtras();
    IntentFilter filter = new IntentFilter();
    filter.addAction("disconnect");
  }
  
  protected void onDestroy()
  {
    hideProgressDialog2();
    super.onDestroy();
  }
  
  @Override
  public void onReadResult(int result, CFG_RECORD_INFO cfgRecordInfo)
  {
    // 0 means success; on failure the old plan and channel stay, and refreshView redraws them
    // unchanged.
    if (result == 0) {
      recordInfo = cfgRecordInfo;
      selectedChannel = pendingChannel;
    } else {
      showToastInfo(AppContext.instance().getErrorMessage(this, 60005, ""), 0);
    }
    hideProgressDialog();
    refreshView();
  }
  
  /**
   * Takes the edited plan as is, without reading it back from the device.
   */
  private void onRecordInfoReceived(CFG_RECORD_INFO info)
  {
    recordInfo = info;
    refreshView();
  }
}
