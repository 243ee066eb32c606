package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import com.mm.android.mobilecommon.exception.BusinessException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cloud.CloudServiceApi;
import provider.AppContext;

/**
 * After the app's services start, the cloud service API AppContext hands out signs an account up,
 * logs it in (a wrong password is refused), binds a device to it and lists it back from the in-memory cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceImplTest {
    private static final String ACCOUNT = "viewer@example.com";
    private static final String PASSWORD = "secret9";

    @Before
    public void setUp() throws Exception {
        MemoryCloud.get().reset();
        ApiClient2.getClient().setHost(CloudServer.start(), 0);
    }

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void theStartedCloudServiceListsTheDeviceBoundToTheSignedUpAccount() throws Exception {
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        CloudServiceApi cloud = AppContext.getCloudServiceApi();
        assertTrue(cloud instanceof CloudServiceImpl);

        UniAccountUniversalInfo account =
                UniAccountUniversalInfo.createChangeEmailInfo(ACCOUNT, UniAccountUniversalInfo.Usage.Register);
        account.setPassword(PASSWORD);
        cloud.requestValidCode(account, 5000);
        account.setValideCode(MemoryCloud.get().issuedCode(ACCOUNT));
        cloud.register(account, "DE", 5000);
        ApiClient2.getClient().setAuth(ACCOUNT, "wrong");
        try {
            cloud.login(0, 0, 0, false, 5000);
            fail("a login with the wrong password must be refused");
        } catch (BusinessException expected) {
        }
        ApiClient2.getClient().setAuth(ACCOUNT, PASSWORD);
        assertNotNull(cloud.login(0, 0, 0, false, 5000));
        cloud.bindDevice("SN0042", "", "", "", "", "", "admin", "admin", "", 5000);

        List<DHDeviceLite> devices = cloud.getDeviceLiteList(new ArrayList<Boolean>(), 0, 20, "bindAndShare", "false", 5000);

        assertEquals(1, devices.size());
        assertEquals("SN0042", devices.get(0).getDeviceId());
    }

    /**
     * A device of the device file is bound only with its own account, and its bind check tells
     * how the cloud reaches it and that it is online, as the file has it.
     */
    @Test
    public void aDeviceIsBoundOnlyWithItsOwnPassword() throws Exception {
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        CloudServiceApi cloud = DeviceFixture.register(ACCOUNT, PASSWORD);

        try {
            cloud.bindDevice("8L0000IPC0007", "", "", "", "", "", "admin", "spot0000", "", 5000);
            fail("a bind with another password must be refused");
        } catch (BusinessException refused) {
            // the cloud refused the bind
        }
        DeviceAddInfo check = cloud.getDeviceAddInfo("8L0000IPC0007", 5000);
        assertEquals("unbind", check.getBindStatus());
        assertEquals("PaaS", check.getAccessType());
        assertEquals("online", check.getStatus());
        assertEquals("P2P", cloud.getDeviceAddInfo("8L0000NVR0001", 5000).getAccessType());

        cloud.bindDevice("8L0000IPC0007", "", "", "", "", "", "admin", "spot1357", "", 5000);
        assertEquals("bindByMe", cloud.getDeviceAddInfo("8L0000IPC0007", 5000).getBindStatus());
    }
}
