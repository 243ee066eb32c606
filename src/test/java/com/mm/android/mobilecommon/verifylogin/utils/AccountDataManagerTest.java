/*
 * Before each test MemoryCloud is reset and CloudServer started, and GatewayClient is configured
 * with the host and port that start returns. The test then reads the issued code straight from
 * MemoryCloud instead of from a message, signs up, and logs in twice through AccountDataManager,
 * once with the right password and once with a wrong one.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.talberel.autonet.mobilecommon.bean.RegisterResp;
import com.mm.android.mobilecommon.verifylogin.network.smb.HttpResult;
import com.talberel.retrofitlib.api.GatewayClient;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up and login through the gateway's Retrofit client against the cloud stand-in on
 * 127.0.0.1: a code is sent, the account signed up with it, then logged in with the salted
 * password; a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDataManagerTest {
    private static final String ACCOUNT = "user@example.com";

    @Before
    public void pointGatewayAtCloud() throws Exception {
        // Resetting first keeps codes and accounts left by an earlier test from changing this one.
        MemoryCloud.get().reset();
        // start returns host and port joined by a colon; splitting on it gives the two parts that
        // configure takes as strings.
        String[] hostPort = CloudServer.start().split(":");
        GatewayClient.getInstance().configure(hostPort[0], hostPort[1], null, "", false, false);
    }

    @Test
    public void signedUpAccountLogsInAndWrongPasswordIsRefused() throws Exception {
        UniAccountUniversalInfo info = new UniAccountUniversalInfo();
        info.setAccountType(UniAccountUniversalInfo.AccountType.Email);
        info.setUsage(UniAccountUniversalInfo.Usage.Register);
        info.setAccount(ACCOUNT);
        info.setAreaCode("");
        assertTrue(AccountDataManager.getValidCode(info).getResult().success);

        // issuedCode returns the code just sent for this account, and sign-up must echo it back.
        info.setValideCode(MemoryCloud.get().issuedCode(ACCOUNT));
        // Sign-up sends the password after getAccountPasswd, while smbLogin below is given the
        // plain text, so login must apply the same transformation for the two to match.
        info.setPassword(StringUtils.getAccountPasswd("Secret#2024"));
        HttpResult<RegisterResp> signUp = AccountDataManager.signUpAccount(info);
        assertTrue(signUp.getResult().success);

        UniUserInfo user = AccountDataManager.smbLogin(ACCOUNT, "Secret#2024", "", null, false);
        assertEquals(ACCOUNT, user.getEmail());
        assertFalse(user.getToken().isEmpty());

        // A refused login is expected to throw BusinessException; returning normally fails the
        // test, and any other exception propagates out of it.
        try {
            AccountDataManager.smbLogin(ACCOUNT, "Wrong#2024", "", null, false);
            fail("a wrong password logged in");
        } catch (BusinessException expected) {
            // refused
        }
    }
}
