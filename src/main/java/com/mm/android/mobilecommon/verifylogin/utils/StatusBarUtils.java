/*
 * Static helpers that size and style the status bar area of an activity, keeping no state between
 * calls. Heights come from system dimension resources looked up by name. The margin setters put
 * that height into a view's top margin so a title sits below a transparent bar. The translucency
 * and color setters clear FLAG_TRANSLUCENT_STATUS, enable drawing of system bar backgrounds, set a
 * color, and choose icon contrast through system UI visibility flags.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

public class StatusBarUtils {

    /**
     * Only the existence of config_showNavigationBar is tested, not its boolean value; when it
     * exists the result is navigation_bar_height in pixels, otherwise 0.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            int navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resources.getDimensionPixelOffset(navigationBarHeightId);
        }

        return 0;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getDimensionPixelOffset truncates, so 25dp at density 1.5 (37.5) yields 37, while
        // getViewStatusBarHeight's getDimensionPixelSize rounds it to 38.
        return resources.getDimensionPixelOffset(resourceId);
    }

    /**
     * 获取状态栏高度
     */
    public static int getViewStatusBarHeight(Context context) {
        // Stays 0 when the identifier is not found or any lookup throws.
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {

        }
        return statusBarHeight;
    }

    public static void setActivityTranslucent(Activity activity) {
        // setSystemUiVisibility replaces the whole flag set, so a light-status-bar flag set
        // earlier is cleared and content lays out beneath the transparent bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setFyTitleMarginStatusBarHeight(View view) {
        try {
            // The cast needs a FrameLayout parent; another params type or a null view throws and
            // is only logged. Left, right and bottom margins are reset to 0.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, getViewStatusBarHeight(view.getContext()), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLyTitleMarginStatusBarHeight(View view) {
        try {
            // Same as the FrameLayout variant, for a LinearLayout parent.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, getViewStatusBarHeight(view.getContext()), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRelativeLayoutMargin(View view, int statusBarHeight) {
        try {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, statusBarHeight, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColor(Activity activity, int statusColor) {
        // The color shows only while the window draws system bar backgrounds and is not
        // translucent, which the other setters here arrange.
        Window window = activity.getWindow();
        window.setStatusBarColor(statusColor);
    }

    public static void setStatusBarDrawable(Activity activity, @DrawableRes int drawableRes) {
        try {
            // Finds the framework's status bar background view by id name; when it is absent
            // nothing changes.
            int id = activity.getResources()
                    .getIdentifier("statusBarBackground", "id", "android");
            View statusBar = activity.getWindow().findViewById(id);
            if (statusBar != null) {
                statusBar.setBackgroundResource(drawableRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTitleMarginStatusBarHeight(View view) {
        try {
            // setRelativeLayoutMargin catches its own cast failures, so this catch covers a null
            // view.
            setRelativeLayoutMargin(view, getViewStatusBarHeight(view.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTranslucentStatus(Activity activity, boolean fitSystemWindow) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        //两个 flag 要结合使用，表示让应用的主体内容占用系统栏的空间
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Night mode omits LIGHT_STATUS_BAR so icons stay light; otherwise icons are drawn dark.
        if (NightModeUtils.isNightMode(activity)) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        ViewGroup mContentView = activity.findViewById(android.R.id.content);
        // The content frame only has a child after setContentView; before that fitsSystemWindows
        // is not applied.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) { //这里注意要加null判断
            //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 预留出系统 View 的空间.
            mChildView.setFitsSystemWindows(fitSystemWindow);
        }
    }

    public static void setTransparentBar(Activity activity) {
        try {
            setTranslucentStatus(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColor(Activity activity, int statusColor, boolean isDark, boolean fullScrren) {
        int flag = fullScrren ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        // isDark=true adds LIGHT_STATUS_BAR for dark icons; e.g. isDark=false, fullScrren=true
        // yields LAYOUT_FULLSCREEN | LAYOUT_STABLE.
        if (isDark) {
            decorView.setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

}
