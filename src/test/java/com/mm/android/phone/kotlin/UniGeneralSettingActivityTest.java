/*
 * Checks that choices made on the general settings' sub-screens are kept: the start page picked on
 * UniDefaultPreviewActivity and the dark mode picked on DarkThemeActivity. Each pick is made on a
 * screen built from the intent the general settings recorded, then confirmed. It is read back from
 * a newly opened general settings screen, from a theme screen rebuilt from the same intent, and
 * from the night mode DrakThemeUtils reports. The second test starts in the system's night mode,
 * clicks the follow-system switch twice and saves the dark mode then selected.
 */
package com.mm.android.phone.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.personcenter.UniDefaultPreviewActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import provider.AppContext;

/** General settings: the start page and dark mode picked on their screens are stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class UniGeneralSettingActivityTest {

    @Test
    public void startPageAndDarkModeAreSavedAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        // Kept as a controller so the screen can be paused, resumed and destroyed later.
        ActivityController<UniGeneralSettingActivity> general = open();

        general.get().findViewById(R.id.default_preview_layout).performClick();
        Intent pickPage = shadowOf(general.get()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(UniDefaultPreviewActivity.class, pickPage).setup().get();
        assertTrue(SettingsWalk.drawn(picker, R.id.default_door_layout));
        picker.findViewById(R.id.default_door_layout).performClick();
        // Pausing and resuming makes the general screen show the start page just picked; the door
        // option must appear as home_menu_door.
        general.pause().resume();
        assertEquals(app.getString(R.string.home_menu_door), text(general.get(), R.id.default_preview_text));

        general.get().findViewById(R.id.dark_theme_layout).performClick();
        Intent pickTheme = shadowOf(general.get()).getNextStartedActivity();
        Activity theme = Robolectric.buildActivity(DarkThemeActivity.class, pickTheme).setup().get();
        assertTrue(SettingsWalk.drawn(theme, R.id.dark_theme_dark_iv));
        theme.findViewById(R.id.dark_theme_dark_iv).performClick();
        // Saving the theme brings up a restart dialog, and the stored mode is only checked after
        // that dialog is confirmed.
        theme.findViewById(R.id.title_right_text).performClick();
        Dialog restartTip = ShadowDialog.getLatestDialog();
        assertTrue(SettingsWalk.drawn(restartTip.getWindow(), R.id.common_alertdialog_confirm));
        restartTip.findViewById(R.id.common_alertdialog_confirm).performClick();
        // Runs the work the confirm posted to the main looper before any stored value is read.
        ShadowLooper.idleMainLooper();

        // The newly opened screen shows the stored start page. The theme screen rebuilt from the
        // same intent must show dark as selected, so both read what was saved.
        ActivityController<UniGeneralSettingActivity> reopened = open();
        assertEquals(app.getString(R.string.home_menu_door), text(reopened.get(), R.id.default_preview_text));
        Activity themeAgain = Robolectric.buildActivity(DarkThemeActivity.class, pickTheme).setup().get();
        assertTrue(themeAgain.findViewById(R.id.dark_theme_dark_iv).isSelected());
        // DrakThemeUtils must report night mode for the app.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                com.mm.android.mobilecommon.utils.DrakThemeUtils.getLocalNightMode(app));
        // The screens' logout receivers stay registered until they are destroyed.
        general.destroy();
        reopened.destroy();
    }

    @Test
    public void darkModeShownAfterLeavingFollowSystemIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        // Adds the night qualifier, so the system is in dark mode while follow-system is on.
        RuntimeEnvironment.setQualifiers("+night");
        ActivityController<UniGeneralSettingActivity> general = open();

        general.get().findViewById(R.id.dark_theme_layout).performClick();
        Intent pickTheme = shadowOf(general.get()).getNextStartedActivity();
        Activity theme = Robolectric.buildActivity(DarkThemeActivity.class, pickTheme).setup().get();
        assertTrue(SettingsWalk.drawn(theme, R.id.follow_system_switch));
        theme.findViewById(R.id.follow_system_switch).performClick();
        theme.findViewById(R.id.follow_system_switch).performClick();
        // After the two clicks on the switch, dark must be the selected option, matching the night
        // qualifier set above.
        assertTrue(theme.findViewById(R.id.dark_theme_dark_iv).isSelected());
        theme.findViewById(R.id.title_right_text).performClick();
        Dialog restartTip = ShadowDialog.getLatestDialog();
        assertTrue(SettingsWalk.drawn(restartTip.getWindow(), R.id.common_alertdialog_confirm));
        restartTip.findViewById(R.id.common_alertdialog_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // The dark mode shown on the screen is what gets saved, as DrakThemeUtils reports.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                com.mm.android.mobilecommon.utils.DrakThemeUtils.getLocalNightMode(app));
        general.destroy();
    }

    /**
     * Builds and sets up a new general settings screen on each call; the caller destroys it.
     */
    private static ActivityController<UniGeneralSettingActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniGeneralSettingActivity.class);
        return Robolectric.buildActivity(UniGeneralSettingActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
