/*
 * Waits for the device whose serial number matches DeviceSettings and tells the handler whether it
 * needs initialization. searchTask runs on the handler once a second and restarts the SDK search
 * every third tick. invoke checks each reported device, sets found and sends message 1 (needs
 * init) or 3 (does not). Device types outside the listed constants give up with message 2 at tick
 * 60. Listed types switch after tick 15 to two searches of one fixed IP, then send message 2
 * unless the device was found. initRequired, set by invoke, halts the task and is never cleared
 * here.
 */
package device;

import android.os.Handler;
import android.os.Message;

import app.device4.DeviceSettings;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_IP_SEARCH_INFO;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;

import java.io.UnsupportedEncodingException;

public class PreInitSearcher implements CB_fSearchDevicesCB {
	private Handler handler;

	private boolean initRequired = false;
	
	private long searchHandle = 0;
	
	/**
	 * This is only incremented and never set back to 0 here, so a later startSearch resumes from
	 * the old count.
	 */
	private int tickCount = 0; 
	
	private boolean found = false;
	
	private DEVICE_NET_INFO_EX deviceInfo;
	
	public PreInitSearcher(Handler handler) {
		this.handler = handler;
	}
	
	public void stopSearch() {
		handler.removeCallbacks(searchTask);
		if (searchHandle != 0) {
			INetSDK.StopSearchDevices(searchHandle);
			searchHandle = 0;
		}
	}
	
	public void startSearch() {
		LogHelper.d("blue", "handleEverInit", null);
		// A new search reports the device again; a find of an earlier search would end this one
		// without any message.
		found = false;
		handler.post(searchTask);
	}
	
	Runnable searchTask = new Runnable() {
		
		@Override
		public void run() {
			if (initRequired) {
				return;
			}
			
			// Ticks 0, 3, 6 and so on close the previous search handle and open a new one.
			if (tickCount%3 == 0) {
				LogHelper.d("blue", "组播，tag = " + tickCount, null);
				if (searchHandle != 0) {
					INetSDK.StopSearchDevices(searchHandle);
					searchHandle = 0;
				}
				searchHandle = INetSDK.StartSearchDevices(PreInitSearcher.this);
			}
			
			// True when the device type contains none of the eight constants.
			if ((!DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_3_10_FIRST) && !DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_3_10_SECOND) && 
				 !DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_3_10_THIRD) && !DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_0_108_FIRST) &&
				 !DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_0_108_SECOND)&& !DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_0_108_THIRD) && 
				 !DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_0_108_FOURTH) && !DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_0_108_FIFTH))) {
				if (tickCount == 60) {
					// message 2: device not found
					handler.obtainMessage(2).sendToTarget();
				} else {
					tickCount++;
					handler.postDelayed(this, 1000);
				}
				return;
			}
			
			// The run with tickCount 16, about 16 s after the start, is the first to get here;
			// ticks 0 to 15 only count and repost.
			if (tickCount > 15) {
				LogHelper.d("blue", "组播失败，切换单播搜素", null);
				byte[] data = null;
				if (DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_3_10_FIRST) || DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_3_10_SECOND) || 
					DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.TYPE_3_10_THIRD)) {
					// The three TYPE_3_10 constants pick the first fixed address; every other
					// listed type gets the second.
					data = "192.168.3.10".getBytes();
				} else {
					data = "192.168.0.108".getBytes();
				}
				//IP查找设备
				DEVICE_IP_SEARCH_INFO ipsearch = new DEVICE_IP_SEARCH_INFO();
				// One address, copied into slot 0 of szIP.
				ipsearch.nIpNum = 0x00000001;
				System.arraycopy(data, 0, ipsearch.szIP[0], 0, data.length);
				
				for (int index = 0; index < 2; ++index) {//单播搜索2次
					if (initRequired) {
						return;
					}
					LogHelper.d("blue", "开始单播搜索...", null);
					// A false return is only logged with the SDK's last error, and the next try
					// still runs.
					if (!INetSDK.SearchDevicesByIPs(ipsearch, PreInitSearcher.this, 5000)){
						LogHelper.d("blue", "单播搜索失败...", null);
						LogHelper.d("blue", INetSDK.GetLastError() + "", null);
					} 
				}
				
				// Message 2 follows the tries unless invoke already found the device and sent
				// message 1 or 3. The task is not reposted.
				if (found) {
					return;
				}
				LogHelper.d("blue", "搜索设备超时", null);
				handler.obtainMessage(2).sendToTarget();
				
			} else {
				tickCount++;
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	public void invoke(DEVICE_NET_INFO_EX deviceInfo) {
		
		// This block is only for logging; an encoding failure is printed and the checks below go
		// on.
		try {
			String mac=new String(deviceInfo.szMac,"UTF-8").trim();
			String ip=new String(deviceInfo.szIP,"UTF-8").trim();
			LogHelper.d("blue", "mac="+mac, null);
			LogHelper.d("blue", "ip="+ip, null);
			
			String sn = new String(deviceInfo.szSerialNo,"UTF-8").trim();
			LogHelper.d("blue", "sn = " + sn, null);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		if (found) {
			return;
		}
		
		String sn = StringHelper.byteArray2String(deviceInfo.szSerialNo);
		// Only the reported serial is upper-cased, so the stored serial must have no lowercase
		// letters to match.
		if (!DeviceSettings.getInstance().getSerialNumber().equals(sn.toUpperCase())) {
			return;
		}
		found = true;
		// The device being added is found: its model (detail type, else type) is known from here on,
		// as the Wi-Fi list of the soft AP flow needs it.
		String model = StringHelper.byteArray2String(deviceInfo.szDetailType);
		DeviceSettings.getInstance().setDeviceModel(model.isEmpty() ? StringHelper.byteArray2String(deviceInfo.szDeviceType) : model);
		
		byte[] initStatus = StringHelper.getByteArray(deviceInfo.byInitStatus);
		// Only a last byte of 1 means init is needed; a last byte of 0, for example, sends message
		// 3 with 0 attached.
		if (initStatus[initStatus.length-1] != 1) {
			LogHelper.d("blue", "PreInitDispatcher not init", null);
			// message 3: device does not need init, last init status byte attached
			Message msg = handler.obtainMessage(3, initStatus[initStatus.length-1]);
			handler.sendMessage(msg);
			return;
		}
		
		//搜索到设备所返回的设备信息
		this.deviceInfo = deviceInfo;
		// Makes searchTask return on its next run and skip any unicast try still left.
		initRequired = true;
		LogHelper.d("blue", "PreInitDispatcher need init", null);
		// message 1: device needs init, device info attached
		handler.obtainMessage(1, this.deviceInfo).sendToTarget();
		
	}

}
