/*
 * Sends settings for alarm parts, identified by sn, devID, devSN and ssid, to the device service
 * and reports each outcome to a Handler. Every method wraps one blocking service call with timeout
 * argument 15000 in a BaseRxOnSubscribe, starts it on a new RxThread, and posts what=1 carrying a
 * Boolean result or, for getPartInfo, the fetched ArcPartInfo. Several methods also update
 * AlarmPartManager's local copy for the ssid after a successful call.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.UpdateSmartDevReq;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import alarm.AlarmPartManager;
import provider.AppContext;

public class DeviceSettingsImpl implements ArcPartModel {
  /**
   * Application context captured at construction and passed to AlarmPartManager for its local
   * saves.
   */
  Context context = AppContext.getAppEnv().getContext();

  @Override
  public void setDeviceState(final String sn, final String devID, final String devSN, final String ssid, final boolean status, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Calls setArcPartExtAlarm; nothing is stored locally, so the caller only learns the
        // Boolean result.
        boolean result = AppContext.getDeviceService().setArcPartExtAlarm(sn, devID, devSN, ssid, status, 15000);
        // With a null handler the call still runs and its result is discarded.
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void setDeviceFlag(final String sn, final String devID, final String devSN, final String ssid, final boolean status, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Calls setArcPartLedIndication; as in setDeviceState, only the result is reported.
        boolean result = AppContext.getDeviceService().setArcPartLedIndication(sn, devID, devSN, ssid, status, 15000);
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void renameDevice(final String sn, final String devID, final String devSN, final String ssid, final String name, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // The name is saved locally only when the device accepted it, and this happens even with a
        // null handler.
        boolean result = AppContext.getDeviceService().setArcPartName(sn, devID, devSN, ssid, name, 15000);
        if (result) {
          AlarmPartManager.getInstance().saveDeviceName(context, ssid, name);
        }

        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void setDeviceEnabled(final String sn, final String devID, final String devSN, final String ssid, final boolean enable, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Calls setArcPartFullDayAlarm with the enable flag.
        boolean result = AppContext.getDeviceService().setArcPartFullDayAlarm(sn, devID, devSN, ssid, enable, 15000);
        if (handler != null) {
          // The local enabled flag is saved only inside the handler check, so with a null handler
          // nothing is stored even on success.
          if (result) {
            AlarmPartManager.getInstance().saveDeviceEnabled(context, ssid, enable);
          }
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void setDeviceAlarm(final String sn, final String devID, final String devSN, final String ssid, final boolean status, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Calls setArcPartAlarmDelay; only the result is reported.
        boolean result = AppContext.getDeviceService().setArcPartAlarmDelay(sn, devID, devSN, ssid, status, 15000);
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void setDeviceVideo(final String sn, final String devID, final String devSN, final String ssid, final boolean status, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Calls setArcPartBellEnable; only the result is reported.
        boolean result = AppContext.getDeviceService().setArcPartBellEnable(sn, devID, devSN, ssid, status, 15000);
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void bindDevice(final String sn, final String devID, final String devSN, final String ssid, final boolean status, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Calls setArcPartRecordEnable; on success with a non-null handler the same status is
        // stored as the part's record flag.
        boolean result = AppContext.getDeviceService().setArcPartRecordEnable(sn, devID, devSN, ssid, status, 15000);
        if (handler != null) {
          if (result) {
            AlarmPartManager.getInstance().saveDeviceRecord(context, ssid, status);
          }

          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void getPartInfo(final String sn, final String devID, final String devSN, final String ssid, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // A null partInfo is still posted as what=1, so the receiver must check for null; only a
        // non-null reply refreshes the stored record flag.
        ArcPartInfo partInfo = AppContext.getDeviceService().getArcPartInfo(sn, devID, devSN, ssid, 15000);
        if (handler != null) {
          if (partInfo != null) {
            AlarmPartManager.getInstance().saveDeviceRecord(context, ssid, partInfo.isRecordEnable());
          }

          handler.obtainMessage(1, partInfo).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void setDeviceOption(final String sn, final String devID, final String devSN, final String ssid, final boolean status, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Calls setArcPartHomeArmed; only the result is reported.
        boolean result = AppContext.getDeviceService().setArcPartHomeArmed(sn, devID, devSN, ssid, status, 15000);
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void updateSmartDevice(final String deviceId, final String devUser, final String devPassword, final String sn, final boolean enable, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Builds one request object instead of the four part identifiers; enable sets the SOS flag
        // of the smart device list.
        UpdateSmartDevReq req = new UpdateSmartDevReq();
        req.setDeviceId(deviceId);
        req.setDevUser(devUser);
        req.setDevPassword(devPassword);
        req.setSmartDevListSosEnable(enable);
        req.setSn(sn);
        boolean result = AppContext.getDeviceService().updateSmartDevice(req, 15000);
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }

  @Override
  public void removeDevice(final String sn, final String devID, final String devSN, final String ssid, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        boolean result = AppContext.getDeviceService().deleteArcPart(sn, devID, devSN, ssid, 15000);
        // Local data for the ssid is removed only after the device confirmed the delete, whether
        // or not a handler is given.
        if (result) {
          AlarmPartManager.getInstance().removeDeviceData(context, ssid);
        }

        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }
}
