/*
 * Edits the alarm-input configuration of one device channel and saves it back through
 * AlarmConfigManager. onCreate reads the device, counts and an initial CFG_ALARMIN_INFO from the
 * intent, builds name lists, wires every row, and posts handler messages that render alarmInfo
 * once the views exist. Delay, channel and detection-period rows open child activities whose
 * results in onActivityResult write straight into alarmInfo, while on/off switches keep their
 * state only in view tags until saveConfig copies them in. Choosing another alarm channel fetches
 * a fresh config asynchronously, answered by onGetAlarmInfo, and saving is answered by
 * onSaveConfig. A disconnect broadcast shows a dialog that exits on confirm, deferred while the
 * activity is paused.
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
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

import alarmconfig.AlarmConfigManager;
import app.common.util.ActivityHelper;

/**
 * 告警参数设置
 */
public class AlarmMotionActivity extends BaseActivity implements AlarmConfigManager.AlarmConfigListener {

	/**
	 * Used to look the device up in DeviceManager; -1 when the intent carries no deviceId.
	 */
	private int deviceId;

	/**
	 * Working copy of the configuration: shown by refreshUi, edited in place by onActivityResult
	 * and saveConfig, and replaced whole by onGetAlarmInfo.
	 */
	private CFG_ALARMIN_INFO alarmInfo;

	/**
	 * Taken from the intent, then cleared whenever a config has abFlashEn false; nothing in this
	 * class sets it back to true, and while it is false refreshUi hides both flashlight rows.
	 */
	private boolean flashLightSupported = true; // 是否支持白光灯

	/**
	 * Names matched by position against the indexes from the record and snapshot masks; stays null
	 * when initData returns early for a missing device.
	 */
	private String[] channelNames;

	private DBHelper dbHelper;

	/**
	 * Only compared with 20, which lowers the dejitter maximum from 600 to 100.
	 */
	private int dvrType;

	/**
	 * Set by initData from alarmInCount and read when handler message 101 runs.
	 */
	private boolean multiChannel = true; /* 是否支持多通道设备，默认支持 */

	/* 往上滑进动画 */
	private Animation slideInAnimation;

	/* 往下滑出动画 */
	private Animation slideOutAnimation;

	/**
	 * Zero-based index of the selected alarm input; refreshUi shows it one-based, so 0 reads 01.
	 */
	private int alarmInChannel = 0; /* 告警输入通道 */

	/**
	 * Channel sent to AlarmConfigManager; starts as the intent config's nChannelID, and
	 * onGetAlarmInfo stores -1 as 0.
	 */
	private int channelId = 0; /* 告警通道 */

	/**
	 * More than one input makes the screen multi-channel; each input gets a name in alarmInNames.
	 */
	private Integer alarmInCount = 0; /* 告警输入通道数 */

	/**
	 * A count of 0 leaves alarmOutNames unbuilt until showAlarmOutChannels builds it from a mask.
	 */
	private Integer alarmOutCount = 0; /* 告警输出通道数 */

	private ImageView startupSwitch; /* 启动开关 */

	private ImageView detailSwitch; /* 告警详细设置开关 */

	private TextView alarmInText; /* 告警输入通道 */

	private TextView detectText; /* 停止检测布防时段 */

	private TextView dejitterText; /* 防抖动时间 */

	private ImageView sensorSwitch; /* 告警触发开关 */

	private ImageView flashlightSwitch; /* 闪烁开关 */

	private TextView flashlightDelayText; /* 闪烁时间 */

	private ImageView recordSwitch; /* 录像开关 */

	private TextView recordDelayText; /* 录像时延 */

	private TextView recordChannelText; /* 录像通道 */

	private TextView alarmOutDelayText; /* 告警输出时延 */

	private ImageView alarmOutSwitch; /* 告警输出开关 */

	private View startupLayout; /* 告警开关布局 */

	private View detailLayout; /* 告警详细设置布局 */

	private View alarmInLayout; /* 通道切换布局 */

	private View detectLayout; /* 停止检测布防时段布局 */

	private View dejitterLayout; /* 防抖动时间设置布局 */

	private View sensorLayout; /* 告警触发开关布局 */

	private View flashlightLayout; /* 闪烁开关布局 */

	private View flashlightDelayLayout; /* 闪烁时间设置布局 */

	private View recordLayout; /* 录像开关布局 */

	private View recordDelayLayout; /* 录像时延设置布局 */

	private View recordChannelLayout; /* 录像通道布局 */

	private View alarmOutLayout; /* 告警输出开关布局 */

	private View alarmOutDelayLayout; /* 告警输出时延设置布局 */

	private View alarmOutChannelLayout; /* 告警输出通道布局 */

	private View channelLayout; /* 告警通道布局 */

	private View snapLayout;

	private ImageView snapSwitch; /* 抓图开关 */

	private View snapChannelLayout; /* 抓图通道 */

	private TextView snapChannelText;

	private TextView channelText; /* 告警通道 */

	private TextView alarmOutChannelText; /* 告警输出通道 */

	private View detailParent; /* 告警详细设置父布局 */

	private boolean pendingDisconnect = false; // false：Resume且没有收到disconnect,
												// true ：Pause期间收到disconnect, 收到disconnect
												// 如果当前界面不可见则先缓存，等界面可见时，显示设备不在线提示

	private DisconnectReceiver receiver;

	private Device device;

	/**
	 * Monitor shared by the receiver, onPause and onResume so that state and pendingDisconnect
	 * change together.
	 */
	private byte[] lock = new byte[1];

	/**
	 * Null until the first onResume; the receiver treats null like Resume and shows the dialog at
	 * once.
	 */
	private ActivityState state = null;

	/**
	 * Visibility of the screen as seen by the disconnect handling.
	 */
	private enum ActivityState {
		Pause, Resume
	}

	/**
	 * 接收设备断开广播
	 */
	private class DisconnectReceiver extends BroadcastReceiver {
		/**
		 * Handles only the first disconnect broadcast: under lock it either shows the exiting
		 * dialog or, while paused, sets pendingDisconnect for onResume, then unregisters itself so
		 * later broadcasts are not received.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("disconnect")) {
				synchronized (lock) {
					if (state == ActivityState.Pause) {
						pendingDisconnect = true;
					} else {
						showMessageDialog(R.string.dev_state_disconnected, true);
					}
				}
				unregisterReceiverIfAny();
			}
		}
	}

	/**
	 * Must run before initData and initViews, which read the extras and device loaded here. The
	 * intent must carry alarmMotionInfo, since its nChannelID is read at once.
	 */
	private void initFromIntent() {
		ActivityHelper.attach(this);
		dbHelper = new DBHelper();
		flashLightSupported = getIntent().getBooleanExtra("flashLightInfo", true);
		deviceId = getIntent().getIntExtra("deviceId", -1);
		dvrType = getIntent().getIntExtra("dvrType", 0);
		alarmInCount = getIntent().getIntExtra("alarmInCount", 0);
		alarmOutCount = getIntent().getIntExtra("alarmOutCount", 0);
		this.alarmInfo = (CFG_ALARMIN_INFO) getIntent().getSerializableExtra("alarmMotionInfo");
		channelId = alarmInfo.nChannelID;
		device = DeviceManager.instance().getDeviceByID(deviceId);
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_top_in2);
		slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_top_out2);
		slideOutAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding at the end of the animation, not in toggleDetailPanel, keeps the panel
				// drawn while it slides out.
				detailParent.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 资源释放。
	 */
	private void releaseResources() {
		// Reached from both exitActivity and onDestroy, so it can run twice for one activity.
		dbHelper.close();
		resetState();
		unregisterReceiverIfAny();
	}

	/**
	 * 取消注册广播，如果有。
	 */
	private void unregisterReceiverIfAny() {
		// The null check and reset make repeated calls from the receiver, exitActivity and
		// onDestroy unregister only once.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	private void resetState() {

	}

	/**
	 * Created while the activity is constructed, so messages are handled on that thread's looper
	 * after the current work finishes: 100 renders alarmInfo with arg1 as channel and arg2 as
	 * alarm-input index, 101 hides the multi-channel rows.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Messages still queued when the activity is finishing are dropped instead of touching
			// its views.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 100: {
				int channelIndex = msg.arg1;
				int alarmInIndex = msg.arg2;
				refreshUi(channelIndex, alarmInIndex);
				break;
			}
			case 101: {
				// 隐藏多通道设备相关项
				if (!multiChannel) {
					// With one alarm input or none, the alarm channel, record channel and
					// alarm-out channel rows go, and the record delay row takes the
					// table_last_item background.
					channelLayout.setVisibility(View.GONE);
					recordChannelLayout.setVisibility(View.GONE);
					recordDelayLayout.setBackgroundResource(R.drawable.table_last_item);
					alarmOutChannelLayout.setVisibility(View.GONE);
				}
				break;
			}
			}

		}
	};

	/**
	 * ConfirmClickListener also calls this; resources are released before finish().
	 */
	void exitActivity() {
		releaseResources();
		finish();
	}

	/**
	 * loadFromIntent true renders the alarmInfo already held without contacting the device. False
	 * shows a wait dialog and asks AlarmConfigManager for the channel's config; the answer arrives
	 * in onGetAlarmInfo, which hides that dialog.
	 */
	private void requestAlarmInfo(int channelId, int alarmInId, final boolean loadFromIntent) {
		if (!loadFromIntent) {
			showProgressDialog(R.string.common_msg_wait, false);
			AlarmConfigManager.getInstance().requestAlarmInfo(device, channelId);
		} else {
			if (!alarmInfo.stuEventHandler.abFlashEn) {
				flashLightSupported = false;
			}
			Message msg = new Message();
			int realId = 0;
			// -1 becomes 0 only for this message; the caller's channelId is unchanged.
			if (channelId == -1) {
				realId = 0;
			} else {
				realId = channelId;
			}
			msg.what = 100;
			msg.arg1 = realId;
			msg.arg2 = alarmInId;
			handler.sendMessage(msg);
		}
	}

	private String[] alarmInNames;

	/**
	 * Names are numbered from 01 by position: count 3 gives the remote_alarm_in text followed by
	 * 01, 02 and 03; count 0 gives an empty array.
	 */
	private void buildAlarmInNames(int count) {
		String nameBase = getString(R.string.remote_alarm_in);
		alarmInNames = new String[count];
		for (int i = 0; i < count; i++) {
			String indexName = " " + String.format(Locale.US, "%02d", i + 1);
			alarmInNames[i] = nameBase + indexName;
		}
	}

	private String[] alarmOutNames;

	/**
	 * Numbers come from the ids, not positions, so ids {1, 2} put suffixes 01 and 02 at indexes 0
	 * and 1. An empty array leaves alarmOutNames as it was, null if never built.
	 */
	private void buildAlarmOutNames(int[] ids) {
		int count = ids.length;
		if (count > 0) {
			String nameBase = getString(R.string.fun_alarm_out);
			alarmOutNames = new String[count];
			for (int i = 0; i < count; i++) {
				String indexName = " " + String.format(Locale.US, "%02d", ids[i]);
				alarmOutNames[i] = nameBase + indexName;
			}
		}
	}

	private void initData() {
		// Without a device nothing else is set up: name arrays and channelNames stay null and no
		// message is posted.
		if (this.device == null) {
			showToast(R.string.common_msg_connect_timeout, Toast.LENGTH_SHORT);
			return;
		}
		if (alarmInCount > 1) {
			multiChannel = true;
		} else {
			multiChannel = false;
		}
		// Posted rather than run, so the rows are hidden after onCreate has called initViews and
		// they exist.
		handler.sendEmptyMessage(101);
		// 告警输出通道编号从1开始
		int[] ids = new int[alarmOutCount];
		// alarmOutCount 3 gives ids {1, 2, 3}.
		for (int i = 0; i < alarmOutCount; i++) {
			ids[i] = i + 1;
		}
		buildAlarmInNames(alarmInCount);
		buildAlarmOutNames(ids);
		// initViews reads channelNames to decide on the snapshot channel row, so this must come
		// first.
		channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId)
				.toArray(new String[0]);
		// The intent config is rendered through message 100, again after initViews.
		requestAlarmInfo(channelId, 0, true);
	}

	/**
	 * Reverses the format built in openDetectSettings: "3 08:00:00-17:30:00" sets dwRecordMask 3,
	 * begin 8:00:00 and end 17:30:00. Text missing the space, the dash or a field throws.
	 */
	private void parseTimeSection(String data, CFG_TIME_SECTION timeSection) {
		String[] time = data.split(" ");
		timeSection.dwRecordMask = Integer.parseInt(time[0]);
		String timesTemp = time[1];
		String[] times = timesTemp.split("-");
		String[] startTime = times[0].split(":");
		String[] endTime = times[1].split(":");
		timeSection.nBeginHour = Integer.parseInt(startTime[0]);
		timeSection.nBeginMin = Integer.parseInt(startTime[1]);
		timeSection.nBeginSec = Integer.parseInt(startTime[2]);
		timeSection.nEndHour = Integer.parseInt(endTime[0]);
		timeSection.nEndMin = Integer.parseInt(endTime[1]);
		timeSection.nEndSec = Integer.parseInt(endTime[2]);
	}
	
	/**
	 * Needs setContentView first and channelNames from initData. Each row either flips a switch
	 * tag or opens a child activity whose request code routes the result in onActivityResult.
	 */
	private void initViews() {
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 标题栏
		TextView centerTitle = (TextView) findViewById(R.id.title_center);
		centerTitle.setText(R.string.remote_type_alarm_local);
		ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
		leftImage.setBackgroundResource(R.drawable.title_btn_back);
		leftImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		ImageView rightImage = (ImageView) findViewById(R.id.title_right_image);
		rightImage.setBackgroundResource(R.drawable.title_save_btn);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveConfig();
			}
		});

		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 告警通道
		channelText = (TextView) findViewById(R.id.alarm_channel);
		channelLayout = findViewById(R.id.alarm_channel_layout);
		channelLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openChannelChooser(108);
			}
		});

		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 启动
		startupSwitch = (ImageView) findViewById(R.id.alarm_startup);
		startupLayout = findViewById(R.id.alarm_startup_layout);
		startupLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSwitch(startupSwitch);
			}
		});

		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 告警详细设置
		detailSwitch = (ImageView) findViewById(R.id.alarm_detail);
		detailLayout = findViewById(R.id.alarm_detail_layout);
		detailLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleDetailPanel();
			}
		});
		detailParent = findViewById(R.id.alarm_detail_parent);

		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 告警输入通道
		alarmInText = (TextView) findViewById(R.id.alarm_in);
		alarmInLayout = findViewById(R.id.alarm_in_layout);
		alarmInLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openChannelChooser(110);
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 检测布防时段
		detectText = (TextView) findViewById(R.id.alarm_detect);
		detectLayout = findViewById(R.id.alarm_detect_layout);
		detectLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openDetectSettings();
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 防抖动时间
		dejitterText = (TextView) findViewById(R.id.alarm_dejitter);
		dejitterLayout = findViewById(R.id.alarm_dejitter_layout);
		dejitterLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Dejitter range is 0 to 600, or 0 to 100 when dvrType is 20; flash and record
				// delays use 10 to 300 and alarm-out delay 0 to 300.
				int maxValue = 600;
				if (20 == dvrType) {
					maxValue = 100;
				}
				int dwVideoDetect = alarmInfo.stuEventHandler.nEventLatch;
				openDelaySetting(103, dwVideoDetect, 0, maxValue,
						getString(R.string.remote_dejitter));
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 告警触发开关
		sensorSwitch = (ImageView) findViewById(R.id.alarm_sensor);
		sensorLayout = findViewById(R.id.alarm_sensor_layout);
		sensorLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggleSwitch(sensorSwitch);
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 闪烁灯
		flashlightSwitch = (ImageView) findViewById(R.id.alarm_flash_light);
		flashlightLayout = findViewById(R.id.alarm_flashlight_layout);
		flashlightLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSwitch(flashlightSwitch);
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 闪光灯时延
		flashlightDelayText = (TextView) findViewById(R.id.alarm_flashlight_delay);
		flashlightDelayLayout = findViewById(R.id.alarm_flashlight_delay_layout);
		flashlightDelayLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int value = alarmInfo.stuEventHandler.nFlashLatch;
				openDelaySetting(104, value, 10, 300, getString(R.string.remote_delay));
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 告警录像开关
		recordSwitch = (ImageView) findViewById(R.id.alarm_record);
		recordLayout = findViewById(R.id.alarm_record_layout);
		recordLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggleSwitch(recordSwitch);
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 录像时延
		recordDelayText = (TextView) findViewById(R.id.alarm_record_delay);
		recordDelayLayout = findViewById(R.id.alarm_record_delay_layout);
		recordDelayLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int value = alarmInfo.stuEventHandler.nRecordLatch;
				openDelaySetting(105, value, 10, 300, getString(R.string.remote_delay));
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 录像通道
		recordChannelText = (TextView) findViewById(R.id.alarm_record_channel);
		recordChannelLayout = findViewById(R.id.alarm_record_channel_layout);
		recordChannelLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openChannelChooser(109);
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 告警输出开关
		alarmOutSwitch = (ImageView) findViewById(R.id.alarm_alarmout);
		alarmOutLayout = findViewById(R.id.alarm_alarmout_layout);
		alarmOutLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggleSwitch(alarmOutSwitch);
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 告警输出时延
		alarmOutDelayText = (TextView) findViewById(R.id.alarm_alarmout_delay);
		alarmOutDelayLayout = findViewById(R.id.alarm_alarmout_delay_layout);
		alarmOutDelayLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int nAlarmOutLatch = alarmInfo.stuEventHandler.nAlarmOutLatch;
				openDelaySetting(106, nAlarmOutLatch, 0, 300, getString(R.string.remote_delay));
			}
		});
		// ++++++++++++++++++++++++++++++++++++++++++++++++
		// 告警输出通道
		alarmOutChannelText = (TextView) findViewById(R.id.alarm_alarmout_channel);
		alarmOutChannelLayout = findViewById(R.id.alarm_alarmout_channel_layout);
		alarmOutChannelLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openChannelChooser(111);
			}
		});
		snapSwitch = (ImageView) findViewById(R.id.alarm_alarmout_snap);
		snapChannelText = (TextView) findViewById(R.id.snap_channel);
		snapLayout = findViewById(R.id.alarm_alarmout_snap_layout);
		snapLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggleSwitch(snapSwitch);
			}
		});
		snapChannelLayout = findViewById(R.id.alarm_alarmout_snap_channel_choose_layout);
		snapChannelLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openChannelChooser(112);
			}
		});
		// Exactly one channel hides the snapshot channel chooser; null channelNames keeps it
		// shown.
		if (channelNames != null && channelNames.length == 1) {
			snapChannelLayout.setVisibility(View.GONE);
		}
	}

	private void showAlarmOutChannels(int[] usefulChannels) {
		// If the device reported no alarm outputs, names are built for every channel up to the
		// highest one in the mask.
		if (alarmOutNames == null) {
			int[] ids = StringUtility.channelNumbersUpTo(usefulChannels);
			buildAlarmOutNames(ids);
		}
		// Still null when neither the count nor the mask gave any ids; the text is then left
		// unchanged.
		if (alarmOutNames == null) {
			return;
		}
		// Each entry indexes alarmOutNames and entries past its end are skipped: names for 01 and
		// 02 with entries {0, 2} give only the 01 name plus a trailing space.
		int count = usefulChannels.length;
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < count; i++) {
			int channel = usefulChannels[i];
			int nameLen = alarmOutNames.length;
			if (channel < nameLen) {
				stringBuffer.append(alarmOutNames[channel] + " ");
			}
		}
		alarmOutChannelText.setText(stringBuffer.toString());
	}

	/**
	 * Same index-to-name join against channelNames; entries at or past its length are dropped.
	 */
	private void showRecordChannels(int[] usefulChannels) {
		int count = usefulChannels.length;
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < count; i++) {
			int channel = usefulChannels[i];
			int nameLen = channelNames.length;
			if (channel < nameLen) {
				stringBuffer.append(channelNames[channel] + " ");
			}
		}
		recordChannelText.setText(stringBuffer.toString());
	}

	private void showSnapChannels(int[] usefulChannels) {
		int count = usefulChannels.length;
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < count; i++) {
			int channel = usefulChannels[i];
			int nameLen = channelNames.length;
			if (channel < nameLen) {
				stringBuffer.append(channelNames[channel] + " ");
			}
		}
		snapChannelText.setText(stringBuffer.toString());
	}

	/**
	 * Rewrites every row from alarmInfo, switch tags included, so toggles not yet saved are
	 * replaced. channelIndex indexes alarmInNames directly.
	 */
	private void refreshUi(int channelIndex, int alarmInIndex) {
		// This local shadows the message handler field within the method.
		CFG_ALARM_MSG_HANDLE handler = alarmInfo.stuEventHandler;
		// 告警通道
		channelText.setText(this.alarmInNames[channelIndex]);
		// 启动
		setSwitchState(this.startupSwitch, alarmInfo.bEnable);
		// 告警输入通道
		alarmInText.setText(getString(R.string.remote_alarm_in)
				+ " "
				+ String.format(Locale.US, "%02d", new Object[] { Integer.valueOf(alarmInIndex + 1) }));
		// 检测布防时段
		String secondStr = getString(R.string.remote_second);
		detectText.setText("");
		// 防抖动时间
		dejitterText.setText(String.valueOf(handler.nEventLatch) + secondStr);
		// 告警触发开关
		setSwitchState(sensorSwitch, alarmInfo.nAlarmType == 1
				? true
				: false);

		// Once hidden, the flashlight rows are not shown again by this class.
		if (flashLightSupported) {
			// 闪烁灯
			setSwitchState(flashlightSwitch, handler.bFlashEnable);
			// 闪烁灯时延
			flashlightDelayText.setText(handler.nFlashLatch + secondStr);
		} else {
			flashlightLayout.setVisibility(View.GONE);
			flashlightDelayLayout.setVisibility(View.GONE);
		}

		// 录像开关
		setSwitchState(recordSwitch, handler.bRecordEnable);
		// 录像时延
		recordDelayText.setText(handler.nRecordLatch + secondStr);
		// 录像通道
		int dwRecordMask = handler.dwRecordMask;
		// Masks become index lists that the show methods match against names.
		int[] intArrayRecord = StringUtility.getUseFulChns(dwRecordMask);
		showRecordChannels(intArrayRecord);
		// 告警输出开关
		setSwitchState(alarmOutSwitch, handler.bAlarmOutEn);
		// 告警输出时延
		int nAlarmOutLatch = handler.nAlarmOutLatch;
		alarmOutDelayText.setText(nAlarmOutLatch + secondStr);
		// 告警输出通道
		int dwAlarmOutMask = handler.dwAlarmOutMask;
		int[] intArrayAlarmOut = StringUtility.getUseFulChns(dwAlarmOutMask);
		showAlarmOutChannels(intArrayAlarmOut);
		int dwSnapshot = handler.dwSnapshot;
		int[] intArraySnap = StringUtility.getUseFulChns(dwSnapshot);
		showSnapChannels(intArraySnap);
		setSwitchState(snapSwitch, handler.bSnapshotEn);
	}

	/**
	 * choose is both the row id and the request code. Alarm channel and alarm input pass type 100
	 * with the single current index; record, alarm-out and snapshot pass the indexes set in their
	 * masks. An unknown code sends null for both extras.
	 */
	private void openChannelChooser(int choose) {
		Intent intent = new Intent();
		int[] usefulChannel = null;
		CFG_ALARM_MSG_HANDLE alarmMsgHandler = alarmInfo.stuEventHandler;
		String[] channelNames = null;
		switch (choose) {
		case 108: /* 告警通道 */
			intent.putExtra("type", 100);
			usefulChannel = new int[] { channelId };
			channelNames = alarmInNames;
			break;
		case 109: /* 录像通道 */
			usefulChannel = StringUtility.getUseFulChns(alarmMsgHandler.dwRecordMask);
			channelNames = this.channelNames;
			break;
		case 110: /* 告警输入通道 */
			intent.putExtra("type", 100);
			usefulChannel = new int[] { alarmInChannel };
			channelNames = alarmInNames;
			break;
		case 111: /* 告警输出通道 */
			usefulChannel = StringUtility.getUseFulChns(alarmMsgHandler.dwAlarmOutMask);
			channelNames = this.alarmOutNames;
			break;
		case 112:
			usefulChannel = StringUtility.getUseFulChns(alarmMsgHandler.dwSnapshot);
			channelNames = this.channelNames;
			break;
		default:
			break;
		}
		intent.putExtra("usefulChannel", usefulChannel);
		intent.putExtra("channelNames", channelNames);
		intent.setClass(this, ChannelChooseActivity.class);
		goToActivityForResult(intent, choose);
	}

	/**
	 * 
	 * @param configId
	 *            请求码
	 * @param delay
	 *            当前延时值
	 * @param min
	 *            最小值
	 * @param max
	 *            最大值
	 * @param configTitle
	 *            设置项标题
	 */
	private void openDelaySetting(int configId, int delay, int min, int max, String configTitle) {
		// The request code tells onActivityResult which latch to write; the child gets the current
		// value and its allowed range.
		Intent intent = new Intent();
		intent.setClass(this, DelaySettingActivity.class);
		intent.putExtra("delay", delay);
		intent.putExtra("min", min);
		intent.putExtra("max", max);
		intent.putExtra("configTitle", configTitle);
		goToActivityForResult(intent, configId);
	}

	/**
	 * 打开检测布防时段
	 */
	private void openDetectSettings() {
		// Flattens the 7 by 6 grid row by row into 42 strings, entry i * 6 + j, in the form
		// parseTimeSection reads back.
		ArrayList<String> timeArray = new ArrayList<String>();
		CFG_TIME_SECTION[][] timeSections = alarmInfo.stuTimeSection;
		for (int i = 0; i < 7; i++) { /* 星期 */
			for (int j = 0; j < 6; j++) { /* 时段 */
				String dectectTime = String.format(Locale.US,
						"%d %02d:%02d:%02d-%02d:%02d:%02d", new Object[] {
								timeSections[i][j].dwRecordMask, timeSections[i][j].nBeginHour,
								timeSections[i][j].nBeginMin, timeSections[i][j].nBeginSec,
								timeSections[i][j].nEndHour, timeSections[i][j].nEndMin,
								timeSections[i][j].nEndSec });
				timeArray.add(dectectTime);
			}
		}
		Intent intent = new Intent();
		intent.setClass(this, DetectShowActivity.class);
		intent.putStringArrayListExtra("time", timeArray);
		goToActivityForResult(intent, 102);
	}

	private void parseTimeSections(ArrayList<String> times) {
		// Needs at least 42 entries in openDetectSettings order; a shorter list throws after the
		// sections before it have already changed.
		CFG_TIME_SECTION[][] timeSections = alarmInfo.stuTimeSection;
		for (int i = 0; i < 7; i++) { /* 星期 */
			for (int j = 0; j < 6; j++) {
				parseTimeSection(times.get(i * 6 + j), timeSections[i][j]);
			}
		}
	}

	/**
	 * 展开或收起详细设置面板
	 */
	private void toggleDetailPanel() {
		// The tag holds "on" or "off"; a null tag throws here. Opening makes the panel visible
		// before sliding in.
		if (detailSwitch.getTag().equals("off")) {
			detailSwitch.setTag("on");
			detailSwitch.setSelected(true);

			detailParent.setVisibility(View.VISIBLE);
			detailParent.startAnimation(slideInAnimation);
		} else {
			detailSwitch.setTag("off");
			detailSwitch.setSelected(false);
			detailParent.startAnimation(slideOutAnimation);
		}
	}

	private void toggleSwitch(ImageView switcher) {
		// Changes only the tag and selection; alarmInfo is untouched until saveConfig reads the
		// tag.
		if (switcher.getTag().equals("off")) {
			switcher.setTag("on");
			switcher.setSelected(true);
		} else {
			switcher.setTag("off");
			switcher.setSelected(false);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled children change nothing. A missing data intent leaves delay 0, which the delay
		// cases then write into alarmInfo.
		if (resultCode == RESULT_OK) {
			String second = getString(R.string.remote_second);
			int delay = 0;
			if (data != null) {
				delay = data.getIntExtra("delay", 0);
			}
			CFG_ALARM_MSG_HANDLE alarmMsgHandler = alarmInfo.stuEventHandler;
			// Delay, mask and time results go straight into alarmInfo and stay until saved or
			// replaced by onGetAlarmInfo.
			switch (requestCode) {
			case 103: /* 防抖动时间 */
				dejitterText.setText(delay + second);
				alarmMsgHandler.nEventLatch = delay;
				break;
			case 104: /* 闪光灯时延 */
				flashlightDelayText.setText(delay + second);
				alarmMsgHandler.nFlashLatch = delay;
				break;
			case 108: /* 告警通道 */
				if (data != null) {
					int remoteChannel = data.getIntExtra("channelNum", 0);
					channelId = remoteChannel;
					// A new alarm channel needs that channel's config from the device, so this
					// uses the asynchronous request.
					requestAlarmInfo(channelId, alarmInChannel, false);
				}
				break;
			case 110: /* 告警输入 */
				if (data != null) {
					int channel = data.getIntExtra("channelNum", 0);
					alarmInText.setText(alarmInNames[channel]);
					this.alarmInChannel = channel;
					// A new alarm input only redraws the screen; no request is made.
					refreshUi(channelId, channel);
				}
				break;
			case 109: /* 录像通道 */
				if (data != null) {
					int[] intArrayRecord = data.getIntArrayExtra("usefulChannel");
					alarmMsgHandler.dwRecordMask = StringUtility.intArrayToMask(intArrayRecord,
							alarmMsgHandler.dwRecordMask);
					// The flag is set only for a non-empty selection; an empty one leaves it as it
					// was, as for alarm-out and snapshot below.
					if (intArrayRecord.length > 0) {
						alarmMsgHandler.abRecordMask = true;
					}
					showRecordChannels(intArrayRecord);
				}
				break;
			case 105: /* 录像时延 */
				recordDelayText.setText(delay + second);
				alarmMsgHandler.nRecordLatch = delay;
				break;
			case 106: /* 告警输出时延 */
				alarmOutDelayText.setText(delay + second);
				alarmMsgHandler.nAlarmOutLatch = delay;
				break;
			case 111: /* 告警输出 */
				if (data != null) {
					int[] intArrayAlarmOut = data.getIntArrayExtra("usefulChannel");
					alarmMsgHandler.dwAlarmOutMask = StringUtility.intArrayToMask(intArrayAlarmOut,
							alarmMsgHandler.dwAlarmOutMask);
					if (intArrayAlarmOut.length > 0) {
						alarmMsgHandler.abAlarmOutMask = true;
					}
					showAlarmOutChannels(intArrayAlarmOut);
				}
				break;
			case 112:
				if (data != null) {
					int[] array = data.getIntArrayExtra("usefulChannel");
					alarmMsgHandler.dwSnapshot = StringUtility.intArrayToMask(array,
							alarmMsgHandler.dwSnapshot);
					if (array.length > 0) {
						alarmMsgHandler.abSnapshot = true;
					}
					showSnapChannels(array);
				}
				break;
			case 102: {
				if (data != null) {
					ArrayList<String> times = data.getStringArrayListExtra("time");
					// The list returns in the 42-entry order openDetectSettings sent.
					parseTimeSections(times);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Order matters: intent data first, layout before views, initData before initViews for
	 * channelNames; messages posted by initData run after onCreate returns.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFromIntent();
		setContentView(R.layout.alarm_motion_config);
		initData();
		initViews();
		IntentFilter filter = new IntentFilter();
		filter.addAction("disconnect");
		receiver = new DisconnectReceiver();
		// Registered once here; the receiver unregisters itself after its first disconnect.
		registerReceiverCompat(receiver, filter);
	}

	protected void onDestroy() {
		// May follow an earlier call through exitActivity; the receiver part is then skipped.
		releaseResources();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through exitActivity so resources are released before
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		// Under lock, so a broadcast arriving from now on is deferred rather than shown on a
		// paused screen.
		synchronized (lock) {
			state = ActivityState.Pause;
		}
		super.onPause();
	}

	protected void onResume() {
		synchronized (lock) {
			state = ActivityState.Resume;
			// A disconnect deferred while paused is shown once, then cleared.
			if (pendingDisconnect) {
				pendingDisconnect = false;
				showMessageDialog(R.string.dev_state_disconnected, true);
			}
		}
		// Set on each resume so AlarmConfigManager answers reach this activity.
		AlarmConfigManager.getInstance().setListener(this);
		super.onResume();
	}

	/**
	 * Switch tags are copied into alarmInfo here; delays, masks and time sections are already
	 * there. The whole config is sent for channelId, and onSaveConfig hides the wait dialog.
	 */
	private void saveConfig() {
		if (this.device == null) {
			showToast(R.string.common_msg_connect_timeout, Toast.LENGTH_SHORT);
			return;
		}
		showProgressDialog(R.string.common_msg_wait, false);
		CFG_ALARMIN_INFO info = alarmInfo;
		CFG_ALARM_MSG_HANDLE handler = info.stuEventHandler;
		// 告警开关
		info.bEnable = startupSwitch.getTag().equals("on");
		// 告警触发开关
		info.nAlarmType = sensorSwitch.getTag().equals("on") ? 1 : 0;
		/* 闪烁灯 */
		handler.bFlashEnable = flashlightSwitch.getTag().equals("on");
		/* 录像使能 */
		handler.bRecordEnable = recordSwitch.getTag().equals("on");
		/* 告警输出开关 */
		handler.bAlarmOutEn = alarmOutSwitch.getTag().equals("on");
		/* 抓图开关 */
		handler.bSnapshotEn = snapSwitch.getTag().equals("on");
		AlarmConfigManager.getInstance().saveAlarmInfo(device, channelId, alarmInfo);
	}

	/**
	 * Keeps tag and selection in step, as toggleSwitch does.
	 */
	private void setSwitchState(ImageView switcher, boolean state) {
		if (state) {
			switcher.setTag("on");
			switcher.setSelected(true);
		} else {
			switcher.setTag("off");
			switcher.setSelected(false);
		}
	}

	/**
	 * runOnUiThread lets the receiver call this from any thread; isFinish decides whether
	 * confirming exits.
	 */
	private void showMessageDialog(int messageId, boolean isFinish) {
		AlarmDialogTask task = new AlarmDialogTask(this, messageId, isFinish);
		runOnUiThread(task);
	}

	/**
	 * On success the fetched config replaces alarmInfo, dropping earlier edits; channelId -1 is
	 * stored as 0 and message 100 renders it. A nonzero error keeps the old config and shows a
	 * toast.
	 */
	@Override
	public void onGetAlarmInfo(int error, LoginHandle handle, Integer channelId, Integer alarmInId,
			CFG_ALARMIN_INFO info) {
		hindProgressDialog();
		if (0 == error) {
			this.alarmInfo = info;
			if (!info.stuEventHandler.abFlashEn) {
				flashLightSupported = false;
			}
			Message msg = new Message();
			if (this.channelId == -1) {
				this.channelId = 0;
			} 
			msg.what = 100;
			msg.arg1 = this.channelId;
			msg.arg2 = this.alarmInChannel;
			handler.sendMessage(msg);
		} else {
			showToast(R.string.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onSaveConfig(int error) {
		// The wait dialog from saveConfig is hidden whatever the result.
		hindProgressDialog();
		if (0 == error) {
			showToast(R.string.common_msg_save_cfg_success, 20000);
		} else {
			showToast(R.string.common_msg_save_cfg_failed, Toast.LENGTH_SHORT);
		}
	}


}
