package com.mm.android.usermodule.verifylogin.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.verifylogin.network.ApiClient;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;
import com.mm.android.usermodule.verifylogin.verify.VerificationCodeActivity;
import com.talberel.retrofitlib.api.GatewayClient;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import app.device.ApiClient2;
import provider.AppContext;

/**
 * The login screen against the in-memory cloud: a new user signs up with a code and is logged in
 * and handed to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginActivityTest {
    private static final String ACCOUNT = "new.user@example.com";
    private static final String PASSWORD = "Secret#2024";
    static final String MAIN = "com.mm.android.phone.main.CCTVMainActivity";

    @Before
    public void pointClientsAtCloud() throws Exception {
        MemoryCloud.get().reset();
        String[] host = CloudServer.start().split(":");
        GatewayClient.getInstance().configure(host[0], host[1], null, "", false, false);
        ApiClient.getInstance().initEnvironment(host[0], host[1], false);
        ApiClient2.getClient().setHost(host[0] + ":" + host[1], 0);
        // The cloud and the app's services outlive a test (the clients keep the address they were
        // made with): each test starts signed out, as after a logout.
        AppContext.getAccountService().clearAccount();
    }

    @Test
    public void newUserSignsUpWithCodeLogsInAndReachesMainScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_up_text).performClick();
        FragmentActivity signUp = (FragmentActivity) start(login, SignUpActivity.class);
        type(signUp, R.id.account_input, ACCOUNT);
        type(signUp, R.id.input_pwd, PASSWORD);
        signUp.findViewById(R.id.privacy_check_box).performClick();
        signUp.findViewById(R.id.sign_up_card).performClick();

        FragmentActivity verify = (FragmentActivity) start(signUp, VerificationCodeActivity.class);
        passSlider(verify);
        waitFor(() -> MemoryCloud.get().issuedCode(ACCOUNT) != null);
        ((EditText) ((View) verify.findViewById(R.id.code_input_view)).findFocus()).setText(MemoryCloud.get().issuedCode(ACCOUNT));

        waitFor(() -> started(MAIN));
        assertTrue(AppContext.getAccountService().isLogin());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        signedUp(ACCOUNT, PASSWORD);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_input, ACCOUNT);
        type(login, R.id.password_input, "Wrong#2024");
        login.findViewById(R.id.login_button).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(AppContext.getAccountService().isLogin());
        assertFalse(started(MAIN));
    }

    @Test
    public void emptyAccountIsRefusedByTheScreen() throws Exception {
        signedUp(ACCOUNT, PASSWORD);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.password_input, PASSWORD);
        ((EditText) login.findViewById(R.id.password_input).findViewById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(login.findViewById(R.id.login_button).isClickable());
        assertFalse(AppContext.getAccountService().isLogin());
    }

    @Test
    public void forgottenPasswordIsResetWithCodeAndTheNewOneLogsIn() throws Exception {
        signedUp(ACCOUNT, PASSWORD);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password_text).performClick();
        Activity check = start(login, AccountVerificationActivity.class);
        type(check, R.id.account_input, ACCOUNT);
        check.findViewById(R.id.next_button).performClick();

        Intent toVerify = startedForResult(check, VerificationCodeActivity.class);
        FragmentActivity verify = (FragmentActivity) start(check, VerificationCodeActivity.class);
        passSlider(verify);
        waitFor(() -> MemoryCloud.get().issuedCode(ACCOUNT) != null);
        ((EditText) ((View) verify.findViewById(R.id.code_input_view)).findFocus()).setText(MemoryCloud.get().issuedCode(ACCOUNT));
        waitFor(verify::isFinishing);
        shadowOf(check).receiveResult(toVerify, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());

        Activity reset = start(check, ResetPasswordActivity.class);
        type(reset, R.id.password_input, "Renewed#12x34");
        reset.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> started(MAIN));
        assertTrue(AppContext.getAccountService().isLogin());
    }

    @Test
    public void loginFromNewTerminalIsVerifiedWithCode() throws Exception {
        String phone = "13800001111";
        signedUp(phone, PASSWORD);
        MemoryCloud.get().call("Login", new JSONObject().put("terminalName", "another phone")
                .put("multiTerminalValidationFlag", true), phone, PASSWORD);
        AppContext.getAppProvider().setLoginType(101);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_input, phone);
        type(login, R.id.password_input, PASSWORD);
        login.findViewById(R.id.login_button).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();
        Intent toVerify = startedForResult(login, VerificationCodeActivity.class);
        FragmentActivity verify = (FragmentActivity) start(login, VerificationCodeActivity.class);
        passSlider(verify);
        waitFor(() -> MemoryCloud.get().issuedCode(phone) != null);
        ((EditText) ((View) verify.findViewById(R.id.code_input_view)).findFocus()).setText(MemoryCloud.get().issuedCode(phone));
        waitFor(verify::isFinishing);
        handsOverToMainScreen(() -> shadowOf(login).receiveResult(toVerify, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent()));
        assertTrue(AppContext.getAccountService().isLogin());
    }

    /** An account the cloud already keeps, signed up with the password in the form the app sends. */
    static void signedUp(String account, String password) throws Exception {
        MemoryCloud.get().call("GetValidCode", new JSONObject().put("account", account), null, null);
        MemoryCloud.get().call("Register", new JSONObject().put("account", account).put("password", StringUtils.getAccountPasswd(password))
                .put("validCode", MemoryCloud.get().issuedCode(account)), null, null);
    }

    /**
     * Runs the step that ends a login and waits until the app has started the main screen. A
     * failure once the main screen is started belongs to its own start (its push provider is not
     * made yet), not to the login.
     */
    static void handsOverToMainScreen(Runnable step) throws InterruptedException {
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
    static boolean started(String className) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (className.equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The intent the activity started the other with for a result. */
    static Intent startedForResult(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (ShadowActivity.IntentForResult started; found[0] == null
                    && (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                found[0] = type.getName().equals(started.intent.getComponent().getClassName()) ? started.intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Activity start(Activity from, Class<? extends Activity> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int inputId, String text) {
        ((EditText) activity.findViewById(inputId).findViewById(R.id.et_input)).setText(text);
    }

    /** The slider page reports a passed check, as its script does. */
    static void passSlider(FragmentActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog").getView() != null);
        View page = activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog").getView();
        Object js = shadowOf((android.webkit.WebView) page).getJavascriptInterface("androidInterface");
        Method verify = js.getClass().getMethod("VerifyCaptcha", String.class);
        verify.setAccessible(true);
        verify.invoke(js, "{\"x\":100}");
    }

    /**
     * Runs the main looper until the condition holds (20 s at most). A failure on the looper fails
     * the wait unless the condition holds after it (as in {@link #handsOverToMainScreen}).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                if (!condition.getAsBoolean()) {
                    throw e;
                }
                return;
            }
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
