/*
 * Tests the OPTION8 popup menu from PopWindowFactory: its second entry's text, and that clicking
 * that entry posts a SHARE_DEPOSIT_CONTINUE event on the default EventBus, dismisses the window
 * and leaves the activity window's alpha at 1. A Receiver subscribed for BaseEvent collects each
 * posted code. It is unregistered in finally so the default bus does not keep it for later tests.
 */
package com.mm.android.mobilecommon.widget.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopWindowFactoryTest {
    /**
     * The subscriber method is public, as EventBus requires, and it collects the code of every
     * BaseEvent posted while the receiver is registered.
     */
    public static class Receiver {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseEvent event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void aDepositInForceCanBeContinuedFromItsMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            PopupWindow window = new PopWindowFactory().createPopWindow(activity,
                    PopWindowFactory.PopWindowType.OPTION8);
            ListView list = window.getContentView().findViewById(R.id.option_list);
            // Position 1 is checked before the click so that the click is known to hit the
            // continue entry.
            assertEquals(activity.getString(R.string.deposit_continue), list.getAdapter().getItem(1));
            // The event is posted on the test's thread and delivered to the receiver there, so it
            // is recorded before the next line runs.
            list.performItemClick(null, 1, 1);
            assertEquals(1, receiver.codes.size());
            assertEquals(DMSSCommonEvent.SHARE_DEPOSIT_CONTINUE, receiver.codes.get(0));
            assertFalse(window.isShowing());
            // With zero tolerance, any dimming left on the activity window after the dismiss fails
            // the test.
            assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }
}
