/*
 * Lets the user pick which alarm events of one device are pushed to the phone, plus a receive
 * window, and subscribes that choice. loadPushConfigAsync logs in on a worker thread, loads
 * channels and builds each category's child PushNode list, then on the UI thread assembles the
 * pushNodes tree and re-checks it from stored PushItems. A row tap records the row in pickerState
 * and opens a selector whose result onActivityResult writes back into the tree. Saving flattens
 * checked nodes into a type-to-numbers map for an SmdEnableTask thread; subscribePush, reachable
 * through the static access methods, rewrites stored PushItems and the schedule once the device
 * accepts.
 */
package com.mm.android.messagemodule.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import push.PickerState;
import app.download.PushAlarmManager;

import com.company.NetSDK.DEV_VARIABLE_CARS_MANAGER_FUN_TYPE_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_SMART_MOTION_DETECT;
import com.company.NetSDK.NET_IN_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO;
import com.company.NetSDK.NET_IN_DEV_VARIABLE_CAPS_MANAGER_GET_FUNC_TYPE_LIST_INFO;
import com.company.NetSDK.NET_OUT_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO;
import com.company.NetSDK.NET_OUT_DEV_VARIABLE_CAPS_MANAGER_GET_FUNC_TYPE_LIST_INFO;
import com.company.NetSDK.NET_OUT_FIND_GROUP_INFO;
import com.company.NetSDK.NET_SMART_MOTION_DETECT_OBJECT;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.messagemodule.common.PushNode;
import com.mm.android.messagemodule.common.commonSpinner.CommonSpinnerActivity;
import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mm.db.PushItem;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import app.alarm3.AlarmQueryTask;
import provider.AppContext;

import app.resources4.ArrayResources;
import com.mm.android.DMSSVDP.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushConfigActivity extends BaseMvpFragmentActivity implements AlarmQueryTask.AlarmQueryCallback, View.OnClickListener {

  /**
   * Storage alarm keys. Position i pairs with entry i of the push_storage_type string array in
   * buildStorageNodes and with storageNodes entry i in restoreAllPushStates, so that resource
   * array must not hold more than these three titles.
   */
  private static final String[] storageStatusKeys = new String[]{"StorageNotExist", "StorageLowSpace", "StorageFailure"};
  /**
   * Top-level rows of the list, one group node per alarm category, each holding its child nodes.
   * The adapter reads it directly and pickerState positions index into it, and it is rebuilt only
   * from UI-thread code.
   */
  private ArrayList<PushNode> pushNodes;
  private PushAdapter adapter = null;
  private TextView saveButton;
  private TextView rightTitleText;
  private ListView listView;
  private ImageView enableImage;
  private View switchOpenLayout;
  private TextView deviceNameText;
  private View pushTypeLayout;
  private TextView pushTypeText;
  private String[] pushTypeNames;
  /**
   * Index into viewModeNames and viewModeItems chosen in the push-type spinner.
   * restoreAllPushStates resets it to 1, and mapPushMode turns it into the mode stored with each
   * PushItem.
   */
  private int pushTypeIndex;
  private Device device;
  /**
   * Comes from the intent and is -1 when absent. Values at or above 1000000 are cloud entries
   * looked up through DeviceDao after subtracting 1000000, and the same test picks the cloud login
   * and channel paths.
   */
  private int deviceId;
  private Integer alarmInCount;
  /**
   * Channels of the device, filled on the worker thread in loadPushConfigAsync. Every per-channel
   * builder walks it, and buildStorageNodes, buildLowPowerNodes and the alarm-input branches of
   * buildPushNodes read an element of it, so those need at least one channel.
   */
  private List<Channel> channels;
  /**
   * Remembers which picker was opened: type 0 for the push-type spinner, type 1 with a row
   * position for a list row. onActivityResult uses it to know where the returned selection
   * belongs.
   */
  private PickerState pickerState;
  /**
   * Stored subscriptions of this device, reloaded by restoreAllPushStates and matched by channel
   * id and type to re-check nodes.
   */
  private ArrayList<PushItem> pushItems;
  /**
   * Per-category child lists. Each is built off the UI thread by its build method and later
   * attached to a group node in buildPushNodeTree.
   */
  private ArrayList<PushNode> videoMotionNodes;
  private ArrayList<PushNode> videoBlindNodes;
  private ArrayList<PushNode> videoLossNodes;
  private ArrayList<PushNode> videoAbnormalNodes;
  private ArrayList<PushNode> faceDetectNodes;
  private ArrayList<PushNode> smartDetectNodes;
  private ArrayList<PushNode> crossRegionNodes;
  private ArrayList<PushNode> crossLineNodes;
  private ArrayList<PushNode> otherAlarmNodes;
  private ArrayList<PushNode> storageNodes;
  private ArrayList<PushNode> anatomyTempNodes;
  /**
   * Two nodes in fixed order, battery at index 0 and solar at index 1. restoreAllPushStates and
   * restoreCheckedState check them by that position.
   */
  private ArrayList<PushNode> lowPowerNodes;
  /**
   * Schedule support shows the time row and adds the time sections to the subscribe call.
   */
  private boolean supportPushSchedule = false;
  private boolean supportRpcPush = false;
  private boolean supportFaceDb = false;
  /**
   * Face group list from the intent. restoreCheckedState reads its group ids and names to label
   * stored groups, and the face selectors receive it as an extra.
   */
  private NET_OUT_FIND_GROUP_INFO faceDBInfo = null;
  /**
   * Push modes offered by the push-type spinner, built in initPushTypeNames with two entries.
   */
  private ArrayList<CommonSpinnerItem> viewModeItems;
  private String[] viewModeNames;
  /**
   * Receive window. Seconds are only read from a stored period; savePushSchedule writes
   * beginSecond back, while buildTimeSections always sends 0 and 59.
   */
  private int beginHour;
  private int beginMinute;
  private int beginSecond;
  private int endHour;
  private int endMinute;
  private int endSecond;
  private TextView timeSectionValue;
  private String firstPeriod;
  private String secondPeriod;
  /**
   * True when the window ends on the next day, and buildTimeSections then fills two sections per
   * day. setTimeSectionText and initTimeSection set it.
   */
  private boolean hasTwoPeriods = false;
  /**
   * Limits the cloud password decrypt in the row click to once per activity instance, because the
   * decrypted value replaces the one on the device object.
   */
  private boolean cloudPasswordDecrypted = false;
  /**
   * Comma-joined feature names from buildSupportedFeatures, tested with contains to decide which
   * optional groups are built and shown.
   */
  private String supportedFeatures;
  /**
   * Worker started by the save button; onDestroy joins it.
   */
  private Thread saveThread;
  /**
   * A value of -1 keeps the list in multi-channel mode; any other value is a single channel number
   * and switches per-channel rows to a check toggle. A bundle without the key yields 0, not -1,
   * because getInt defaults to 0.
   */
  private int channelNum = -1;
  /**
   * Maps a channel number to its selected face groups. It is filled by restoreCheckedState, the
   * face DB selector and the spinner result, and is sent to the device on subscribe when face DB
   * is supported.
   */
  private HashMap<Integer, ArrayList<FaceDBInfo>> faceDbMap = new HashMap<Integer, ArrayList<FaceDBInfo>>();
  /**
   * Alarm box numbers and their counts, kept as parallel lists by onQueryResult in key order and
   * passed to the push select screen.
   */
  private ArrayList<Integer> telriLorChannels;
  private ArrayList<Integer> telriLorChannelCounts;
  /**
   * Per-box sizes loaded lazily in collectCheckedPushes from the counts that onQueryResult saved
   * for this device name.
   */
  private ArrayList<Integer> telriLorChannelSizes;

  /**
   * Static bridges that let other classes run the private device steps; each one forwards to the
   * instance method.
   */
  static boolean accessEnableSmartMotionDetect(PushConfigActivity activity, long loginHandle) {
    return activity.enableSmartMotionDetect(loginHandle);
  }

  static boolean accessCheckMutexSmartMotion(PushConfigActivity activity, long loginHandle) {
    return activity.checkMutexSmartMotion(loginHandle);
  }

  static boolean accessCheckSmartMotionConflict(PushConfigActivity activity, long loginHandle) {
    return activity.checkSmartMotionConflict(loginHandle);
  }

  static void accessSubscribePush(PushConfigActivity activity, long loginHandle, String pushClientId, HashMap<String, ArrayList<Integer>> pushMap) {
    activity.subscribePush(loginHandle, pushClientId, pushMap);
  }

  static LoginHandle accessLoginDevice(PushConfigActivity activity) {
    return activity.loginDevice();
  }

  /**
   * Exposes the resolved device, which stays null when the intent's device id is -1.
   */
  static Device getDevice(PushConfigActivity activity) {
    return activity.device;
  }

  /**
   * Unchecks each direct child, then empties every group's child list. After push is turned off,
   * the groups show nothing until loadPushConfigAsync rebuilds them; deeper levels are not
   * unchecked but drop out with the list.
   */
  private void clearPushItems() {
    for (PushNode pushNode : pushNodes) {
      for (PushNode pushChild : pushNode.getPushItems()) {
        pushChild.setChecked(false);
      }
      pushNode.getPushItems().clear();
    }
  }

  /**
   * Asks the device, through QueryDevInfo type 48 on channel 0, whether starting function type 7
   * with smart motion enabled collides with functions already running. Returns true as soon as any
   * returned entry reports at least one mutually exclusive function; a failed query or no such
   * entry gives false.
   */
  private boolean checkMutexSmartMotion(long loginHandle) {
    NET_IN_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO checkStartIn = new NET_IN_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO();
    checkStartIn.nChannel = 0;
    checkStartIn.nPtzPresetNum = 0;
    // The request is for channel 0 with no PTZ preset. It names function type 7 and carries a
    // smart motion config with enable set.
    checkStartIn.emFuncType = 7;
    NET_CFG_SMART_MOTION_DETECT detect = new NET_CFG_SMART_MOTION_DETECT();
    detect.bEnable = true;
    checkStartIn.pFuncTypeInfo = detect;
    NET_OUT_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO checkStartOut = new NET_OUT_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO(2);
    // Uses a 3000 ms timeout. When the query fails the method falls through to false, so an
    // unreachable device counts as having no mutex.
    if (INetSDK.QueryDevInfo(loginHandle, 48, checkStartIn, checkStartOut, null, 3000)) {
      // Each returned entry carries the number of already enabled functions that exclude the
      // requested one.
      for (DEV_VARIABLE_CARS_MANAGER_FUN_TYPE_INFO funcTypeInfo : checkStartOut.pstuCheckStartInfo) {
        LogHelper.d("blue", "已启用的与请求中FuncType互斥的功能列表,列表数量为=" + funcTypeInfo.nMutexFuncTypeNum, null);
        if (funcTypeInfo.nMutexFuncTypeNum > 0) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Fetches the device's function type list through QueryDevInfo type 49 and returns true when it
   * contains 7, the same type that checkMutexSmartMotion asks to start. A failed query is logged
   * with the last error and gives false.
   */
  private boolean checkSmartMotionConflict(long loginHandle) {
    NET_IN_DEV_VARIABLE_CAPS_MANAGER_GET_FUNC_TYPE_LIST_INFO funcTypeListIn = new NET_IN_DEV_VARIABLE_CAPS_MANAGER_GET_FUNC_TYPE_LIST_INFO();
    NET_OUT_DEV_VARIABLE_CAPS_MANAGER_GET_FUNC_TYPE_LIST_INFO funcTypeListOut = new NET_OUT_DEV_VARIABLE_CAPS_MANAGER_GET_FUNC_TYPE_LIST_INFO();
    if (INetSDK.QueryDevInfo(loginHandle, 49, funcTypeListIn, funcTypeListOut, null, 5000)) {
      LogHelper.d("blue", "QueryDevInfoGetFuncTypeListInfo success.", null);
      // The first listed type equal to 7 ends the search with true.
      for (int funcType : funcTypeListOut.emFuncTypeList) {
        LogHelper.d("blue", "QueryDevInfoGetFuncTypeListInfo Type = " + funcType, null);
        if (funcType == 7) {
          LogHelper.d("blue", "QueryDevInfoGetFuncTypeListInfo find SMD in ConlictTypeList", null);
          return true;
        }
      }
    } else {
      LogHelper.d("blue", "QueryDevInfoGetFuncTypeListInfo failed,LastError:" + INetSDK.GetLastError(), null);
    }

    return false;
  }

  /**
   * Read-modify-write of config 2109 on channel 0. The current config is fetched first so fields
   * such as the sensitivity level keep their device values; then enable, human and vehicle are set
   * true and the whole struct is written back. Returns true only when both the read and the write
   * succeed.
   */
  private boolean enableSmartMotionDetect(long loginHandle) {
    NET_CFG_SMART_MOTION_DETECT detect = new NET_CFG_SMART_MOTION_DETECT();
    // Uses a 5000 ms timeout. The values logged below are the device's values before the change.
    if (INetSDK.GetConfig(loginHandle, 2109, 0, detect, 5000, null)) {
      LogHelper.d("blue", "bEnable:" + detect.bEnable, null);
      LogHelper.d("blue", "emMotionDetectSensitivityLevel:" + detect.emMotionDetectSensitivityLevel, null);
      LogHelper.d("blue", "bHuman:" + detect.stuMotionDetectObject.bHuman, null);
      LogHelper.d("blue", "bVehicle:" + detect.stuMotionDetectObject.bVehicle, null);
      detect.bEnable = true;
      // This is the nested object of the fetched struct, so setting its flags changes what
      // SetConfig sends.
      NET_SMART_MOTION_DETECT_OBJECT motionDetectObject = detect.stuMotionDetectObject;
      motionDetectObject.bHuman = true;
      motionDetectObject.bVehicle = true;
      // Writes the modified struct back to the same config number and channel.
      if (INetSDK.SetConfig(loginHandle, 2109, 0, detect, 5000, null, null)) {
        LogHelper.d("blue", "SetConfig success", null);
        return true;
      } else {
        LogHelper.d("blue", "SetConfig failed,LastError:" + INetSDK.GetLastError(), null);
        return false;
      }
    } else {
      LogHelper.d("blue", "GetConfig failed,LastError:" + INetSDK.GetLastError(), null);
      return false;
    }
  }

  /**
   * Unchecks the children and grandchildren of every group but keeps the lists, unlike
   * clearPushItems. It backs the clear text in the title bar, and the device subscription is
   * unchanged until the user saves.
   */
  private void uncheckAll() {
    Iterator<PushNode> iterator = this.pushNodes.iterator();

    while (iterator.hasNext()) {
      for (PushNode pushChild : iterator.next().getPushItems()) {
        pushChild.setChecked(false);
        if (pushChild.hasChildren()) {
          for (PushNode grandChild : pushChild.getPushItems()) {
            grandChild.setChecked(false);
          }
        }
      }
    }

  }

  /**
   * Builds one group node per title and type pair and appends it to targetNodes. Both lists are
   * read by the same index, so types must be at least as long as titles. Each group's children
   * depend on its type, as described per branch below, and an AudioMutation group is followed by a
   * separate battery group.
   */
  private void buildPushNodes(ArrayList<PushNode> targetNodes, ArrayList<String> titles, ArrayList<String> types) {
    int count = titles.size();

    for (int index = 0; index < count; ++index) {
      PushNode groupNode = new PushNode();
      groupNode.setTitle(titles.get(index));
      groupNode.setType(types.get(index));
      // A fresh child list for each group, filled by the branch that matches its type.
      ArrayList<PushNode> childNodes = new ArrayList<>();
      if (types.get(index).equals("AlarmNet")) {
        // Alarm inputs are numbered by index, not by channel. Each borrows the id of the channel
        // at the same index, or of the last channel when there are more inputs than channels.
        // Example: 3 inputs on 2 channels give the ids of channels 0, 1, 1 with nums 0, 1, 2 and
        // titles ending 01, 02, 03.
        for (int alarmIndex = 0; alarmIndex < this.alarmInCount; ++alarmIndex) {
          Channel channel;
          // With an empty channel list this index is -1 and get throws, so this branch needs at
          // least one channel.
          if (alarmIndex >= this.channels.size()) {
            channel = this.channels.get(this.channels.size() - 1);
          } else {
            channel = this.channels.get(alarmIndex);
          }

          // Locale.US keeps the two-digit number in ASCII digits whatever the device locale is.
          String title = this.getString(R.string.remote_alarm_in) + " " + String.format(Locale.US, "%02d", alarmIndex + 1);
          childNodes.add(new PushNode(channel.getId(), title, "AlarmNet", alarmIndex));
        }
      } else if (types.get(index).equals("CoaxialAlarmLocal")) {
        // Adds one child per channel plus a final USB child with id -1 and num -1.
        // restoreCheckedState matches stored items with channel id -1 to that child.
        for (int channelIndex = 0; channelIndex < this.channels.size() + 1; ++channelIndex) {
          if (channelIndex == this.channels.size()) {
            childNodes.add(new PushNode(-1, "USB", types.get(index), -1));
          } else {
            Channel channel = this.channels.get(channelIndex);
            childNodes.add(new PushNode(channel.getId(), channel.getName(), types.get(index), channel.getNum()));
          }
        }
      } else if (types.get(index).equals("AlarmLocal")) {
        for (int alarmIndex = 0; alarmIndex < this.alarmInCount; ++alarmIndex) {
          Channel channel;
          if (alarmIndex >= this.channels.size()) {
            channel = this.channels.get(this.channels.size() - 1);
          } else {
            channel = this.channels.get(alarmIndex);
          }

          // Uses entry 3 of the push_type array as the title prefix, where the net branch uses
          // remote_alarm_in.
          String title = this.pushTypeNames[3] + " " + String.format(Locale.US, "%02d", alarmIndex + 1);
          childNodes.add(new PushNode(channel.getId(), title, "AlarmLocal", alarmIndex));
        }
      } else {
        // Default case: one child per channel, carrying the channel id and channel number.
        for (int channelIndex = 0; channelIndex < this.channels.size(); ++channelIndex) {
          Channel channel = this.channels.get(channelIndex);
          childNodes.add(new PushNode(channel.getId(), channel.getName(), types.get(index), channel.getNum()));
        }
      }

      // The group is added before any battery group, so the battery group directly follows
      // AudioMutation.
      groupNode.setPushItems(childNodes);
      targetNodes.add(groupNode);
      // The battery group's children are the freshly built lowPowerNodes, so collectCheckedPushes
      // reaches them through its BatteryLowPower branch.
      if (types.get(index).equals("AudioMutation")) {
        this.buildLowPowerNodes();
        PushNode lowPowerNode = new PushNode();
        lowPowerNode.setTitle(this.getString(R.string.push_type_low_power_alarm_title));
        lowPowerNode.setId(17);
        lowPowerNode.setType("BatteryLowPower");
        lowPowerNode.setPushItems(this.lowPowerNodes);
        targetNodes.add(lowPowerNode);
      }
    }

  }

  /**
   * Builds the extras for the push select screen: the node list under data, plus the event id and
   * title.
   */
  private Bundle buildNodeBundle(ArrayList<PushNode> nodes, String title, int eventId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", nodes);
    bundle.putInt("eventId", eventId);
    bundle.putString("title", title);
    return bundle;
  }

  /**
   * Builds the extras for the common spinner. The from key is set to 0 for every event except 9,
   * which is the push-type spinner opened from the push type row.
   */
  private Bundle buildSpinnerBundle(ArrayList<CommonSpinnerItem> items, String title, boolean multiSelect, int eventId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("items", items);
    bundle.putBoolean("isMutSelect", multiSelect);
    bundle.putInt("eventId", eventId);
    if (eventId != 9) {
      bundle.putInt("from", 0);
    }

    bundle.putString("title", title);
    return bundle;
  }

  /**
   * Flattens the checked tree into the map sent to the device. Each key is an event type, and its
   * value is the list of checked channel or alarm numbers, or null for types that carry no
   * numbers. Types with nothing checked are left out, and a later put for the same key replaces an
   * earlier one. Example: a flat VideoMotion group whose children 0, 1, 2 have 0 and 2 checked
   * yields VideoMotion mapped to [0, 2].
   */
  private HashMap<String, ArrayList<Integer>> collectCheckedPushes() {
    HashMap<String, ArrayList<Integer>> pushMap = new HashMap<>();
    for (PushNode groupNode : this.pushNodes) {
      ArrayList<PushNode> children = groupNode.getPushItems();
      // Storage group: each checked child contributes its own type with a null list.
      if (groupNode.getId() == 5) {
        for (PushNode child : children) {
          if (child.isChecked()) {
            pushMap.put(child.getType(), null);
          }
        }
        continue;
      }

      // Groups 17 and 20 use the null-list handling at the end of the loop. Other groups are
      // either deep or flat.
      if (groupNode.getId() != 17 && groupNode.getId() != 20) {
        // Deep group: each child is handled by its type. A child without a type only groups
        // further children, and their checked leaves are keyed by their own type.
        if (groupNode.hasGrandson()) {
          for (PushNode child : children) {
            ArrayList<Integer> nums = new ArrayList<>();
            // For an untyped child these are typed subgroups; otherwise they are its selectable
            // entries.
            ArrayList<PushNode> grandChildren = child.getPushItems();
            if (child.getType() == null) {
              if (child.hasGrandson()) {
                for (PushNode grandChild : grandChildren) {
                  ArrayList<Integer> grandChildNums = new ArrayList<>();
                  for (PushNode leaf : grandChild.getPushItems()) {
                    if (leaf.isChecked()) {
                      grandChildNums.add(leaf.getNum());
                    }
                  }

                  if (grandChildNums.size() > 0) {
                    pushMap.put(grandChild.getType(), grandChildNums);
                  }
                }
              }
              continue;
            }

            // Alarm box child: checked boxes are expanded into alarm numbers using the sizes saved
            // by onQueryResult.
            if (child.getType().equals("TelriLorAlarm")) {
              for (PushNode grandChild : grandChildren) {
                if (grandChild.isChecked()) {
                  // Loaded once and kept. It is null when nothing was saved, and then no box
                  // contributes numbers.
                  if (this.telriLorChannelSizes == null) {
                    this.telriLorChannelSizes = AppContext.getAppProvider().getAlarmBoxChannelCounts(this.device.getDeviceName(), this);
                  }

                  if (this.telriLorChannelSizes != null && grandChild.getNum() < this.telriLorChannelSizes.size()) {
                    // Each checked box number n expands to the alarm numbers n*size up to
                    // (n+1)*size-1, where size is telriLorChannelSizes.get(n). For example, box 2
                    // with size 8 adds 16 through 23. Boxes whose number is past the end of the
                    // size list add nothing.
                    for (int alarmNum = grandChild.getNum() * this.telriLorChannelSizes.get(grandChild.getNum()); alarmNum < (grandChild.getNum() + 1) * this.telriLorChannelSizes.get(grandChild.getNum()); ++alarmNum) {
                      nums.add(alarmNum);
                    }
                  }
                }
              }

              // Numbers from all checked boxes go under one TelriLorAlarm key.
              if (nums.size() > 0) {
                pushMap.put(child.getType(), nums);
              }
              continue;
            }

            for (PushNode grandChild : grandChildren) {
              if (grandChild.isChecked()) {
                // Under the battery child, each checked entry is its own type with no numbers,
                // giving BatteryLowPower or SCADADevAlarm keys.
                if ("BatteryLowPower".equals(child.getType())) {
                  pushMap.put(grandChild.getType(), null);
                } else {
                  nums.add(grandChild.getNum());
                }
              }
            }

            // Only children with at least one checked entry appear in the map.
            if (nums.size() > 0) {
              pushMap.put(child.getType(), nums);
            }
          }
          continue;
        }

        // Flat group: the checked children's numbers go under the group type.
        ArrayList<Integer> nums = new ArrayList<>();
        for (PushNode child : children) {
          if (child.isChecked()) {
            nums.add(child.getNum());
          }
        }

        if (nums.size() > 0) {
          pushMap.put(groupNode.getType(), nums);
        }
        continue;
      }

      // Groups 17 and 20: each checked child's own type is added with a null list.
      for (PushNode child : children) {
        if (child.isChecked()) {
          pushMap.put(child.getType(), null);
        }
      }
    }

    return pushMap;
  }

  /**
   * Checks exactly the given positions and clears the rest. Each value is used as a list position,
   * so it must lie within the list, and the list must be non-empty because the first node's type
   * is read. When the list holds local alarm inputs, the positions are also saved as the device's
   * local alarm numbers, which restoreCheckedState reads back.
   */
  private void applyCheckedIndexes(ArrayList<PushNode> nodes, ArrayList<Integer> checkedIndexes) {
    for (PushNode node : nodes) {
      node.setChecked(false);
    }

    // Values come from the spinner result, the face DB path or the check toggle.
    for (Integer checkedIndex : checkedIndexes) {
      nodes.get(checkedIndex).setChecked(true);
    }

    // Only the first node's type is tested; every node in these lists shares one type.
    if ("AlarmLocal".equals(nodes.get(0).getType())) {
      AppContext.getAppProvider().saveLocalAlarmNums(this, this.device.getDeviceName(), checkedIndexes);
    }

    // Redraws the rows so counts and toggles follow the new checks.
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Opens the face group selector for the current channel. Its result comes back under
   * FACEDB_SPINNER_REQUEST_CODE.
   */
  private void openFaceDbSelector() {
    Intent intent = new Intent();
    intent.putExtra("channelNum", this.channelNum);
    intent.putExtra("faceDBInfo", this.faceDBInfo);
    intent.putExtra("mapFaceDBList", this.faceDbMap);
    intent.setClass(this, FaceDBSpinnerActivity.class);
    this.startActivityForResult(intent, AppDefine.IntentCode.FACEDB_SPINNER_REQUEST_CODE);
  }

  /**
   * The alarm box lists are null until onQueryResult has run, and they are put into the bundle as
   * they are.
   */
  private void openPushSelect(ArrayList<PushNode> nodes, String title, int eventId) {
    Bundle bundle = this.buildNodeBundle(nodes, title, eventId);
    bundle.putIntegerArrayList("TelriLorChannels", telriLorChannels);
    bundle.putIntegerArrayList("TelriLorChannelCount", telriLorChannelCounts);
    bundle.putInt("channelNum", channelNum);
    Intent intent = new Intent();
    intent.putExtras(bundle);
    intent.setClass(this, PushSelectActivity.class);
    this.startActivityForResult(intent, AppDefine.IntentCode.PUSH_SELECT_REQUEST_CODE);
  }

  /**
   * Face group extras are added only for the combined face type when face DB is supported;
   * onActivityResult then takes the returned map.
   */
  private void openCommonSpinner(String type, ArrayList<CommonSpinnerItem> items, boolean multiSelect, String title, int eventId) {
    Bundle bundle = this.buildSpinnerBundle(items, title, multiSelect, eventId);
    if (type.equals("FaceComparision::FaceDetection") && this.supportFaceDb) {
      bundle.putBoolean("isFaceDB", true);
      bundle.putSerializable("faceDBInfo", this.faceDBInfo);
      bundle.putSerializable("mapFaceDBList", this.faceDbMap);
    }

    Intent intent = new Intent();
    intent.putExtras(bundle);
    intent.setClass(this, CommonSpinnerActivity.class);
    this.startActivityForResult(intent, AppDefine.IntentCode.COMMON_SPINNER_REQUEST_CODE);
  }

  /**
   * Opens the period dialog seeded with the current window. On confirm the fields are updated and
   * the text is built as HH:mm-HH:mm, for example 22:00-06:30, which setTimeSectionText uses to
   * decide whether the window crosses midnight. Seconds are not changed here.
   */
  private void openTimeSectionDialog() {
    this.showPeriodSelectDialog(this.beginHour, this.beginMinute, this.endHour, this.endMinute, new PeriodSelectDialog.PeriodSelectListener() {
      @Override
      public void onPeriodConfirm(int startHour, int startMinute, int stopHour, int stopMinute, BaseDialogFragment fragment) {
        PushConfigActivity.this.beginHour = startHour;
        PushConfigActivity.this.beginMinute = startMinute;
        PushConfigActivity.this.endHour = stopHour;
        PushConfigActivity.this.endMinute = stopMinute;
        String period = String.format("%02d", startHour) + ":" + String.format("%02d", startMinute) + "-" + String.format("%02d", stopHour) + ":" + String.format("%02d", stopMinute);
        LogHelper.d("blue", "onPeriodConfirm time；" + period, null);
        PushConfigActivity.this.setTimeSectionText(period);
        fragment.dismiss();
      }
    });
  }

  /**
   * Builds one node per channel, typed AnatomyTempDetectToPhone, with the channel id and number;
   * the list is replaced on each load. The type string must equal the group type set in
   * buildPushNodeTree and the stored PushItem type, or restoreCheckedState cannot match it.
   */
  private void buildAnatomyTempNodes() {
    this.anatomyTempNodes = new ArrayList<>();

    for (int index = 0; index < this.channels.size(); ++index) {
      Channel channel = this.channels.get(index);
      PushNode node = new PushNode(channel.getId(), channel.getName(), "AnatomyTempDetectToPhone", channel.getNum());
      this.anatomyTempNodes.add(node);
    }

  }

  /**
   * Same per-channel pattern, for cross-region detection.
   */
  private void buildCrossRegionNodes() {
    this.crossRegionNodes = new ArrayList<>();

    for (int index = 0; index < this.channels.size(); ++index) {
      Channel channel = this.channels.get(index);
      PushNode node = new PushNode(channel.getId(), channel.getName(), "CrossRegionDetection", channel.getNum());
      this.crossRegionNodes.add(node);
    }

  }

  /**
   * Same per-channel pattern, for cross-line detection.
   */
  private void buildCrossLineNodes() {
    this.crossLineNodes = new ArrayList<>();

    for (int index = 0; index < this.channels.size(); ++index) {
      Channel channel = this.channels.get(index);
      PushNode node = new PushNode(channel.getId(), channel.getName(), "CrossLineDetection", channel.getNum());
      this.crossLineNodes.add(node);
    }

  }

  /**
   * Per-channel children for video motion, the first group of the tree.
   */
  private void buildVideoMotionNodes() {
    this.videoMotionNodes = new ArrayList<>();

    for (int index = 0; index < this.channels.size(); ++index) {
      Channel channel = this.channels.get(index);
      PushNode node = new PushNode(channel.getId(), channel.getName(), "VideoMotion", channel.getNum());
      this.videoMotionNodes.add(node);
    }

  }

  /**
   * Built only when CamMasking is among the supported features, matching the condition in
   * buildPushNodeTree.
   */
  private void buildVideoBlindNodes() {
    this.videoBlindNodes = new ArrayList<>();

    for (int index = 0; index < this.channels.size(); ++index) {
      Channel channel = this.channels.get(index);
      PushNode node = new PushNode(channel.getId(), channel.getName(), "VideoBlind", channel.getNum());
      this.videoBlindNodes.add(node);
    }

  }

  /**
   * Built only under Video_Loss, the same flag that adds its group.
   */
  private void buildVideoLossNodes() {
    this.videoLossNodes = new ArrayList<>();

    for (int index = 0; index < this.channels.size(); ++index) {
      Channel channel = this.channels.get(index);
      PushNode node = new PushNode(channel.getId(), channel.getName(), "VideoLoss", channel.getNum());
      this.videoLossNodes.add(node);
    }

  }

  /**
   * The type is one string that contains an ampersand; it is stored and matched as is.
   */
  private void buildVideoAbnormalNodes() {
    this.videoAbnormalNodes = new ArrayList<>();

    for (int index = 0; index < this.channels.size(); ++index) {
      Channel channel = this.channels.get(index);
      PushNode node = new PushNode(channel.getId(), channel.getName(), "VideoAbnormalDetection&SceneChange", channel.getNum());
      this.videoAbnormalNodes.add(node);
    }

  }

  /**
   * The combined face type. onClick splits it into two map keys, and subscribePush stores two
   * PushItems for each checked channel.
   */
  private void buildFaceDetectNodes() {
    this.faceDetectNodes = new ArrayList<>();

    for (int index = 0; index < this.channels.size(); ++index) {
      Channel channel = this.channels.get(index);
      PushNode node = new PushNode(channel.getId(), channel.getName(), "FaceComparision::FaceDetection", channel.getNum());
      this.faceDetectNodes.add(node);
    }

  }

  /**
   * Builds the children of the other-alarms group from parallel type and title lists, and their
   * order is the order shown in the selector. The input alarm groups appear only when the device
   * has alarm inputs. The alarm box entry is always added last, though onQueryResult may remove
   * it, and buildPushNodes inserts the battery group after AudioMutation.
   */
  private void buildOtherAlarmNodes() {
    this.otherAlarmNodes = new ArrayList<>();
    ArrayList<String> types = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    types.add("NetMonitorAbort");
    titles.add(this.getString(R.string.push_type_pic_outline));
    types.add("TrafficJunction");
    titles.add(this.getString(R.string.vehicle_license_recognition));
    types.add("VideoUnFocus");
    titles.add(this.getString(R.string.push_type_unfocus_detection));
    types.add("LeftDetection");
    titles.add(this.getString(R.string.push_type_left_detection));
    types.add("TakenAwayDetection");
    titles.add(this.getString(R.string.push_type_takenaway_detection));
    types.add("MoveDetection");
    titles.add(this.getString(R.string.push_type_quick_move));
    types.add("QueueStayDetection");
    titles.add(this.getString(R.string.push_type_queue_stay));
    types.add("QueueNumDetection");
    titles.add(this.getString(R.string.push_type_queue_num));
    types.add("ParkingDetection");
    titles.add(this.getString(R.string.car_stop_check));
    types.add("WanderDetection");
    titles.add(this.getString(R.string.up_down_check));
    types.add("TumbleDetection");
    titles.add(this.getString(R.string.sba_tumble));
    types.add("StayDetection");
    titles.add(this.getString(R.string.sba_stay));
    types.add("FightDetection");
    titles.add(this.getString(R.string.sba_fight));
    types.add("DistanceDetection");
    titles.add(this.getString(R.string.sba_distance));
    types.add("ManNumDetection");
    titles.add(this.getString(R.string.sba_man_num));
    types.add("HeatImagingTemper");
    titles.add(this.getString(R.string.push_type_temperature));
    types.add("FireWarning");
    titles.add(this.getString(R.string.push_type_firewaring));
    types.add("BetweenRulesTemperDiffAlarm");
    titles.add(this.getString(R.string.push_type_difference_in_temperature));
    types.add("HotSpotWarning");
    titles.add(this.getString(R.string.push_type_hotspot_warning));
    types.add("ColdSpotWarning");
    titles.add(this.getString(R.string.push_type_coldspot_warning));
    types.add("SmokingDetect");
    titles.add(this.getString(R.string.Smoking_alarm));
    types.add("PhoneCallDetect");
    titles.add(this.getString(R.string.Phonecall_alarm));
    types.add("SmokeDetection");
    titles.add(this.getString(R.string.visible_smoking_alarm));
    types.add("AudioAnomaly");
    titles.add(this.getString(R.string.push_type_audio_detection));
    types.add("AudioMutation");
    titles.add(this.getString(R.string.push_type_audio_mutation));
    types.add("AlarmIPC");
    titles.add(this.getString(R.string.push_type_pic_outside));
    types.add("CoaxialAlarmLocal");
    titles.add(this.getString(R.string.push_type_part_switch));
    types.add("CoaxialHighTemperatureAlarm");
    titles.add(this.getString(R.string.push_type_high_temperature_simulate));
    types.add("CoaxialLowTemperatureAlarm");
    titles.add(this.getString(R.string.push_type_low_temperature_simulate));
    types.add("CoaxialHighHumidityAlarm");
    titles.add(this.getString(R.string.push_type_high_humidity_simulate));
    types.add("CoaxialLowHumidityAlarm");
    titles.add(this.getString(R.string.push_type_low_humidity_simulate));
    types.add("UnderVoltage");
    titles.add(this.getString(R.string.push_type_under_voltage));
    types.add("OverVoltage");
    titles.add(this.getString(R.string.push_type_over_voltage));
    // alarmInCount is unboxed here and in the loops of buildPushNodes.
    if (this.alarmInCount > 0) {
      types.add("AlarmLocal");
      titles.add(this.getString(R.string.remote_type_alarm_local));
      types.add("AlarmNet");
      titles.add(this.getString(R.string.push_type_net_alarm));
    }

    types.add("TelriLorAlarm");
    titles.add(this.getString(R.string.push_type_alarm_box));
    this.buildPushNodes(this.otherAlarmNodes, titles, types);
  }

  /**
   * Builds one node per storage title, keyed by the storageStatusKeys entry at the same index.
   */
  private void buildStorageNodes() {
    this.storageNodes = new ArrayList<>();
    String[] storageTitles = this.getResources().getStringArray(ArrayResources.push_storage_type);

    for (int index = 0; index < storageTitles.length; ++index) {
      // All three nodes share the first channel's id and number 0, so this method needs at least
      // one channel.
      PushNode node = new PushNode(this.channels.get(0).getId(), storageTitles[index], storageStatusKeys[index], 0);
      this.storageNodes.add(node);
    }

  }

  private void buildPushNodeTree() {
    this.pushNodes = new ArrayList<>();
    PushNode videoMotionNode = new PushNode();
    videoMotionNode.setTitle(this.getString(R.string.push_type_vedio_motion));
    videoMotionNode.setType("VideoMotion");
    videoMotionNode.setId(0);
    videoMotionNode.setPushItems(this.videoMotionNodes);
    this.pushNodes.add(videoMotionNode);
    PushNode smartDetectNode = new PushNode();
    smartDetectNode.setTitle(this.getString(R.string.smart_detection));
    smartDetectNode.setType("SMDType");
    smartDetectNode.setId(22);
    smartDetectNode.setPushItems(this.smartDetectNodes);
    this.pushNodes.add(smartDetectNode);
    PushNode crossRegionNode = new PushNode();
    crossRegionNode.setTitle(this.getString(R.string.push_type_crossregion_detection));
    crossRegionNode.setType("CrossRegionDetection");
    crossRegionNode.setId(23);
    crossRegionNode.setPushItems(this.crossRegionNodes);
    this.pushNodes.add(crossRegionNode);
    PushNode crossLineNode = new PushNode();
    crossLineNode.setTitle(this.getString(R.string.push_type_crossLine_detection));
    crossLineNode.setType("CrossLineDetection");
    crossLineNode.setId(24);
    crossLineNode.setPushItems(this.crossLineNodes);
    this.pushNodes.add(crossLineNode);
    PushNode sceneChangeNode = new PushNode();
    sceneChangeNode.setTitle(this.getString(R.string.push_type_scenechange));
    sceneChangeNode.setType("VideoAbnormalDetection&SceneChange");
    sceneChangeNode.setId(25);
    sceneChangeNode.setPushItems(this.videoAbnormalNodes);
    this.pushNodes.add(sceneChangeNode);
    // Each optional group uses the child list built under the same flag in loadPushConfigAsync.
    if (this.supportedFeatures.contains("CamMasking")) {
      PushNode videoBlindNode = new PushNode();
      videoBlindNode.setTitle(this.pushTypeNames[1]);
      videoBlindNode.setType("VideoBlind");
      videoBlindNode.setId(1);
      videoBlindNode.setPushItems(this.videoBlindNodes);
      this.pushNodes.add(videoBlindNode);
    }

    if (this.supportedFeatures.contains("HddAlarm")) {
      PushNode storageNode = new PushNode();
      storageNode.setTitle(this.getResources().getString(R.string.push_type_disk_alarm));
      storageNode.setType("HDD Alarm");
      storageNode.setId(5);
      storageNode.setPushItems(this.storageNodes);
      this.pushNodes.add(storageNode);
    }

    if (this.supportedFeatures.contains("FaceDetect")) {
      PushNode faceNode = new PushNode();
      faceNode.setTitle(this.getResources().getString(R.string.push_type_face_alarm));
      faceNode.setType("FaceComparision::FaceDetection");
      faceNode.setId(2);
      faceNode.setPushItems(this.faceDetectNodes);
      this.pushNodes.add(faceNode);
    }

    PushNode anatomyTempNode = new PushNode();
    anatomyTempNode.setTitle(this.getString(R.string.push_type_anatomytemp_detect));
    anatomyTempNode.setType("AnatomyTempDetectToPhone");
    anatomyTempNode.setId(26);
    anatomyTempNode.setPushItems(this.anatomyTempNodes);
    this.pushNodes.add(anatomyTempNode);
    if (this.supportedFeatures.contains("Video_Loss")) {
      PushNode videoLossNode = new PushNode();
      videoLossNode.setTitle(this.getString(R.string.push_type_alarm_offline));
      videoLossNode.setType("VideoLoss");
      videoLossNode.setId(19);
      videoLossNode.setPushItems(this.videoLossNodes);
      this.pushNodes.add(videoLossNode);
    }

    // The other-alarms group has no type; its children carry the types.
    PushNode otherAlarmNode = new PushNode();
    otherAlarmNode.setTitle(this.getString(R.string.other_alarm));
    otherAlarmNode.setId(27);
    otherAlarmNode.setPushItems(this.otherAlarmNodes);
    this.pushNodes.add(otherAlarmNode);
  }

  /**
   * Re-checks one group from the stored PushItems. Deep groups are handled child by child, a flat
   * AlarmLocal group uses the saved local alarm numbers, and any other flat group matches by
   * channel id and type; stored face items also rebuild faceDbMap. Nodes are only checked here,
   * never unchecked.
   */
  private void restoreCheckedState(PushNode groupNode) {
    String groupType = groupNode.getType();
    if (groupNode.hasGrandson()) {
      for (PushNode child : groupNode.getPushItems()) {
        // Three-level child: a leaf is checked when a stored item has its channel id and the type
        // of its parent.
        if (child.hasGrandson()) {
          for (PushNode grandChild : child.getPushItems()) {
            // Each subgroup is matched against every stored item for every channel, so the work
            // grows with channels times items.
            for (int channelIndex = 0; channelIndex < this.channels.size(); ++channelIndex) {
              Channel channel = this.channels.get(channelIndex);
              for (PushItem pushItem : this.pushItems) {
                if (channel.getId() == pushItem.getChannelId() && pushItem.getType().equals(grandChild.getType())) {
                  PushNode matchedNode = grandChild.getPushChildByChildId(channel.getId());
                  if (matchedNode != null) {
                    matchedNode.setChecked(true);
                  }
                }
              }
            }
          }
          continue;
        }

        // Alarm inputs are restored from numbers saved in preferences, not from PushItems. Each
        // saved string is parsed and looked up by child number.
        if ("AlarmLocal".equals(child.getType())) {
          for (int alarmIndex = 0; alarmIndex < this.alarmInCount; ++alarmIndex) {
            HashSet<String> savedNums = AppContext.getAppProvider().getLocalAlarmNums(this, this.device.getDeviceName());
            if (savedNums.size() > 0) {
              for (String savedNum : savedNums) {
                PushNode matchedNode = child.getPushChildByChildNum(Integer.valueOf(savedNum));
                if (matchedNode != null) {
                  matchedNode.setChecked(true);
                }
              }
            }
          }
          continue;
        }

        // Network alarm inputs use their own saved set in the same way.
        if ("AlarmNet".equals(child.getType())) {
          for (int alarmIndex = 0; alarmIndex < this.alarmInCount; ++alarmIndex) {
            HashSet<String> savedNums = AppContext.getAppProvider().getNetAlarmNums(this, this.device.getDeviceName());
            if (savedNums.size() > 0) {
              for (String savedNum : savedNums) {
                PushNode matchedNode = child.getPushChildByChildNum(Integer.valueOf(savedNum));
                if (matchedNode != null) {
                  matchedNode.setChecked(true);
                }
              }
            }
          }
          continue;
        }

        // For other children, battery and solar items check the fixed lowPowerNodes entries
        // whatever the child is. Other items match when their type equals the child type and their
        // channel id is this channel's or -1, which reaches the USB child of the coaxial group.
        for (int channelIndex = 0; channelIndex < this.channels.size(); ++channelIndex) {
          Channel channel = this.channels.get(channelIndex);
          for (PushItem pushItem : this.pushItems) {
            if (pushItem.getType().equals("BatteryLowPower")) {
              this.lowPowerNodes.get(0).setChecked(true);
              continue;
            }

            if (pushItem.getType().equals("SCADADevAlarm")) {
              this.lowPowerNodes.get(1).setChecked(true);
              continue;
            }

            if (channel.getId() != pushItem.getChannelId() && pushItem.getChannelId() != -1 || !pushItem.getType().equals(child.getType())) {
              continue;
            }

            PushNode matchedNode = child.getPushChildByChildId(pushItem.getChannelId());
            if (matchedNode != null) {
              matchedNode.setChecked(true);
            }
          }
        }
      }
    } else if ("AlarmLocal".equals(groupNode.getType())) {
      for (int alarmIndex = 0; alarmIndex < this.alarmInCount; ++alarmIndex) {
        HashSet<String> savedNums = AppContext.getAppProvider().getLocalAlarmNums(this, this.device.getDeviceName());
        if (savedNums.size() > 0) {
          for (String savedNum : savedNums) {
            PushNode matchedNode = groupNode.getPushChildByChildNum(Integer.valueOf(savedNum));
            if (matchedNode != null) {
              matchedNode.setChecked(true);
            }
          }
        }
      }
    } else {
      for (int channelIndex = 0; channelIndex < this.channels.size(); ++channelIndex) {
        Channel channel = this.channels.get(channelIndex);
        for (PushItem pushItem : this.pushItems) {
          // Each non-face item is matched by channel id and the group type.
          if (!pushItem.getType().equals("FaceComparision") && !pushItem.getType().equals("FaceDetection")) {
            if (channel.getId() == pushItem.getChannelId() && pushItem.getType().equals(groupType)) {
              PushNode matchedNode = groupNode.getPushChildByChildId(channel.getId());
              if (matchedNode != null) {
                matchedNode.setChecked(true);
              }
            }
            continue;
          }

          // Face items are stored as FaceComparision and FaceDetection, but the group type is the
          // combined one, so both map to the same channel node and the later item replaces the
          // faceDbMap entry.
          if (channel.getId() == pushItem.getChannelId() && "FaceComparision::FaceDetection".equals(groupType)) {
            PushNode matchedNode = groupNode.getPushChildByChildId(channel.getId());
            if (matchedNode != null) {
              matchedNode.setChecked(true);
              // Stored group ids are comma separated. Each becomes a selected FaceDBInfo, named
              // from the device group whose trimmed id matches ignoring case, and Stranger takes
              // the localized stranger label. Example: 3,Stranger gives two entries, the second
              // labelled with common_stranger.
              String[] groupIds = pushItem.getFaceDBIds().split(",");
              if (groupIds.length > 0) {
                ArrayList<FaceDBInfo> faceDbList = new ArrayList<>();

                for (int groupIndex = 0; groupIndex < groupIds.length; ++groupIndex) {
                  FaceDBInfo faceDb = new FaceDBInfo();
                  faceDb.setSelected(true);
                  faceDb.setGroupId(groupIds[groupIndex]);
                  // faceDBInfo must be set here. When it holds no groups, only the Stranger label
                  // is filled in.
                  if (this.faceDBInfo.nRetGroupNum > 0) {
                    for (int infoIndex = 0; infoIndex < this.faceDBInfo.nRetGroupNum; ++infoIndex) {
                      if (groupIds[groupIndex].equalsIgnoreCase((new String(this.faceDBInfo.pGroupInfos[infoIndex].szGroupId)).trim())) {
                        faceDb.setGroupName((new String(this.faceDBInfo.pGroupInfos[infoIndex].szGroupName)).trim());
                      }

                      if ("Stranger".equalsIgnoreCase(groupIds[groupIndex])) {
                        faceDb.setGroupName(this.getString(R.string.common_stranger));
                      }
                    }
                  } else if ("Stranger".equalsIgnoreCase(groupIds[groupIndex])) {
                    faceDb.setGroupName(this.getString(R.string.common_stranger));
                  }

                  faceDbList.add(faceDb);
                }

                // Keyed by the node's number, the channel number that subscribePush uses to look
                // up the list.
                this.faceDbMap.put(matchedNode.getNum(), faceDbList);
              }
            }
          }
        }
      }
    }

  }

  /**
   * Builds the battery and solar entries. Both carry the first channel's id and number 0, and
   * other code relies on their order.
   */
  private void buildLowPowerNodes() {
    this.lowPowerNodes = new ArrayList<>();
    PushNode lowPowerNode = new PushNode();
    lowPowerNode.setTitle(this.getString(R.string.push_type_low_power_alarm_kind));
    lowPowerNode.setType("BatteryLowPower");
    lowPowerNode.setId(this.channels.get(0).getId());
    lowPowerNode.setNum(0);
    PushNode solarNode = new PushNode();
    solarNode.setTitle(this.getString(R.string.Solar_alarm));
    solarNode.setType("SCADADevAlarm");
    solarNode.setId(this.channels.get(0).getId());
    solarNode.setNum(0);
    this.lowPowerNodes.add(lowPowerNode);
    this.lowPowerNodes.add(solarNode);
  }

  /**
   * Runs buildPushNodes on two types, so the smart detection group holds a human child and a
   * vehicle child, each with one node per channel. That makes the group deep, and
   * collectCheckedPushes keys its checked channels under SmartMotionHuman and SmartMotionVehicle.
   */
  private void buildSmartDetectNodes() {
    this.smartDetectNodes = new ArrayList<>();
    ArrayList<String> types = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    types.add("SmartMotionHuman");
    titles.add(this.getString(R.string.push_type_smartmotionhuman));
    types.add("SmartMotionVehicle");
    titles.add(this.getString(R.string.push_type_smartmotionvehicle));
    this.buildPushNodes(this.smartDetectNodes, titles, types);
  }

  /**
   * Sets up the title bar. Back finishes the activity, and the right text goes through onClick to
   * uncheck everything.
   */
  private void initTitleBar(View rootView) {
    View titleLayout = rootView.findViewById(R.id.title_layout);
    TextView titleCenter = (TextView) titleLayout.findViewById(R.id.title_center);
    titleCenter.setText(this.device.getDeviceName());
    ImageView backImage = (ImageView) titleLayout.findViewById(R.id.title_left_image);
    backImage.setVisibility(View.VISIBLE);
    backImage.setBackgroundResource(R.drawable.title_btn_back);
    backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PushConfigActivity.this.finish();
      }
    });
    this.rightTitleText = (TextView) titleLayout.findViewById(R.id.title_right_text);
    this.rightTitleText.setText(R.string.subscribe_clear);
    this.rightTitleText.setVisibility(View.VISIBLE);
    this.rightTitleText.setOnClickListener(this);
  }

  /**
   * Shows the time row only when the device supports push schedules, then loads the stored period.
   * Only the sun array is read, because savePushSchedule writes the same array for every day.
   * Missing text or a JSON error gives the full day, 00:00 to 23:59:59; only JSONException is
   * caught.
   */
  private void initTimeSection() {
    View timeSectionLayout = this.findViewById(R.id.time_section_layout);
    timeSectionLayout.setOnClickListener(this);
    timeSectionLayout.setVisibility(this.supportPushSchedule ? View.VISIBLE : View.GONE);
    this.timeSectionValue = (TextView) this.findViewById(R.id.time_section_value);
    String pushReceivePeriod = DeviceManager.instance().getPushReceivePeriod(this.deviceId);
    if (TextUtils.isEmpty(pushReceivePeriod)) {
      this.beginHour = 0;
      this.beginMinute = 0;
      this.beginSecond = 0;
      this.endHour = 23;
      this.endMinute = 59;
      this.endSecond = 59;
      this.timeSectionValue.setText("00:00-23:59");
    } else {
      try {
        JSONObject periodObject = new JSONObject(pushReceivePeriod);
        if (periodObject.has("sun")) {
          JSONArray periodArray = periodObject.getJSONArray("sun");
          // One part in H:M:S-H:M:S form; for example, 8:5:0-17:30:59 is shown as 08:05-17:30.
          if (periodArray.length() == 1) {
            this.firstPeriod = periodArray.getString(0);
            String[] periodParts = this.firstPeriod.split("-");
            String[] beginParts = periodParts[0].split(":");
            String[] endParts = periodParts[1].split(":");
            this.beginHour = Integer.valueOf(beginParts[0]);
            this.beginMinute = Integer.valueOf(beginParts[1]);
            this.beginSecond = Integer.valueOf(beginParts[2]);
            this.endHour = Integer.valueOf(endParts[0]);
            this.endMinute = Integer.valueOf(endParts[1]);
            this.endSecond = Integer.valueOf(endParts[2]);
            String periodText = String.format("%02d", this.beginHour) + ":" + String.format("%02d", this.beginMinute) + "-" + String.format("%02d", this.endHour) + ":" + String.format("%02d", this.endMinute);
            this.timeSectionValue.setText(periodText);
          } else if (periodArray.length() == 2) {
            this.hasTwoPeriods = true;
            this.firstPeriod = periodArray.getString(0);
            this.secondPeriod = periodArray.getString(1);
            String[] firstParts = this.firstPeriod.split("-");
            String[] secondParts = this.secondPeriod.split("-");
            String[] beginParts = firstParts[0].split(":");
            this.beginHour = Integer.valueOf(beginParts[0]);
            this.beginMinute = Integer.valueOf(beginParts[1]);
            this.beginSecond = Integer.valueOf(beginParts[2]);
            String[] endParts = secondParts[1].split(":");
            this.endHour = Integer.valueOf(endParts[0]);
            this.endMinute = Integer.valueOf(endParts[1]);
            this.endSecond = Integer.valueOf(endParts[2]);
            String periodText = String.format("%02d", this.beginHour) + ":" + String.format("%02d", this.beginMinute) + "-" + this.getResources().getString(R.string.next_day) + String.format("%02d", this.endHour) + ":" + String.format("%02d", this.endMinute);
            this.timeSectionValue.setText(periodText);
          }

          LogHelper.d("blue", "mBeginHour = " + this.beginHour + ",mBeginMinute = " + this.beginMinute + ",mBeginSecond = " + this.beginSecond + ",mEndHour = " + this.endHour + ",mEndMinute = " + this.endMinute + ",mEndSecond = " + this.endSecond, null);
        }
      } catch (JSONException e) {
        e.printStackTrace();
        LogHelper.d("blue", "initPushSchedule exception", null);
        this.beginHour = 0;
        this.beginMinute = 0;
        this.beginSecond = 0;
        this.endHour = 23;
        this.endMinute = 59;
        this.endSecond = 59;
        this.timeSectionValue.setText("00:00-23:59");
      }
    }

  }

  /**
   * Binds the views and listeners. If the device is already subscribed, loading starts right away.
   */
  private void initViews(View rootView) {
    this.initTitleBar(rootView);
    this.saveButton = (TextView) rootView.findViewById(R.id.sub_save_btn);
    this.saveButton.setOnClickListener(this);
    // Hidden until loadPushConfigAsync shows it along with the list.
    this.saveButton.setVisibility(View.GONE);
    this.switchOpenLayout = rootView.findViewById(R.id.switch_open_layout);
    this.deviceNameText = (TextView) rootView.findViewById(R.id.push_config_device_name);
    this.deviceNameText.setText(this.device.getDeviceName());
    this.enableImage = (ImageView) rootView.findViewById(R.id.push_config_enable_img);
    // An already subscribed device loads its configuration at once, and the switch becomes
    // selected when loading succeeds.
    if (PushManager.instance().isDeviceSubscribed(this.deviceId)) {
      this.loadPushConfigAsync();
    }

    this.enableImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Ignores rapid repeated taps.
        if (UIUtils.isFastDoubleClick()) {
          return;
        }

        // Selected means push is on. For a subscribed device, turning it off needs a confirmed
        // unsubscribe on the device; otherwise only the local tree is cleared. Turning it on loads
        // the configuration.
        if (PushConfigActivity.this.enableImage.isSelected()) {
          if (PushManager.instance().isDeviceSubscribed(PushConfigActivity.this.deviceId)) {
            (new CommonAlertDialog.Builder(PushConfigActivity.this)).setMessage(R.string.push_delete_push).setCancelable(false).setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
              @Override
              public void onClick(CommonAlertDialog dialog, int which) {
                PushConfigActivity.this.showProgressDialog(PushConfigActivity.this.getString(R.string.common_msg_connecting), false);
                (new Thread(new Runnable() {
                  @Override
                  public void run() {
                    // Runs on the worker thread. A zero handle is a failed login, which
                    // loginDevice has already reported.
                    final LoginHandle loginHandle = PushConfigActivity.this.loginDevice();
                    if (loginHandle.handle == 0L) {
                      PushConfigActivity.this.hideProgressDialog();
                    } else {
                      // Client id for the push subscription. Without it nothing is sent, and the
                      // login is released.
                      String pushClientId = AppContext.getAppProvider().getDeviceName(PushConfigActivity.this);
                      if (pushClientId == null) {
                        PushConfigActivity.this.hideProgressDialog();
                        LoginManager.instance().release(String.valueOf(deviceId));
                      } else {
                        // Calls startPushAlarm with an empty event map, the value 1000 where
                        // subscribePush passes a larger constant, and no schedule or face groups.
                        final boolean success = PushAlarmManager.getInstance().startPushAlarm(loginHandle.handle, pushClientId, 1000L, new HashMap<String, ArrayList<Integer>>(), device.getUid(), device.getDeviceName(), null, null);
                        PushConfigActivity.this.runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                            // On success the stored items and the saved local alarm numbers are
                            // cleared, the device id is returned with the cancel result code, and
                            // the activity finishes.
                            if (success) {
                              new ArrayList<Integer>().add(deviceId);
                              clearPushItems();
                              PushManager.instance().delPushByDeviceId(deviceId);
                              // An empty list clears the saved local alarm inputs for this device
                              // name.
                              AppContext.getAppProvider().saveLocalAlarmNums(PushConfigActivity.this, device.getDeviceName(), new ArrayList<Integer>());
                              enableImage.setSelected(false);
                              switchOpenLayout.setVisibility(View.GONE);
                              saveButton.setVisibility(View.GONE);
                              adapter.notifyDataSetChanged();
                              PushConfigActivity.this.showToastInfo(R.string.push_cancel_push, 20000);
                              Bundle resultBundle = new Bundle();
                              resultBundle.putInt("deviceId", deviceId);
                              Intent resultIntent = new Intent();
                              resultIntent.putExtras(resultBundle);
                              // The caller receives the device id with the cancel result code.
                              PushConfigActivity.this.setResult(AppDefine.IntentCode.PUSH_CANLCE_RESUIL_CODE, resultIntent);
                              PushConfigActivity.this.finish();
                            } else {
                              PushConfigActivity.this.showToastInfo(R.string.push_cancel_push_failed, 0);
                            }

                            PushConfigActivity.this.hideProgressDialog();
                          }
                        });
                        // Released right after the UI update is posted, without waiting for it to
                        // run.
                        LoginManager.instance().release(String.valueOf(deviceId));
                      }
                    }
                  }
                })).start();
              }
            }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
              @Override
              public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
              }
            }).show();
          } else {
            // The device is not subscribed yet, so nothing is sent to it.
            PushConfigActivity.this.clearPushItems();
            PushConfigActivity.this.enableImage.setSelected(false);
            PushConfigActivity.this.switchOpenLayout.setVisibility(View.GONE);
            PushConfigActivity.this.saveButton.setVisibility(View.GONE);
            PushConfigActivity.this.adapter.notifyDataSetChanged();
          }
        } else {
          // loadPushConfigAsync hides the progress dialog when it finishes or fails.
          PushConfigActivity.this.showProgressDialog(PushConfigActivity.this.getString(R.string.common_msg_wait), false);
          PushConfigActivity.this.loadPushConfigAsync();
        }

      }
    });
    this.pushTypeLayout = rootView.findViewById(R.id.push_config_pushtype_layout);
    this.pushTypeText = (TextView) rootView.findViewById(R.id.push_config_pushtype_text);
    this.pushTypeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Type 0 tells onActivityResult that the result is a push mode.
        PushConfigActivity.this.pickerState.reset(0, 0);
        // Single-select spinner with event 9, so buildSpinnerBundle adds no from extra.
        PushConfigActivity.this.openCommonSpinner("", PushConfigActivity.this.viewModeItems, false, PushConfigActivity.this.getResources().getString(R.string.push_type), 9);
      }
    });
    this.listView = (ListView) rootView.findViewById(R.id.common_list);
    this.adapter = new PushAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 1 with the row position tells onActivityResult which group the result belongs to.
        PushConfigActivity.this.pickerState.reset(1, position);
        // In single-channel mode, per-channel rows are toggled by the check icon drawn in getView,
        // so a row tap does nothing. The face row behaves the same way unless face DB is
        // supported.
        if (PushConfigActivity.this.channelNum != -1 && ("VideoMotion".equals(PushConfigActivity.this.pushNodes.get(position).getType()) || "CrossRegionDetection".equals(PushConfigActivity.this.pushNodes.get(position).getType()) || "CrossLineDetection".equals(PushConfigActivity.this.pushNodes.get(position).getType()) || "VideoAbnormalDetection&SceneChange".equals(PushConfigActivity.this.pushNodes.get(position).getType()) || "VideoBlind".equals(PushConfigActivity.this.pushNodes.get(position).getType()) || "AnatomyTempDetectToPhone".equals(PushConfigActivity.this.pushNodes.get(position).getType()) || "FaceComparision::FaceDetection".equals(PushConfigActivity.this.pushNodes.get(position).getType()) && !PushConfigActivity.this.supportFaceDb)) {
          return;
        }

        // This branch runs unless the row is the face row in single-channel mode with face DB
        // support; that case opens the face group selector instead.
        if (PushConfigActivity.this.channelNum == -1 || !"FaceComparision::FaceDetection".equals(PushConfigActivity.this.pushNodes.get(position).getType()) || !PushConfigActivity.this.supportFaceDb) {
          if (PushConfigActivity.this.pushNodes.get(position).hasGrandson()) {
            // Other alarms: the alarm box query runs first, and onQueryResult opens the selector.
            if (PushConfigActivity.this.pushNodes.get(position).getId() == 27) {
              PushConfigActivity.this.showProgressDialog(R.string.common_msg_wait, false);
              // Before the first alarm box query, a cloud device's stored password is decrypted with
              // the account password, replacing the value held on the device object.
              if (PushConfigActivity.this.device.getId() >= 1000000 && !PushConfigActivity.this.cloudPasswordDecrypted) {
                String loginPassword = AppContext.getLoginInfoProvider().getLoginPassword();
                String devicePassword = Easy4IpComponentApi.instance().AesDecrypt256(loginPassword, PushConfigActivity.this.device.getPassWord());
                PushConfigActivity.this.device.setPassWord(devicePassword);
                PushConfigActivity.this.cloudPasswordDecrypted = true;
                (new AlarmQueryTask(PushConfigActivity.this.device, PushConfigActivity.this)).execute(new String[0]);
              } else {
                (new AlarmQueryTask(PushConfigActivity.this.device, PushConfigActivity.this)).execute(new String[0]);
              }
            } else {
              // Other deep groups, such as smart detection, open the push select screen with their
              // child list.
              ArrayList<PushNode> childNodes = PushConfigActivity.this.pushNodes.get(position).getPushItems();
              String title = PushConfigActivity.this.pushNodes.get(position).getTitle();
              PushConfigActivity.this.openPushSelect(childNodes, title, 0);
            }
          } else {
            // Flat groups open a multi-select spinner whose items mirror the children.
            String type = PushConfigActivity.this.pushNodes.get(position).getType();
            ArrayList<PushNode> childNodes = PushConfigActivity.this.pushNodes.get(position).getPushItems();
            ArrayList<CommonSpinnerItem> spinnerItems = PushConfigActivity.this.toSpinnerItemList(childNodes);
            // Event 10, multi-select; the answer comes back through pickerState type 1 and is
            // applied as positions.
            PushConfigActivity.this.openCommonSpinner(type, spinnerItems, true, PushConfigActivity.this.pushNodes.get(position).getTitle(), 10);
          }

        } else {
          // Opens the face group selector for the current channel.
          PushConfigActivity.this.openFaceDbSelector();
        }
      }
    });
    this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
      }
    });
    // Runs last. It looks up time_section_value from the activity, and the schedule flag read from
    // the intent decides its visibility.
    this.initTimeSection();
  }

  /**
   * Reads flags and ids from the intent, resolves the Device and prepares the state the views
   * need. It must run before initViews, which reads the device name.
   */
  private void readIntentExtras() {
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      // With no extras at all, the fields keep their defaults, so deviceId stays 0 rather than -1.
      this.deviceId = extras.getInt("deviceId", -1);
      this.alarmInCount = extras.getInt("alarmInCount", 0);
      this.supportPushSchedule = extras.getBoolean("supportPushEventSchedule");
      this.supportRpcPush = extras.getBoolean("supportRPCPush");
      this.supportFaceDb = extras.getBoolean("supportFaceDB");
      // Face group info deserialized from the intent, or null when absent.
      this.faceDBInfo = (NET_OUT_FIND_GROUP_INFO) extras.getSerializable("faceDBInfo");
      this.channelNum = extras.getInt("channelNum");
    }

    if (this.deviceId != -1) {
      if (this.deviceId >= 1000000) {
        // Cloud devices are read by the offset id for the user returned by getUsername(3) and
        // converted to a Device.
        this.device = DeviceDao.getInstance(this, AppContext.getUserInfoProvider().getUsername(3)).getDeviceById(this.deviceId - 1000000).toDevice();
      } else {
        this.device = DeviceManager.instance().getDeviceByID(this.deviceId);
      }
    }

    // Initial picker state, replaced whenever a picker is opened.
    this.pickerState = new PickerState(0, 0);
    // Entries are indexed directly elsewhere: entry 1 titles the video blind group, and entry 3
    // prefixes local alarm inputs.
    this.pushTypeNames = this.getResources().getStringArray(ArrayResources.push_type);
    this.pushNodes = new ArrayList<>();
    this.initPushTypeNames();
    // Computed once per activity, then read by both the worker thread and the UI thread.
    this.supportedFeatures = buildSupportedFeatures();
  }

  /**
   * Builds the 7-day by 6-section schedule for the subscribe call. Array.newInstance leaves null
   * slots, so every slot gets a fresh SDK_TSECT first; then section 0, and also section 1 for a
   * midnight-crossing window, are filled and enabled for each day. Example: 22:00 to 06:30 gives
   * 22:00:00-23:59:59 and 00:00:00-06:30:59; 08:00 to 17:30 gives 08:00:00-17:30:59 alone.
   */
  private SDK_TSECT[][] buildTimeSections() {
    SDK_TSECT[][] timeSections = (SDK_TSECT[][]) Array.newInstance(SDK_TSECT.class, 7, 6);

    for (int day = 0; day < 7; ++day) {
      for (int section = 0; section < 6; ++section) {
        timeSections[day][section] = new SDK_TSECT();
      }
    }

    // hasTwoPeriods is not recomputed here; it comes from initTimeSection or setTimeSectionText.
    if (!this.hasTwoPeriods) {
      for (int day = 0; day < 7; ++day) {
        SDK_TSECT timeSection = timeSections[day][0];
        // bEnable 1 turns the section on. The end seconds are fixed at 59, so the last minute is
        // covered in full.
        timeSection.bEnable = 1;
        timeSection.iBeginHour = this.beginHour;
        timeSection.iBeginMin = this.beginMinute;
        timeSection.iBeginSec = 0;
        timeSection.iEndHour = this.endHour;
        timeSection.iEndMin = this.endMinute;
        timeSection.iEndSec = 59;
      }
    } else {
      for (int day = 0; day < 7; ++day) {
        SDK_TSECT firstSection = timeSections[day][0];
        firstSection.bEnable = 1;
        firstSection.iBeginHour = this.beginHour;
        firstSection.iBeginMin = this.beginMinute;
        firstSection.iBeginSec = 0;
        firstSection.iEndHour = 23;
        firstSection.iEndMin = 59;
        firstSection.iEndSec = 59;
      }

      for (int day = 0; day < 7; ++day) {
        SDK_TSECT secondSection = timeSections[day][1];
        secondSection.bEnable = 1;
        secondSection.iBeginHour = 0;
        secondSection.iBeginMin = 0;
        secondSection.iBeginSec = 0;
        secondSection.iEndHour = this.endHour;
        secondSection.iEndMin = this.endMinute;
        secondSection.iEndSec = 59;
      }
    }

    return timeSections;
  }

  /**
   * Builds the two push modes with spinner ids 1 and 2. Through mapPushMode, index 0 maps to
   * stored mode 2 and index 1 to mode 0.
   */
  private void initPushTypeNames() {
    this.viewModeNames = new String[2];
    this.viewModeItems = new ArrayList<>();
    this.viewModeNames[0] = this.getString(R.string.fun_preview);
    this.viewModeNames[1] = this.getString(R.string.local_file_video);

    for (int index = 0; index < this.viewModeNames.length; ++index) {
      CommonSpinnerItem item = new CommonSpinnerItem(this.viewModeNames[index], index + 1);
      this.viewModeItems.add(item);
    }

  }

  /**
   * Loads the configuration on a worker thread: it logs in, loads channels and builds every child
   * list, then on the UI thread builds the tree, restores the checks and reveals the list. The
   * login is released at the end whether or not it succeeded.
   */
  private void loadPushConfigAsync() {
    (new Thread(new Runnable() {
      @Override
      public void run() {
        LoginHandle loginHandle = PushConfigActivity.this.loginDevice();
        if (loginHandle.handle != 0L) {
          // Cloud channels come from the local cloud tables, found by the device serial number and
          // converted to Channel.
          if (deviceId >= 1000000) {
            String username = AppContext.getUserInfoProvider().getUsername(3);
            DeviceEntity deviceEntity = DeviceDao.getInstance(PushConfigActivity.this, username).getDeviceById(deviceId - 1000000);
            List<ChannelEntity> channelEntities = ChannelDao.getInstance(PushConfigActivity.this, username).getChannelListBySN(deviceEntity.getSN());
            channels = new ArrayList<>();
            for (ChannelEntity channelEntity : channelEntities) {
              channels.add(channelEntity.toChannel());
            }
          } else {
            // Local channels come from ChannelManager by device id.
            channels = ChannelManager.instance().getNormalChannelsByDid(deviceId);
          }

          buildVideoMotionNodes();
          buildSmartDetectNodes();
          buildCrossRegionNodes();
          buildCrossLineNodes();
          buildVideoAbnormalNodes();
          buildAnatomyTempNodes();
          buildOtherAlarmNodes();
          // These flags must match the ones buildPushNodeTree tests, so that each optional group
          // finds its list.
          if (supportedFeatures.contains("CamMasking")) {
            buildVideoBlindNodes();
          }

          if (supportedFeatures.contains("Video_Loss")) {
            buildVideoLossNodes();
          }

          if (supportedFeatures.contains("FaceDetect")) {
            buildFaceDetectNodes();
          }

          if (supportedFeatures.contains("HddAlarm")) {
            buildStorageNodes();
          }

          PushConfigActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Tree building and restoring run on the UI thread because the adapter reads
              // pushNodes there.
              buildPushNodeTree();
              restoreAllPushStates();
              pushTypeText.setText(viewModeNames[pushTypeIndex]);
              // restoreAllPushStates has just set pushTypeIndex to 1, so the second mode is shown
              // and checked.
              viewModeItems.get(pushTypeIndex).isChecked = true;
              enableImage.setSelected(true);
              switchOpenLayout.setVisibility(View.VISIBLE);
              saveButton.setVisibility(View.VISIBLE);
              adapter.notifyDataSetChanged();
            }
          });
          // Hides the dialog from the worker thread; the UI update above may still be pending.
          PushConfigActivity.this.hideProgressDialog();
        } else {
          PushConfigActivity.this.hideProgressDialog();
        }

        // Released after every attempt, successful or not.
        LoginManager.instance().release(String.valueOf(deviceId));
      }
    })).start();
  }

  /**
   * Logs in through the cloud or the local path, depending on the device id. A zero handle means
   * failure, and the error message is toasted on the UI thread. Callers release the login through
   * LoginManager with the device id as a string.
   */
  private LoginHandle loginDevice() {
    LogHelper.d("blue", "Push Device Name:" + this.device.getDeviceName(), null);
    if (this.device.getId() >= 1000000) {
      final LoginHandle cloudHandle = LoginModule.instance().getLoginCloudHandle(this.device.getCloudDevice(), AppContext.getLoginInfoProvider().getLoginPassword());
      if (cloudHandle.handle == 0L) {
        this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            PushConfigActivity.this.showToastInfo(AppContext.getAppProvider().getErrorCodeMessage(cloudHandle.errorCode, PushConfigActivity.this), 0);
          }
        });
      }

      return cloudHandle;
    } else {
      final LoginHandle localHandle = LoginModule.instance().getLoginHandle(this.device);
      if (localHandle.handle == 0L) {
        this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            PushConfigActivity.this.showToastInfo(AppContext.getAppProvider().getErrorCodeMessage(localHandle.errorCode, PushConfigActivity.this), 0);
          }
        });
      }

      return localHandle;
    }
  }

  /**
   * Reloads the device's stored PushItems and re-checks the tree. The storage group uses
   * storageStatusKeys positions, a top-level group 17 uses the fixed lowPowerNodes positions, and
   * every other group goes through restoreCheckedState. The push mode index is then reset.
   */
  private void restoreAllPushStates() {
    this.pushItems = new ArrayList<>();
    // The empty list created just above is replaced by the stored one.
    this.pushItems = (ArrayList<PushItem>) PushManager.instance().getPushItemsByDid(this.deviceId);
    for (PushItem pushItem : this.pushItems) {
      LogHelper.d("blue", "pushItem : type = " + pushItem.getType() + ", channelid = " + pushItem.getChannelId(), null);
    }

    for (int index = 0; index < this.pushNodes.size(); ++index) {
      PushNode groupNode = this.pushNodes.get(index);
      switch (groupNode.getId()) {
      case 5:
        for (PushItem pushItem : this.pushItems) {
          for (int keyIndex = 0; keyIndex < storageStatusKeys.length; ++keyIndex) {
            if (pushItem.getType().equals(storageStatusKeys[keyIndex])) {
              this.storageNodes.get(keyIndex).setChecked(true);
            }
          }
        }
        break;
      case 17:
        for (PushItem pushItem : this.pushItems) {
          if (pushItem.getType().equals("BatteryLowPower")) {
            this.lowPowerNodes.get(0).setChecked(true);
          }

          if (pushItem.getType().equals("SCADADevAlarm")) {
            this.lowPowerNodes.get(1).setChecked(true);
          }
        }
        break;
      default:
        this.restoreCheckedState(groupNode);
      }
    }

    // Fixed at 1, so each load starts in the second push mode whatever was stored.
    this.pushTypeIndex = 1;
  }

  /**
   * Sends the map to the device. On success it replaces the device's stored PushItems with one per
   * checked node and saves the schedule. A missing uid is first replaced by a random UUID and
   * stored, because the uid goes with the call and with every item. The login is released and the
   * progress dialog hidden in every case.
   */
  private void subscribePush(long loginHandle, String pushClientId, HashMap<String, ArrayList<Integer>> pushMap) {
    // A null uid and an empty uid both count as missing.
    if (this.device.getUid() == null || "".equals(this.device.getUid())) {
      this.device.setUid(UUID.randomUUID().toString().trim());
      DeviceManager.instance().updateDevice(this.device);
    }

    for (Map.Entry<String, ArrayList<Integer>> entry : pushMap.entrySet()) {
      LogHelper.i("blue", "local sub map transfer : " + entry.getKey() + "-" + entry.getValue(), null);
    }

    // Schedule sections and face groups are passed only when the device supports them, and null
    // otherwise.
    if (PushAlarmManager.getInstance().startPushAlarm(loginHandle, pushClientId, 500654080L, pushMap, this.device.getUid(), this.device.getDeviceName(), this.supportPushSchedule ? this.buildTimeSections() : null, this.supportFaceDb ? this.faceDbMap : null)) {
      new ArrayList<Integer>().add(this.deviceId);
      PushManager.instance().delPushByDeviceId(this.deviceId);
      // Walks each group's children, grandchildren and great-grandchildren, storing an item for
      // each checked node with the node id as the item's channel id. Three types expand: the
      // combined face type into two items carrying the channel's face groups, SMDType into human
      // and vehicle items, and CoaxialAlarmLocal into an extra AlarmLocal item.
      Iterator<PushNode> iterator = this.pushNodes.iterator();
      while (iterator.hasNext()) {
        for (PushNode node : iterator.next().getPushItems()) {
          if (node.hasChildren()) {
            for (PushNode child : node.getPushItems()) {
              if (child.hasChildren()) {
                for (PushNode grandChild : child.getPushItems()) {
                  if (grandChild.isChecked()) {
                    // The expiry is now plus the same constant that was passed to startPushAlarm.
                    long expireTime = System.currentTimeMillis() + 500654080L;
                    if (grandChild.getType().equals("FaceComparision::FaceDetection")) {
                      ArrayList<FaceDBInfo> faceDbList = new ArrayList<>();
                      if (this.supportFaceDb) {
                        for (Map.Entry<Integer, ArrayList<FaceDBInfo>> faceDbEntry : this.faceDbMap.entrySet()) {
                          // faceDbMap is keyed by channel number. With no entry, or without face
                          // DB support, the list stays empty.
                          if (grandChild.getNum() == faceDbEntry.getKey().intValue()) {
                            faceDbList = faceDbEntry.getValue();
                          }
                        }
                      }
                      PushItem faceComparisonItem = new PushItem(grandChild.getId(), this.deviceId, this.device.getUid(), "FaceComparision", this.mapPushMode(this.pushTypeIndex), expireTime);
                      faceComparisonItem.setFaceDBInfo(faceDbList);
                      PushManager.instance().insertPushItem(faceComparisonItem);
                      PushItem faceDetectionItem = new PushItem(grandChild.getId(), this.deviceId, this.device.getUid(), "FaceDetection", this.mapPushMode(this.pushTypeIndex), expireTime);
                      faceDetectionItem.setFaceDBInfo(faceDbList);
                      PushManager.instance().insertPushItem(faceDetectionItem);
                      continue;
                    }

                    if (grandChild.getType().equals("SMDType")) {
                      PushItem humanItem = new PushItem(grandChild.getId(), this.deviceId, this.device.getUid(), "SmartMotionHuman", this.mapPushMode(this.pushTypeIndex), expireTime);
                      PushManager.instance().insertPushItem(humanItem);
                      PushItem vehicleItem = new PushItem(grandChild.getId(), this.deviceId, this.device.getUid(), "SmartMotionVehicle", this.mapPushMode(this.pushTypeIndex), expireTime);
                      PushManager.instance().insertPushItem(vehicleItem);
                      continue;
                    }

                    PushItem pushItem = new PushItem(grandChild.getId(), this.deviceId, this.device.getUid(), grandChild.getType(), this.mapPushMode(this.pushTypeIndex), expireTime);
                    PushManager.instance().insertPushItem(pushItem);
                    if (grandChild.getType().equals("CoaxialAlarmLocal")) {
                      PushItem alarmLocalItem = new PushItem(grandChild.getId(), this.deviceId, this.device.getUid(), "AlarmLocal", this.mapPushMode(this.pushTypeIndex), expireTime);
                      PushManager.instance().insertPushItem(alarmLocalItem);
                    }
                  }
                }
                // At this level the child only groups its entries and is not stored itself.
                continue;
              }

              // Child level: the same expansion rules as the leaf level above.
              if (child.isChecked()) {
                long expireTime = System.currentTimeMillis() + 500654080L;
                if (child.getType().equals("FaceComparision::FaceDetection")) {
                  ArrayList<FaceDBInfo> faceDbList = new ArrayList<>();
                  if (this.supportFaceDb) {
                    for (Map.Entry<Integer, ArrayList<FaceDBInfo>> faceDbEntry : this.faceDbMap.entrySet()) {
                      if (child.getNum() == faceDbEntry.getKey().intValue()) {
                        faceDbList = faceDbEntry.getValue();
                      }
                    }
                  }
                  PushItem faceComparisonItem = new PushItem(child.getId(), this.deviceId, this.device.getUid(), "FaceComparision", this.mapPushMode(this.pushTypeIndex), expireTime);
                  faceComparisonItem.setFaceDBInfo(faceDbList);
                  PushManager.instance().insertPushItem(faceComparisonItem);
                  PushItem faceDetectionItem = new PushItem(child.getId(), this.deviceId, this.device.getUid(), "FaceDetection", this.mapPushMode(this.pushTypeIndex), expireTime);
                  faceDetectionItem.setFaceDBInfo(faceDbList);
                  PushManager.instance().insertPushItem(faceDetectionItem);
                  continue;
                }

                if (child.getType().equals("SMDType")) {
                  PushItem humanItem = new PushItem(child.getId(), this.deviceId, this.device.getUid(), "SmartMotionHuman", this.mapPushMode(this.pushTypeIndex), expireTime);
                  PushManager.instance().insertPushItem(humanItem);
                  PushItem vehicleItem = new PushItem(child.getId(), this.deviceId, this.device.getUid(), "SmartMotionVehicle", this.mapPushMode(this.pushTypeIndex), expireTime);
                  PushManager.instance().insertPushItem(vehicleItem);
                  continue;
                }

                PushItem pushItem = new PushItem(child.getId(), this.deviceId, this.device.getUid(), child.getType(), this.mapPushMode(this.pushTypeIndex), expireTime);
                PushManager.instance().insertPushItem(pushItem);
                if (child.getType().equals("CoaxialAlarmLocal")) {
                  PushItem alarmLocalItem = new PushItem(child.getId(), this.deviceId, this.device.getUid(), "AlarmLocal", this.mapPushMode(this.pushTypeIndex), expireTime);
                  PushManager.instance().insertPushItem(alarmLocalItem);
                }
              }
            }
            continue;
          }

          // Direct children of a group, such as the channel entries of flat groups.
          if (node.isChecked()) {
            long expireTime = System.currentTimeMillis() + 500654080L;
            if (node.getType().equals("FaceComparision::FaceDetection")) {
              ArrayList<FaceDBInfo> faceDbList = new ArrayList<>();
              if (this.supportFaceDb) {
                for (Map.Entry<Integer, ArrayList<FaceDBInfo>> faceDbEntry : this.faceDbMap.entrySet()) {
                  if (node.getNum() == faceDbEntry.getKey().intValue()) {
                    faceDbList = faceDbEntry.getValue();
                  }
                }
              }
              PushItem faceComparisonItem = new PushItem(node.getId(), this.deviceId, this.device.getUid(), "FaceComparision", this.mapPushMode(this.pushTypeIndex), expireTime);
              faceComparisonItem.setFaceDBInfo(faceDbList);
              PushManager.instance().insertPushItem(faceComparisonItem);
              PushItem faceDetectionItem = new PushItem(node.getId(), this.deviceId, this.device.getUid(), "FaceDetection", this.mapPushMode(this.pushTypeIndex), expireTime);
              faceDetectionItem.setFaceDBInfo(faceDbList);
              PushManager.instance().insertPushItem(faceDetectionItem);
              continue;
            }

            if (node.getType().equals("SMDType")) {
              PushItem humanItem = new PushItem(node.getId(), this.deviceId, this.device.getUid(), "SmartMotionHuman", this.mapPushMode(this.pushTypeIndex), expireTime);
              PushManager.instance().insertPushItem(humanItem);
              PushItem vehicleItem = new PushItem(node.getId(), this.deviceId, this.device.getUid(), "SmartMotionVehicle", this.mapPushMode(this.pushTypeIndex), expireTime);
              PushManager.instance().insertPushItem(vehicleItem);
              continue;
            }

            PushItem pushItem = new PushItem(node.getId(), this.deviceId, this.device.getUid(), node.getType(), this.mapPushMode(this.pushTypeIndex), expireTime);
            PushManager.instance().insertPushItem(pushItem);
            if (node.getType().equals("CoaxialAlarmLocal")) {
              PushItem alarmLocalItem = new PushItem(node.getId(), this.deviceId, this.device.getUid(), "AlarmLocal", this.mapPushMode(this.pushTypeIndex), expireTime);
              PushManager.instance().insertPushItem(alarmLocalItem);
            }
          }
        }
      }

      // Shows a separate success message when body temperature events were subscribed.
      if (pushMap.containsKey("AnatomyTempDetectToPhone")) {
        this.showToastInfo(R.string.anatomytemp_tips, 20000);
      } else {
        this.showToastInfo(R.string.push_push_success, 20000);
      }

      Intent resultIntent = new Intent();
      Bundle resultBundle = new Bundle();
      resultBundle.putInt("deviceId", this.deviceId);
      resultIntent.putExtras(resultBundle);
      this.setResult(AppDefine.IntentCode.PUSH_SUCCESS_RESUIL_CODE, resultIntent);
      // The schedule is stored locally only after the device has accepted the subscription.
      this.savePushSchedule(this.deviceId);
      this.finish();
    } else {
      this.showToastInfo(R.string.push_push_failed, 0);
    }

    LoginManager.instance().release(String.valueOf(this.deviceId));
    this.hideProgressDialog();
  }

  /**
   * Stores the window as JSON, with the same period array under all seven day keys. Numbers are
   * not padded and the end seconds are 59. Example: 8:05 to 17:30 gives 8:5:0-17:30:59; 22:00 to
   * 6:30 gives 22:0:0-23:59:59 and 0:0:0-6:30:59. initTimeSection parses this back.
   */
  private void savePushSchedule(int targetDeviceId) {
    try {
      JSONObject scheduleObject = new JSONObject();
      JSONArray periodArray = new JSONArray();
      // A begin that is not before the end takes this path, including equal times.
      if (this.beginHour > this.endHour || this.beginHour == this.endHour && this.beginMinute >= this.endMinute) {
        // the period crosses midnight, so it is stored as two parts
        String firstPart = this.beginHour + ":" + this.beginMinute + ":" + this.beginSecond + "-23:59:59";
        String secondPart = "0:0:0-" + this.endHour + ":" + this.endMinute + ":59";
        periodArray.put(firstPart);
        periodArray.put(secondPart);
      } else {
        periodArray.put(this.beginHour + ":" + this.beginMinute + ":" + this.beginSecond + "-" + this.endHour + ":" + this.endMinute + ":59");
      }

      // The same array instance is put under every day key, so all days share one window.
      scheduleObject.put("sun", periodArray);
      scheduleObject.put("mon", periodArray);
      scheduleObject.put("tue", periodArray);
      scheduleObject.put("wed", periodArray);
      scheduleObject.put("thu", periodArray);
      scheduleObject.put("fri", periodArray);
      scheduleObject.put("sat", periodArray);
      LogHelper.d("blue", scheduleObject.toString(), null);
      // Stored per device, and initTimeSection reads it back on the next open.
      DeviceManager.instance().updatePushReceivePeriod(targetDeviceId, scheduleObject.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets a fixed width in dp, converted to pixels with the base activity's context.
   */
  private void setViewWidthDp(View view, float widthDp) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.width = UIUtils.dp2px(this.mContext, widthDp);
    view.setLayoutParams(layoutParams);
  }

  /**
   * Holds the latest period dialog; a new one is created on every open.
   */
  private PeriodSelectDialog periodDialog;

  /**
   * The argument keys carry the initial window and the title, and the listener receives the
   * confirmed values.
   */
  private void showPeriodSelectDialog(int startHour, int startMinute, int stopHour, int stopMinute, PeriodSelectDialog.PeriodSelectListener listener) {
    this.periodDialog = new PeriodSelectDialog();
    this.periodDialog.setPeriodSelectListener(listener);
    Bundle arguments = new Bundle();
    arguments.putInt("BEGIN_HOUR", startHour);
    arguments.putInt("BEGIN_MINUTE", startMinute);
    arguments.putInt("END_HOUR", stopHour);
    arguments.putInt("END_MINUTE", stopMinute);
    arguments.putString("commonSelectDialogTitle", this.getResources().getString(R.string.time_section));
    this.periodDialog.setArguments(arguments);
    this.periodDialog.show(this.getSupportFragmentManager(), "MessagePushTimeSelectDialog");
  }

  /**
   * Each spinner item takes the node title, the node id as its id and the node's checked state.
   */
  private ArrayList<CommonSpinnerItem> toSpinnerItemList(ArrayList<PushNode> nodes) {
    ArrayList<CommonSpinnerItem> items = new ArrayList<>();

    for (PushNode node : nodes) {
      CommonSpinnerItem item = new CommonSpinnerItem(node.getTitle(), node.getId());
      item.isChecked = node.isChecked();
      items.add(item);
    }

    return items;
  }

  /**
   * Maps the push-type index to the mode stored in PushItems: 0 to 2, 1 to 0, 2 to 1, and anything
   * else to 0.
   */
  private int mapPushMode(int pushTypeIndex) {
    switch (pushTypeIndex) {
    case 0:
      return 2;
    case 1:
      return 0;
    case 2:
      return 1;
    default:
      return 0;
    }
  }

  /**
   * One row per top-level group, showing the title, a check toggle or an arrow, and in
   * multi-channel mode the number of checked entries.
   */
  private class PushAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public PushAdapter(Context context) {
      this.inflater = LayoutInflater.from(context);
    }

    /**
     * Depth-first walk: a checked node adds its title and its subtree is not searched, while an
     * unchecked node is searched deeper. Example: an other-alarms group whose unchecked local
     * alarm child has two checked inputs adds those two titles.
     */
    private void collectCheckedTitles(PushNode node, ArrayList<String> titles) {
      if (node.hasChildren()) {
        for (PushNode child : node.getPushItems()) {
          if (child.isChecked()) {
            titles.add(child.getTitle());
          } else {
            this.collectCheckedTitles(child, titles);
          }
        }

      }
    }

    /**
     * Returns true when a direct child is checked and its number equals channelNum.
     */
    private boolean hasCheckedChannel(PushNode node) {
      if (!node.hasChildren()) {
        return false;
      } else {
        for (PushNode child : node.getPushItems()) {
          // Compares the child's number with the activity's current channel.
          if (child.isChecked() && child.getNum() == channelNum) {
            return true;
          }

          this.hasCheckedChannel(child);
        }

        return false;
      }
    }

    @Override
    public int getCount() {
      return PushConfigActivity.this.pushNodes == null ? 0 : PushConfigActivity.this.pushNodes.size();
    }

    @Override
    public PushNode getItem(int position) {
      return PushConfigActivity.this.pushNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    /**
     * Same walk as collectCheckedTitles, but it gathers numbers. updateFaceDbChannels uses it to
     * list the checked channels of a group.
     */
    public void collectCheckedNums(PushNode node, ArrayList<Integer> nums) {
      if (node.hasChildren()) {
        for (PushNode child : node.getPushItems()) {
          if (child.isChecked()) {
            nums.add(child.getNum());
          } else {
            this.collectCheckedNums(child, nums);
          }
        }

      }
    }

    /**
     * Recycled rows keep their earlier state, so every visibility and text is reset before
     * binding.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder2 holder;
      if (convertView == null) {
        convertView = this.inflater.inflate(R.layout.push_config_message_module_device_item, null);
        holder = new ViewHolder2();
        holder.bigDivider = convertView.findViewById(R.id.big_divider);
        holder.deviceIcon = (ImageView) convertView.findViewById(R.id.device_icon);
        holder.descText = (TextView) convertView.findViewById(R.id.device_item_desc);
        holder.stateText = (TextView) convertView.findViewById(R.id.device_state);
        holder.arrowImage = (ImageView) convertView.findViewById(R.id.device_arrow);
        holder.lineView = convertView.findViewById(R.id.line);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder2) convertView.getTag();
      }

      final PushNode node = PushConfigActivity.this.pushNodes.get(position);
      holder.lineView.setVisibility(View.VISIBLE);
      holder.deviceIcon.setVisibility(View.GONE);
      holder.stateText.setVisibility(View.VISIBLE);
      holder.stateText.setText("");
      holder.arrowImage.setVisibility(View.VISIBLE);
      // Face rows and other-alarm rows get the large divider.
      if (!(2 == node.getId() || 27 == node.getId())) {
        holder.bigDivider.setVisibility(View.GONE);
      } else {
        holder.bigDivider.setVisibility(View.VISIBLE);
      }

      // Single-channel mode: per-channel rows, and the face row without face DB support, show a 34
      // dp check toggle that reflects whether the current channel is checked. Other rows keep the
      // 17 dp arrow and are handled by the row tap.
      if (PushConfigActivity.this.channelNum != -1) {
        if (!"VideoMotion".equals(PushConfigActivity.this.pushNodes.get(position).getType()) && !"CrossRegionDetection".equals(PushConfigActivity.this.pushNodes.get(position).getType()) && !"CrossLineDetection".equals(PushConfigActivity.this.pushNodes.get(position).getType()) && !"VideoAbnormalDetection&SceneChange".equals(PushConfigActivity.this.pushNodes.get(position).getType()) && !"VideoBlind".equals(PushConfigActivity.this.pushNodes.get(position).getType()) && !"AnatomyTempDetectToPhone".equals(PushConfigActivity.this.pushNodes.get(position).getType()) && (!"FaceComparision::FaceDetection".equals(node.getType()) || PushConfigActivity.this.supportFaceDb)) {
          holder.arrowImage.setImageResource(R.drawable.common_body_next_half_n);
          PushConfigActivity.this.setViewWidthDp(holder.arrowImage, 17.0F);
        } else {
          holder.arrowImage.setImageResource(R.drawable.common_body_check_selector);
          PushConfigActivity.this.setViewWidthDp(holder.arrowImage, 34.0F);
          // Reflects whether the current channel is checked in this group.
          if (this.hasCheckedChannel(node)) {
            holder.arrowImage.setSelected(true);
          } else {
            holder.arrowImage.setSelected(false);
          }

          // A new listener is set on every bind, so it always refers to the row's current node.
          holder.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arrowView) {
              // index of the matching top-level node in the push list
              int nodeIndex = 0;
              if ("VideoMotion".equals(node.getType())) {
                nodeIndex = 0;
              } else if ("SMDType".equals(node.getType())) {
                nodeIndex = 1;
              } else if ("CrossRegionDetection".equals(node.getType())) {
                nodeIndex = 2;
              } else if ("CrossLineDetection".equals(node.getType())) {
                nodeIndex = 3;
              } else if ("VideoAbnormalDetection&SceneChange".equals(node.getType())) {
                nodeIndex = 4;
              } else if ("VideoBlind".equals(node.getType())) {
                nodeIndex = 5;
              } else if ("FaceComparision::FaceDetection".equals(node.getType())) {
                nodeIndex = 7;
              } else if ("AnatomyTempDetectToPhone".equals(node.getType())) {
                nodeIndex = 8;
              }

              // Flips the toggle; selected records the new state.
              boolean selected = true;
              if (arrowView.isSelected()) {
                arrowView.setSelected(false);
                selected = false;
              } else {
                arrowView.setSelected(true);
              }

              // Collects the checked numbers, adds or removes the current channel and reapplies
              // them as positions, so each child's number must equal its position. Example:
              // channel 2 toggled on with 0 already checked gives [0, 2].
              ArrayList<Integer> checkedNums = new ArrayList<>();
              PushConfigActivity.this.updateFaceDbChannels(node, selected, checkedNums);
              PushConfigActivity.this.applyCheckedIndexes(node.getPushItems(), checkedNums);
            }
          });
        }
      } else {
        holder.arrowImage.setImageResource(R.drawable.common_body_next_half_n);
        PushConfigActivity.this.setViewWidthDp(holder.arrowImage, 17.0F);
      }

      holder.descText.setText(node.getTitle());
      ArrayList<String> checkedTitles = new ArrayList<>();
      this.collectCheckedTitles(node, checkedTitles);
      if (checkedTitles.size() > 0) {
        StringBuffer titleBuffer = new StringBuffer();

        for (int index = 0; index < checkedTitles.size(); ++index) {
          titleBuffer.append(checkedTitles.get(index));
          if (index == checkedTitles.size() - 1) {
            break;
          }

          titleBuffer.append("  ");
        }

        // Single-channel mode shows no count; otherwise the row shows the number of checked
        // titles, for example 3.
        if (PushConfigActivity.this.channelNum != -1) {
          holder.stateText.setText("");
        } else {
          holder.stateText.setText("" + checkedTitles.size());
        }
      }

      return convertView;
    }

    /**
     * Holds the row's views so a recycled row skips the lookups.
     */
    class ViewHolder2 {
      ImageView deviceIcon;
      View bigDivider;
      TextView descText;
      TextView stateText;
      ImageView arrowImage;
      View lineView;
    }
  }

  /**
   * Builds the comma-terminated feature list from the app variant. The full variants, or a full
   * version, get every entry; the two lite variants get the same set without SolarAlarm; any other
   * variant gets an empty string, so no optional group is shown. Callers test the result with
   * contains.
   */
  public static String buildSupportedFeatures() {
    StringBuilder features = new StringBuilder();
    String appType = AppContext.getAppInfoProvider().getAppVariant();
    if (!"Plus".equals(appType) && !"EasyViewerPlus".equals(appType) && !"Pad".equals(appType) && !"PadLite".equals(appType) && !AppContext.getAppInfoProvider().isFullVersion()) {
      if ("Lite".equals(appType) || "EasyViewerLite".equals(appType)) {
        features.append("IVS,");
        features.append("ThermalImage,");
        features.append("CamMasking,");
        features.append("Defocus,");
        features.append("FaceDetect,");
        features.append("AudioDetect,");
        features.append("HddAlarm,");
        features.append("VoltageTest,");
        features.append("NetworkAlarm,");
        features.append("SensorAlarm,");
        features.append("LowPowerAlarm,");
        features.append("SBA,");
        features.append("TrafficJunction,");
      }
    } else {
      features.append("IVS,");
      features.append("ThermalImage,");
      features.append("CamMasking,");
      features.append("Defocus,");
      features.append("FaceDetect,");
      features.append("AudioDetect,");
      features.append("HddAlarm,");
      features.append("VoltageTest,");
      features.append("NetworkAlarm,");
      features.append("SensorAlarm,");
      features.append("LowPowerAlarm,");
      features.append("SolarAlarm,");
      features.append("SBA,");
      features.append("TrafficJunction,");
    }

    return features.toString();
  }

  /**
   * Shows a non-cancelable alert with one button whose listener does nothing itself.
   */
  @Override
  protected void showAlertDialog(int messageId, int buttonTextId) {
    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
    builder.setCancelable(false);
    builder.setMessage(this.getString(messageId));
    builder.setPositiveButton(this.getString(buttonTextId), new CommonAlertDialog.OnClickListener() {
      @Override
      public void onClick(CommonAlertDialog dialog, int which) {
      }
    }).show();
  }

  /**
   * Left empty; setup is done in onCreate.
   */
  @Override
  protected void initLayout() {
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initPresenter() {
  }

  /**
   * Fills checkedNums with the numbers checked under node. When deselected, it removes the first
   * occurrence of channelNum; when selected, it appends channelNum. Both callers pass the result
   * to applyCheckedIndexes.
   */
  public void updateFaceDbChannels(PushNode node, boolean selected, ArrayList<Integer> checkedNums) {
    this.adapter.collectCheckedNums(node, checkedNums);
    if (!selected) {
      int removeIndex = -1;

      for (int index = 0; index < checkedNums.size(); ++index) {
        // The Integer is compared with the int field, so it is unboxed and compared numerically.
        if (checkedNums.get(index) == this.channelNum) {
          removeIndex = index;
          break;
        }
      }

      if (removeIndex != -1) {
        checkedNums.remove(removeIndex);
      }
    } else {
      checkedNums.add(this.channelNum);
    }

  }

  /**
   * Returns the first child of the content frame, which is the layout set by setContentView.
   */
  public View getContentRoot(Activity activity) {
    return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  /**
   * Handles the alarm box query result. A non-zero result drops the alarm box child from the
   * other-alarms group. A zero result stores the box numbers and counts, dropping the child when
   * there are none and otherwise saving the counts under the device name for collectCheckedPushes.
   * The selector opens in every case.
   */
  @Override
  public void onQueryResult(int result, SparseArray<Integer> telriLorChannelMap) {
    // The query has finished, so the progress dialog shown on the row tap is hidden first.
    this.hideProgressDialog();
    PushNode otherAlarmNode = null;
    // buildPushNodeTree adds one group with id 27.
    for (PushNode groupNode : this.pushNodes) {
      if (groupNode.getId() == 27) {
        otherAlarmNode = groupNode;
      }
    }

    // A non-zero result means the query failed, and the selector then opens without the alarm box
    // entry.
    if (result != 0) {
      if (otherAlarmNode.getId() == 27) {
        int telriLorIndex = -1;

        for (int index = 0; index < otherAlarmNode.getPushItems().size(); ++index) {
          if ("TelriLorAlarm".equals(otherAlarmNode.getPushItems().get(index).getType())) {
            telriLorIndex = index;
          }
        }

        if (telriLorIndex != -1) {
          // Removed from the live child list, so the entry stays hidden until the tree is rebuilt.
          otherAlarmNode.getPushItems().remove(telriLorIndex);
        }
      }

      this.openPushSelect(otherAlarmNode.getPushItems(), otherAlarmNode.getTitle(), 0);
    } else {
      this.telriLorChannels = new ArrayList<>();
      this.telriLorChannelCounts = new ArrayList<>();

      // SparseArray keeps its keys in ascending order, so both lists follow the box numbers.
      for (int index = 0; index < telriLorChannelMap.size(); ++index) {
        this.telriLorChannels.add(telriLorChannelMap.keyAt(index));
        this.telriLorChannelCounts.add(telriLorChannelMap.valueAt(index));
      }

      if (this.telriLorChannels.size() == 0) {
        if (otherAlarmNode.getId() == 27) {
          int telriLorIndex = -1;

          for (int index = 0; index < otherAlarmNode.getPushItems().size(); ++index) {
            if ("TelriLorAlarm".equals(otherAlarmNode.getPushItems().get(index).getType())) {
              telriLorIndex = index;
            }
          }

          if (telriLorIndex != -1) {
            otherAlarmNode.getPushItems().remove(telriLorIndex);
          }
        }
      } else {
        // Saved under the device name so collectCheckedPushes can expand checked boxes.
        AppContext.getAppProvider().saveAlarmBoxChannelCounts(this.device.getDeviceName(), this, this.telriLorChannelCounts);
      }

      this.openPushSelect(otherAlarmNode.getPushItems(), otherAlarmNode.getTitle(), 0);
    }

  }

  /**
   * Applies a selector's result. The spinner result is handled by pickerState type, the push
   * select result replaces the tapped group's children, and the face group result updates
   * faceDbMap and the face row's checks.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Rebuilds from the current child lists if no load has filled the tree.
    if (this.pushNodes == null || this.pushNodes.size() == 0) {
      this.buildPushNodeTree();
    }

    if (requestCode == AppDefine.IntentCode.COMMON_SPINNER_REQUEST_CODE && resultCode == RESULT_OK) {
      ArrayList<Integer> selectedIds = intent.getIntegerArrayListExtra("item_selected_ids");
      switch (this.pickerState.getType()) {
      case 0:
        // The first returned value is used as the mode index.
        int selectedIndex = selectedIds.get(0);
        Iterator<CommonSpinnerItem> iterator = this.viewModeItems.iterator();

        while (iterator.hasNext()) {
          iterator.next().isChecked = false;
        }

        // Only the chosen mode stays checked.
        this.viewModeItems.get(selectedIndex).isChecked = true;
        this.pushTypeText.setText(this.viewModeNames[selectedIndex]);
        this.pushTypeIndex = selectedIndex;
        break;
      case 1:
        // A flat group's result is applied as checked positions to the tapped row's children.
        this.applyCheckedIndexes(this.pushNodes.get(this.pickerState.getPosition()).getPushItems(), selectedIds);
      }

      // The spinner returns the whole face group map, which replaces the current one.
      if (intent.getBooleanExtra("isFaceDB", false)) {
        this.faceDbMap = (HashMap<Integer, ArrayList<FaceDBInfo>>) intent.getSerializableExtra("mapFaceDBList");
      }
    } else if (requestCode == AppDefine.IntentCode.PUSH_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
      // The returned list replaces the children of the row stored in pickerState.
      ArrayList<PushNode> selectedNodes = (ArrayList<PushNode>) intent.getSerializableExtra("data");
      PushNode groupNode = this.pushNodes.get(this.pickerState.getPosition());
      groupNode.setPushItems(selectedNodes);
      this.adapter.notifyDataSetChanged();
      // For the other-alarms group, the checked input numbers are saved per device name; both
      // lists are always saved, so clearing all inputs stores empty lists.
      if (selectedNodes != null && groupNode.getId() == 27) {
        ArrayList<Integer> alarmLocalNums = new ArrayList<>();
        ArrayList<Integer> alarmNetNums = new ArrayList<>();

        for (PushNode selectedNode : selectedNodes) {
          if ("AlarmLocal".equals(selectedNode.getType())) {
            for (PushNode child : selectedNode.getPushItems()) {
              if (child.isChecked()) {
                alarmLocalNums.add(child.getNum());
              }
            }
          }

          if ("AlarmNet".equals(selectedNode.getType())) {
            for (PushNode child : selectedNode.getPushItems()) {
              if (child.isChecked()) {
                alarmNetNums.add(child.getNum());
              }
            }
          }
        }

        AppContext.getAppProvider().saveLocalAlarmNums(this, this.device.getDeviceName(), alarmLocalNums);
        AppContext.getAppProvider().saveNetAlarmNums(this, this.device.getDeviceName(), alarmNetNums);
      }
    } else if (requestCode == AppDefine.IntentCode.FACEDB_SPINNER_REQUEST_CODE && resultCode == RESULT_OK) {
      // The returned channel number defaults to channelNum. A non-empty group list checks that
      // channel and an empty one unchecks it, applied to the row at position 7.
      ArrayList<FaceDBInfo> faceDbList = (ArrayList<FaceDBInfo>) intent.getSerializableExtra("faceDBInfoList");
      int selectedChannelNum = intent.getIntExtra("channelNum", this.channelNum);
      boolean hasFaceDb = false;
      if (faceDbList.size() > 0) {
        hasFaceDb = true;
      }

      // Stored even when empty, so the channel's group selection is cleared.
      this.faceDbMap.put(selectedChannelNum, faceDbList);
      ArrayList<Integer> checkedNums = new ArrayList<>();
      this.updateFaceDbChannels(this.pushNodes.get(7), hasFaceDb, checkedNums);
      this.applyCheckedIndexes(this.pushNodes.get(7).getPushItems(), checkedNums);
    }

  }

  /**
   * readIntentExtras must run before initViews, which reads the device and the flags.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.message_module_push_config_layout);
    this.readIntentExtras();
    this.initViews(this.getContentRoot(this));
  }

  /**
   * Waits for a running save thread to end, then hides any progress dialog.
   */
  @Override
  protected void onDestroy() {
    if (this.saveThread != null && this.saveThread.isAlive()) {
      try {
        // Runs on the UI thread and blocks it until the save thread ends.
        this.saveThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    this.hideProgressDialog();
    super.onDestroy();
  }

  /**
   * Handles the time row, the clear text and the save button.
   */
  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.time_section_layout) {
      this.openTimeSectionDialog();
    } else if (viewId == R.id.title_right_text) {
      this.uncheckAll();
      this.adapter.notifyDataSetChanged();
    } else if (viewId == R.id.sub_save_btn) {
      // Ignores rapid repeated taps on save.
      if (UIUtils.isFastDoubleClick()) {
        return;
      }

      // Builds the map, then rewrites the combined keys for the device: the face key becomes
      // FaceComparision and FaceDetection sharing its list, and SMDType becomes the human and
      // vehicle keys. Example: the face key with [0, 1] becomes both keys with [0, 1].
      HashMap<String, ArrayList<Integer>> pushMap = this.collectCheckedPushes();
      boolean hasFaceDetect = false;
      boolean hasSmartMotion = false;

      for (Map.Entry<String, ArrayList<Integer>> entry : pushMap.entrySet()) {
        LogHelper.i("blue", "local sub map : " + entry.getKey() + "-" + entry.getValue(), null);
        if (entry.getKey().equals("FaceComparision::FaceDetection")) {
          hasFaceDetect = true;
          continue;
        }

        // hasSmartMotion is also set by the human or vehicle keys that come from the smart
        // detection group, and it is passed to the save task.
        if (entry.getKey().equals("SMDType") || entry.getKey().equals("SmartMotionHuman") || entry.getKey().equals("SmartMotionVehicle")) {
          hasSmartMotion = true;
        }
      }

      // Both face types receive the same channel list.
      if (hasFaceDetect) {
        pushMap.put("FaceComparision", pushMap.get("FaceComparision::FaceDetection"));
        pushMap.put("FaceDetection", pushMap.get("FaceComparision::FaceDetection"));
        pushMap.remove("FaceComparision::FaceDetection");
      }

      // The SMDType rename applies only when that exact key is present.
      if (hasSmartMotion && pushMap.containsKey("SMDType")) {
        pushMap.put("SmartMotionHuman", pushMap.get("SMDType"));
        pushMap.put("SmartMotionVehicle", pushMap.get("SMDType"));
        pushMap.remove("SMDType");
      }

      // Nothing checked means nothing is sent; turning push off goes through the enable switch
      // instead.
      if (pushMap.size() == 0) {
        this.showToastInfo(R.string.push_no_data, 0);
      } else {
        this.showProgressDialog(this.getString(R.string.common_msg_wait), false);
        // Kept so onDestroy can wait for it.
        this.saveThread = new Thread(new SmdEnableTask(this, hasSmartMotion, pushMap));
        this.saveThread.start();
      }
    }

  }

  /**
   * Shows an HH:mm-HH:mm period. When the end is not after the begin, it sets hasTwoPeriods and
   * puts the next day label before the end. Example: 22:00-06:30 shows 22:00-, then the label,
   * then 06:30.
   */
  public void setTimeSectionText(String period) {
    String beginText;
    String endText;
    String nextDayText = "";
    this.hasTwoPeriods = false;
    // Uses the parts before and after the first dash, each in HH:mm form, for isTimeAfter.
    if (period.contains("-")) {
      String[] periodParts = period.split("-");
      beginText = periodParts[0];
      endText = periodParts[1];
      if (this.isTimeAfter(beginText, endText)) {
        this.hasTwoPeriods = true;
        nextDayText = this.getResources().getString(R.string.next_day);
      }
    } else {
      beginText = "00:00";
      endText = "23:59";
    }

    String periodText = beginText + "-" + nextDayText + endText;
    this.timeSectionValue.setText(periodText);
  }

  /**
   * Returns true when begin is later than or equal to end, comparing hours first and then minutes.
   * Example: 10:30 and 10:30 give true; 10:29 and 10:30 give false. savePushSchedule uses the same
   * test to decide on two parts.
   */
  public boolean isTimeAfter(String beginTime, String endTime) {
    String[] beginParts = beginTime.split(":");
    String[] endParts = endTime.split(":");
    int beginHourValue = Integer.parseInt(beginParts[0]);
    int beginMinuteValue = Integer.parseInt(beginParts[1]);
    int endHourValue = Integer.parseInt(endParts[0]);
    int endMinuteValue = Integer.parseInt(endParts[1]);
    if (beginHourValue > endHourValue) {
      return true;
    } else {
      return beginHourValue == endHourValue && beginMinuteValue >= endMinuteValue;
    }
  }
}
