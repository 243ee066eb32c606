/*
 * Edits one alarm input's configuration for a device. The config object arrives as an intent extra
 * and is shown through switch rows and value rows. Value rows are edited in chooser and
 * delay-setting screens, and saveConfig sends the config back through DeviceConfigManager.
 * onCreate reads the extras, builds the name arrays and posts a first UI refresh through the
 * handler. Picking a different input row instead fetches that input's config from the device, and
 * onGetConfigResult then posts the same refresh. Switch state lives in each ImageView's tag
 * ("on"/"off"), and a "disconnect" broadcast shows an error dialog, deferred to onResume while
 * paused.
 */
package com.mm.android.phone.remoteconfig;

import android.app.Activity;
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

import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.ChannelChooseActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.phone.devicemanager.DelaySettingActivity;
import app.common.util.ActivityHelper;
import deviceconfig.DeviceConfigManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Also acts as the DeviceConfigManager callback for load and save results. onResume registers it
 * as the manager's listener.
 */
public class TelrilorInActivity extends BaseActivity implements DeviceConfigManager.DeviceConfigCallback {

	/**
	 * Shared mutable config. Row edits in onActivityResult write straight into its
	 * stuEventHandler, and saveConfig sends this same object, so it must be non-null before any
	 * row is clicked.
	 */
	private CFG_LOCAL_EXT_ALARME_INFO alarmInfo;
	private int dvrType;
	private Animation showAnimation;
	private Animation hideAnimation;
	/**
	 * Each switch keeps its state as the tag string "on" or "off". toggleSwitch and saveConfig
	 * call getTag().equals, so the tag must already be set by the layout or by setSwitchState.
	 */
	private ImageView startupSwitch, detailSwitch, sensorSwitch, flashlightSwitch, recordSwitch, alarmOutSwitch,
			snapSwitch;
	private View detailLayout, channelLayout, dejitterLayout, startupLayout, sensorLayout, recordChannelLayout,
			flashlightLayout, flashlightDelayLayout, recordLayout, recordDelayLayout, alarmOutLayout,
			alarmOutDelayLayout, alarmOutChannelLayout, snapLayout, snapChannelLayout, detailParent,alarmInLayout, detectLayout;
	private TextView channelText, detectText,alarmInText, dejitterText, flashlightDelayText, recordChannelText, recordDelayText, alarmOutChannelText,
			alarmOutDelayText, snapChannelText;
	/**
	 * Arrays are indexed by zero-based channel, while their labels are numbered from 1.
	 */
	private String[] channelNames, alarmInNames,telriLorInNames, alarmOutNames;
	/**
	 * Index into telriLorInNames for the input being edited. A value of -1 is turned into 0 before
	 * it is used as an index.
	 */
	private int chosenChannel = 0;
    private int alarmInChannel = 0;
	private Integer alarmInCount = 0, alarmOutCount = 0;
	/**
	 * Passed unchanged to the chooser under "showlist" for the input-row and alarm-out choices.
	 */
	private ArrayList<Integer> alarmInShowList = null, alarmOutShowList = null;
	private Device device;
	private int deviceId;
	private boolean flashLightEnabled = true;
	private DisconnectReceiver receiver;
	/**
	 * Guards activityState and disconnectedWhilePaused, so the receiver and onPause/onResume see a
	 * consistent pair.
	 */
	private byte[] stateLock = new byte[1];
	private ActivityState activityState;
	private boolean disconnectedWhilePaused = false;
	private DBHelper dbHelper;

	/**
	 * what 100 redraws every row with arg1 = chosen input and arg2 = alarm-in channel, and what
	 * 101 hides rows. Posting defers the work: initData sends 101 before initViews has bound the
	 * layouts, and the message is handled only after onCreate returns on the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (isFinishing()) {
				return;
			}

			switch (message.what) {
				case 100:
					updateUi(message.arg1, message.arg2);
					break;
				case 101:
					hideUnusedLayouts();
					break;
			}
		}
	};

	/**
	 * Handles only the first "disconnect" broadcast, because it unregisters itself right after
	 * deciding how to report it.
	 */
	private class DisconnectReceiver extends BroadcastReceiver{
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("disconnect")){
				// The pause check and the flag write happen under the same lock as onResume. A
				// broadcast during the transition therefore either shows the dialog now or leaves
				// the flag for onResume to consume.
				synchronized (stateLock) {
					if(activityState == ActivityState.Pause){
						disconnectedWhilePaused = true;
					}else{
						showErrorDialog(R.string.dev_state_disconnected, true);
					}
				}			
				unregisterDisconnectReceiver();
			}
		}
	}

	private enum ActivityState {
		Pause, Resume
	}

	/**
	 * Runs with one or zero alarm inputs. It hides the per-channel rows and gives the record-delay
	 * row the last-item background so the table still ends cleanly.
	 */
	private void hideUnusedLayouts() {
		/**
		 * 如果只有一个报警输入，隐藏相对应的布局
		 */
		if (!hasMultipleAlarmIn) {
			channelLayout.setVisibility(View.GONE);
			recordChannelLayout.setVisibility(View.GONE);
			recordDelayLayout.setBackgroundResource(R.drawable.table_last_item);
			alarmOutChannelLayout.setVisibility(View.GONE);

		}
	}

	/**
	 * Binds each row. Switch rows flip their tag in place, and value rows open a sub-screen with a
	 * CHOOSE_* request code that onActivityResult dispatches on.
	 */
	private void initViews() {

		TextView titleTv = (TextView) this.findViewById(R.id.title_center);
		titleTv.setText(R.string.remote_type_telrilor_alarm_in);

		ImageView leftTitleButton = (ImageView) this.findViewById(R.id.title_left_image);
		leftTitleButton.setBackgroundResource(R.drawable.title_btn_back);
		leftTitleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});

		ImageView rightTitleButton = (ImageView) this.findViewById(R.id.title_right_image);
		rightTitleButton.setBackgroundResource(R.drawable.title_save_btn);
		rightTitleButton.setVisibility(View.VISIBLE);
		rightTitleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveConfig();
			}
		});

		channelText = (TextView) this.findViewById(R.id.alarm_channel);
		channelLayout = this.findViewById(R.id.alarm_channel_layout);
		channelLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startChannelChooser(CHOOSE_CHANNEL);
			}
		});

		startupSwitch = (ImageView) this.findViewById(R.id.alarm_startup);
		startupLayout = this.findViewById(R.id.alarm_startup_layout);
		startupLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSwitch(startupSwitch);
			}
		});

		detailSwitch = (ImageView) this.findViewById(R.id.alarm_detail);
		detailLayout = this.findViewById(R.id.alarm_detail_layout);
		detailLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleDetail();
			}
		});

		detailParent = this.findViewById(R.id.alarm_detail_parent);
		
		alarmInText = (TextView) this.findViewById(R.id.alarm_in);
		alarmInLayout = this.findViewById(R.id.alarm_in_layout);
		alarmInLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChannelChooser(CHOOSE_ALARMIN);
				
			}
		});
		
		detectText = (TextView) this.findViewById(R.id.alarm_detect);
		detectLayout = this.findViewById(R.id.alarm_detect_layout);
		detectLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDetectShow();
			}
		});
		
		dejitterText = (TextView) this.findViewById(R.id.alarm_dejitter);
		dejitterLayout = this.findViewById(R.id.alarm_dejitter_layout);
		dejitterLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The upper bound depends on dvrType: 20 gives 0–100, anything else gives 0–600.
				int nMax = 20 == dvrType ? 100 : 600;
				int delayValue = alarmInfo.stuEventHandler.nEventLatch;
				startDelaySetting(CHOOSE_DEJITTER_INTERVAL, delayValue, 0, nMax, getString(R.string.remote_dejitter));
			}
		});
		// The dejitter and sensor rows are bound but hidden from the start.
		dejitterLayout.setVisibility(View.GONE);
		
		sensorSwitch = (ImageView) this.findViewById(R.id.alarm_sensor);
		sensorLayout = this.findViewById(R.id.alarm_sensor_layout);
		sensorLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSwitch(sensorSwitch);
			}
		});
		sensorLayout.setVisibility(View.GONE);
		
		flashlightSwitch = (ImageView) this.findViewById(R.id.alarm_flash_light);
		flashlightLayout = this.findViewById(R.id.alarm_flashlight_layout);
		flashlightLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSwitch(flashlightSwitch);
			}
		});
		
		flashlightDelayText = (TextView) this.findViewById(R.id.alarm_flashlight_delay);
		flashlightDelayLayout = this.findViewById(R.id.alarm_flashlight_delay_layout);
		flashlightDelayLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int nActualDelay = alarmInfo.stuEventHandler.nFlashLatch;
				// The flashlight and record delays are limited to 10–300, and the alarm-out delay
				// to 0–300.
				startDelaySetting(CHOOSE_FLASHLIGHT_DELAY, nActualDelay, 10, 300,
						getString(R.string.remote_delay));
			}
		});

		recordSwitch = (ImageView) this.findViewById(R.id.alarm_record);
		recordLayout = this.findViewById(R.id.alarm_record_layout);
		recordLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSwitch(recordSwitch);
			}
		});
		
		recordDelayText = (TextView) this.findViewById(R.id.alarm_record_delay);
		recordDelayLayout = this.findViewById(R.id.alarm_record_delay_layout);
		recordDelayLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int nActualDelay = alarmInfo.stuEventHandler.nRecordLatch;
				startDelaySetting(CHOOSE_RECORD_DELAY, nActualDelay, 10, 300, getString(R.string.remote_delay));
			}
		});

		recordChannelText = (TextView) this.findViewById(R.id.alarm_record_channel);
		recordChannelLayout = this.findViewById(R.id.alarm_record_channel_layout);
		recordChannelLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startChannelChooser(CHOOSE_RECORD_CHANNEL);
			}
		});
		
		alarmOutSwitch = (ImageView) this.findViewById(R.id.alarm_alarmout);
		alarmOutLayout = this.findViewById(R.id.alarm_alarmout_layout);
		alarmOutLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSwitch(alarmOutSwitch);
			}
		});
		
		alarmOutDelayText = (TextView) this.findViewById(R.id.alarm_alarmout_delay);
		alarmOutDelayLayout = this.findViewById(R.id.alarm_alarmout_delay_layout);
		alarmOutDelayLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int nActualDelay = alarmInfo.stuEventHandler.nAlarmOutLatch;
				startDelaySetting(CHOOSE_ALARMOUT_DELAY, nActualDelay, 0, 300, getString(R.string.remote_delay));
			}
		});

		alarmOutChannelText = (TextView) this.findViewById(R.id.alarm_alarmout_channel);
		alarmOutChannelLayout = this.findViewById(R.id.alarm_alarmout_channel_layout);
		alarmOutChannelLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startChannelChooser(CHOOSE_ALARMOUT_CHANNEL);
			}
		});

		snapSwitch = (ImageView) this.findViewById(R.id.alarm_alarmout_snap);
		snapChannelText = (TextView) this.findViewById(R.id.snap_channel);
		snapLayout = this.findViewById(R.id.alarm_alarmout_snap_layout);
		snapLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSwitch(snapSwitch);
			}
		});
		snapChannelLayout = this.findViewById(R.id.alarm_alarmout_snap_channel_choose_layout);
		snapChannelLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startChannelChooser(CHOOSE_SNAP_CHANNEL);
			}
		});

		// channelNames stays null when initData returned early for a missing device. With exactly
		// one video channel there is nothing to choose, so the snapshot chooser row is hidden.
		if (null != channelNames && 1 == channelNames.length) {
			snapChannelLayout.setVisibility(View.GONE);
		}
	}

	private void exitActivity() {
		releaseResources();
		this.finish();
	}

	/**
	 * Showing makes the panel visible before animating. Hiding only animates, and the
	 * hideAnimation listener sets GONE when it ends, so the slide-out stays visible.
	 */
	private void toggleDetail() {
		if (detailSwitch.getTag().equals("off")) {
			detailSwitch.setTag("on");
			detailSwitch.setSelected(true);
			detailParent.setVisibility(View.VISIBLE);
			detailParent.startAnimation(showAnimation);
		} else {
			detailSwitch.setTag("off");
			detailSwitch.setSelected(false);
			detailParent.startAnimation(hideAnimation);
		}
	}

	private void toggleSwitch(ImageView sw) {
		if (sw.getTag().equals("off")) {
			sw.setTag("on");
			sw.setSelected(true);
		} else {
			sw.setTag("off");
			sw.setSelected(false);
		}
	}

	/**
	 * Starts true and is recomputed in initData from alarmInCount.
	 */
	private boolean hasMultipleAlarmIn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. Extras supply device and counts for initData, and initData fills
		// channelNames before initViews checks it.
		this.readIntentExtras();
		this.setContentView(R.layout.alarm_box_in_config);
		this.initData();
		this.initViews();
		IntentFilter intent = new IntentFilter();
		intent.addAction("disconnect");
		this.receiver = new DisconnectReceiver();
		registerReceiverCompat(receiver, intent);
	}

	/**
	 * With no device it shows a toast and returns. Names stay unbuilt and no refresh message is
	 * posted.
	 */
	private void initData() {
		if (null == device) {
			showToast(R.string.common_msg_connect_timeout);
			return;
		}

		// Example: a count of 1 or 0 gives false, which makes hideUnusedLayouts remove the channel
		// rows.
		if (alarmInCount.intValue() > 1) {
			hasMultipleAlarmIn = true;
		} else {
			hasMultipleAlarmIn = false;
		}
		handler.sendEmptyMessage(101);

		// alarm output numbers start at 1
		int[] alarmOutChannels = new int[alarmOutCount];
		for (int i = 0; i < alarmOutCount; i++) {
			alarmOutChannels[i] = i + 1;
		}
		buildAlarmInNames(alarmInCount);
		buildTelriLorInNames(alarmInCount);
		buildAlarmOutNames(alarmOutChannels);
		channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);

		// The first call uses the alarmInfo taken from the intent, with no device round trip.
		requestAlarmConfig(chosenChannel, 0, true);
	}

	/**
	 * Two paths. Later calls show a wait dialog and ask the device for the chosen input's config,
	 * which arrives in onGetConfigResult. The first call posts the refresh directly from the
	 * current alarmInfo.
	 */
	private void requestAlarmConfig(int chosenChannel, int alarmInChannel, boolean isFirstInvoke) {
		if (!isFirstInvoke) {
			showProgressDialog(R.string.common_msg_wait, false);
			DeviceConfigManager.getInstance().getAlarmConfig(device, chosenChannel);
		} else {
			if (!alarmInfo.stuEventHandler.abFlashEn) {
				flashLightEnabled = false;
			}

			Message msg = new Message();
			// Maps -1 to 0 so updateUi can index telriLorInNames.
			int channel = -1 == chosenChannel ? 0 : chosenChannel;
			msg.what = 100;
			msg.arg1 = channel;
			msg.arg2 = alarmInChannel;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Example: alarmInCount 2 gives prefix + " 01" and prefix + " 02". A count of 0 gives an empty
	 * array.
	 */
	private void buildAlarmInNames(int alarmInCount) {
		String prefix = getString(R.string.remote_alarm_in);
		alarmInNames = new String[alarmInCount];
		for (int i = 0; i < alarmInCount; i++) {
			String name = prefix + String.format(Locale.US, " %02d", i + 1);
			alarmInNames[i] = name;
		}
	}
	
	private void buildTelriLorInNames(int alarmInCount) {
		String prefix = getString(R.string.remote_type_telrilor_alarm_in);
		telriLorInNames = new String[alarmInCount];
		for (int i = 0; i < alarmInCount; i++) {
			String name = prefix + String.format(Locale.US, " %02d", i + 1);
			telriLorInNames[i] = name;
		}
	}

	/**
	 * An empty input returns early and leaves alarmOutNames null, so updateAlarmOutText retries
	 * later with the device's alarm-out channels.
	 */
	private void buildAlarmOutNames(int[] alarmOutChannels) {
		int alarmOutLength = alarmOutChannels.length;
		if (alarmOutLength <= 0) {
			return; // 无报警输出
		}

		String prefix = getString(R.string.fun_alarm_out);
		alarmOutNames = new String[alarmOutLength];
		for (int i = 0; i < alarmOutLength; i++) {
			int channel = alarmOutChannels[i];
			String name = prefix + String.format(Locale.US, " %02d", channel);
			alarmOutNames[i] = name;
		}
	}

	private void clearState() {
	}

	private static final int CHOOSE_ALARMIN = 110,CHOOSE_CHANNEL = 108, CHOOSE_RECORD_CHANNEL = 109, CHOOSE_ALARMOUT_CHANNEL = 111,
			CHOOSE_SNAP_CHANNEL = 112, CHOOSE_RECORD_DELAY = 105, CHOOSE_ALARMOUT_DELAY = 106, CHOOSE_FLASHLIGHT_DELAY = 104, 
			CHOOSE_DEJITTER_INTERVAL = 103, CHOOSE_DETECT_SHOW = 102;

	/**
	 * Single-select choices send type 100 and a one-element selection holding the current index.
	 * Multi-select choices send the indices decoded from the matching bitmask by
	 * StringUtility.getUseFulChns. The pick comes back in onActivityResult under the same request
	 * code.
	 */
	private void startChannelChooser(int requestCode) {
		Intent intent = new Intent();
		String[] names = null;
		int[] selections = null;
		// CHOOSE_CHANNEL为报警输入通道，不支持多选。
		CFG_ALARM_MSG_HANDLE alarmMsgHandler = alarmInfo.stuEventHandler;
		switch (requestCode) {
			case CHOOSE_ALARMIN:
				intent.putExtra("type", 100);
				selections = new int[1]; // 不支持多选，不用考虑beyong 31
				selections[0] = alarmInChannel;
				names = alarmInNames;
				break;
			case CHOOSE_CHANNEL:
				intent.putExtra("type", 100);
				intent.putExtra("showlist", alarmInShowList);
				selections = new int[1]; // 不支持多选，不用考虑beyong 31
				selections[0] = chosenChannel;
				names = telriLorInNames;
				break;
			case CHOOSE_RECORD_CHANNEL:
				selections = StringUtility.getUseFulChns(alarmMsgHandler.dwRecordMask);
				names = channelNames;
				break;
			case CHOOSE_ALARMOUT_CHANNEL:
				intent.putExtra("showlist", alarmOutShowList);
				selections = StringUtility.getUseFulChns(alarmMsgHandler.dwExAlarmOutMask);
				names = alarmOutNames;
				break;
			case CHOOSE_SNAP_CHANNEL:
				selections = StringUtility.getUseFulChns(alarmMsgHandler.dwSnapshot);
				names = channelNames;
				break;
		}
		// For a request code not listed above, selections and names are sent as null.
		intent.putExtra("usefulChannel", selections);
		intent.putExtra("channelNames", names);
		intent.setClass(TelrilorInActivity.this, ChannelChooseActivity.class);
		goToActivityForResult(intent, requestCode);
	}

	/**
	 * Passes the current value and the allowed bounds. The edited value returns as the "delay"
	 * extra.
	 */
	private void startDelaySetting(int requestCode, int delay, int min, int max, String configTitle) {
		Intent intent = new Intent();
		intent.setClass(this, DelaySettingActivity.class);
		intent.putExtra("delay", delay);
		intent.putExtra("min", min);
		intent.putExtra("max", max);
		intent.putExtra("configTitle", configTitle);
		goToActivityForResult(intent, requestCode);
	}
	
	/**
	 * Flattens the 7 days × 6 sections row-major, so section j of day i sits at index i*6+j of 42
	 * strings. Example: mask 1 from 8:00:00 to 17:30:00 becomes "1 08:00:00-17:30:00".
	 * parseTimeSection reads this format back.
	 */
	private void openDetectShow(){
		ArrayList<String> timeList = new ArrayList<String>();
		CFG_TIME_SECTION[][] nTime = alarmInfo.stuEventHandler.stuTimeSection.stuTimeSection;
		for (int i = 0; i < 7; i ++) {
			// 每天六个时间段
		    // 获得时间参数
			for (int j = 0; j < 6; j ++) {
			    String time = String.format(Locale.US, "%d %02d:%02d:%02d-%02d:%02d:%02d", nTime[i][j].dwRecordMask, nTime[i][j].nBeginHour, nTime[i][j].nBeginMin,
			    		nTime[i][j].nBeginSec,nTime[i][j].nEndHour,nTime[i][j].nEndMin,nTime[i][j].nEndSec
			    		);
			    timeList.add(time);
			}
		}
		Intent intent = new Intent();
		intent.setClass(this, DetectShowActivity.class);
		intent.putStringArrayListExtra("time", timeList);
		goToActivityForResult(intent, CHOOSE_DETECT_SHOW);
	}

	/**
	 * netAlarmInfo is the same object as alarmInfo. Only switch states are copied here, because
	 * delays, masks and time sections were already written by onActivityResult. The outcome
	 * arrives in onSaveResult, which hides this dialog.
	 */
	private void saveConfig() {
		showProgressDialog(R.string.common_msg_wait, false);
		CFG_LOCAL_EXT_ALARME_INFO netAlarmInfo = alarmInfo;
		CFG_ALARM_MSG_HANDLE alarmHandler = netAlarmInfo.stuEventHandler;
		netAlarmInfo.bEnable = startupSwitch.getTag().equals("on");
		alarmHandler.bFlashEnable = flashlightSwitch.getTag().equals("on");
		alarmHandler.bRecordEnable = recordSwitch.getTag().equals("on");
		alarmHandler.bAlarmOutEn = alarmOutSwitch.getTag().equals("on");
		alarmHandler.bSnapshotEn = snapSwitch.getTag().equals("on");
		DeviceConfigManager netsdk = DeviceConfigManager.getInstance();
		netsdk.setAlarmConfig(device, chosenChannel, alarmInfo);
	}

	/**
	 * Reached from both exitActivity and onDestroy. The receiver is unregistered only once because
	 * unregisterDisconnectReceiver nulls it.
	 */
	private void releaseResources() {
		dbHelper.close();
		clearState();
		unregisterDisconnectReceiver();
	}

	/**
	 * The receiver can call this, so the dialog is built on the UI thread. Nothing is shown once
	 * the activity is finishing, and an exception from show() is only printed.
	 */
	private void showErrorDialog(final int messageId, final boolean finishActivityOnClick) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(isFinishing()){
					return;
				}
				try{
					new CommonAlertDialog.Builder(TelrilorInActivity.this)
					.setMessage(messageId).setCancelable(false).setPositiveButton(R.string.common_confirm,new CommonAlertDialog.OnClickListener() {
						
						@Override
						public void onClick(CommonAlertDialog dialog, int which) {
							
							if(finishActivityOnClick){
								exitActivity();
							}
						}
					}).show();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Nulling the field makes later calls do nothing instead of unregistering twice.
	 */
	private void unregisterDisconnectReceiver() {
		if (null != receiver) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void onSaveResult(int result) {
		hindProgressDialog();
		// A result of 0 means success. Any other value counts as failure.
		if(0 == result){
			showToast(R.string.common_msg_save_cfg_success);
		}else{
			showToast(R.string.common_msg_save_cfg_failed);
		}
	}

	@Override
	public void onGetConfigResult(int resultCode, LoginHandle handle,CFG_LOCAL_EXT_ALARME_INFO alarmInfo) {
		hindProgressDialog();
		// On success the fetched object replaces alarmInfo, a chosenChannel of -1 becomes 0, and a
		// redraw is posted. On failure the old config and screen stay as they were.
		if(0 == resultCode){
			this.alarmInfo = alarmInfo;
			if (!alarmInfo.stuEventHandler.abFlashEn) {
				flashLightEnabled = false;
			}
			Message msg = new Message();
			if (-1 == chosenChannel) {
				chosenChannel = 0;
			}
			msg.what = 100;
			msg.arg1 = chosenChannel;
			msg.arg2 =  alarmInChannel;
			handler.sendMessage(msg);
		}else{
			
			showToast(R.string.common_msg_get_cfg_failed);
		}

	}

	/**
	 * Apart from reading extras, it registers with ActivityHelper, opens the DBHelper and loads
	 * the detail-panel animations. Missing extras fall back to deviceId -1, counts 0, input 0 and
	 * flashlight enabled.
	 */
	private void readIntentExtras() {
		
		ActivityHelper.register(this);
		dbHelper = new DBHelper();
		flashLightEnabled = getIntent().getBooleanExtra("flashLightInfo", true);
		deviceId = getIntent().getIntExtra("deviceId", -1);
		dvrType = getIntent().getIntExtra("dvrType", 0);
		alarmInCount = getIntent().getIntExtra("alarmInCount", 0);
		alarmOutCount = getIntent().getIntExtra("alarmOutCount", 0);
		alarmInShowList = getIntent().getIntegerArrayListExtra("alarmboxin");
		alarmOutShowList = getIntent().getIntegerArrayListExtra("alarmboxout");
		alarmInfo = (CFG_LOCAL_EXT_ALARME_INFO) getIntent().getSerializableExtra("alamrNetInfo");
		chosenChannel = getIntent().getIntExtra("chooseChannel", 0);
		device = DeviceManager.instance().getDeviceByID(deviceId);
		
		showAnimation = AnimationUtils.loadAnimation(TelrilorInActivity.this, R.anim.push_top_in2);
		hideAnimation = AnimationUtils.loadAnimation(TelrilorInActivity.this, R.anim.push_top_out2);
		// Delays GONE until the slide-out finishes, so the hide animation can be seen.
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				detailParent.setVisibility(View.GONE);
			}
		});
	}

	private void setSwitchState(ImageView sw, boolean state) {
		if (state) {
			sw.setTag("on");
			sw.setSelected(true);
		} else {
			sw.setTag("off");
			sw.setSelected(false);
		}
	}

	/**
	 * If names were never built, it builds them from these values, using each value as the label
	 * number. Indices past the array are skipped. Example: with 3 names and {0, 2, 5}, only
	 * names[0] and names[2] are shown, each followed by a space.
	 */
	private void updateAlarmOutText(int[] usefulChn) {
		if (null == alarmOutNames) {
			buildAlarmOutNames(usefulChn);
		}
		if (null == alarmOutNames) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < usefulChn.length; i++) {
			int channel = usefulChn[i];
			if (channel < alarmOutNames.length) {
				sb.append(alarmOutNames[channel] + " ");
			}
		}
		alarmOutChannelText.setText(sb.toString());
	}

	/**
	 * Indices at or past channelNames.length are skipped. Each name is followed by a space.
	 */
	private void updateRecordChannelText(int[] usefulChn) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < usefulChn.length; i++) {
			int channel = usefulChn[i];
			if (channel < channelNames.length) {
				sb.append(channelNames[channel] + " ");
			}
		}
		recordChannelText.setText(sb.toString());
	}

	private void updateSnapChannelText(int[] usefulChn) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < usefulChn.length; i++) {
			int channel = usefulChn[i];
			if (channel < channelNames.length) {
				sb.append(channelNames[channel] + " ");
			}
		}
		snapChannelText.setText(sb.toString());
	}
	
	/**
	 * Overwrites the fields of an existing section. Input must look like "mask HH:MM:SS-HH:MM:SS".
	 * Other input throws from split indexing or Integer.parseInt.
	 */
	private void parseTimeSection(String timeseg,CFG_TIME_SECTION time) {
		String[] week = timeseg.split(" ");
		time.dwRecordMask = Integer.parseInt(week[0]);
		String[] strTime = week[1].split("-");
		String[] stime = strTime[0].split(":");
		String[] etime = strTime[1].split(":");
		time.nBeginHour = Integer.parseInt(stime[0]);
		time.nBeginMin  = Integer.parseInt(stime[1]);
		time.nBeginSec  = Integer.parseInt(stime[2]);
		time.nEndHour   = Integer.parseInt(etime[0]);
		time.nEndMin    = Integer.parseInt(etime[1]);
		time.nEndSec    = Integer.parseInt(etime[2]);
	}

	/**
	 * The parameters shadow the fields of the same name. Example: alarmInChannel 0 is shown as
	 * prefix + " 01". Every switch is redrawn from alarmInfo, so toggles not yet saved return to
	 * their stored values.
	 */
	private void updateUi(int chosenChannel, int alarmInChannel) {
		CFG_ALARM_MSG_HANDLE alarmMsgHandler = alarmInfo.stuEventHandler;
		
		channelText.setText(telriLorInNames[chosenChannel]);
		setSwitchState(startupSwitch, alarmInfo.bEnable);
		
		alarmInText.setText(getString(R.string.remote_alarm_in) + String.format(Locale.US, " %02d", alarmInChannel + 1));
		String second = getString(R.string.remote_second);
		detectText.setText("");
		dejitterText.setText(String.valueOf(alarmMsgHandler.nEventLatch) + second);
			
		// When flashlight support is off, both flashlight rows are hidden, and nothing in this
		// method shows them again.
		if (flashLightEnabled) {
			setSwitchState(flashlightSwitch, alarmMsgHandler.bFlashEnable);
			flashlightDelayText.setText(String.valueOf(alarmMsgHandler.nFlashLatch) + second);
		} else {
			flashlightLayout.setVisibility(View.GONE);
			flashlightDelayLayout.setVisibility(View.GONE);
		}

		setSwitchState(recordSwitch, alarmMsgHandler.bRecordEnable);
		recordDelayText.setText(String.valueOf(alarmMsgHandler.nRecordLatch) + second);
		int[] recordChannels = StringUtility.getUseFulChns(alarmMsgHandler.dwRecordMask);
		updateRecordChannelText(recordChannels);

		setSwitchState(alarmOutSwitch, alarmMsgHandler.bAlarmOutEn);
		alarmOutDelayText.setText(String.valueOf(alarmMsgHandler.nAlarmOutLatch) + second);
		int[] alarmOutChannels = StringUtility.getUseFulChns(alarmMsgHandler.dwExAlarmOutMask);
		updateAlarmOutText(alarmOutChannels);

		int[] snapChannels = StringUtility.getUseFulChns(alarmMsgHandler.dwSnapshot);
		updateSnapChannelText(snapChannels);
		setSwitchState(snapSwitch, alarmMsgHandler.bSnapshotEn);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back goes through exitActivity so resources are released before finishing. Returning
		// true stops the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The state is recorded under the lock so a disconnect arriving now is deferred rather
		// than shown.
		synchronized (stateLock) {
			activityState = ActivityState.Pause;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		synchronized (stateLock) {
			activityState = ActivityState.Resume;
			// Clearing the flag here makes a deferred disconnect show its dialog only once.
			if(disconnectedWhilePaused){
				disconnectedWhilePaused = false;
				showErrorDialog(R.string.dev_state_disconnected, true);
			}
		}
		// Re-registering on every resume sends config callbacks to this instance.
		DeviceConfigManager netsdk = DeviceConfigManager.getInstance();
		netsdk.setListener(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or other results leave the config untouched.
		if (Activity.RESULT_OK != resultCode) {
			return;
		}
		// Without an intent the delay defaults to 0. Only the delay codes use this value.
		int currentDelay = null != intent ? intent.getIntExtra("delay", 0) : 0;
		String second = getString(R.string.remote_second);
		CFG_ALARM_MSG_HANDLE alarmMsgHandler = alarmInfo.stuEventHandler;
		switch (requestCode) {
			case CHOOSE_DEJITTER_INTERVAL:
				dejitterText.setText(currentDelay + second);
				alarmMsgHandler.nEventLatch = currentDelay;
				break;
			case CHOOSE_FLASHLIGHT_DELAY:
				flashlightDelayText.setText(currentDelay + second);
				alarmMsgHandler.nFlashLatch = currentDelay;
				break;
			case CHOOSE_RECORD_DELAY:
				recordDelayText.setText(currentDelay + second);
				alarmMsgHandler.nRecordLatch = currentDelay;
				break;
			case CHOOSE_ALARMOUT_DELAY:
				alarmOutDelayText.setText(currentDelay + second);
				alarmMsgHandler.nAlarmOutLatch = currentDelay;
				break;
			case CHOOSE_RECORD_CHANNEL:
				if (null != intent) {
					int[] usefulChn = intent.getIntArrayExtra("usefulChannel");
					// StringUtility.intArrayToMask builds the new record mask from the chosen
					// indices and the previous mask. The availability flag is set only for a
					// non-empty selection.
					alarmMsgHandler.dwRecordMask = StringUtility.intArrayToMask(usefulChn, alarmMsgHandler.dwRecordMask);
					if (usefulChn.length > 0) {
						alarmMsgHandler.abRecordMask = true;
					}
					updateRecordChannelText(usefulChn);
				}
				break;
			case CHOOSE_ALARMOUT_CHANNEL:
				if (null != intent) {
					int[] usefulChn = intent.getIntArrayExtra("usefulChannel");
					alarmMsgHandler.dwExAlarmOutMask = StringUtility.intArrayToMask(usefulChn, alarmMsgHandler.dwExAlarmOutMask);
					if (usefulChn.length > 0) {
						alarmMsgHandler.abAlarmOutMask = true;
					}
					updateAlarmOutText(usefulChn);
				}
				break;
			case CHOOSE_SNAP_CHANNEL:
				if (null != intent) {
					int[] usefulChn = intent.getIntArrayExtra("usefulChannel");
					alarmMsgHandler.dwSnapshot = StringUtility.intArrayToMask(usefulChn, alarmMsgHandler.dwSnapshot);
					if (usefulChn.length > 0) {
						alarmMsgHandler.abSnapshot = true;
					}
					updateSnapChannelText(usefulChn);
				}
				break;
			case CHOOSE_CHANNEL:
				if (null != intent) {
					// Switching inputs reloads that input's config from the device. The rows
					// change only when onGetConfigResult posts its redraw.
					chosenChannel = intent.getIntExtra("channelNum", 0);
					requestAlarmConfig(chosenChannel, alarmInChannel, false);
				}
				break;
			case CHOOSE_DETECT_SHOW:
				if (null != intent) {
					ArrayList<String>timeList = intent.getStringArrayListExtra("time");
					// Reads 42 strings back at index i*6+j, the same order openDetectShow wrote. A
					// shorter list throws from get.
					CFG_TIME_SECTION[][] nTime = alarmInfo.stuEventHandler.stuTimeSection.stuTimeSection;
						for (int i = 0; i < 7; i ++) {
							for (int j = 0; j < 6; j ++) {
								String value = timeList.get(i * 6 + j);
								parseTimeSection(value,nTime[i][j]);
							}
						}
				}
				break;
			// Only the local alarm-in index changes, with no device request. updateUi then redraws
			// all rows from the current alarmInfo.
			case CHOOSE_ALARMIN:
				if (null != intent) {
					alarmInChannel = intent.getIntExtra("channelNum", 0);
					alarmInText.setText(alarmInNames [alarmInChannel]);
					updateUi(chosenChannel, alarmInChannel);
				}
		}
	}
}
