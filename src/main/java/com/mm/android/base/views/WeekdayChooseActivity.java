/*
 * Lets the user choose days in one of three modes set by the "type" extra. Type 1 is a single
 * choice over R.array.week: tapping an unselected row returns its position at once as
 * "channelNum". Types 2 and 3 are multi-choice over R.array.week_all, where row 0 means every day
 * and row n stands for day n-1. Type 3 also always keeps the preset day from the "index" extra.
 * usefulDays holds the selection and is shared by toggleDay and the adapter. The adapter tags each
 * check icon "on" or "off", and toggleDay reads that tag to decide whether to select or deselect.
 * Save returns the list as "usefulDays" with RESULT_OK; back returns RESULT_CANCELED.
 */
package com.mm.android.base.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;

import java.util.ArrayList;

public class WeekdayChooseActivity extends BaseActivity {

	/**
	 * Mode from the "type" extra, 1 when absent; it drives titles, row meaning and click handling.
	 */
	private int type;
	private String[] weekNames;

	/**
	 * Created here so type 3 can add its preset day; types 1 and 2 replace it with the list from
	 * the intent.
	 */
	private ArrayList<Integer> usefulDays = new ArrayList<>();
	private WeekdayAdapter adapter;

	/**
	 * Preset day for type 3, 0 when absent; it is always in the selection and cannot be removed.
	 */
	private int index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listtree);
		
		// initData must run first because initViews reads type and the adapter reads weekNames and
		// usefulDays.
		initData();
		initViews();
	}
	
	private void initViews() {
		ImageView title_left_iv = (ImageView) findViewById(R.id.title_left_image);
        title_left_iv.setBackgroundResource(R.drawable.title_btn_back);
        title_left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithoutSaving();
			}
		});
        
        TextView title_center_tv = (TextView) findViewById(R.id.title_center);
        title_center_tv.setText(R.string.common_title_date);
        
        ImageView save_iv = (ImageView) findViewById(R.id.title_right_image);
        save_iv.setVisibility(View.VISIBLE);
        save_iv.setBackgroundResource(R.drawable.title_save_btn);
        if (type == 1) {
        	// In type 1 a tap already returns the choice, so the save button is hidden.
        	save_iv.setVisibility(View.INVISIBLE);
        }
        save_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putIntegerArrayListExtra("usefulDays", usefulDays);
				setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
			}
		});
        
        ListView list_lv = (ListView) findViewById(R.id.list);
        adapter = new WeekdayAdapter(this);
        list_lv.setAdapter(adapter);
        list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				// A row tap goes through the same toggle as a tap on the check icon itself, using
				// that row's icon tag.
				ImageView iv = (ImageView) view.findViewById(R.id.device_arrow);
				toggleDay(iv, position);
			}
		});
        
	}

	private void finishWithoutSaving() {
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back cancels, then the key still goes on to the superclass.
			finishWithoutSaving();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initData() {
        type = getIntent().getIntExtra("type", 1);
		if (type == 1) {
			weekNames  = getResources().getStringArray(R.array.week);
			usefulDays = getIntent().getIntegerArrayListExtra("usefulDays");
		} else if(type == 2) {
			weekNames = getResources().getStringArray(R.array.week_all);
			usefulDays = getIntent().getIntegerArrayListExtra("usefulDays");
		} else if (type == 3) {
			index = getIntent().getIntExtra("index", 0);
			weekNames = getResources().getStringArray(R.array.week_all);
			usefulDays.add(index);
		}
		// getIntegerArrayListExtra returns null when the extra is absent, so an empty list takes
		// its place.
		if (usefulDays == null) {
			usefulDays = new ArrayList<>();
		}
	}
	
	private void toggleDay(ImageView iv, int position) {
		// Single choice: pick the row and return it at once
		if (type == 1) {
			// Tapping the row that is already selected does nothing and does not close the screen.
			if (iv.getTag().equals("on")) {
				return;
			}
			usefulDays.clear();
	    	usefulDays.add(position);
	    	adapter.notifyDataSetChanged();
	    	
	    	Intent intent = new Intent();
	    	// Only the row position is returned; e.g. tapping row 3 returns channelNum 3.
	    	intent.putExtra("channelNum", position);
	    	setResult(RESULT_OK, intent);
	    	finish();
		} else {
			// Row 0 is "all days"; day rows are shifted by one
			if (position == 0) {
				// Clearing "all" keeps the preset day in type 3; setting it adds days 0 to 6 that
				// are missing, e.g. {2,5} becomes {2,5,0,1,3,4,6}.
				if (iv.getTag().equals("on")) {
					usefulDays.clear();
					if (type == 3) {
						usefulDays.add(index);
					}
				} else {
					for(int i=0;i<7;i++){
						if(!usefulDays.contains(i)){
							usefulDays.add(i);
						}
					}
				}
			} else {
				if (iv.getTag().equals("on")) {
					if (type == 3) {
						// The preset day cannot be deselected
						if (index == position-1) {
							return;
						}
						int validindex = position-1;
						// The cast selects remove(Object), so position 3 removes the value 2
						// rather than the element at list index 2.
						usefulDays.remove((Object)validindex);
					} else {
						usefulDays.remove((Object)(position-1));
					}
				} else {
					// Skipping days already present keeps the list free of duplicates, which the
					// size-7 test in getView relies on.
					if( !usefulDays.contains(position-1)){
						usefulDays.add(position-1);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	private class WeekdayAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		
		public WeekdayAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// With no names loaded the list shows no rows.
			return weekNames == null ? 0 : weekNames.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder2 viewHolder = null;
			// New rows are inflated and given a holder; recycled rows reuse the holder from their
			// tag.
			if (convertView == null) {
				viewHolder = new ViewHolder2();
				convertView = inflater.inflate(R.layout.device_item, null);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.device_icon);
				viewHolder.description = (TextView) convertView.findViewById(R.id.device_item_desc);
				viewHolder.arrow  = (ImageView) convertView.findViewById(R.id.device_arrow);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder2) convertView.getTag();
			}
			viewHolder.icon.setVisibility(View.GONE);
			viewHolder.description.setText(weekNames[position]);
			if (type == 1) {
				// In type 1 the list holds row positions directly, so a row is checked when its
				// own position is present.
				if (usefulDays.contains(position)) {
					viewHolder.arrow.setTag("on");
					viewHolder.arrow.setBackgroundResource(R.drawable.common_body_check_h);
				} else {
					viewHolder.arrow.setTag("off");
					viewHolder.arrow.setBackgroundResource(R.drawable.common_body_check_n);
				}
			} else {
				if (position == 0) {
					// The "all" row counts as checked only when exactly seven days are selected.
					if (usefulDays.size() == 7) {
						viewHolder.arrow.setTag("on");
						viewHolder.arrow.setBackgroundResource(R.drawable.common_body_check_h);
					} else {
						viewHolder.arrow.setTag("off");
						viewHolder.arrow.setBackgroundResource(R.drawable.common_body_check_n);
					}
				} else {
					if(usefulDays.contains(position-1)){
						viewHolder.arrow.setTag("on");
						viewHolder.arrow.setBackgroundResource(R.drawable.common_body_check_h);
					}else {
						viewHolder.arrow.setTag("off");
						viewHolder.arrow.setBackgroundResource(R.drawable.common_body_check_n);
					}
				}
			}
			
			// The listener is reset on every bind so a recycled icon toggles its current position,
			// not the one it first showed.
			viewHolder.arrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleDay((ImageView) v, position);
				}
			});
			
			return convertView;
		}
		
		/**
		 * Caches the row's child views so a recycled row skips the findViewById lookups.
		 */
		class ViewHolder2 {
			ImageView icon;
			TextView description;
			ImageView arrow;
		}
		
	}
}
