/*
 * Builds the help topic list and opens the chosen topic as a bundled HTML page. loadHelpItems
 * parses the raw help_listitems XML with android.sax listeners into HelpItem objects. It keeps an
 * entry if its id appears in ActivityHelper.getHelpItemIds or is one of the special ids -1 to -4,
 * and keeps every entry when that array is null. onCreate then appends three fixed topics, drops
 * ids -2 to -4 when the OEM module needs no cloud account, and binds the list to HelpListAdapter.
 * A click picks an asset folder by the device language and passes the file URL and title resource
 * to WebViewActivity, while the title bar's right image opens a feedback page.
 */
package com.mm.android.phone.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.CommonWebViewActivity;
import com.mm.android.base.views.WebViewActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import provider.AppContext;
import app.common.util.ActivityHelper;

public class HelpListActivity extends BaseActivity {

	private HelpListAdapter helpListAdapter;
	private List<HelpListActivity.HelpItem> helpItems;

	/**
	 * Base folder for each supported language. The item's htmlFile name is appended to one of them
	 * on click, and English is the fallback for any other language.
	 */
	private String urlEn = "file:///android_asset/help/html-en/";
	private String urlZh = "file:///android_asset/help/html-zh/";
	private String urlEs = "file:///android_asset/help/html-sp/";
	private String urlPl = "file:///android_asset/help/html-pl/";
	private String urlVi = "file:///android_asset/help/html-vi/";
	private String urlHu = "file:///android_asset/help/html-hu/";
	private String urlJa = "file:///android_asset/help/html-ja/";

	/**
	 * The title is passed as a resource id, not as a string, under the title_center extra.
	 */
	private void openPage(String url, int titleResId, Class<?> clazz) {
		Intent mIntent = new Intent();
		mIntent.putExtra("URL", url);
		mIntent.putExtra("title_center", titleResId);
		mIntent.setClass(this, clazz);
		startActivityForResult(mIntent, 1);
		overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
	}

	private List<HelpListActivity.HelpItem> loadHelpItems() {
		final List<HelpListActivity.HelpItem> list = new ArrayList<HelpListActivity.HelpItem>();

		// One HelpItem serves as a scratch record: the child listeners overwrite its fields and
		// the item end listener stores a copy, so each list entry is a separate object.
		final HelpItem item = new HelpItem();
		final String[] ids = ActivityHelper.getHelpItemIds(this);
		RootElement root = new RootElement("items");

		Element itemElem = root.getChild("item");
		// The item end event fires after its title, id and htmlFile children have ended, so the
		// scratch record is complete here. Example: with ids {"1","3"}, an item with id 2 is
		// dropped, id 3 is kept, and id -1 is kept without looking at the array.
		itemElem.setEndElementListener(new EndElementListener() {
			// only add items that is in the map list.
			@Override
			public void end() {

				if (ids != null && !item.id.equals("-1") && !item.id.equals("-2") && !item.id.equals("-3") && !item.id.equals("-4")) {
					for (int i = 0; i < ids.length; i++) {
						String id = ids[i];
						if (id.equals(item.id)) {
							list.add(item.copy());
							break;
						}
					}
				} else {
					list.add(item.copy());
				}

			}

		});

		itemElem.getChild("title").setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				// No default type is passed, so the element text has to carry its resource type in
				// the name. An unknown name resolves to 0.
				int resId = getResources().getIdentifier(body, null, getPackageName());
				item.titleRes = resId;
			}

		});

		itemElem.getChild("id").setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				item.id = body;
			}

		});

		itemElem.getChild("htmlFile").setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				item.htmlFile = body;
			}

		});

		InputStream in = null;
		try {
			in = this.getResources().openRawResource(R.raw.help_listitems);
			// Any read or parse failure is rethrown unchecked, so a bad resource ends onCreate
			// instead of showing a partial list.
			Xml.parse(in, Xml.Encoding.UTF_8,
					root.getContentHandler());
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// The stream is closed on both the success and failure paths. A failing close is
			// ignored, because by then the list is built or the error has already been thrown.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}

		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listtree_fragment);

		// Only the English and Chinese bases move to the easyview asset folders. The other
		// languages keep the default paths.
		if (AppContext.getConfig().isEasyView()) {
			urlEn = "file:///android_asset/help_easyview/html-en/";
			urlZh = "file:///android_asset/help_easyview/html-zh/";
		}

		View titleLayer = ActivityHelper.getContentRoot(this);
		TextView titleContent = (TextView) titleLayer.findViewById(R.id.title_center);
		titleContent.setText(R.string.fun_help);

		// 返回按钮
		ImageView title_left_image = (ImageView) titleLayer.findViewById(R.id.title_left_image);
		title_left_image.setBackgroundResource(R.drawable.title_back_btn_s);

		title_left_image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HelpListActivity.this.finish();
				overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
			}
		});

		ImageView title_right_image = (ImageView) findViewById(R.id.title_right_image);

		title_right_image.setBackgroundResource(R.drawable.common_nav_feedback);
		title_right_image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String language = Locale.getDefault().getLanguage();
				String url = "";
				if (language.equals("zh")) {
					url = "https://feedback.example/feedback/feedback.jsp?lang=cn";
				} else {
					url = "https://feedback.example/feedback/feedback.jsp";
				}
				Intent mIntent = new Intent();
				mIntent.putExtra("URL", url);
				mIntent.putExtra("title_center", R.string.fun_feedback);
				mIntent.setClass(HelpListActivity.this, CommonWebViewActivity.class);
				startActivityForResult(mIntent, 1);
			}
		});
		ListView list = (ListView) titleLayer.findViewById(R.id.list);
		list.setBackgroundResource(R.color.color_common_all_page_bg);

		helpItems = loadHelpItems();

		// These three topics are appended after the parsed ones, in the order alarm, door, FAQ,
		// and skip the getHelpItemIds filter. Their ids 8 to 10 are not touched by the removal
		// below.
		HelpItem door = new HelpItem();
		door.id = "8";
		door.titleRes = R.string.mian_menu_door;
		door.htmlFile = "help_Door.html";

		HelpItem alarm = new HelpItem();
		alarm.id = "9";
		alarm.titleRes = R.string.fun_alarm_box;
		alarm.htmlFile = "help_Alarm.html";
		HelpItem faqItem = new HelpItem();
		faqItem.id = "10";
		faqItem.titleRes = R.string.faq_text;
		faqItem.htmlFile = "help_FAQ.html";
		helpItems.add(alarm);
		helpItems.add(door);
		helpItems.add(faqItem);
		if (!OEMMoudle.instance().isNeedCloudAccount()) {
			// Matches are collected first and removed afterwards, because removing from the list
			// while its iterator walks it would throw ConcurrentModificationException.
			List<HelpItem> removes = new ArrayList<HelpItem>();
			Iterator<HelpItem> iterator = helpItems.iterator();
			while (iterator.hasNext()) {
				HelpItem item = iterator.next();
				if (item.id.equals("-2") || item.id.equals("-3") || item.id.equals("-4")) {
					removes.add(item);
				}
			}
			helpItems.removeAll(removes);
		}
		// The adapter gets the same list object that its getCount and getView read directly from
		// helpItems.
		helpListAdapter = new HelpListAdapter(this, R.layout.device_item, helpItems);
		list.setAdapter(helpListAdapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (!OEMMoudle.instance().isNeedCloudAccount()) {
					// Positions index the list after the removal above. The new file name is
					// written into the stored item, so it stays in place for later clicks.
					if (position == 2) {
						helpItems.get(position).htmlFile = "help_Device_us.html";
					} else if (position == 9) {
						helpItems.get(position).htmlFile = "help_FAQ_us.html";
					}
				}

				int id2 = helpItems.get(position).titleRes;
				String url = null;
				// Only the language code is compared, so zh_CN and zh_TW both open the html-zh
				// folder.
				String country = Locale.getDefault().getLanguage();
				LogHelper.i("info", "country=" + country, null);
				if (country.equals("zh")) {
					url = urlZh + helpItems.get(position).htmlFile;
				} else if (country.equals("es")) {
					url = urlEs + helpItems.get(position).htmlFile;
				} else if (country.equals("pl")) {
					url = urlPl + helpItems.get(position).htmlFile;
				} else if (country.equals("vi")) {
					url = urlVi + helpItems.get(position).htmlFile;
				} else if (country.equals("hu")) {
					url = urlHu + helpItems.get(position).htmlFile;
				} else if (country.equals("ja")) {
					url = urlJa + helpItems.get(position).htmlFile;
				} else {
					url = urlEn + helpItems.get(position).htmlFile;
				}
				openPage(url, id2, WebViewActivity.class);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key finishes with the backward animation and is consumed, so the default back
		// handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Record for one topic: the file name under a language folder, the string resource for the
	 * title, and an id used for filtering and shown in the row.
	 */
	class HelpItem {
		public String htmlFile;
		public int titleRes;
		public String id;

		/**
		 * Field-by-field copy, so the scratch item in loadHelpItems can be overwritten without
		 * changing entries already stored.
		 */
		public HelpItem copy() {
			HelpItem item = new HelpItem();
			item.id = this.id;
			item.titleRes = this.titleRes;
			item.htmlFile = this.htmlFile;

			return item;
		}
	}

	/**
	 * Holds a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder2 {

		TextView idText;

		TextView descText;

		ImageView icon;

		ImageView arrow;

		View divider;
	}

	private class HelpListAdapter extends ArrayAdapter<Object> {

		private LayoutInflater inflater;

		private int layoutId;

		public HelpListAdapter(Context context, int viewResId, List objects) {
			super(context, viewResId, objects);
			this.inflater = LayoutInflater.from(context);
			this.layoutId = viewResId;
		}

		@Override
		public int getCount() {
			// Reads the outer helpItems list rather than a separate count. ArrayAdapter keeps a
			// reference to the same list that was passed to its constructor.
			return helpItems.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder2 viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(layoutId, null);
				viewHolder = new ViewHolder2();
				viewHolder.idText = (TextView) convertView.findViewById(R.id.device_item_id);
				viewHolder.descText = (TextView) convertView.findViewById(R.id.device_item_desc);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.device_icon);
				viewHolder.arrow = (ImageView) convertView.findViewById(R.id.device_arrow);
				viewHolder.divider = convertView.findViewById(R.id.line);
				convertView.setBackgroundResource(R.color.color_common_all_page_bg);
				viewHolder.descText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder2) convertView.getTag();
			}

			// The divider is set on every bind because rows are recycled. Only the last row hides
			// it.
			if (position == getCount() - 1) {
				viewHolder.divider.setVisibility(View.GONE);
			} else {
				viewHolder.divider.setVisibility(View.VISIBLE);
			}

			String id = helpItems.get(position).id;
			int nameId = helpItems.get(position).titleRes;

			String name = getString(nameId);

			viewHolder.idText.setText(id);
			viewHolder.descText.setText(name);
			// The icon and arrow visibility are set on every bind, so a recycled row never keeps
			// an earlier state.
			viewHolder.icon.setVisibility(View.GONE);
			viewHolder.arrow.setVisibility(View.VISIBLE);

			return convertView;
		}

	}

}
