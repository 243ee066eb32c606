/*
 * Lets the user choose a delay between a minimum and a maximum given by the caller, and returns
 * it. The seek bar works from 0, so its range and position are shifted by the minimum on the way
 * in and back again in the listener. Both the title back image and the hardware Back key return
 * the current value with RESULT_OK.
 */
package com.mm.android.phone.devicemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;

public class DelaySettingActivity extends BaseActivity {
    /**
     * Holds the real delay, not the seek bar position. The shown text and the returned extra both
     * use it.
     */
    private int delay = 0;
    private int minValue = 0;
    private int maxValue = 0;
    private String configTitle = null;

    private SeekBar seekBar;
    private TextView progressText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout_ptz);

        // A missing extra becomes 0, so with no extras the bar has a range of 0 to 0.
        this.minValue = getIntent().getIntExtra("min", 0);
        this.maxValue = getIntent().getIntExtra("max", 0);
        this.delay = getIntent().getIntExtra("delay", 0);
        this.configTitle = getIntent().getStringExtra("configTitle");

        ImageView backBtn = (ImageView) findViewById(R.id.title_left_image);
        backBtn.setBackgroundResource(R.drawable.title_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DelaySettingActivity.this.returnDelayResult();
            }
        });

        TextView configTitleTxt = (TextView) findViewById(R.id.title_center);
        configTitleTxt.setText(this.configTitle);

        this.progressText = ((TextView) findViewById(R.id.progress));
        this.progressText.setText(String.valueOf(this.delay));
        this.seekBar = ((SeekBar) findViewById(R.id.seek));

        // Example: min 5, max 60, delay 20 gives a bar max of 55 and a position of 15.
        this.seekBar.setMax(this.maxValue - this.minValue);
        this.seekBar.setProgress(this.delay - this.minValue);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds the minimum back: position 15 with min 5 gives a delay of 20.
                DelaySettingActivity.this.delay = (progress + DelaySettingActivity.this.minValue);
                DelaySettingActivity.this.progressText.setText(String.valueOf(DelaySettingActivity.this.delay));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Always answers RESULT_OK with the "delay" extra, even when the value has not changed.
     */
    private void returnDelayResult() {
        Intent intent = new Intent();
        intent.putExtra("delay", this.delay);
        setResult(RESULT_OK, intent);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current delay instead of cancelling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnDelayResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
