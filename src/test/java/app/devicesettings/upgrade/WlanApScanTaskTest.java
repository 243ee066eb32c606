package app.devicesettings.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Wi-Fi scan task against the device stand-in: it logs in, then lists the networks the device sees. */
@RunWith(RobolectricTestRunner.class)
public class WlanApScanTaskTest {
    /**
     * Starts at 1 so the 0 asserted on success can only come from the callback.
     */
    private int result = 1;
    private NET_OUT_WLAN_ACCESSPOINT networks;
    private long handle = -1;

    /** The stand-in's settings file: device "nvr" sees two networks, device "door" none. */
    private static Properties devices() throws Exception {
        Properties p = new Properties();
        try (InputStream in = WlanApScanTaskTest.class.getClassLoader().getResourceAsStream("stubs-devices.properties")) {
            p.load(in);
        }
        return p;
    }

    private void scan(String ip, String user, String password) {
        WlanApScanTask task = new WlanApScanTask((r, netInfo, loginHandle) -> {
            result = r;
            networks = netInfo;
            handle = loginHandle;
        }, ip, user, password);
        // Runnable::run does the background step on the test thread; idling the main looper then
        // delivers the result callback.
        task.executeOnExecutor(Runnable::run);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanWithTheDeviceAccountListsItsNetworks() throws Exception {
        Properties p = devices();
        scan(p.getProperty("nvr.address"), p.getProperty("nvr.user"), p.getProperty("nvr.password"));

        assertEquals(0, result);
        assertNotEquals(0, handle);
        assertNotNull(networks);
        assertEquals(2, networks.nCount);
        // The SSID is a fixed byte array; trim drops the trailing zero bytes, since String.trim
        // removes every character up to the space.
        assertEquals("HomeNet", new String(networks.stuInfo[0].szSSID, StandardCharsets.UTF_8).trim());
        assertEquals(4, networks.stuInfo[0].nAuthMode);
        assertEquals("CafeOpen", new String(networks.stuInfo[1].szSSID, StandardCharsets.UTF_8).trim());
    }

    @Test
    public void aDeviceThatSeesNoNetworkGivesNoList() throws Exception {
        Properties p = devices();
        scan(p.getProperty("door.address"), p.getProperty("door.user"), p.getProperty("door.password"));

        assertEquals(0, result);
        assertNotEquals(0, handle);
        // With no network seen the task hands back null rather than an empty list, while the login
        // still succeeds.
        assertNull(networks);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheSdkError() throws Exception {
        Properties p = devices();
        scan(p.getProperty("nvr.address"), p.getProperty("nvr.user"), p.getProperty("nvr.password") + "x");

        // A refused login gives handle 0, so the callback must have run and overwritten the
        // initial -1.
        assertEquals(0, handle);
        assertNull(networks);
        // the password-error code that the app's error table turns into its "wrong password" message
        assertEquals(-2147483548, result);
        assertEquals(result, INetSDK.GetLastError());
    }
}
