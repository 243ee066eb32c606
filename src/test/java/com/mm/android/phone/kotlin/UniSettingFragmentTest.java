package com.mm.android.phone.kotlin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.SplashCountrySelectActivity;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.messagemodule.phone.PersonMessageActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.phone.account.UserAccountInfoActivity;
import com.mm.android.phone.me.checkTool.CheckToolActivity;
import com.mm.android.phone.more.PasswordSettingActivity;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import provider.AppContext;

/** The me tab's page, for a signed-in user: each of its rows opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UniSettingFragmentTest {

    @After
    public void tearDown() {
        AccountScreens.signOut();
        CloudServer.stop();
    }

    @Test
    public void meTabRowsOpenTheirScreens() throws Exception {
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("me@example.com", "secret9");
        // The me page the main screen's me tab shows (FragmentNavProvider.getMeFragment: the page
        // provider's live fragment), with the arguments the tab gives it.
        Fragment me = AppContext.getMainProvider().getLiveFragment();
        Bundle args = new Bundle();
        args.putBoolean("needShowUpgrade", false);
        me.setArguments(args);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        int[] rows = {R.id.logined_name, R.id.local_config, R.id.general_setting, R.id.sys_msg, R.id.country_select_change,
                R.id.pwd_protect, R.id.ll_maintain_service, R.id.help, R.id.about, R.id.more_func, R.id.check_tool};
        Class<?>[] screens = {UserAccountInfoActivity.class, UniLocalSettingActivity.class, UniGeneralSettingActivity.class,
                PersonMessageActivity.class, SplashCountrySelectActivity.class, PasswordSettingActivity.class,
                MaintainServiceActivity.class, UniNewHelperActivity.class, UniAboutActivity.class, UniMoreFuncActivity.class,
                CheckToolActivity.class};
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            // Taps within 500 ms of the last are dropped.
            UIUtils.isFastDoubleClick(Long.MIN_VALUE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            me.getView().findViewById(rows[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // The provider keeps the page for the next main screen: it leaves this host.
        main.getSupportFragmentManager().beginTransaction().remove(me).commitNow();
    }
}
