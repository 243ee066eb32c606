/*
 * Tests how GroupManager stores channel groups in the phone database under an account name. Each
 * test first calls channelsOfYard, which opens the database and adds one local device with two
 * named channels, then builds a group from those channel ids. The first test closes the database
 * and reads the group back by name. The second test checks that a second account adding channels
 * keeps the first account's channel in the group.
 */
package com.mm.android.mobilecommon.mm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupManagerTest {

    @Test
    public void favouriteGroupWithChannelsSurvivesAReopen() {
        Application context = RuntimeEnvironment.getApplication();
        List<Integer> channelIds = channelsOfYard(context);

        Group group = new Group();
        group.setGroupName("Outside");
        GroupManager.instance().addGroupWithChannels(group, channelIds, context, "user@example.com");
        // Closing the shared DBHelper makes the read below reopen the database, so it shows what
        // survived the close.
        DBHelper.instance().close();

        Group read = GroupManager.instance().getGroupByName("Outside", context, "user@example.com");
        assertEquals(channelIds, read.getChannelIds());
        // The expected text joins the first channel name Gate, the device name Yard, the serial
        // stored as ip, and 0.
        assertEquals("Gate - Yard - SN0000TEST - 0", read.getChannelMap().get(channelIds.get(0)));
        // volidateGroupName returns true for an unused name and false for one already taken, here
        // by the group just saved.
        assertTrue(GroupManager.instance().volidateGroupName("Inside"));
        assertFalse(GroupManager.instance().volidateGroupName("Outside"));
    }

    @Test
    public void anAccountAddingToAGroupKeepsAnotherAccountsCloudChannelInIt() {
        Application context = RuntimeEnvironment.getApplication();
        List<Integer> channelIds = channelsOfYard(context);

        // One account puts its cloud channel in the group, another account adds the local channels.
        Group group = new Group();
        group.setGroupName("Outside");
        // 1000005 is not among the ids channelsOfYard returned, so in the group it can only come
        // from this first account's call.
        GroupManager.instance().addGroupWithChannels(group, Collections.singletonList(1000005), context, "first@example.com");
        // The second account reuses the group's own device type; its view must show exactly the
        // local channels, while the first account's view must still contain 1000005.
        GroupManager.instance().addChannelsToGroup(group, channelIds, context, group.getDevType(), "second@example.com");

        assertTrue(GroupManager.instance().getGroupByName("Outside", context, "first@example.com").getChannelIds().contains(1000005));
        assertEquals(channelIds, GroupManager.instance().getGroupByName("Outside", context, "second@example.com").getChannelIds());
    }

    /** The phone's database opened, with the device "Yard" and its channels Gate and Garage: their ids. */
    private static List<Integer> channelsOfYard(Application context) {
        GlobalCommonProviderData.getInstance().setContext(context);
        DBHelper.instance().init(context);
        DBHelper.instance().initDataBase(context, DBHelper.DB_TYPE.PHONE);
        Device device = new Device();
        device.setIp("SN0000TEST");
        device.setPort("37777");
        device.setUserName("admin");
        device.setPassWord("secret1234");
        device.setDeviceName("Yard");
        device.setChannelCount(2);
        DeviceManager.instance().addDevice(device);
        // The device's id, read as the latest sequence value of devices, is what ties the two
        // channels to it.
        int did = DBHelper.instance().getSequence("devices");
        ChannelManager.instance().insertChannelsByDid(did, new String[]{"Gate", "Garage"});
        // Both tests compare this list with assertEquals, so the order of the returned ids
        // matters.
        return ChannelManager.instance().getNormalChannelIdsByDid(did);
    }
}
