/*
 * Under Robolectric, signs up and binds a camera through DeviceFixture, then opens the white-light
 * page from an intent carrying the device. It turns the alarm-linkage switch on, finishes the
 * page, and builds a second page from the same intent to check that the switch comes back on.
 * After each test the cloud server is stopped.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.mm.android.DMSSVDP.R;

/**
 * The white-light page of a cloud camera: the alarm-linkage switch turned on is kept by the cloud
 * and reads back on when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhitelightConfigActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void theLinkageSwitchIsSavedAndReadBack() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("owner@example.com", "secret9");
        DeviceEntity camera = DeviceFixture.bindCloudDevice("8L0000IPC0003", "Drive", "");
        Intent intent = new Intent(app, WhitelightConfigActivity.class).putExtra("device", camera.toDevice());

        WhitelightConfigActivity page = Robolectric.buildActivity(WhitelightConfigActivity.class, intent).setup().get();
        View linkage = page.findViewById(R.id.whitelight_linkage_switch);
        // The camera has just been bound, so linkage starts off, and a selected switch later can
        // only come from the click.
        assertFalse(linkage.isSelected());
        linkage.performClick();
        // The test waits for the switch to read selected instead of asserting right after the
        // click.
        DeviceFixture.waitUntil(linkage::isSelected);
        page.finish();

        // A second page built from the same intent has to load the setting again, so a selected
        // switch here shows the value was kept.
        WhitelightConfigActivity again = Robolectric.buildActivity(WhitelightConfigActivity.class, intent).setup().get();
        View read = again.findViewById(R.id.whitelight_linkage_switch);
        DeviceFixture.waitUntil(read::isSelected);
        assertTrue(read.isSelected());
    }
}
