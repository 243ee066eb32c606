package com.mm.android.usermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.nosaas.oem.ConfigParser;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import provider.AppContext;

/** Steps the account screens' tests take: the cloud on this machine, typing, the slider, waiting. */
public final class AccountScreens {
    public static final String MAIN = "com.mm.android.phone.main.CCTVMainActivity";

    private AccountScreens() {
    }

    /**
     * Points the app's cloud server setting at the in-memory cloud on this machine, as the start
     * command's host does, and signs out. The application was made before the test: it reads its
     * server configuration again and sets its cloud clients up from it, as at its start. The system
     * property is taken back after, so that the next test's application starts with the bundled one.
     */
    public static void pointClientsAtCloud() throws Exception {
        MemoryCloud.get().reset();
        System.setProperty("server_config", CloudServer.serverConfig());
        ConfigParser.parseConfigXml(RuntimeEnvironment.getApplication());
        System.clearProperty("server_config");
        ((MyApplication) RuntimeEnvironment.getApplication()).initCloudServer();
        // The cloud and the app's services outlive a test: each test starts signed out, as after a
        // logout.
        AppContext.getAccountService().clearAccount();
    }

    /**
     * Signs out after a test: the account's stored password outlives the test in the app's
     * preferences helper, and another class's start would find the user still signed in.
     */
    public static void signOut() {
        AppContext.getAccountService().clearAccount();
    }

    /**
     * Signs up and signs the account in through the account service, as the app's auto-login does,
     * and waits for the login's answer: the login goes on storing the account after the password is
     * kept, so a test that went on once {@code isLogin()} holds would race it.
     */
    public static void loggedIn(String account, String password) throws Exception {
        loggedIn(account, password, false);
    }

    /**
     * Signs in as {@link #loggedIn(String, String)}; with token, through the token sign-in that the
     * login screen takes for a phone number (GetToken, then the REST client signs with the token).
     */
    public static void loggedIn(String account, String password, boolean token) throws Exception {
        signedUp(account, password);
        Message[] answer = new Message[1];
        AppContext.getAccountService().loginWithLocation(account, password, 0, 0, token, false, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        });
        waitFor(() -> answer[0] != null);
        assertEquals(1, answer[0].what);
        assertTrue(AppContext.getAccountService().isLogin());
    }

    /** What the cloud keeps for the account, asked with its password. */
    public static JSONObject cloudUser(String account, String password) throws Exception {
        return MemoryCloud.get().call("GetUserInfo", new JSONObject(), account, password);
    }

    /** An account the cloud already keeps, signed up with the password in the form the app sends. */
    public static void signedUp(String account, String password) throws Exception {
        MemoryCloud.get().call("GetValidCode", new JSONObject().put("account", account), null, null);
        MemoryCloud.get().call("Register", new JSONObject().put("account", account).put("password", StringUtils.getAccountPasswd(password))
                .put("validCode", MemoryCloud.get().issuedCode(account)), null, null);
    }

    /**
     * Runs the step that ends a login and waits until the app has started the main screen. A
     * failure once the main screen is started belongs to its own start, not to the login.
     */
    public static void handsOverToMainScreen(Runnable step) throws InterruptedException {
        try {
            step.run();
        } catch (RuntimeException e) {
            if (!started(MAIN)) {
                throw e;
            }
            return;
        }
        waitFor(() -> started(MAIN));
    }

    /** Whether the app has started an activity of the class since the last look. */
    public static boolean started(String className) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (className.equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The intent the activity started the other with for a result. The host keeps one list for the
     * whole app: a system screen (no class, such as a permission request) started meanwhile is passed over.
     */
    public static Intent startedForResult(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (ShadowActivity.IntentForResult started; found[0] == null
                    && (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                found[0] = started.intent.getComponent() != null
                        && type.getName().equals(started.intent.getComponent().getClassName()) ? started.intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static Activity start(Activity from, Class<? extends Activity> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int inputId, String text) {
        ((EditText) activity.findViewById(inputId).findViewById(R.id.et_input)).setText(text);
    }

    /** The slider page reports a passed check, as its script does. */
    public static void passSlider(FragmentActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog").getView() != null);
        View page = activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog").getView();
        Object js = shadowOf((android.webkit.WebView) page).getJavascriptInterface("androidInterface");
        Method verify = js.getClass().getMethod("VerifyCaptcha", String.class);
        verify.setAccessible(true);
        verify.invoke(js, "{\"x\":100}");
    }

    /**
     * Runs the main looper until the condition holds (60 s at most). A failure on the looper fails
     * the wait unless the condition holds after it (as in {@link #handsOverToMainScreen}).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Asked once a round: a condition such as started() uses up what it looks at.
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 6000 && !held; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                if (!condition.getAsBoolean()) {
                    throw e;
                }
                return;
            }
            Thread.sleep(10);
            held = condition.getAsBoolean();
        }
        assertTrue(held);
    }
}
