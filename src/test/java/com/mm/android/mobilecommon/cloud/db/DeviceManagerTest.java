/*
 * Tests that devices written through the app's database layer read back unchanged, while the raw
 * stored columns differ from the values given. Before each test the shared provider data and
 * DBHelper are pointed at this test's application and the phone database is opened. The
 * local-device test compares the raw row with what DeviceManager returns. The cloud-device test
 * stores an already encrypted password through DeviceDao and reads it back by serial number.
 */
package com.mm.android.mobilecommon.cloud.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceManagerTest {
    private Application context;

    @Before
    public void setUp() {
        // Robolectric builds a new application for each test, so this runs before every test to
        // open the database for the current one.
        context = RuntimeEnvironment.getApplication();
        GlobalCommonProviderData.getInstance().setContext(context);
        DBHelper.instance().init(context);
        DBHelper.instance().initDataBase(context, DBHelper.DB_TYPE.PHONE);
    }

    @Test
    public void localDeviceReadsBackWithItsPasswordEncryptedAtRest() {
        Device device = new Device();
        device.setIp("SN0000TEST");
        device.setPort("37777");
        device.setUserName("admin");
        device.setPassWord("secret1234");
        device.setDeviceName("Yard");
        device.setChannelCount(2);
        assertTrue(DeviceManager.instance().addDevice(device));
        // The new row's id is taken as the latest sequence value of devices, so the test relies on
        // no other insert into that table in between.
        int id = DBHelper.instance().getSequence("devices");

        // Reads the stored columns directly, without DeviceManager, to see what is kept on disk:
        // both password and ip must differ from the plain values.
        Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT password, ip FROM devices WHERE id = ?",
                new String[]{String.valueOf(id)});
        assertTrue(cursor.moveToFirst());
        assertNotEquals("secret1234", cursor.getString(0));
        assertNotEquals("SN0000TEST", cursor.getString(1));
        cursor.close();

        // getDeviceByID must undo that transformation, so all three fields come back exactly as
        // given.
        Device read = DeviceManager.instance().getDeviceByID(id);
        assertEquals("secret1234", read.getPassWord());
        assertEquals("SN0000TEST", read.getIp());
        assertEquals("Yard", read.getDeviceName());
    }

    @Test
    public void cloudDeviceKeepsTheEncryptedPasswordItWasSavedWith() {
        // The password is encrypted with the token before saving; the DAO must keep this
        // ciphertext as it is, neither encrypting it again nor decrypting it on read.
        String encrypted = Easy4IpComponentApi.instance().AesEncrypt256("token", "secret1234");
        DeviceEntity entity = new DeviceEntity();
        entity.setSN("SN0000CLOUD");
        entity.setDeviceName("Gate");
        entity.setPassWord(encrypted);
        entity.setDecodeAes256Token("token");
        DeviceDao.getInstance(context, "user@example.com").add(entity);

        // The read passes the same context and account as the add, so it looks in the data the row
        // was just written to.
        DeviceEntity read = DeviceDao.getInstance(context, "user@example.com").getDeviceBySN("SN0000CLOUD");
        assertEquals(encrypted, read.getPassWord());
        assertNotEquals("secret1234", read.getPassWord());
        assertEquals("Gate", read.getDeviceName());
    }
}
