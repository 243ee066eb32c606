/*
 * Small static helpers: converting dp to pixels by screen density, and copying a string array into
 * a list.
 */
package com.mm.android.mobilecommon.widget.combinebitmap.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 3dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, cast to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A new modifiable list holding the array's items in order.
     */
    public static List<String> stringArrChangeToList(String[] array) {
        return new ArrayList<String>(Arrays.asList(array));
    }
}
