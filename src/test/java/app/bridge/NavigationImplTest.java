package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devlist.DeviceListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devlist.DeviceShowListFragment;
import com.mm.android.mobilecommon.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import provider.AppContext;

/**
 * The dialog provider's device picker, as the hub page asks for it (openDevicePicker with the hub's
 * id and "arc"): the page provider's device list sheet opens for request 120, single choice over
 * the hub list, and shows its list page.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationImplTest {

    @Test
    public void devicePickerOpensTheDeviceListSheet() {
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        // the picker is not opened soon after the last tap the app took (a static time, maybe of an earlier test)
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppContext.getDialogProvider().openDevicePicker(hub, 7, "arc");

        ShadowActivity.IntentForResult picker = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(120, picker.requestCode);
        assertEquals(DeviceListActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("arc", picker.intent.getStringExtra("source"));
        assertEquals("singleopen", picker.intent.getStringExtra("type"));
        assertEquals(7, picker.intent.getIntExtra("deviceId", -1));

        DeviceListActivity sheet = Robolectric.buildActivity(DeviceListActivity.class, picker.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getSupportFragmentManager().findFragmentById(R.id.content) instanceof DeviceShowListFragment);
    }
}
