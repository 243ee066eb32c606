/*
 * Lets the user pick an integer delay between the "min" and "max" extras with a seek bar. The
 * screen starts from the "delay" extra and shows "configTitle" as its title. Leaving by the title
 * button or the back key always returns the current value under "delay" with RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseActivity;

import com.mm.android.DMSSVDP.R;

public class DelaySettingActivity extends BaseActivity {

	private SeekBar seekBar;
	private TextView valueText;
	private int delay = 0;
	private int minDelay = 0;
	private int maxDelay = 0;
	private String configTitle = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_module_setting_layout_ptz);
		minDelay = getIntent().getIntExtra("min", 0);
		maxDelay = getIntent().getIntExtra("max", 0);
		delay = getIntent().getIntExtra("delay", 0);
		configTitle = getIntent().getStringExtra("configTitle");
		
		ImageView imgBtn = (ImageView) findViewById(R.id.title_left_image);
		imgBtn.setBackgroundResource(R.drawable.title_btn_back);
		imgBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				returnDelay();
			}
		});
		TextView title = (TextView) findViewById(R.id.title_center);
		title.setText(configTitle);
		valueText = (TextView) findViewById(R.id.progress);
		valueText.setText(String.valueOf(delay));
		
		seekBar = (SeekBar) findViewById(R.id.seek);
		// The seek bar counts from 0, so the range is shifted by min. For example, min 5, max 30
		// and delay 10 give a bar max of 25 and a progress of 5.
		seekBar.setMax(maxDelay - minDelay);
		seekBar.setProgress(delay - minDelay);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is shifted back into the delay range, so progress 12 with min 5 gives
				// 17.
				delay = progress + minDelay;
				valueText.setText(String.valueOf(delay));
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and returns the value instead of finishing without a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnDelay();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The result is OK even when the bar was never moved, in which case delay still holds the
	 * value from the intent.
	 */
	private void returnDelay() {
		Intent intent = new Intent();
		intent.putExtra("delay", delay);
		setResult(RESULT_OK, intent);
		finish();
	}

}
