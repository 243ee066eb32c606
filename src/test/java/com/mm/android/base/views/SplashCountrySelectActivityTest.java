package com.mm.android.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mm.android.DMSSVDP.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.common.util.AlarmDataHelper;

/**
 * The first run's country choice, as the launcher opens it: completing is off until a country is
 * picked; the suggested country, once picked and completed, is the app's country.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashCountrySelectActivityTest {

    @Test
    public void pickedSuggestionBecomesTheAppsCountry() {
        Application app = RuntimeEnvironment.getApplication();
        Activity select = Robolectric.buildActivity(SplashCountrySelectActivity.class,
                new Intent(app, SplashCountrySelectActivity.class)).setup().get();
        View complete = select.findViewById(R.id.splash_country_select_complete);
        assertFalse(complete.isClickable());

        select.findViewById(R.id.city_recommend_layout).performClick();
        assertTrue(complete.isClickable());
        complete.performClick();

        assertEquals(Locale.getDefault().getCountry(), AlarmDataHelper.getCountryCode(app));
        assertTrue(select.isFinishing());
    }
}
