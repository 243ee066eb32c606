/*
 * Lets the user rename a favorites group. initData reads the group id and current name from the
 * launching intent and prefills the edit box. A text watcher strips forbidden punctuation as the
 * user types, and the save handler writes a changed, unused name through GroupManager. Cancelling
 * from the title text or the back key goes through cancelAndFinish, which deletes the group when
 * the intent carried an id but no name. onCreate must run initView before initData, because
 * initData writes into nameEditText.
 */
package com.mm.android.phone.favorite.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FavoriteNameActivity extends BaseActivity {
	private int groupId;
	private String groupName;
	private ClearPasswordEditText nameEditText;
	private int deviceType;

	/**
	 * 返回
	 */
	private void cancelAndFinish() {
		setResult(RESULT_CANCELED);
		FavoriteNameActivity.this.finish();
		String name = getIntent().getStringExtra("name");
		// A real id with no name extra marks a freshly created group (FavoriteTreeActivity
		// launches this screen that way), so cancelling discards it; a rename of an existing group
		// passes the name and keeps the group.
		if (groupId != -1) {
			if (name == null) {
				GroupManager.instance().delGroupById(groupId);
			}
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// -1 means no group; cancelAndFinish checks for it before deleting anything.
		groupId = getIntent().getIntExtra("id", -1);
		groupName = getIntent().getStringExtra("name");
		deviceType = getIntent().getIntExtra("deviceType", 0);
		if (groupName != null) {
			nameEditText.setText(groupName);
			// The cursor goes to the end of the prefilled name, e.g. index 4 for "Home".
			nameEditText.setSelection(groupName.length());
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		ImageView titleLeft = ((ImageView) findViewById(R.id.title_left_image));
		titleLeft.setVisibility(View.GONE);
		TextView titleLeftTxt = ((TextView) findViewById(R.id.title_left_text));
		titleLeftTxt.setVisibility(View.VISIBLE);
		titleLeftTxt.setOnClickListener(click);
		TextView titleCenter = ((TextView) findViewById(R.id.title_center));
		titleCenter.setText(getResources().getString(R.string.fav_name));
		TextView next = (TextView) findViewById(R.id.title_right_text);
		next.setText(getString(R.string.common_save));
		next.setVisibility(View.VISIBLE);
		next.setOnClickListener(click);
		nameEditText = (ClearPasswordEditText) findViewById(R.id.name_text);
		nameEditText.setNeedEye(false);
		showSoftInputFromWindow(nameEditText);
		nameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The whole field is re-read instead of the changed slice. setText below re-enters
				// this watcher, but the second pass finds nothing to strip, so it goes only one
				// level deep.
				String str = nameEditText.getText().toString();
				String string = removeIllegalChars(str);
				if (!str.equals(string)) {
					nameEditText.setText(string);
					Toast.makeText(FavoriteNameActivity.this,
							R.string.common_msg_illeagl_unicode,
							Toast.LENGTH_LONG).show();
				}
				// Runs on every change, including the re-entrant one, so the cursor stays at the
				// end after characters are removed.
				nameEditText.setSelection(nameEditText.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private String removeIllegalChars(String str) {
		// A character class of ASCII and full-width punctuation; replaceAll deletes every match,
		// e.g. "Lab#1" becomes "Lab1".
		String regEx = "[`~!@#$%^&*+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fav_name);
		initView();
		initData();
	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.title_left_text) {
				cancelAndFinish();
			} else if (id == R.id.title_right_text) {
				String name = nameEditText.getText().toString();
				if (name != null && name.length() > 0) {
					// An unchanged name skips the uniqueness check and the update, so the screen
					// finishes without setting RESULT_OK.
					if (!name.equals(groupName)) {
						if (GroupManager.instance().volidateGroupName(name)) {
							Group group = new Group();
							group.setGroupId(groupId);
							group.setGroupName(name);
							GroupManager.instance().updateGroupName(group);
							setResult(RESULT_OK);
						} else {
							// A duplicate name keeps the screen open so the user can edit it.
							showToast(R.string.common_name_exist,
									Toast.LENGTH_SHORT);
							return;
						}
					}
					FavoriteNameActivity.this.finish();
				} else {
					showToast(R.string.common_name_input, Toast.LENGTH_SHORT);
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key takes the same path as the title text, so an abandoned new group is
			// deleted either way.
			cancelAndFinish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
