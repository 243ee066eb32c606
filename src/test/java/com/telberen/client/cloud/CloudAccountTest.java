/*
 * Runs sign-up, login and device binding through one client against a local server started before
 * each test, then reads the device list through a second client pointed at the same address. The
 * second client sends no credentials; it reaches the account only through the token from an
 * accepted login. Each test signs up the same account again, which relies on the store reset in
 * setUp.
 */
package com.telberen.client.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorreno.opensdk.api.bean.DeviceOpenList;
import com.lorreno.opensdk.api.client.Client;
import com.telberen.client.TelberenClient;
import com.telberen.client.api.common.validcode.GetValidCode;
import com.telberen.client.api.dclouduser.account.Login;
import com.telberen.client.api.dclouduser.devicemanager.BindDevice;
import com.telberen.client.api.user.account.Register;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An account signed up and logged in through the REST SDK client, a device bound to it, and the
 * account's device list read back over HTTP through the open SDK's Client.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {
    private static final String ACCOUNT = "owner@example.com";

    private final TelberenClient saas = new TelberenClient();
    private final Client openSdk = new Client();

    @Before
    public void setUp() throws Exception {
        MemoryCloud.get().reset();
        String address = CloudServer.start();
        saas.setHost(address, 0);
        openSdk.setHost(address, Client.PROTO_HTTP);
    }

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    /**
     * Asks for a code first, then registers with the code the store reports as issued to that
     * account, so the two calls must come in this order. Each must return API code 0 or the test
     * stops here.
     */
    private void signUp(String account, String password) {
        GetValidCode code = new GetValidCode();
        code.data.account = account;
        code.data.type = "email";
        assertEquals(0, saas.request(code, 5000).getApiRetCode());
        Register register = new Register();
        register.data.account = account;
        register.data.type = "email";
        register.data.password = password;
        register.data.validCode = MemoryCloud.get().issuedCode(account);
        assertEquals(0, saas.request(register, 5000).getApiRetCode());
    }

    /**
     * The Login request carries no fields; the account and password come only from setAuth on the
     * shared client, and the result is cast to Login.Response.
     */
    private Login.Response login(String account, String password) {
        saas.setAuth(account, password);
        return (Login.Response) saas.request(new Login(), 5000);
    }

    @Test
    public void signedUpAccountLogsInAndListsTheDeviceBoundToIt() throws Exception {
        signUp(ACCOUNT, "secret1");

        // A wrong password must give a nonzero code and null data, so the token is read only from
        // the accepted login that follows.
        Login.Response refused = login(ACCOUNT, "wrong");
        assertNotEquals(0, refused.getApiRetCode());
        assertNull(refused.data);
        Login.Response loggedIn = login(ACCOUNT, "secret1");
        assertEquals(0, loggedIn.getApiRetCode());
        String token = loggedIn.data.openUserToken;
        assertNotNull(token);

        BindDevice bind = new BindDevice();
        bind.data.deviceId = "SN0001";
        assertEquals(0, saas.request(bind, 5000).getApiRetCode());

        DeviceOpenList list = new DeviceOpenList();
        list.data.token = token;
        DeviceOpenList.Response response = openSdk.request(list, 5000);
        // The open SDK response has an HTTP status and a string API code, so success is 200 and
        // "0" rather than the integer 0 the other client returns.
        assertEquals(200, response.getCode());
        assertEquals("0", response.getApiRetCode());
        assertEquals(1, response.data.deviceList.size());
        assertEquals("SN0001", response.data.deviceList.get(0).deviceId);
    }

    @Test
    public void aDeviceBoundToOneAccountIsRefusedToAnotherAndNotListed() throws Exception {
        signUp(ACCOUNT, "secret1");
        signUp("other@example.com", "secret2");
        // Only the first account is logged in when the device is bound, so the bind belongs to it.
        login(ACCOUNT, "secret1");
        BindDevice bind = new BindDevice();
        bind.data.deviceId = "SN0001";
        assertEquals(0, saas.request(bind, 5000).getApiRetCode());

        Login.Response other = login("other@example.com", "secret2");
        // The same bind request, now sent after the second account's login, must be refused
        // because the device is already bound to the first.
        assertNotEquals(0, saas.request(bind, 5000).getApiRetCode());
        DeviceOpenList list = new DeviceOpenList();
        list.data.token = other.data.openUserToken;
        DeviceOpenList.Response response = openSdk.request(list, 5000);
        assertTrue(response.data.deviceList.isEmpty());
    }

    @Test
    public void requestDataFormGivesTheDataOnlyForAnAcceptedCall() throws Exception {
        signUp(ACCOUNT, "secret1");
        // Passing only the request data gives back the response data directly, and null when the
        // call is not accepted, instead of a full response.
        DeviceOpenList.RequestData data = new DeviceOpenList().data;
        data.token = "not-a-token";
        assertNull(openSdk.request(data, 5000));

        data.token = login(ACCOUNT, "secret1").data.openUserToken;
        DeviceOpenList.ResponseData list = openSdk.request(data, 5000);
        assertTrue(list.deviceList.isEmpty());
        // An argument that is not request data also gives null rather than throwing.
        assertNull(openSdk.request("not request data", 5000));
    }
}
