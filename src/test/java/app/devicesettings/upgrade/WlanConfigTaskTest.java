/*
 * Logs in through WlanApScanTask to obtain a handle, sets a Wi-Fi network with WlanConfigTask on
 * that handle, then reads the WLan config back through the task and checks the SSID, key,
 * encryption and enable flag.
 */
package app.devicesettings.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.company.NetSDK.CFG_NETAPP_WLAN;
import com.mm.buss.commonmodule.device.WlanInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Wi-Fi config task against the device stand-in: the network it sets is what the device then gives back. */
@RunWith(RobolectricTestRunner.class)
public class WlanConfigTaskTest {
    private long handle;
    /**
     * Starts at -1 so the asserted 0 shows that the config callback ran and reported success.
     */
    private int result = -1;

    @Test
    public void theWlanConfigSetIsReadBack() throws Exception {
        Properties p = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("stubs-devices.properties")) {
            p.load(in);
        }
        String ip = p.getProperty("nvr.address");
        String user = p.getProperty("nvr.user");
        String password = p.getProperty("nvr.password");
        // logged in the way the Wi-Fi screens do: the scan task hands over its login handle
        new WlanApScanTask((r, netInfo, loginHandle) -> handle = loginHandle, ip, user, password)
                .executeOnExecutor(Runnable::run);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0, handle);

        WlanConfigTask task = new WlanConfigTask(handle, r -> result = r, ip, user, password,
                new WlanInfo("HomeNet", 4, 2, 6), "key12345", true);
        // The task's work runs synchronously here; idling then delivers its callback on the main
        // looper.
        task.executeOnExecutor(Runnable::run);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, result);

        CFG_NETAPP_WLAN read = new CFG_NETAPP_WLAN();
        // The read uses channel -1 and the same login handle, into a fresh struct, so every
        // checked value comes from the device.
        assertTrue(task.getWlanConfig(handle, -1, "WLan", 1024 * 1024, read));
        assertEquals("HomeNet", new String(read.stuWlanInfo[0].szSSID, StandardCharsets.UTF_8).trim());
        assertEquals("key12345", new String(read.stuWlanInfo[0].szKeys[0], StandardCharsets.UTF_8).trim());
        // The 6 read back matches the last WlanInfo argument, and the key read above matches the
        // password string given to the task.
        assertEquals(6, read.stuWlanInfo[0].nEncryption);
        assertTrue(read.stuWlanInfo[0].bEnable);
    }
}
