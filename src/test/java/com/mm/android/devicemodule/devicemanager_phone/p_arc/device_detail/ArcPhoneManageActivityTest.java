package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.IdRes;

/**
 * An alarm phone number is added to the hub with the events it gets; the list shows it, and
 * opened again it shows those events and takes a new number.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcPhoneManageActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void addsAPhoneNumberAndEditsIt() throws Exception {
        HubFixture.hubOnAccount();
        Activity phones = Robolectric.buildActivity(ArcPhoneManageActivity.class,
                new Intent().putExtra("deviceSN", HubFixture.HUB)).setup().get();
        RecyclerView list = phones.findViewById(IdRes.phone_list);
        HubFixture.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        phones.findViewById(IdRes.title_right_text).performClick();
        Activity add = HubFixture.follow(phones);
        ((EditText) add.findViewById(IdRes.phone_name)).setText("+4915112345678");
        add.findViewById(IdRes.phone_manage_alarm_check).performClick();
        add.findViewById(IdRes.phone_manage_phone_alarm_check).performClick();
        add.findViewById(IdRes.title_right_text).performClick();
        HubFixture.waitFor(add::isFinishing);
        HubFixture.returnResult(phones, add);
        HubFixture.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(HubFixture.text(HubFixture.laidOut(list)).contains("+4915112345678"));

        HubFixture.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.device_module_phone_manage_text));
        Activity edit = HubFixture.follow(phones);
        assertEquals("+4915112345678", ((EditText) edit.findViewById(IdRes.phone_name)).getText().toString());
        assertTrue(edit.findViewById(IdRes.phone_manage_alarm_check).isSelected());
        assertFalse(edit.findViewById(IdRes.phone_manage_error_check).isSelected());
        assertTrue(edit.findViewById(IdRes.phone_manage_phone_alarm_check).isSelected());
        ((EditText) edit.findViewById(IdRes.phone_name)).setText("+4915187654321");
        edit.findViewById(IdRes.title_right_text).performClick();
        HubFixture.waitFor(edit::isFinishing);
        HubFixture.returnResult(phones, edit);
        HubFixture.waitFor(() -> HubFixture.text(HubFixture.laidOut(list)).contains("+4915187654321"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
