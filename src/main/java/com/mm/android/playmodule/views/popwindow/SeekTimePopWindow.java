/*
 * A small popup that shows a seek time at a given position; initContent must run before
 * showSeekTime, which needs seekTimeText.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

public class SeekTimePopWindow extends BasePopWindow
{
    TextView seekTimeText;

    protected SeekTimePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void initContent(Activity activity) {
        View contentView = getContentView();
        seekTimeText = (TextView) contentView.findViewById(R.id.seek_time_txt);
    }

    public void showSeekTime(String time, int x, int y) {
        if (TextUtils.isEmpty(time)) {
            // A null or empty time shows zero time.
            time = "00:00:00";
        }
        seekTimeText.setText(time);
        // Moves the popup to (x, y); -1 keeps the current width and height.
        update(x, y, -1, -1);
    }
}
