/*
 * Checks that getAlarmStringByType maps a known alarm type to its string resource and returns
 * other types, such as SCADADevAlarm, as the code itself.
 */
package com.mm.android.mobilecommon.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.mm.android.mobilecommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilityAlarmTextTest {

    @Test
    public void knownTypesGetTheirTextOthersStayCodes() {
        Context context = RuntimeEnvironment.getApplication();
        // Compares with the string resolved from the same context, so the assertion holds in
        // whatever locale the resources resolve to.
        assertEquals(context.getString(R.string.StorageLowSpace),
                StringUtility.getAlarmStringByType(context, "StorageLowSpace"));
        // the message list tells these apart by the returned code
        assertEquals("SCADADevAlarm", StringUtility.getAlarmStringByType(context, "SCADADevAlarm"));
    }
}
