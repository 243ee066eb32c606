package com.selnovel.sdk.devops.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.phone.kotlin.UniAboutActivity;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;
import com.mm.android.mobilecommon.verifylogin.utils.AccountDataManager;
import com.selnovel.sdk.devops.log.LogFilterSettingActivity;
import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.XRequestInfo;
import com.selnovel.sdk.devops.log.http.mock.HttpEditActivity;
import com.selnovel.sdk.devops.log.http.mock.HttpMockListActivity;
import com.talberel.retrofitlib.api.GatewayClient;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import http.mock.MockDatabase;
import http.mock.MockRecord;

import logging.LogEntry;
import logging.LogPrinter;

/**
 * The debug log console of an app started with logging on: opened from the about page, it lists
 * the HTTP calls of a sign-in against the in-memory cloud and opens one with its request and
 * answer, a record of JSON opens folding and unfolding, and its level filter keeps only the
 * records of the chosen level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LogConsoleActivityTest.LoggingOnApplication.class)
public class LogConsoleActivityTest {

    /** The app as a user starts it after turning logging on (the switch is read at start). */
    public static class LoggingOnApplication extends MyApplication {
        @Override
        public void onCreate() {
            SharedPreferAppUtility.init(this);
            SharedPreferAppUtility.setLogEnable(true);
            super.onCreate();
        }
    }

    @After
    public void stopCloud() {
        CloudServer.stop();
        // The switch's store outlives this test's app until the next app start reads it.
        SharedPreferAppUtility.setLogEnable(false);
    }

    @Test
    public void signInCallsAreListedAndOneOpensWithRequestAndAnswer() throws Exception {
        MemoryCloud.get().reset();
        String[] host = CloudServer.start().split(":");
        GatewayClient.getInstance().configure(host[0], host[1], null, "", false, false);
        MemoryCloud.get().call("GetValidCode", new JSONObject().put("account", "log.viewer@example.com"), null, null);
        MemoryCloud.get().call("Register", new JSONObject().put("account", "log.viewer@example.com").put("password", StringUtils.getAccountPasswd("Secret#2024"))
                .put("validCode", MemoryCloud.get().issuedCode("log.viewer@example.com")), null, null);
        AccountDataManager.smbLogin("log.viewer@example.com", "Secret#2024", "", null, false);

        LogConsoleActivity console = Robolectric.buildActivity(LogConsoleActivity.class, openedFromAboutPage()).setup().visible().get();
        waitFor(() -> !console.logItems.isEmpty());
        List<String> types = new ArrayList<>();
        for (LogEntry entry : console.logItems) {
            types.add(entry.getType());
        }
        assertTrue(types.toString(), types.size() >= 2 && !types.contains(null) && types.stream().allMatch("HTTP"::equals));

        RecyclerView list = console.findViewById(R.id.pullToRefreshRecyclerView).findViewById(View.NO_ID) == null
                ? ((com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshRecyclerView)
                console.findViewById(R.id.pullToRefreshRecyclerView)).getRefreshableView() : null;
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), opened.getComponent().getClassName());
        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class, opened).setup().visible().get();
        LogDetailFragment fragment = (LogDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> fragment.recyclerView.getAdapter() != null);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < fragment.getData().size(); i++) {
            text.append(fragment.getData().getLine(i)).append('\n');
        }
        assertTrue(text.toString(), text.toString().startsWith("Request-->\nPOST http://" + host[0] + ":" + host[1] + "/"));
        assertTrue(text.toString(), text.toString().contains("responseCode:200\nresponseObject:\n"));

        // its edit button opens the request's editor; sent again, the request's body reaches the cloud, which answers
        detail.findViewById(R.id.ivEdit).performClick();
        HttpEditActivity edit = Robolectric.buildActivity(HttpEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.btn_send).performClick();
        TextView code = edit.findViewById(R.id.response_code);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("response:200", code.getText().toString());
    }

    /**
     * A record of JSON opens formatted: its fold arrow folds it, and the unfold arrow, shown in its
     * place, unfolds it.
     */
    @Test
    public void aJsonRecordFoldsAndUnfolds() throws Exception {
        String json = "{\"device\":{\"name\":\"Recorder\",\"channels\":4}}";
        LogPrinter.info("CODE", "Checker", json);
        LogConsoleActivity console = Robolectric.buildActivity(LogConsoleActivity.class, openedFromAboutPage()).setup().visible().get();
        waitFor(() -> messages(console).contains(json));
        Object id = console.logItems.get(messages(console).indexOf(json)).getId();
        RecyclerView list = ((com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshRecyclerView)
                console.findViewById(R.id.pullToRefreshRecyclerView)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (id.equals(list.getChildAt(i).getTag())) {
                list.getChildAt(i).performClick();
            }
        }
        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        LogDetailFragment fragment = (LogDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> fragment.recyclerView.getAdapter() != null);
        int lines = fragment.getData().size();

        assertTrue(SettingsWalk.drawn(detail, R.id.btFold) && pressable(detail.findViewById(R.id.btFold)));
        detail.findViewById(R.id.btFold).performClick();
        assertTrue(fragment.getData().size() < lines);
        assertTrue(SettingsWalk.drawn(detail, R.id.btUnfold) && pressable(detail.findViewById(R.id.btUnfold)));
        detail.findViewById(R.id.btUnfold).performClick();
        assertEquals(lines, fragment.getData().size());
        // the log database outlives this test's app: the record is taken off for the other tests
        LogDatabase.getInstance().delete((Long) id);
    }

    @Test
    public void levelFilterKeepsOnlyTheChosenLevel() throws Exception {
        LogPrinter.info("CODE", "Checker", "all is well");
        LogPrinter.errorWithTag("CODE", "Checker", "it broke");
        LogConsoleActivity console = Robolectric.buildActivity(LogConsoleActivity.class).setup().visible().get();
        waitFor(() -> messages(console).contains("all is well") && messages(console).contains("it broke"));

        console.onClickTypeFilter(null);
        ShadowActivity.IntentForResult request = shadowOf(console).getNextStartedActivityForResult();
        LogFilterSettingActivity filter = Robolectric.buildActivity(LogFilterSettingActivity.class, request.intent).setup().visible().get();
        RecyclerView levels = filter.findViewById(R.id.log_level_recycler);
        waitFor(() -> levels.getChildCount() == 6);
        for (int i = 0; i < levels.getChildCount(); i++) {
            CheckBox level = (CheckBox) levels.getChildAt(i);
            if ("错误日志".equals(level.getText().toString())) {
                level.performClick();
            }
        }
        filter.onBackPressed();
        shadowOf(console).receiveResult(request.intent, shadowOf(filter).getResultCode(), null);

        waitFor(() -> !messages(console).contains("all is well"));
        assertTrue(messages(console).contains("it broke"));
        for (LogEntry entry : console.logItems) {
            assertEquals(4, entry.getCount());
        }
    }

    /**
     * The console's more button lists the HTTP mocks; scrolling a list longer than the screen
     * leaves every mock switched as it was (rows reused for other mocks must not save the old one).
     */
    @Test
    public void scrollingTheMockListKeepsEachMockSwitchedAsItWas() throws Exception {
        MockDatabase.getInstance().clearAll();
        for (int i = 0; i < 20; i++) {
            XHttpInfo info = new XHttpInfo();
            info.request = new XRequestInfo();
            info.request.method = "POST";
            info.request.url = "http://127.0.0.1:8080/gateway/call" + i;
            MockRecord record = new MockRecord(info);
            // newest first: the ten shown at the top are on, the ten below are off
            record.time = "2024-01-01 10:00:" + (59 - i);
            record.enabled = i < 10;
            MockDatabase.getInstance().save(record);
        }
        LogConsoleActivity console = Robolectric.buildActivity(LogConsoleActivity.class, openedFromAboutPage()).setup().visible().get();
        assertTrue(SettingsWalk.drawn(console, R.id.btnMore));
        console.findViewById(R.id.btnMore).performClick();
        Intent opened = shadowOf(console).getNextStartedActivity();
        assertEquals(HttpMockListActivity.class.getName(), opened.getComponent().getClassName());
        HttpMockListActivity mocks = Robolectric.buildActivity(HttpMockListActivity.class, opened).setup().visible().get();
        RecyclerView rows = mocks.findViewById(R.id.recycler_view);
        assertTrue(rows.getChildCount() < 20);

        rows.scrollBy(0, 20 * rows.getHeight());

        for (int i = 0; i < 20; i++) {
            assertEquals("call" + i, i < 10, MockDatabase.getInstance().hasMock("POST", "http://127.0.0.1:8080/gateway/call" + i));
        }
        MockDatabase.getInstance().clearAll();
    }

    /**
     * The console as the app opens it: the about page (as the me tab opens it), five taps on its
     * logo show the debug panel, and one more opens the console.
     */
    private static Intent openedFromAboutPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniAboutActivity.class).putExtra("needShowUpgrade", false);
        UniAboutActivity about = Robolectric.buildActivity(UniAboutActivity.class, intent).setup().get();
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.log_enter).performClick();
        }
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(LogConsoleActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /** Whether a control is of a size a finger presses: 48 dp each way at least. */
    private static boolean pressable(View control) {
        float dp = control.getResources().getDisplayMetrics().density;
        return control.getWidth() >= 48 * dp && control.getHeight() >= 48 * dp;
    }

    private static List<String> messages(LogConsoleActivity console) {
        List<String> messages = new ArrayList<>();
        for (LogEntry entry : console.logItems) {
            messages.add(entry.getMessage());
        }
        return messages;
    }

    /** Runs the main looper (and the time its delayed steps wait) until the condition holds, about 60 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
