/*
 * Shows a guide screen in one of two modes, chosen by the isCanCanle extra. When the extra is
 * false, it inflates one page with a skip button and a countdown label, then starts a Timer that
 * posts the remaining seconds to a main-thread Handler. When the countdown ends or the button is
 * pressed, it records that the guide was seen and starts the main screen. When the extra is true,
 * it only attaches a ViewPagerNewAdapter with an empty image array, and the back key closes it
 * through closeGuide. The timer, countdown and canCancel fields are shared by the Handler, the
 * button listener and the key handler.
 */
package com.mm.android.phone.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.phone.more.adapter.ViewPagerAdapter;
import com.mm.android.phone.more.adapter.ViewPagerNewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import provider.AppContext;

@SuppressWarnings("deprecation")
public class GuideActivity extends BaseActivity implements OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPagerAdapter guideAdapter;
	private List<View> pageViews;
	private int[] guideImages;
	private boolean canCancel;
	private TextView timeText;
	private int countdown;
	private Timer timer;

	private void closeGuide() {
		this.finish();
		overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.arg1 >= 0) {
					// Values 4 down to 0 show as 04 to 00. The zero is a plain prefix, so a count
					// of 10 or more would show three digits.
					timeText.setText("0" + msg.arg1);
				} else if (msg.arg1 == -1) {
					// Only one tick carries -1, so a tick that is already queued cannot call
					// leaveGuide a second time.
					saveFirstInFlag();
					GuideActivity.this.leaveGuide();
				}
			}
		}
	};

	private void leaveGuide() {

		// Cancelled first so that no further ticks are scheduled once the screen is leaving.
		timer.cancel();

		if (canCancel) {
			this.closeGuide();
		} else {
			AppContext.getRouter().startMain(this, null);
			this.finish();
		}
	}

	private void startCountdown() {
		// 计数器
		timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = countdown;
				handler.sendMessage(msg);
				// Decremented on the timer thread after the value is copied into the message, so
				// each message keeps its own count.
				countdown--;

			}
		};

		// The first tick comes after 100 ms, then one per second. Starting from 4, the label shows
		// 04, 03, 02, 01 and 00, and the tick carrying -1 leaves about 5.1 s after start.
		timer.schedule(task, 100, 1000);
	}

	private void saveFirstInFlag() {
		// Writes isFirstIn=false to the start_guide preferences with a synchronous commit, so the
		// flag is stored before the activity navigates away.
		SharedPreferences sPreferences = getSharedPreferences("start_guide", Context.MODE_PRIVATE);
		Editor editor = sPreferences.edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
	}

	private class NextButtonListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			if(canCancel) {
				closeGuide();
			} else {
				saveFirstInFlag();
				GuideActivity.this.leaveGuide();
			}
		}

	}

	private ViewPagerNewAdapter newGuideAdapter;

	private void initNewGuideViewPager() {
		guideImages = new int[] {};

		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		newGuideAdapter = new ViewPagerNewAdapter(guideImages, this);
		viewPager.setAdapter(newGuideAdapter);
		viewPager.setOnPageChangeListener(this);

	}

	private void initData() {
		canCancel = getIntent().getBooleanExtra("isCanCanle", false);
		// Start value of the countdown. See the schedule in startCountdown for how it maps to
		// seconds.
		countdown = 4;
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this);

		pageViews = new ArrayList<View>();

		View pageView = inflater.inflate(R.layout.guide_new, null);
		pageViews.add(pageView);

		View nextBtn = pageView.findViewById(R.id.gudie_btn);
		nextBtn.setOnClickListener(new NextButtonListener());
		timeText = (TextView) pageView.findViewById(R.id.guide_time);

		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		guideAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(guideAdapter);

		viewPager.setOnPageChangeListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		initData();

		if (canCancel) {
			initNewGuideViewPager();
		} else {
			initView();
			startCountdown();
		}
	}

	@Override
	protected void onDestroy() {
		// timer stays null in the cancellable mode, because startCountdown is only called in the
		// other branch of onCreate.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Without the cancel extra the back key is consumed, so the user can only leave
			// through the button or the countdown.
			if(!canCancel) {
				return true;
			}
			
			closeGuide();
		}
		return super.onKeyDown(keyCode, event);
	}

}
