package app.wheelpicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.playmodule.views.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a number of up to three digits (a PTZ preset) on the wheels inside a view: the first
 * three wheels found, in layout order, are the hundreds, tens and units, each showing 0 to 9.
 */
public class ThreeDigitPicker {
    private final List<WheelView> wheels = new ArrayList<>();
    private final int[] digits = new int[3];

    public ThreeDigitPicker(Context context, View root) {
        collect(root);
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            values.add(i);
        }
        for (int i = 0; i < wheels.size(); i++) {
            final int position = i;
            WheelView wheel = wheels.get(i);
            wheel.setAdapter(new ListWheelAdapter<>(values));
            wheel.setCyclic(true);
            wheel.setCurrentItem(0);
            wheel.setChangeListener(new WheelView.OnItemChangedListener() {
                @Override
                public void onItemChanged(int index) {
                    digits[position] = index;
                }
            });
        }
    }

    private void collect(View view) {
        if (wheels.size() == digits.length || view == null) {
            return;
        }
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    /** The number the wheels show, e.g. 1, 2 and 5 give 125. */
    public int getValue() {
        return digits[0] * 100 + digits[1] * 10 + digits[2];
    }
}
