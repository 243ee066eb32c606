package com.mm.android.deviceaddphone.p_timezone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mm.android.DMSSVDP.R;

/**
 * An MVP screen on BaseMvpActivity: onCreate creates its SummerTimePresenter2, which
 * reads the summer-time range from the intent and writes it back into the screen's two texts.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneSumTimeActivityTest {

    @Test
    public void presenterShowsTheIntentRangeOnTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeZoneSumTimeActivity.class)
                .putExtra("from_time", "03-29 02:00")
                .putExtra("to_time", "10-25 03:00");

        TimeZoneSumTimeActivity<?> activity =
                Robolectric.buildActivity(TimeZoneSumTimeActivity.class, intent).setup().get();

        assertEquals("03-29 02:00", ((TextView) activity.findViewById(R.id.summer_time_from_date)).getText().toString());
        assertEquals("10-25 03:00", ((TextView) activity.findViewById(R.id.summer_time_to_date)).getText().toString());
    }
}
