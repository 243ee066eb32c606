/*
 * A compact stream setting popup; initContent finds the wheel_resolution, wheel_fream_rate and
 * wheel_bit_rate WheelViews in the content view and gives each the same value paint color, 100, so
 * all three must exist in the inflated layout.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;

import com.mm.android.playmodule.views.wheel.WheelView;

import com.mm.android.DMSSVDP.R;

public class StreamSettingPopWindow extends BasePopWindow
{
    protected StreamSettingPopWindow(View contentView, int width,
                                     int height) {
        super(contentView, width, height);
    }

    @Override
    public void initContent(Activity activity) {
        View contentView = getContentView();
        WheelView resolutionView = (WheelView) contentView.findViewById(R.id.wheel_resolution);
        WheelView frameRateView = (WheelView) contentView.findViewById(R.id.wheel_fream_rate);
        WheelView bitView = (WheelView) contentView.findViewById(R.id.wheel_bit_rate);
        resolutionView.setValuePaintColor(100);
        frameRateView.setValuePaintColor(100);
        bitView.setValuePaintColor(100);
    }
}
