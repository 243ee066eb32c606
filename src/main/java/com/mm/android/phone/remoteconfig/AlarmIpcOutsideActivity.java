/*
 * Edits one alarm input's configuration on a device: it loads the config, device id and alarm
 * counts from the launching intent and shows them as switches and labelled rows. Delays, channel
 * sets and time sections are edited in child activities, and each result is written straight into
 * alarmConfig in onActivityResult. saveConfig copies the switch states in and hands the config to
 * ConfigManager2, whose replies arrive through the ConfigListener callbacks. Rows are filled only
 * through handler message 100, so they are drawn after initViews has bound the views. A
 * "disconnect" broadcast raises an error dialog that closes the screen; while paused, the dialog
 * waits until onResume.
 */
package com.mm.android.phone.remoteconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.ChannelChooseActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.phone.devicemanager.DelaySettingActivity;

import java.util.ArrayList;
import java.util.Locale;

import config.ConfigManager2;
import app.common.util.ActivityHelper;

public class AlarmIpcOutsideActivity
  extends BaseActivity
  implements ConfigManager2.ConfigListener
{
  /**
   * Set by DisconnectReceiver when the disconnect broadcast arrives while paused; onResume shows
   * the deferred dialog and clears it. Guarded by stateLock.
   */
  private DisconnectReceiver disconnectReceiver;
  private boolean disconnected;
  /**
   * Index into channelNames of the channel being edited. It starts from the config's nChannelID
   * and changes when the user picks another channel (request 108).
   */
  private int channelNum = 0;
  /**
   * Cleared when the config's abFlashEn is false. Nothing here sets it back to true, and while it
   * is false showConfig hides both flash rows.
   */
  private boolean showFlashLight = true;
  private TextView channelText;
  private View channelLayout;
  private ImageView startupSwitch;
  private View startupLayout;
  private ImageView detailSwitch;
  private View detailLayout;
  private View detailParent;
  private TextView alarmInText;
  /**
   * Selected alarm input index, shown to the user as index + 1; it is kept when the channel
   * changes and the config is fetched again.
   */
  private int alarmInIndex = 0;
  private View alarmInLayout;
  private TextView alarmDetectText;
  private View alarmDetectLayout;
  private TextView dejitterText;
  private View dejitterLayout;
  private ImageView sensorSwitch;
  private View sensorLayout;
  private ImageView flashlightSwitch;
  private View flashlightLayout;
  private TextView flashlightDelayText;
  private View flashlightDelayLayout;
  private ImageView recordSwitch;
  private View recordLayout;
  private TextView recordDelayText;
  private View recordDelayLayout;
  private TextView recordChannelText;
  private View recordChannelLayout;
  private ImageView alarmOutSwitch;
  private View alarmOutLayout;
  private TextView alarmOutDelayText;
  private View alarmOutDelayLayout;
  private TextView alarmOutChannelText;
  private View alarmOutChannelLayout;
  private ImageView snapSwitch;
  private TextView snapChannelText;
  private View snapChannelLayout;
  private View snapLayout;
  /**
   * showConfig and the record and snapshot rows index into these names, so the array must be set
   * before message 100 is handled.
   */
  private String[] channelNames;
  private Integer alarmInCount = Integer.valueOf(0);
  private Integer alarmOutCount = Integer.valueOf(0);
  private DBHelper dbHelper;
  private Device device;
  private int dvrType;
  private int deviceId;
  /**
   * Config being edited. Child-activity results and saveConfig write into it in place, and
   * onGetConfigResult replaces the whole object.
   */
  private CFG_EXALARMINPUT_INFO alarmConfig;
  /**
   * Monitor for state and disconnected, which both the receiver and the lifecycle methods read and
   * write.
   */
  private byte[] stateLock = new byte[1];
  private ActivityState state;
  /**
   * False when the intent reports at most one alarm input; hideUnusedRows then hides the channel
   * rows.
   */
  private boolean hasMultipleAlarmIns = true;
  private String[] alarmInNames;
  /**
   * Stays null while alarmOutCount is 0; showAlarmOutChannels then builds names from the channels
   * it is given.
   */
  private String[] alarmOutNames;
  private Animation showAnimation;
  private Animation hideAnimation;
  
  /**
   * Expands or collapses the detail rows, using the switch tag as state, so the tag must already
   * be "on" or "off". Showing makes the rows visible before animating. Hiding only starts the
   * animation, and the listener set in initFromIntent hides the rows when it ends, so they stay
   * visible while sliding out.
   */
  private void toggleDetail()
  {
    if (this.detailSwitch.getTag().equals("off"))
    {
      this.detailSwitch.setTag("on");
      this.detailSwitch.setSelected(true);
      this.detailParent.setVisibility(0);
      this.detailParent.startAnimation(this.showAnimation);
    }
    else
    {
      this.detailSwitch.setTag("off");
      this.detailSwitch.setSelected(false);
      this.detailParent.startAnimation(this.hideAnimation);
    }
  }
  
  /**
   * saveConfig reads these tags, so the saved state follows the tag rather than the selected flag.
   */
  private void toggleSwitch(ImageView switchView)
  {
    if (switchView.getTag().equals("off"))
    {
      switchView.setTag("on");
      switchView.setSelected(true);
    }
    else
    {
      switchView.setTag("off");
      switchView.setSelected(false);
    }
  }
  
  /**
   * Called from both closeActivity and onDestroy. unregisterDisconnectReceiver nulls its field, so
   * the receiver is unregistered only once.
   */
  private void releaseResources()
  {
    this.dbHelper.close();
    releaseExtra();
    unregisterDisconnectReceiver();
  }
  
  private void hideUnusedRows()
  {
    // 8 is View.GONE. The record delay row gets the last-item background because the record
    // channel row below it is hidden.
    if (!this.hasMultipleAlarmIns)
    {
      this.channelLayout.setVisibility(8);
      this.recordChannelLayout.setVisibility(8);
      this.recordDelayLayout.setBackgroundResource(R.drawable.table_last_item);
      this.alarmOutChannelLayout.setVisibility(8);
    }
  }
  
  void closeActivity()
  {
    releaseResources();
    finish();
  }
  
  // useCurrentConfig: show the config already held instead of requesting it from the device
  private void refreshConfig(int channel, int alarmIn, boolean useCurrentConfig)
  {
    // The fetch is asynchronous: the result arrives in onGetConfigResult, which posts message 100
    // itself and hides this progress dialog.
    if (!useCurrentConfig) {
      showProgressDialog(R.string.common_msg_wait, false);
      ConfigManager2.getInstance().requestConfig(this.device, channel);
    } else {
      // Same rule as onGetConfigResult: a config without abFlashEn hides the flash rows.
      if (!this.alarmConfig.stuAlarmIn.stuEventHandler.abFlashEn) {
        this.showFlashLight = false;
      }
      Message msg = new Message();
      // A channel of -1 is shown as channel 0. Only this local changes; the channelNum field keeps
      // its value.
      if (channel == -1) {
        channel = 0;
      }
      // The message is posted rather than handled directly, so when this runs from onCreate,
      // showConfig runs after initViews has assigned the views it uses.
      msg.what = 100;
      msg.arg1 = channel;
      msg.arg2 = alarmIn;
      this.handler.sendMessage(msg);
    }
  }
  
  private void buildAlarmInNames(int count)
  {
    // Index 0 gets the label followed by " 01"; a count of 3 gives suffixes 01, 02 and 03, and a
    // count of 0 gives an empty array.
    String label = getString(R.string.remote_alarm_in);
    this.alarmInNames = new String[count];
    int i = 0;
    while (i < count)
    {
      Locale locale = Locale.US;
      Object[] args = new Object[1];
      args[0] = Integer.valueOf(i + 1);
      String name = label + String.format(locale, " %02d", args);
      this.alarmInNames[i] = name;
      i++;
    }
  }
  
  private void buildAlarmOutNames(int[] numbers)
  {
    // Each name takes the number at the same position, so numbers {1, 2} give " 01" and " 02". An
    // empty array keeps the previous alarmOutNames, which may still be null.
    int count = numbers.length;
    if (count > 0)
    {
      String label = getString(R.string.fun_alarm_out);
      this.alarmOutNames = new String[count];
      int j = 0;
      while (j < count)
      {
        String name = label + String.format(Locale.US, " %02d", new Object[] { Integer.valueOf(numbers[j]) });
        this.alarmOutNames[j] = name;
        j++;
      }
    }
  }
  
  /**
   * Builds the names and channelNames before initViews reads channelNames.length and before
   * message 100 reaches showConfig. Without a device it leaves channelNames empty and returns
   * before building the others.
   */
  private void initData()
  {
    // Without a device nothing is fetched or shown. channelNames becomes an empty array so
    // initViews can still read its length.
    if (this.device == null)
    {
      showToast(R.string.common_msg_connect_timeout, 0);
      this.channelNames = new String[0];
      return;
    }
    // Only a count above 1 counts as multiple; 0 or 1 hides the channel rows.
    if (this.alarmInCount.intValue() > 1) {
      this.hasMultipleAlarmIns = true;
    } else {
      this.hasMultipleAlarmIns = false;
    }
    // Queued now, but handled after onCreate returns, once initViews has found the rows it hides.
    this.handler.sendEmptyMessage(101);
    // alarm outputs are numbered from 1
    int[] numbers = new int[this.alarmOutCount.intValue()];
    for (int i = 0; i < this.alarmOutCount.intValue(); i++) {
      numbers[i] = i + 1;
    }
    buildAlarmInNames(this.alarmInCount.intValue());
    buildAlarmOutNames(numbers);
    this.channelNames = ChannelManager.instance().getNormalChannelNamesByDid(this.deviceId).toArray(new String[0]);
    // Shows the config from the intent without a device request.
    refreshConfig(this.channelNum, 0, true);
  }
  
  /**
   * Reads one line in the format openDetectShow writes: "3 08:00:00-17:30:00" gives dwRecordMask
   * 3, begin 8:00:00 and end 17:30:00. A missing field or a non-number throws.
   */
  private void parseTimeSection(String text, CFG_TIME_SECTION cfg_time_section)
  {
    String[] fields = text.split(" ");
    cfg_time_section.dwRecordMask = Integer.parseInt(fields[0]);
    String[] times = fields[1].split("-");
    String[] begin = times[0].split(":");
    String[] end = times[1].split(":");
    cfg_time_section.nBeginHour = Integer.parseInt(begin[0]);
    cfg_time_section.nBeginMin = Integer.parseInt(begin[1]);
    cfg_time_section.nBeginSec = Integer.parseInt(begin[2]);
    cfg_time_section.nEndHour = Integer.parseInt(end[0]);
    cfg_time_section.nEndMin = Integer.parseInt(end[1]);
    cfg_time_section.nEndSec = Integer.parseInt(end[2]);
  }
  
  private class DisconnectReceiver
    extends BroadcastReceiver
  {
    private DisconnectReceiver() {}
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      // The check runs under the lock, so a pause or resume cannot interleave. While paused, the
      // dialog is deferred to onResume; otherwise it is shown and closes the activity on confirm.
      if (action.equals("disconnect")) {
        synchronized (stateLock)
        {
          if (state == ActivityState.Pause) {
            disconnected = true;
          } else {
            showErrorDialog(R.string.dev_state_disconnected, true);
          }
        }
        // The receiver unregisters itself after the first disconnect, so the dialog is raised
        // once.
        unregisterDisconnectReceiver();
      }
    }
  }
  
  private static enum ActivityState
  {
    Pause,  Resume;
    
    private ActivityState() {}
  }
  
  /**
   * Finds each row and wires its click. Switch rows flip their tag, delay rows open
   * DelaySettingActivity and channel rows open ChannelChooseActivity, each with its own request
   * code that onActivityResult handles. Every view that showConfig and hideUnusedRows touch is
   * assigned here.
   */
  private void initViews()
  {
    ((TextView)findViewById(R.id.title_center)).setText(R.string.remote_type_alarm_ipc_outside);
    
    ImageView backButton = (ImageView)findViewById(R.id.title_left_image);
    backButton.setBackgroundResource(R.drawable.title_btn_back);
    backButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        closeActivity();
      }
    });
    
    ImageView saveButton = (ImageView)findViewById(R.id.title_right_image);
    saveButton.setBackgroundResource(R.drawable.title_save_btn);
    // 0 is View.VISIBLE.
    saveButton.setVisibility(0);
    saveButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        saveConfig();
      }
    });
    

    TextView textView1 = (TextView)findViewById(R.id.alarm_channel);
    this.channelText = textView1;
    View view1 = findViewById(R.id.alarm_channel_layout);
    this.channelLayout = view1;
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        openChannelChooser(108);
      }
    });
    
    ImageView imageView = (ImageView)findViewById(R.id.alarm_startup);
    this.startupSwitch = imageView;
    startupLayout = findViewById(R.id.alarm_startup_layout);
    startupLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        toggleSwitch(startupSwitch);
      }
    });
    
    detailSwitch = ((ImageView)findViewById(R.id.alarm_detail));
    detailLayout = findViewById(R.id.alarm_detail_layout);
    detailLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        toggleDetail();
      }
    });
    
    detailParent = findViewById(R.id.alarm_detail_parent);
    
    alarmInText = ((TextView)findViewById(R.id.alarm_in));
    alarmInLayout = findViewById(R.id.alarm_in_layout);
    alarmInLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        openChannelChooser(110);
      }
    });

    alarmDetectText = ((TextView)findViewById(R.id.alarm_detect));
    alarmDetectLayout = findViewById(R.id.alarm_detect_layout);
    alarmDetectLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        openDetectShow();
      }
    });

    dejitterText = ((TextView)findViewById(R.id.alarm_dejitter));
    dejitterLayout = findViewById(R.id.alarm_dejitter_layout);
    dejitterLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // The dejitter range is 0 to 600 seconds, or 0 to 100 when dvrType is 20. The chooser
        // starts from the config's current nEventLatch.
        int maxDelay = 600;
        if (20 == dvrType) {
          maxDelay = 100;
        }
        int delay = alarmConfig.stuAlarmIn.stuEventHandler.nEventLatch;
        openDelaySetting(103, delay, 0, maxDelay, getString(R.string.remote_dejitter));
      }
    });

    sensorSwitch = ((ImageView)findViewById(R.id.alarm_sensor));
    sensorLayout = findViewById(R.id.alarm_sensor_layout);
    sensorLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        toggleSwitch(sensorSwitch);
      }
    });

    flashlightSwitch = ((ImageView)findViewById(R.id.alarm_flash_light));
    flashlightLayout = findViewById(R.id.alarm_flashlight_layout);
    flashlightLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        toggleSwitch(flashlightSwitch);
      }
    });

    flashlightDelayText = ((TextView)findViewById(R.id.alarm_flashlight_delay));
    flashlightDelayLayout = findViewById(R.id.alarm_flashlight_delay_layout);
    // The flash delay may be set from 10 to 300 and comes back as request 104.
    flashlightDelayLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        int delay = alarmConfig.stuAlarmIn.stuEventHandler.nFlashLatch;
        openDelaySetting(104, delay, 10, 300, getString(R.string.remote_delay));
      }
    });

    recordSwitch = ((ImageView)findViewById(R.id.alarm_record));
    recordLayout = findViewById(R.id.alarm_record_layout);
    recordLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        toggleSwitch(recordSwitch);
      }
    });

    recordDelayText = ((TextView)findViewById(R.id.alarm_record_delay));
    recordDelayLayout = findViewById(R.id.alarm_record_delay_layout);
    // Same 10 to 300 range as the flash delay, returned as request 105.
    recordDelayLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        int delay = alarmConfig.stuAlarmIn.stuEventHandler.nRecordLatch;
        openDelaySetting(105, delay, 10, 300, getString(R.string.remote_delay));
      }
    });

    recordChannelText = ((TextView)findViewById(R.id.alarm_record_channel));
    recordChannelLayout = findViewById(R.id.alarm_record_channel_layout);
    recordChannelLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        openChannelChooser(109);
      }
    });

    alarmOutSwitch = ((ImageView)findViewById(R.id.alarm_alarmout));
    alarmOutLayout = findViewById(R.id.alarm_alarmout_layout);
    alarmOutLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        toggleSwitch(alarmOutSwitch);
      }
    });

    alarmOutDelayText = ((TextView)findViewById(R.id.alarm_alarmout_delay));
    alarmOutDelayLayout = findViewById(R.id.alarm_alarmout_delay_layout);
    alarmOutDelayLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        int delay = alarmConfig.stuAlarmIn.stuEventHandler.nAlarmOutLatch;
        // Unlike the flash and record delays, the alarm-out delay may be 0.
        openDelaySetting(106, delay, 0, 300, getString(R.string.remote_delay));
      }
    });

    alarmOutChannelText = ((TextView)findViewById(R.id.alarm_alarmout_channel));
    alarmOutChannelLayout = findViewById(R.id.alarm_alarmout_channel_layout);
    alarmOutChannelLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        openChannelChooser(111);
      }
    });

    snapSwitch = ((ImageView)findViewById(R.id.alarm_alarmout_snap));
    snapChannelText = ((TextView)findViewById(R.id.snap_channel));
    snapLayout = findViewById(R.id.alarm_alarmout_snap_layout);
    snapLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        toggleSwitch(snapSwitch);
      }
    });

    snapChannelLayout = findViewById(R.id.alarm_alarmout_snap_channel_choose_layout);
    snapChannelLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        openChannelChooser(112);
      }
    });

    // With a single channel, the snapshot channel row is hidden. An empty channelNames (no device)
    // leaves it shown.
    if (this.channelNames.length == 1) {
      this.snapChannelLayout.setVisibility(8);
    }
  }
  
  private void showAlarmOutChannels(int[] channels)
  {
    // Names are built here only when alarmOutCount produced none.
    if (this.alarmOutNames == null)
    {
      // Names are built for every channel up to the highest one in the mask, numbered from 1.
      int[] ids = StringUtility.channelNumbersUpTo(channels);
      buildAlarmOutNames(ids);
      // If no names could be built, for example from an empty channel list, the row text is left
      // unchanged.
      if (this.alarmOutNames == null) {
        return;
      }
    }
    StringBuffer names = new StringBuffer();
    for (int i = 0; i < channels.length; i++)
    {
      int channel = channels[i];
      // Indexes past the names are skipped, and each name is followed by a space, so channels {0,
      // 2} give the names ending " 01" and " 03", each with a trailing space.
      if (channel < this.alarmOutNames.length) {
        names.append(this.alarmOutNames[channel] + " ");
      }
    }
    TextView textView = this.alarmOutChannelText;
    String text = names.toString();
    textView.setText(text);
  }
  
  private void showRecordChannels(int[] channels)
  {
    StringBuffer names = new StringBuffer();
    for (int i = 0; i < channels.length; i++)
    {
      int channel = channels[i];
      // Same pattern over channelNames; out-of-range indexes are dropped.
      if (channel < this.channelNames.length) {
        names.append(this.channelNames[channel] + " ");
      }
    }
    TextView textView = this.recordChannelText;
    String text = names.toString();
    textView.setText(text);
  }
  
  private void showSnapChannels(int[] channels)
  {
    StringBuffer names = new StringBuffer();
    for (int i = 0; i < channels.length; i++)
    {
      int channel = channels[i];
      if (channel < this.channelNames.length) {
        names.append(this.channelNames[channel] + " ");
      }
    }
    TextView textView = this.snapChannelText;
    String text = names.toString();
    textView.setText(text);
  }
  
  /**
   * channel indexes channelNames. alarmIn only sets the alarm-input label, shown as alarmIn
   * + 1. Every other row comes from alarmConfig.
   */
  private void showConfig(int channel, int alarmIn)
  {
    CFG_ALARM_MSG_HANDLE eventHandler = this.alarmConfig.stuAlarmIn.stuEventHandler;
    // channel must be a valid index into channelNames; the callers have already turned -1 into 0.
    String channelName = this.channelNames[channel];
    this.channelText.setText(channelName);
    
    setSwitchState(this.startupSwitch, this.alarmConfig.stuAlarmIn.bEnable);
    
    Object[] args = new Object[1];
    args[0] = Integer.valueOf(alarmIn + 1);
    String alarmInLabel = getString(R.string.remote_alarm_in) + String.format(Locale.US, " %02d", args);
    this.alarmInText.setText(alarmInLabel);
    
    String seconds = getString(R.string.remote_second);
    
    // The detection schedule has no text summary; its row only opens DetectShowActivity.
    this.alarmDetectText.setText("");
    
    dejitterText.setText(String.valueOf(eventHandler.nEventLatch) + seconds);
    
    // nAlarmType 1 means the sensor switch is on, and saveConfig writes back 1 or 0.
    boolean sensorOn = this.alarmConfig.stuAlarmIn.nAlarmType == 1;
    setSwitchState(sensorSwitch, sensorOn);
    
    if (this.showFlashLight)
    {
      setSwitchState(this.flashlightSwitch, eventHandler.bFlashEnable);
      flashlightDelayText.setText(eventHandler.nFlashLatch + seconds);
    }
    else
    {
      flashlightLayout.setVisibility(8);
      flashlightDelayLayout.setVisibility(8);
    }
    setSwitchState(this.recordSwitch, eventHandler.bRecordEnable);
    
    recordDelayText.setText(eventHandler.nRecordLatch + seconds);
    
    // getUseFulChns turns each mask into channel indexes, the same call openChannelChooser uses to
    // preselect them, so the rows and the chooser agree.
    showRecordChannels(StringUtility.getUseFulChns(eventHandler.dwRecordMask));
    
    setSwitchState(this.alarmOutSwitch, eventHandler.bAlarmOutEn);
    
    alarmOutDelayText.setText(eventHandler.nAlarmOutLatch + seconds);
    
    showAlarmOutChannels(StringUtility.getUseFulChns(eventHandler.dwAlarmOutMask));
    
    int[] snapChannels = StringUtility.getUseFulChns(eventHandler.dwSnapshot);
    showSnapChannels(snapChannels);
    setSwitchState(this.snapSwitch, eventHandler.bSnapshotEn);
  }
  
  private void releaseExtra() {}
  
  private void initFromIntent()
  {
    ActivityHelper.init(this);
    this.dbHelper = new DBHelper();
    
    Intent intent = getIntent();
    // Missing extras fall back to defaults: flash rows shown, deviceId -1, and both counts 0.
    this.showFlashLight = intent.getBooleanExtra("flashLightInfo", true);
    this.deviceId = intent.getIntExtra("deviceId", -1);
    this.dvrType = intent.getIntExtra("dvrType", 0);
    this.alarmInCount = Integer.valueOf(getIntent().getIntExtra("alarmInCount", 0));
    this.alarmOutCount = Integer.valueOf(getIntent().getIntExtra("alarmOutCount", 0));
    // The config must be present under "alamrNetInfo", because channelNum is read from it on the
    // next line.
    this.alarmConfig = ((CFG_EXALARMINPUT_INFO)getIntent().getSerializableExtra("alamrNetInfo"));
    this.channelNum = this.alarmConfig.stuAlarmIn.nChannelID;
    // An id with no stored device gives null, which initData handles.
    this.device = DeviceManager.instance().getDeviceByID(this.deviceId);
    
    this.showAnimation = AnimationUtils.loadAnimation(this, R.anim.push_top_in2);
    this.hideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_top_out2);
    // Hiding the detail rows finishes here, after the slide-out animation has played.
    this.hideAnimation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationStart(Animation animation) {}
      
      public void onAnimationRepeat(Animation animation) {}
      
      public void onAnimationEnd(Animation animation)
      {
        AlarmIpcOutsideActivity.this.detailParent.setVisibility(8);
      }
    });
  }
  
  private void unregisterDisconnectReceiver()
  {
    if (this.disconnectReceiver != null)
    {
      unregisterReceiver(this.disconnectReceiver);
      this.disconnectReceiver = null;
    }
  }
  

  /**
   * Opens ChannelChooseActivity with the names to list and the indexes to preselect, both chosen
   * by requestCode. Codes 108 and 110 preselect a single index and add type 100; the others
   * preselect every index in a mask. The pick returns to onActivityResult under the same code.
   */
  private void openChannelChooser(int requestCode)
  {
    Intent intent = new Intent();
    int[] selected = null;
    String[] names = null;
    CFG_ALARM_MSG_HANDLE eventHandler = this.alarmConfig.stuAlarmIn.stuEventHandler;
    switch (requestCode)
    {
    case 108: 
      intent.putExtra("type", 100);
      selected = new int[] { this.channelNum };
      names = this.channelNames;
      break;
    case 109: 
      selected = StringUtility.getUseFulChns(eventHandler.dwRecordMask);
      names = this.channelNames;
      break;
    case 110: 
      intent.putExtra("type", 100);
      selected = new int[] { this.alarmInIndex };
      names = this.alarmInNames;
      break;
    case 111: 
      selected = StringUtility.getUseFulChns(eventHandler.dwAlarmOutMask);
      names = this.alarmOutNames;
      break;
    case 112: 
      selected = StringUtility.getUseFulChns(eventHandler.dwSnapshot);
      names = this.channelNames;
    }
    intent.putExtra("usefulChannel", selected);
    intent.putExtra("channelNames", names);
    intent.setClass(this, ChannelChooseActivity.class);
    goToActivityForResult(intent, requestCode);
  }
  
  /**
   * Passes the current delay and its allowed range; the chosen value returns to onActivityResult
   * as the "delay" extra.
   */
  private void openDelaySetting(int requestCode, int delay, int min, int max, String configTitle)
  {
    Intent intent = new Intent();
    intent.setClass(this, DelaySettingActivity.class);
    intent.putExtra("delay", delay);
    intent.putExtra("min", min);
    intent.putExtra("max", max);
    intent.putExtra("configTitle", configTitle);
    goToActivityForResult(intent, requestCode);
  }
  

  /**
   * Flattens the 7 by 6 time-section grid into 42 strings, row by row, in the format
   * parseTimeSection reads back; position i * 6 + j holds section [i][j].
   */
  private void openDetectShow()
  {
    ArrayList sections = new ArrayList();
    CFG_TIME_SECTION[][] timeSections = this.alarmConfig.stuAlarmIn.stuEventHandler.stuTimeSection.stuTimeSection;
    for (int i = 0; i < 7; i++) {
      for (int j = 0; j < 6; j++)
      {
        String section = String.format(Locale.US, "%d %02d:%02d:%02d-%02d:%02d:%02d", new Object[] { Integer.valueOf(timeSections[i][j].dwRecordMask), Integer.valueOf(timeSections[i][j].nBeginHour), Integer.valueOf(timeSections[i][j].nBeginMin), Integer.valueOf(timeSections[i][j].nBeginSec), Integer.valueOf(timeSections[i][j].nEndHour), Integer.valueOf(timeSections[i][j].nEndMin), Integer.valueOf(timeSections[i][j].nEndSec) });
        sections.add(section);
      }
    }
    Intent intent = new Intent();
    intent.setClass(this, DetectShowActivity.class);
    intent.putStringArrayListExtra("time", sections);
    goToActivityForResult(intent, 102);
  }
  

  /**
   * Expects at least 42 strings in the order openDetectShow produced and overwrites every section
   * in place; a shorter list throws.
   */
  private void parseDetectResult(ArrayList<String> arraylist)
  {
    CFG_TIME_SECTION[][] timeSections = this.alarmConfig.stuAlarmIn.stuEventHandler.stuTimeSection.stuTimeSection;
    
    for (int i = 0; i < 7; i++) {
      for (int j = 0; j < 6; j++)
      {
        int k = i * 6 + j;
        parseTimeSection(arraylist.get(k), timeSections[i][j]);
      }
    }
  }
  
  // 100: show the config for channel arg1 / alarm input arg2, 101: hide rows for single-input devices
  private Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      // Messages still queued when the activity finishes are dropped, so no views are updated on a
      // closing screen.
      if (AlarmIpcOutsideActivity.this.isFinishing()) {
        return;
      }
      switch (msg.what)
      {
      case 101: 
        hideUnusedRows();
        break;
      case 100: 
        showConfig(msg.arg1, msg.arg2);
      }
    }
  };
  
  /**
   * Only the switch states are copied here. Delays, masks and time sections were already written
   * into alarmConfig as each child activity returned. The device reply arrives in onSaveResult,
   * which hides the progress dialog.
   */
  private void saveConfig()
  {
    showProgressDialog(R.string.common_msg_wait, false);
    
    CFG_ALARM_MSG_HANDLE eventHandler = this.alarmConfig.stuAlarmIn.stuEventHandler;
    this.alarmConfig.stuAlarmIn.bEnable = this.startupSwitch.getTag().equals("on");
    
    boolean sensorOn = this.sensorSwitch.getTag().equals("on");
    CFG_ALARMIN_INFO alarmIn = this.alarmConfig.stuAlarmIn;
    alarmIn.nAlarmType = sensorOn ? 1 : 0;
    
    eventHandler.bFlashEnable = this.flashlightSwitch.getTag().equals("on");
    eventHandler.bRecordEnable = this.recordSwitch.getTag().equals("on");
    eventHandler.bAlarmOutEn = this.alarmOutSwitch.getTag().equals("on");
    eventHandler.bSnapshotEn = this.snapSwitch.getTag().equals("on");
    
    ConfigManager2.getInstance().saveConfig(this.device, this.channelNum, this.alarmConfig);
  }
  
  private void setSwitchState(ImageView switchView, boolean on)
  {
    if (on)
    {
      switchView.setTag("on");
      switchView.setSelected(true);
    }
    else
    {
      switchView.setTag("off");
      switchView.setSelected(false);
    }
  }
  
  private void showErrorDialog(int messageResId, boolean closeOnConfirm)
  {
    // runOnUiThread lets the receiver call this from any thread; the runnable checks isFinishing
    // before showing.
    runOnUiThread(new ErrorDialogRunnable(this, messageResId, closeOnConfirm));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // initFromIntent must run first, because initData needs the device, counts and config it
    // loads. initData runs before initViews because initViews reads channelNames. The handler
    // messages initData posts are handled after onCreate returns, when the views exist.
    initFromIntent();
    setContentView(R.layout.alarm_motion_config);
    initData();
    initViews();
    IntentFilter filter = new IntentFilter();
    filter.addAction("disconnect");
    this.disconnectReceiver = new DisconnectReceiver();
    // releaseResources unregisters this receiver.
    registerReceiverCompat(this.disconnectReceiver, filter);
  }
  
  @Override
  protected void onDestroy() {
    releaseResources();
    super.onDestroy();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is the back key. Closing through closeActivity releases resources before finish, and
    // returning true consumes the key.
    if (keyCode == 4) {
      closeActivity();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Stays 0 when no data is returned, so a delay result without data writes 0 into the config.
    int delay = 0;
    super.onActivityResult(requestCode, resultCode, data);
    
    // -1 is RESULT_OK; a cancelled child changes nothing.
    if (resultCode == -1)
    {
      String seconds = getString(R.string.remote_second);
      

      if (data != null) {
        delay = data.getIntExtra("delay", 0);
      }
      
      CFG_ALARM_MSG_HANDLE eventHandler = this.alarmConfig.stuAlarmIn.stuEventHandler;
      switch (requestCode)
      {
      case 102: 
        if (data != null)
        {
          ArrayList sections = data.getStringArrayListExtra("time");
          parseDetectResult(sections);
        }
        break;
      // Each delay result updates both the row text and the matching latch field.
      case 103: 
        dejitterText.setText(delay + seconds);
        eventHandler.nEventLatch = delay;
        break;
      case 104: 
        flashlightDelayText.setText(delay + seconds);
        eventHandler.nFlashLatch = delay;
        break;
      case 105: 
        recordDelayText.setText(delay + seconds);
        eventHandler.nRecordLatch = delay;
        break;
      case 106: 
        alarmOutDelayText.setText(delay + seconds);
        eventHandler.nAlarmOutLatch = delay;
        break;
      case 108: 
        if (data != null)
        {
          this.channelNum = data.getIntExtra("channelNum", 0);
          // A new channel has its own config, so it is fetched from the device; alarmInIndex is
          // kept.
          refreshConfig(this.channelNum, this.alarmInIndex, false);
        }
        break;
      case 109: 
        if (data != null)
        {
          int[] channels = data.getIntArrayExtra("usefulChannel");
          // abRecordMask is raised only when at least one channel is picked. An empty pick still
          // goes through intArrayToMask but leaves the flag as it was.
          eventHandler.dwRecordMask = StringUtility.intArrayToMask(channels, eventHandler.dwRecordMask);
          if (channels.length > 0) {
            eventHandler.abRecordMask = true;
          }
          showRecordChannels(channels);
        }
        break;
      case 110: 
        if (data != null)
        {
          int alarmIn = data.getIntExtra("channelNum", 0);
          this.alarmInText.setText(this.alarmInNames[alarmIn]);
          this.alarmInIndex = alarmIn;
          // Redraws from the config already held; no device request is made for a new alarm input.
          showConfig(this.channelNum, alarmIn);
        }
        break;
      case 111: 
        if (data != null)
        {
          int[] channels = data.getIntArrayExtra("usefulChannel");
          eventHandler.dwAlarmOutMask = StringUtility.intArrayToMask(channels, eventHandler.dwAlarmOutMask);
          if (channels.length > 0) {
            eventHandler.abAlarmOutMask = true;
          }
          showAlarmOutChannels(channels);
        }
        break;
      case 112: 
        if (data != null)
        {
          int[] channels = data.getIntArrayExtra("usefulChannel");
          eventHandler.dwSnapshot = StringUtility.intArrayToMask(channels, eventHandler.dwSnapshot);
          if (channels.length > 0) {
            eventHandler.abSnapshot = true;
          }
          showSnapChannels(channels);
        }
        break;
      }
    }
  }
  
  @Override
  public void onSaveResult(int result) {
    hindProgressDialog();
    // A result of 0 is success.
    if (result == 0) {
      showToast(R.string.common_msg_save_cfg_success, 20000);
    } else {
      showToast(R.string.common_msg_save_cfg_failed, 0);
    }
  }
  
  @Override
  public void onGetConfigResult(int resultCode, LoginHandle loginHandle, Integer alarmInCount, Integer alarmOutCount, CFG_EXALARMINPUT_INFO info)
  {
    hindProgressDialog();
    if (resultCode == 0)
    {
      // Any edits made since the last save are replaced by the fetched config.
      this.alarmConfig = info;
      if (!info.stuAlarmIn.stuEventHandler.abFlashEn) {
        this.showFlashLight = false;
      }
      Message msg = new Message();
      // Here -1 becomes 0 in the channelNum field itself, unlike in refreshConfig.
      if (this.channelNum == -1) {
        this.channelNum = 0;
      }
      msg.what = 100;
      msg.arg1 = this.channelNum;
      msg.arg2 = this.alarmInIndex;
      this.handler.sendMessage(msg);
    }
    else
    {
      showToast(R.string.common_msg_get_cfg_failed, 0);
    }
  }
  
  @Override
  protected void onPause()
  {
    // The receiver reads state under the same lock to decide whether to defer its dialog.
    synchronized (this.stateLock)
    {
      this.state = ActivityState.Pause;
    }
    super.onPause();
  }
  
  @Override
  protected void onResume()
  {
    synchronized (this.stateLock)
    {
      this.state = ActivityState.Resume;
      // Shows the dialog that was deferred while paused.
      if (this.disconnected) {
        this.disconnected = false;
        showErrorDialog(R.string.dev_state_disconnected, true);
      }
    }
    // The listener is set on every resume so that ConfigManager2 results reach this activity.
    ConfigManager2.getInstance().setListener(this);
    super.onResume();
  }
}
