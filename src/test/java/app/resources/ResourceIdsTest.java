package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.animation.AnimationUtils;

import app.resources2.AnimationIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers the id tables hold reach the resources of the same names in the built resource table. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void stringAnimAndArrayNumbersNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        // deposit_cancel is one of StringIds' blank finals, set in its static block
        assertEquals("string/deposit_cancel", res.getResourceTypeName(StringIds.deposit_cancel) + "/"
                + res.getResourceEntryName(StringIds.deposit_cancel));
        assertEquals("Deposit cancel", res.getString(StringIds.deposit_cancel));

        // anim ids are 0x7f01xxxx, a type aapt1 can't pin: the build moves anim there
        assertEquals("anim/activity_left", res.getResourceTypeName(AnimationIds.activity_left) + "/"
                + res.getResourceEntryName(AnimationIds.activity_left));
        assertNotNull(AnimationUtils.loadAnimation(RuntimeEnvironment.getApplication(), AnimationIds.activity_left));

        assertEquals("array/week", res.getResourceTypeName(ArrayRes.week) + "/" + res.getResourceEntryName(ArrayRes.week));
        assertEquals(7, res.getStringArray(ArrayRes.week).length);
    }
}
