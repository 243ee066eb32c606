package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.ShadowXmlParse;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.TeleConfigListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion.AlarmMotionActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet.AlarmNetActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.pir.LightConfigActivity;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.widget.MessageDateView;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * The settings of the device file's local devices walked from the device tab's cards: the access
 * control device's open records, the solar camera's solar units and their statistics, the recorder's
 * alarm inputs and warning light and the XVR recorder's disable-linkage schedule in their remote config,
 * and the XVR's gateways in its card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXmlParse.class)
public class LocalDeviceSettingsWalkTest {
    private SettingsWalk walk;

    @After
    public void close() {
        SettingsWalk.close(walk);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOpenRecordsRowListsTheDoorsRecords() throws Exception {
        signedInWith(4, "10.20.0.16", "access2468", "Office door", "Door");
        Activity records = walk.row("Office door", R.id.device_function_open_door_record);
        assertTrue(records instanceof AccessControlOpenRecordActivity);
        // on a phone's screen the title (with its words), the date bar and the day's records are drawn
        assertEquals(records.getString(StringIds.device_function_open_door_record), ((TextView) records.findViewById(R.id.title_center)).getText().toString());
        for (int id : new int[]{R.id.title_center, R.id.alarm_message_date_view, R.id.alarm_message_viewpager}) {
            assertTrue(SettingsWalk.drawn(records, id));
        }
        // yesterday on the date bar: the door's records of that day
        MessageDateView days = records.findViewById(R.id.alarm_message_date_view);
        ViewGroup strip = (ViewGroup) ((ViewGroup) days.getChildAt(1)).getChildAt(0);
        strip.getChildAt(strip.getChildCount() - 2).performClick();
        ViewPager pager = records.findViewById(R.id.alarm_message_viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        DeviceFixture.waitUntil(() -> text(page.getView()).contains("Alice"));
        assertTrue(text(page.getView()).contains("Bob"));
        // the title's back, drawn, leaves the records
        assertTrue(SettingsWalk.drawn(records, R.id.title_left_image));
        records.findViewById(R.id.title_left_image).performClick();
        assertTrue(records.isFinishing());
    }

    @Test
    public void theOtherParametersRowShowsTheSolarUnitsReadings() throws Exception {
        signedInWith(0, "10.20.0.19", "solar8642", "Field camera", "Field");
        Activity units = walk.row("Field camera", R.id.device_function_other_parameters);
        ListView list = units.findViewById(R.id.solar_list);
        DeviceFixture.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("Field panel") && SettingsWalk.drawn(units, R.id.solar_list));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity detail = walk.follow(units);
        DeviceFixture.waitUntil(() -> text(detail.getWindow().getDecorView()).contains("120.0 W"));
        assertTrue(text(detail.getWindow().getDecorView()).contains("1.5 kWh"));

        // the statistics tab (today's), then this month, this year and today picked: the charts mark
        // the unit's generated and used energy of now's point
        assertTrue(SettingsWalk.drawn(detail, R.id.solar_st_btn));
        detail.findViewById(R.id.solar_st_btn).performClick();
        DeviceFixture.waitUntil(() -> charted(detail, R.id.solar_fdl_linechart_view).contains("1.5"));
        // before a pick the span label shows today's words and the two charts their titles, each drawn
        int[][] shown = {{R.id.solar_tj_ryn_text, StringIds.solar_today},
                {R.id.solar_st_ydl_title, StringIds.solar_ydl_chart_title}, {R.id.solar_st_fdl_title, StringIds.solar_fdl_chart_title}};
        for (int[] words : shown) {
            assertEquals(detail.getString(words[1]), ((TextView) detail.findViewById(words[0])).getText().toString());
            assertTrue(SettingsWalk.drawnScrolledTo(detail, words[0]));
        }
        int[] spans = {R.id.solar_this_month, R.id.solar_this_year, R.id.solar_tody};
        String[][] readings = {{"36.2", "18.4"}, {"420.5", "206.8"}, {"1.5", "0.8"}};
        for (int i = 0; i < spans.length; i++) {
            // the span row pressed where its label is drawn
            assertTrue(SettingsWalk.drawnScrolledTo(detail, R.id.solar_tj_ryn_text));
            detail.findViewById(R.id.solar_tj_nyr).performClick();
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(SettingsWalk.drawn(menu, spans[i]));
            menu.findViewById(spans[i]).performClick();
            String[] span = readings[i];
            DeviceFixture.waitUntil(() -> charted(detail, R.id.solar_fdl_linechart_view).contains(span[0]));
            assertTrue(charted(detail, R.id.solar_fdl_linechart_view).contains(span[0])
                    && charted(detail, R.id.solar_ydl_linechart_view).contains(span[1]));
        }
    }

    /**
     * The words the page's chart draws once scrolled to (its axis labels and the value of the point
     * marked), none while the page doesn't draw it.
     */
    private static List<String> charted(Activity page, int chart) {
        View view = page.findViewById(chart);
        List<String> words = new ArrayList<>();
        if (!SettingsWalk.drawnScrolledTo(page, chart)) {
            return words;
        }
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                words.add(text);
            }
        });
        return words;
    }

    @Test
    public void theRecordersAlarmInputPagesOpenOnTheInputPicked() throws Exception {
        signedInWith(0, "10.20.0.11", "admin1234", "Recorder", "Gate", "Yard", "Garage", "Hall");
        TeleConfigListActivity<?> config = (TeleConfigListActivity<?>) walk.row("Recorder", R.id.device_function_cloud_remote_config);
        click(config, StringIds.remote_type_alarm);
        for (int kind : new int[]{StringIds.remote_type_alarm_local, StringIds.remote_type_alarm_network}) {
            click(config, kind);
            Intent chooser = shadowOf(config).getNextStartedActivityForResult().intent;
            // the recorder's two alarm inputs
            assertEquals(2, chooser.getStringArrayExtra("channelNames").length);
            shadowOf(config).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("channelNum", 1));
            Activity input = walk.follow(config, kind == StringIds.remote_type_alarm_local ? AlarmMotionActivity.class : AlarmNetActivity.class);
            TextView shown = input.findViewById(R.id.alarm_channel);
            DeviceFixture.waitUntil(() -> (input.getString(StringIds.remote_alarm_in) + " 02").contentEquals(shown.getText())
                    && SettingsWalk.drawn(input, R.id.alarm_detail));
            assertEquals(input.getString(StringIds.remote_alarm_in) + " 02", shown.getText().toString());
            assertTrue(SettingsWalk.drawn(input, R.id.alarm_channel) && SettingsWalk.drawn(input, R.id.alarm_detail));
        }
    }

    @Test
    public void theWarningLightPageOpensAgainShowingTheLightAsSwitched() throws Exception {
        signedInWith(0, "10.20.0.11", "admin1234", "Recorder", "Gate", "Yard", "Garage", "Hall");
        TeleConfigListActivity<?> config = (TeleConfigListActivity<?>) walk.row("Recorder", R.id.device_function_cloud_remote_config);
        click(config, StringIds.remote_type_alarm);
        // the gate camera's light switched over, left, and switched back
        Activity light = lightPage(config);
        for (int press = 0; press < 2; press++) {
            Activity page = light;
            boolean wasOn = showsOn(page);
            assertTrue(SettingsWalk.drawn(page, R.id.config_enable) && SettingsWalk.drawn(page, R.id.title_left_image));
            page.findViewById(R.id.config_enable).performClick();
            DeviceFixture.waitUntil(() -> showsOn(page) != wasOn);
            page.findViewById(R.id.title_left_image).performClick();
            walk.returnTo(config);
            light = lightPage(config);
            assertEquals(!wasOn, showsOn(light));
        }
    }

    /** The alarm light row, then the gate's channel (the first) in its channel chooser: the light's page. */
    private Activity lightPage(TeleConfigListActivity<?> config) {
        click(config, StringIds.remote_type_alarm_light);
        Intent chooser = shadowOf(config).getNextStartedActivityForResult().intent;
        shadowOf(config).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("channelNum", 0));
        return walk.follow(config, LightConfigActivity.class);
    }

    /** Whether the light page's switch shows on. */
    private static boolean showsOn(Activity light) {
        return shadowOf(((ImageView) light.findViewById(R.id.config_enable)).getDrawable()).getCreatedFromResId()
                == R.drawable.common_body_switchon_n;
    }

    @Test
    public void theXvrsDisableLinkageScheduleSwitchedOnReadsOnAgain() throws Exception {
        signedInWith(0, "10.20.0.18", "xvr97531", "Shop recorder", "Shop", "Store");
        TeleConfigListActivity<?> config = (TeleConfigListActivity<?>) walk.row("Shop recorder", R.id.device_function_cloud_remote_config);
        click(config, StringIds.remote_type_alarm_linkage);
        Activity linkage = walk.follow(config);
        View schedule = linkage.findViewById(R.id.iv_open_detect_time);
        DeviceFixture.waitUntil(() -> "off".equals(schedule.getTag()));
        schedule.performClick();
        DeviceFixture.waitUntil(() -> "on".equals(schedule.getTag()));

        click(config, StringIds.remote_type_alarm_linkage);
        View again = walk.follow(config).findViewById(R.id.iv_open_detect_time);
        DeviceFixture.waitUntil(() -> again.getTag() != null);
        assertEquals("on", again.getTag());
    }

    @Test
    public void theXvrsGatewaysAreListedInItsCardAndOpenTheirParts() throws Exception {
        signedInWith(0, "10.20.0.18", "xvr97531", "Shop recorder", "Shop", "Store");
        MainScreen.waitFor(() -> MainScreen.deviceCard(walk.list, "Shop recorder") != null);
        MainScreen.deviceCard(walk.list, "Shop recorder").findViewById(R.id.item_iv_expend_channel).performClick();
        String usb = walk.main.get().getString(StringIds.gateway_usb) + "01";
        String camera = walk.main.get().getString(StringIds.gateway_camera) + "01";
        gatewayRow(usb).performClick();
        assertTrue(parts(MainScreen.opened(GatewayPartActivity.class)).containsAll(Arrays.asList("Window", "Smoke alarm")));
        gatewayRow(camera).performClick();
        List<String> parts = parts(MainScreen.opened(GatewayPartActivity.class));
        // the device file's online sensor shows no mark, the offline one is marked offline
        String offline = walk.main.get().getString(StringIds.part_state_offline);
        assertTrue(parts.contains("Back door") && parts.contains("Store motion " + offline));
    }

    /** The gateway's row under the XVR's opened card (waits for it). */
    private View gatewayRow(String shown) {
        MainScreen.waitFor(() -> MainScreen.deviceCard(walk.list, shown) != null);
        return MainScreen.deviceCard(walk.list, shown).findViewById(R.id.item_cl_device_root);
    }

    /** The rows the gateway's part page lists: its parts (with the mark an offline one shows), under a header for each kind. */
    private List<String> parts(Intent intent) {
        ActivityController<GatewayPartActivity> page = walk.keep(Robolectric.buildActivity(GatewayPartActivity.class, intent).setup());
        ListView parts = page.get().findViewById(R.id.gateway_listview);
        DeviceFixture.waitUntil(() -> parts.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < parts.getAdapter().getCount(); i++) {
            View row = parts.getAdapter().getView(i, null, parts);
            TextView mark = row.findViewById(R.id.online_tag);
            names.add(((TextView) row.findViewById(R.id.gateway_name)).getText()
                    + (mark.getVisibility() == View.VISIBLE ? " " + mark.getText() : ""));
        }
        return names;
    }

    /**
     * Clicks the remote-config row with that title, as a finger would: the list ignores clicks closer
     * than half a second to the last one, so the clock moves on first.
     */
    private static void click(TeleConfigListActivity<?> config, int title) {
        MainScreen.pastTapInterval();
        ListView rows = config.findViewById(R.id.list);
        String text = config.getString(title);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (text.contentEquals(((TextView) row.findViewById(R.id.changel_item_cname)).getText())
                    || text.contentEquals(((TextView) row.findViewById(R.id.changel_item_dname)).getText())) {
                assertTrue(rows.performItemClick(row, i, i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Stores the local device of the device file and signs in, on the main screen's device tab. */
    private void signedInWith(int type, String address, String password, String name, String... channels) throws Exception {
        DeviceFixture.start();
        Device device = new Device();
        device.setType(type);
        device.setIp(address);
        device.setPort("37777");
        device.setUserName("admin");
        device.setPassWord(password);
        device.setDeviceName(name);
        device.setChannelCount(channels.length);
        DeviceManager.instance().addDevice(device);
        ChannelManager.instance().insertChannelsByDid(DBHelper.instance().getSequence("devices"), channels);
        walk = new SettingsWalk(MainScreen.signedIn("local@example.com", "Secret123"));
    }

    /** All the text a view tree shows, joined by newlines. */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
