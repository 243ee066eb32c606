/*
 * Drives the part-detail activity under Robolectric to check its page stack and back handling.
 * Opened with a part serial extra, it must show a PartEditFragment in its content container, and
 * that fragment's arguments must carry the same serial. A page pushed over it must pop back to
 * that fragment on the first back press without finishing the host. A second back press must
 * finish it with a canceled result. The steps must run in this order, because each assertion
 * depends on the stack the step before it left.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mm.android.DMSSVDP.R;

/**
 * The part-detail host starts on its part page with the extras it was opened with; back from a
 * page shown over it returns to that page, and back on the first page cancels the host.
 */
@RunWith(RobolectricTestRunner.class)
public class PartDetailActivityTest {

    @Test
    public void backStepsThroughItsPagesAndCancelsOnTheFirst() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PartDetailActivity.class).putExtra("partSN", "PIR00001");
        // setup() runs create, start and resume, so the activity's first fragment transaction has
        // already run when the container is looked up.
        PartDetailActivity host = Robolectric.buildActivity(PartDetailActivity.class, open).setup().get();
        Fragment first = host.getSupportFragmentManager().findFragmentById(R.id.part_detail_fragment_content);
        assertTrue(first instanceof PartEditFragment);
        // The serial given on the activity's intent must arrive in the fragment's arguments under
        // the same key, unchanged.
        assertEquals("PIR00001", first.getArguments().getString("partSN"));

        // A bare Fragment stands for any page shown over the part page, pushed with -1 as the
        // second argument.
        host.showFragment(new Fragment(), -1);
        // Fragment commits run later on their own, so pending transactions are flushed to make the
        // pushed page current before back is pressed.
        host.getSupportFragmentManager().executePendingTransactions();
        host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.part_detail_fragment_content) instanceof PartEditFragment);
        // With a page to pop, back only pops it and must not finish the host.
        assertFalse(host.isFinishing());

        host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With only the first page left, the same key event ends the activity instead.
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }
}
