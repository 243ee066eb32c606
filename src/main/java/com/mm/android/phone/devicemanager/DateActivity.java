/*
 * Lets the user pick a date and then a start and end time, and returns them to the caller as
 * intent extras. The OK button drives two steps: first the date picker is shown, then it is hidden
 * for the time layout, and the second OK checks and returns the result. When the caller passes the
 * "picture" extra, two listeners tie the start and end pickers together. Each listener swaps an
 * empty listener onto the other picker while moving it, so the two pickers do not keep triggering
 * each other.
 */
package com.mm.android.phone.devicemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;

import java.io.UnsupportedEncodingException;

public class DateActivity extends BaseActivity {

	private DatePicker datePicker;
	
	private TimePicker startTimePicker;
	private TimePicker endTimePicker;
	private LinearLayout timeLayout;
	
	private int year;
	private int month;
	private int day;
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	
	/**
	 * Read from the "picture" extra. It turns on the start/end listeners and the 10-minute limit
	 * on the end time when OK is pressed.
	 */
	private boolean pictureMode;
	
	private OnTimeChangedListener startListener;
	private OnTimeChangedListener endListener;
	/**
	 * Does nothing; it is set on the other picker while a listener moves it, so that
	 * setCurrentHour/setCurrentMinute fire no adjustment in return.
	 */
	private OnTimeChangedListener idleListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    requestWindowFeature(Window.FEATURE_LEFT_ICON) ;
	    
	    setContentView(R.layout.date_widgets);
	    pictureMode = getIntent().getBooleanExtra("picture", false);
	    
	    getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
	    
	    datePicker = (DatePicker) findViewById(R.id.datePicker);
	    timeLayout = (LinearLayout) findViewById(R.id.time_layout);
	    startTimePicker = (TimePicker) findViewById(R.id.timePicker);
	    startTimePicker.setIs24HourView(true);
	    endTimePicker = (TimePicker) findViewById(R.id.timePicker2);
	    endTimePicker.setIs24HourView(true);
	    
	    startTimePicker.setFocusable(true);
	    startTimePicker.setFocusableInTouchMode(true);
	    endTimePicker.setFocusable(true);
	    endTimePicker.setFocusableInTouchMode(true);
	    
	    // Keeps the end time at most 10 minutes after the start time
	    startListener = new OnTimeChangedListener(){
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				// Example: end 10:30, start moved to 10:05 gives total 25, so end becomes 10:15.
				// Start moved to 10:40 gives -10, so end becomes 10:40. A gap of 1 to 10 minutes
				// is left as it is.
				int endTotal = endTimePicker.getCurrentHour() * 60 + endTimePicker.getCurrentMinute();
				int startTotal = hourOfDay * 60 + minute;
				int total = endTotal - startTotal;
				// Detach the end listener while adjusting so the change does not bounce back
				endTimePicker.setOnTimeChangedListener(idleListener);
				if (total > 10) {
					startTotal += 10;
					endTimePicker.setCurrentHour(startTotal/60);
					endTimePicker.setCurrentMinute(startTotal%60);
				} else if (total <= 0) {
					endTimePicker.setCurrentHour(hourOfDay);
					endTimePicker.setCurrentMinute(minute);
				}
				// This always installs endListener, which matches picture mode, the only mode
				// where these listeners are attached.
				endTimePicker.setOnTimeChangedListener(endListener);
			}
	    };
	    
	    // Keeps the start time at most 10 minutes before the end time
	    endListener = new OnTimeChangedListener(){
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				int startTotal = startTimePicker.getCurrentHour() * 60 + startTimePicker.getCurrentMinute();
				int endTotal = hourOfDay * 60 + minute;
				int total = endTotal - startTotal;
				// Detach the start listener while adjusting so the change does not bounce back
				startTimePicker.setOnTimeChangedListener(idleListener);
				if (total > 10) {
					// Example: start 10:00, end moved to 10:30 gives 30, so start becomes 10:20.
					// End moved to 09:50 gives -10, so start becomes 09:50.
					endTotal -= 10;
					startTimePicker.setCurrentHour(endTotal/60);
					startTimePicker.setCurrentMinute(endTotal%60);
				} else if (total <= 0) {
					startTimePicker.setCurrentHour(hourOfDay);
					startTimePicker.setCurrentMinute(minute);
				}
				startTimePicker.setOnTimeChangedListener(startListener);
			}
	    };
	    
	    idleListener = new OnTimeChangedListener(){
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			}
	    };
	    
	    try {
			Time now = new Time();
			now.setToNow();
			// Outside picture mode, hour 0 is shown as 1 so the end hour stays above the start
			// hour of 0.
			endTimePicker.setCurrentHour(now.hour == 0 && !pictureMode ? 1 : now.hour);
			// Default range: start one hour before the current hour, end at the current hour
			// (00 to 01 during the first hour of the day). Minutes keep the pickers' own values.
			startTimePicker.setCurrentHour(Math.max(now.hour - 1, 0));
			if (pictureMode) {
				// Goes back ten minutes from the current clock time and recomputes the fields, so
				// 00:05 gives a start of 23:55. The end picker keeps the current hour and its own
				// minute.
				now.set(now.toMillis(true) - 1000*60*10);
				startTimePicker.setCurrentHour(now.hour);
				startTimePicker.setCurrentMinute(now.minute);
			}
			if (pictureMode) {
				// The listeners are attached only after the defaults are set, so setting the
				// defaults causes no adjustment.
				startTimePicker.setOnTimeChangedListener(startListener);
				endTimePicker.setOnTimeChangedListener(endListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    final Button okButton = (Button) this.findViewById(R.id.date_ok);
	    okButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whether the date picker is visible records which step the dialog is on: visible
				// means the date step.
				if (datePicker.getVisibility() == View.VISIBLE) {
					datePicker.setVisibility(View.GONE);
					timeLayout.setVisibility(View.VISIBLE);
					
					year = datePicker.getYear();
					// DatePicker months count from 0, so adding 1 gives 1 to 12.
					month = datePicker.getMonth() + 1;
					day = datePicker.getDayOfMonth();
					
					DateActivity.this.setTitle(getPaddedString(R.string.pb_pick_time));
				} else {
					startTimePicker.clearFocus();
					endTimePicker.clearFocus();
					startTimePicker.invalidate();
					endTimePicker.invalidate();
					startHour = startTimePicker.getCurrentHour();
					startMinute = startTimePicker.getCurrentMinute();
					endHour = endTimePicker.getCurrentHour();
					endMinute = endTimePicker.getCurrentMinute();
					// An end equal to or before the start shows a toast and leaves the time step
					// open, so the user can correct it.
					if (!isEndAfterStart()) {
						showToast(R.string.pb_time_restrict, Toast.LENGTH_SHORT);
						return;
					}
					
					if (pictureMode) {
						int total = startHour *60 + startMinute;
						int endTotal = endHour *60 + endMinute;
		    			
						// Example: 10:00 to 10:25 gives 25 minutes, so the returned end becomes
						// 10:10.
						if (endTotal - total > 10) {
							endTotal = total + 10;
							endHour = endTotal / 60;
							endMinute = endTotal % 60;
						}
					}
				
					Intent data = new Intent();
					data.putExtra("year", year);
					data.putExtra("month", month);
					data.putExtra("day", day);
					data.putExtra("startHour", startHour);
					data.putExtra("startMinute", startMinute);
					data.putExtra("endHour", endHour);
					data.putExtra("endMinute", endMinute);
					
					DateActivity.this.setResult(RESULT_OK, data);
					DateActivity.this.finish();
				}
				// Runs after both steps; on the final step finish() has already been called.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(okButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	    
	    Button cancelButton = (Button) this.findViewById(R.id.date_cancel);
	    cancelButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateActivity.this.setResult(RESULT_CANCELED);
				DateActivity.this.finish();
			}
		});
	}
	
	/**
	 * Compares hours first, then minutes, within one day: 23:50 to 00:10 gives h = -23 and fails,
	 * and equal times fail too.
	 */
	private boolean isEndAfterStart(){
		int h = endHour - startHour;
		int m = endMinute - startMinute;
		return h>0||(h==0&&m>0);
	}
	
	// Pads the string with backspace characters up to 15 UTF-8 bytes
	private String getPaddedString(int id) {
		// Counts UTF-8 bytes, not characters, so a multi-byte character uses up more than one of
		// the 15. A 9-byte title gets 6 backspaces. A title of 15 bytes or more is returned
		// unchanged. If encoding fails, len stays 0 and the title is returned as it is.
		String title = getString(id);
		int padLen = 15;
		int len = 0;
		try {
			len = padLen - title.getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if (len <= 0) return title;
		
		StringBuilder ret = new StringBuilder();
		for (int i = 0; i < len; i++) {
			ret.append("\b");
		}
		
		return title+ret;
	}
	
}
