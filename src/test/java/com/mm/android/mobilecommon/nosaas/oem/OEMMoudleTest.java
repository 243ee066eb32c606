/*
 * Checks OEMMoudle's answers after ConfigParser reads the config bundled with the app, and how the
 * saved server key chooses the cloud host. Each test parses the config before reading OEMMoudle,
 * because its answers come from that parse.
 */
package com.mm.android.mobilecommon.nosaas.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OEMMoudleTest {

    @Test
    public void answersFromTheBundledConfig() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigParser.parseConfigXml(context);
        OEMMoudle oem = OEMMoudle.instance();
        // The expected values are those of the bundled config, so changing that file changes these
        // assertions.
        assertEquals("Channel", oem.getDefaultChnName());
        assertTrue(oem.isNeedCloudAccount());
        assertEquals(8800, oem.getP2pInfo().getPort());
        assertEquals(443, oem.getOpenPort());
        assertEquals("true", oem.getHttpsEnableDCloud());
    }

    @Test
    public void unknownServerKeyFallsBackToTheFirstHost() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigParser.parseConfigXml(context);
        // A key that matches no server entry is saved and read back unchanged, yet getDcloudHost
        // falls back to the first configured host.
        OEMMoudle.saveServerKey(context, "gone");
        assertEquals("gone", OEMMoudle.getServerKey(context));
        assertEquals(OEMMoudle.instance().getServerConfig().getHosts().get(0).getHost(),
                OEMMoudle.instance().getDcloudHost(context));
    }
}
