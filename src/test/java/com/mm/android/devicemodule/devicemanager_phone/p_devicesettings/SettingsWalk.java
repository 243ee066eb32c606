package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;

/**
 * The settings walks' steps from the main screen's device tab: a card's settings hub, a row of it,
 * and the pages they start, each opened with its intent and kept to be closed, with the main
 * screen, after the test.
 */
public final class SettingsWalk {
    /** The main screen the walk starts from, and its device tab's list. */
    public final ActivityController<CCTVMainActivity> main;
    public final RecyclerView list;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public SettingsWalk(ActivityController<CCTVMainActivity> main) {
        this.main = main;
        list = main.get().findViewById(R.id.rv_devices_list);
    }

    /** The settings hub of the device's card (its more button's details entry). */
    public ActivityController<DeviceFunctionCombineActivity> hub(String device) {
        return keep(MainScreen.settingsHub(list, device));
    }

    /** From the device's card, its settings hub and the row given (which the hub shows): the page the row opens. */
    public Activity row(String device, int row) {
        Activity hub = hub(device).get();
        Assert.assertTrue("the hub shows no such row", hub.findViewById(row).isShown());
        hub.findViewById(row).performClick();
        return follow(hub);
    }

    /** The page the screen started (waits for it), opened with its intent. */
    public Activity follow(Activity from) {
        return follow(from, Activity.class);
    }

    /** The page of that kind the screen started (waits for it, passing others by), opened with its intent. */
    public Activity follow(Activity from, Class<? extends Activity> kind) {
        Intent[] started = new Intent[1];
        MainScreen.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null
                && kindOf(started[0], kind));
        return open(MainScreen.declared(started[0]));
    }

    /** The page the intent names, opened with it. */
    public Activity open(Intent intent) {
        return keep(Robolectric.buildActivity(pageClass(intent), intent).setup()).get();
    }

    /** Keeps a page the test opened itself, to be closed with the others. */
    public <T extends Activity> ActivityController<T> keep(ActivityController<T> page) {
        opened.add(page);
        return page;
    }

    /** Back on a page the walk opened, from the page it started: the page resumes, as Android resumes it. */
    public void returnTo(Activity page) {
        for (ActivityController<?> opened : this.opened) {
            if (opened.get() == page) {
                opened.pause().resume();
                return;
            }
        }
        throw new IllegalArgumentException("the walk opened no such page");
    }

    /**
     * Whether the page, laid out on the phone's screen, draws the view: shown, of some size and
     * within the screen (a row of no size, or one pushed below it, draws nothing).
     */
    public static boolean drawn(Activity page, int id) {
        return drawn(page.getWindow(), id);
    }

    /** As {@link #drawn(Activity, int)}, for the window of a page or of a dialog shown over it. */
    public static boolean drawn(Window window, int id) {
        return drawn(window.getDecorView(), id);
    }

    /** As {@link #drawn(Activity, int)}, for the root of a menu (a popup's content) laid out on the screen. */
    public static boolean drawn(View root, int id) {
        DisplayMetrics screen = laidOutOnScreen(root);
        View view = root.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] + view.getHeight() <= screen.heightPixels;
    }

    /** Lays the root out on the phone's screen, as a frame does; the screen's metrics. */
    public static DisplayMetrics laidOutOnScreen(View root) {
        DisplayMetrics screen = root.getContext().getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return screen;
    }

    /** Whether the picture control shows a picture of a size of its own (an empty patch has none). */
    public static boolean pictured(View control) {
        Drawable picture = ((ImageView) control).getDrawable();
        return picture != null && picture.getIntrinsicWidth() > 0 && picture.getIntrinsicHeight() > 0;
    }

    /**
     * Whether the page draws the view once scrolled to it, as a finger scrolls a long page until the
     * view shows: laid out, the scroll view holding it brings it onto the screen, and {@link #drawn} says.
     */
    public static boolean drawnScrolledTo(Activity page, int id) {
        drawn(page, id);
        View view = page.findViewById(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return drawn(page, id);
    }

    /**
     * Asserts that the page draws each view, once scrolled to, in the order given, each placed below the
     * one before it (none piled on another): its top on the page, scroll aside, is past the last one's bottom.
     */
    public static void oneUnderAnother(Activity page, int... ids) {
        int below = 0;
        for (int id : ids) {
            View view = page.findViewById(id);
            Assert.assertTrue(page.getResources().getResourceEntryName(id), drawnScrolledTo(page, id));
            int top = 0;
            for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
                top += at.getTop();
            }
            Assert.assertTrue(page.getResources().getResourceEntryName(id), top >= below);
            below = top + view.getHeight();
        }
    }

    /** Closes the pages the walk opened and its main screen, and signs out (also when no walk began). */
    public static void close(SettingsWalk walk) {
        if (walk == null) {
            MainScreen.close(null);
            return;
        }
        for (ActivityController<?> page : walk.opened) {
            page.pause().stop().destroy();
        }
        MainScreen.close(walk.main);
    }

    private static boolean kindOf(Intent intent, Class<? extends Activity> kind) {
        try {
            return kind.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static Class<? extends Activity> pageClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
