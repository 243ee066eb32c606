/*
 * Collects the devices reported by an SDK device search for about five seconds and gives them to
 * the handler as message 2. startSearch posts searchTask, which starts the search at tick 0 with
 * this object as the callback. It then reposts itself every 1000 ms until tick 5, when it stops
 * the search and sends a copy of foundDevices. invoke fills the map under this object's monitor,
 * keyed by serial number or else by IP. Only stopSearch sets tickCount back to 0 and nothing
 * clears the map, so a new search should follow stopSearch, and it still sees earlier entries.
 */
package device;

import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.HashMap;

public class DeviceSearcher implements CB_fSearchDevicesCB {
	private Handler handler;
	
	/**
	 * Zero means no SDK search is open; each stop resets it so the handle is stopped only once.
	 */
	private long searchHandle = 0;
	
	private int tickCount = 0; 
	
	private HashMap<String, DEVICE_NET_INFO_EX> foundDevices;
	
	public DeviceSearcher(Handler handler) {
		foundDevices = new HashMap<String, DEVICE_NET_INFO_EX>();
		this.handler = handler;
	}
	
	public void stopSearch() {
		tickCount = 0;
		handler.removeCallbacks(searchTask);
		if (searchHandle != 0) {
			INetSDK.StopSearchDevices(searchHandle);
			searchHandle = 0;
		}
	}
	
	public void startSearch() {
		LogHelper.d("blue", "startSearch", null);
		handler.post(searchTask);
	}
	
	Runnable searchTask = new Runnable() {
		
		@Override
		public void run() {
			// Starts the SDK search at tick 0, stopping the previous handle first.
			if (tickCount == 0) {
				if (searchHandle != 0) {
					INetSDK.StopSearchDevices(searchHandle);
					searchHandle = 0;
				}
				searchHandle = INetSDK.StartSearchDevices(DeviceSearcher.this);
			}
			
			// Runs at roughly 0 to 5 s; the sixth run stops the search, sends a copy of the map and
			// does not repost the task.
			if (tickCount == 5) {
				if (searchHandle != 0) {
					INetSDK.StopSearchDevices(searchHandle);
					searchHandle = 0;
				}
				HashMap<String, DEVICE_NET_INFO_EX> result;
				// This uses the same monitor as the synchronized invoke, so the copy is never
				// taken mid-update and later reports leave the sent map unchanged.
				synchronized (DeviceSearcher.this) {
					result = new HashMap<String, DEVICE_NET_INFO_EX>(foundDevices);
				}
				// message 2: search finished, found devices attached
				handler.obtainMessage(2, result).sendToTarget();
			} else {
				tickCount++;
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	public synchronized void invoke(DEVICE_NET_INFO_EX deviceInfo) {
		String sn = StringUtility.byteArray2String(deviceInfo.szSerialNo);
		String ip = StringUtility.byteArray2String(deviceInfo.szIP);
		LogHelper.d("blue", "sn = " + sn + ",ip = " + ip + ",deviceType = " + StringUtility.byteArray2String(deviceInfo.szDeviceType) + ",detailType = " + StringUtility.byteArray2String(deviceInfo.szDetailType), null);
		
		// A repeated serial replaces its entry only when the new IP splits into four dot-separated
		// parts, e.g. "a.b.c.d"; otherwise the first report stays.
		if (!TextUtils.isEmpty(sn)) {
			if (foundDevices.containsKey(sn)) {
				if (!TextUtils.isEmpty(ip) && ip.split("\\.").length == 4) {
					foundDevices.put(sn, deviceInfo);
				}
			} else {
				foundDevices.put(sn, deviceInfo);
			}
		} else {
			// Without a serial the IP becomes the key, and only four-part IPs are kept.
			if (!TextUtils.isEmpty(ip) && ip.split("\\.").length == 4) {
				foundDevices.put(ip, deviceInfo);
			}
		}
		
	}

}
