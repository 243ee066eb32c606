/*
 * Queries a device's alarm capabilities on a background thread and reports them through
 * CapsCallback. doInBackground uses the device's login handle to read the IO count, the extended
 * alarm input and output counts, the per-box channel lists and the flash-light flag, and stores
 * each in a field. onPostExecute then releases the login by device id and passes the result code
 * and those fields to the callback. A zero handle ends the work early with the login's error code.
 * A later query that fails leaves its fields at their defaults, and the result is still 0.
 */
package app.device3;

import android.os.AsyncTask;

import com.company.NetSDK.CFG_CAP_ALARM_INFO;
import com.company.NetSDK.CFG_CAP_EXALARMBOX_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_EXALARMCHANNELS;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_QueryIOControl;

import java.util.ArrayList;

public class AlarmCapsTask extends AsyncTask<String, Integer, Integer> {
   private int ioCount = 0;
   private int alarmInCount = 0;
   private int alarmOutCount = 0;
   private ArrayList<Integer> alarmInChannels = new ArrayList();
   private ArrayList<Integer> alarmOutChannels = new ArrayList();
   private boolean flashLightSupported = false;
   private Device device;
   private AlarmCapsTask.CapsCallback callback;

   public AlarmCapsTask(Device device, AlarmCapsTask.CapsCallback callback) {
      this.device = device;
      this.callback = callback;
   }

   @Override
   protected Integer doInBackground(String... params) {
      LoginHandle loginHandle = LoginModule.instance().getLoginHandle(this.device);
      // A zero handle means there is no usable login, so its errorCode becomes the task result and
      // every capability field stays at its default.
      if(loginHandle.handle == 0L) {
         return Integer.valueOf(loginHandle.errorCode);
      } else {
         OUT_QueryIOControl ioControl = new OUT_QueryIOControl();
         if(CommonConfigServer.instance().queryIOStatus(loginHandle.handle, 1, ioControl)) {
            this.ioCount = ioControl.nIOCount;
         } else {
            this.ioCount = 0;
         }

         // Reported counts above these limits are clamped to the same values given to the
         // NET_EXALARMCHANNELS constructor; for example, 70 reported inputs become 64.
         int maxAlarmIn = 64;
         int maxAlarmOut = 24;
         NET_EXALARMCHANNELS exAlarmChannels = new NET_EXALARMCHANNELS(64, 24);
         // If this query fails, both counts keep their initial value of 0.
         if(INetSDK.QueryDevState(loginHandle.handle, 341, exAlarmChannels, 5000)) {
            this.alarmInCount = exAlarmChannels.nRetExAlarmInCount;
            if(this.alarmInCount > 64) {
               this.alarmInCount = maxAlarmIn;
            }

            this.alarmOutCount = exAlarmChannels.nRetExAlarmOutCount;
            if(this.alarmOutCount > 24) {
               this.alarmOutCount = maxAlarmOut;
            }
         }

         // Each of the 4 alarm boxes provides up to 16 inputs and 6 outputs.
         for(int box = 0; box < 4; ++box) {
            CFG_CAP_EXALARMBOX_INFO boxInfo = new CFG_CAP_EXALARMBOX_INFO();
            char[] buffer = new char[1024];
            Integer retLength = new Integer(0);
            // A box whose query or parse fails adds no channels, and the loop moves on to the next
            // box.
            if(INetSDK.QueryNewSystemInfo(loginHandle.handle, "alarm.getExTelriLorCaps", box, buffer, retLength, 5000)) {
               if(INetSDK.ParseData("alarm.getExTelriLorCaps", buffer, boxInfo, null)) {
                  int channel;
                  for(channel = 0; channel < boxInfo.nAlarmInCount; ++channel) {
                     // Channel numbers run across all boxes. For box 2, input 3 is 2*16+3 = 35,
                     // and output 3 is 2*6+3 = 15, since outputs use a stride of 6.
                     this.alarmInChannels.add(Integer.valueOf(box * 16 + channel));
                  }

                  for(channel = 0; channel < boxInfo.nAlarmOutCount; ++channel) {
                     this.alarmOutChannels.add(Integer.valueOf(box * 6 + channel));
                  }
               }
            }
         }

         IN_GetNewDevConfig configIn = new IN_GetNewDevConfig();
         configIn.nChannelID = 0;
         configIn.nStrCommand = "alarm.getAlarmCaps";
         OUT_GetNewDevConfig configOut = new OUT_GetNewDevConfig();
         configOut.outData = new CFG_CAP_ALARM_INFO();
         // The flash-light flag is set only when this query succeeds. Either way the result is 0,
         // so a failure here does not reach the caller as an error.
         if(CommonConfigServer.instance().queryNewSystemInfo(loginHandle.handle, configIn, configOut)) {
            this.flashLightSupported = ((CFG_CAP_ALARM_INFO)configOut.outData).bFlashLight;
            return Integer.valueOf(0);
         } else {
            return Integer.valueOf(0);
         }
      }
   }

   @Override
   protected void onPostExecute(Integer result) {
      // The login is released by device id before the callback runs, even when doInBackground
      // stopped at a zero handle.
      LoginManager.instance().release(String.valueOf(this.device.getId()));
      // With no callback, the loaded values are simply dropped.
      if(this.callback != null) {
         this.callback.onCapsLoaded(result.intValue(), this.ioCount, this.flashLightSupported, this.alarmInCount, this.alarmOutCount, this.alarmInChannels, this.alarmOutChannels);
      }

   }

   /**
    * errorCode is 0 or the login's error code. The channel lists hold the cross-box channel
    * numbers computed in doInBackground.
    */
   public interface CapsCallback {
      void onCapsLoaded(int errorCode, int ioCount, boolean flashLightSupported, int alarmInCount, int alarmOutCount, ArrayList<Integer> alarmInChannels, ArrayList<Integer> alarmOutChannels);
   }
}
