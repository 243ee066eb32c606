/*
 * Shows a two-level tree of devices and their channels, built from cloud records (only when a
 * login password exists and the flag singleton is off) and from the local device store, and hands
 * the user's choice back to the calling activity. loadDevices and setSearchFilter fill three
 * shared lists: allElements holds every device and channel row, rootElements only the device rows,
 * and visibleElements the rows the adapter draws. Tapping a device expands it in place and
 * collapses any other open device. Tapping a channel either returns it at once or, in "multiopen"
 * mode, toggles a checkbox whose state spreads to the device row, to rows with the same id and to
 * the start-preview button. Results leave through setResult before finish, and clearData then
 * drops the lists.
 */
package com.mm.android.phone.devicemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.util.ActivityHelper;
import app.flag.FlagSingleton;
import app.playback.model.PlaybackModelBase;

import com.cloud.buss.task.DeviceListTask;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own pull-to-refresh listener and as the callback of the device list download task,
 * so a refresh started here ends in deviceListResult on this same instance.
 */
public class DeviceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		DeviceListTask.DeviceListCallBack {
	/**
	 * Rows the list view draws, in display order: device rows, with the channel rows of an
	 * expanded device directly after it. clearData sets it to null, and getCount treats null as an
	 * empty list.
	 */
	private ArrayList<ListElement> visibleElements = new ArrayList<ListElement>();

	/**
	 * Device rows only. findParentElement searches here, and ItemClickListener scans it for the
	 * device that is currently expanded.
	 */
	private ArrayList<ListElement> rootElements = new ArrayList<ListElement>();

	/**
	 * Every device and channel row from the last load or search, preview channels included.
	 * Selection counts and device states are all computed by scanning this list.
	 */
	private ArrayList<ListElement> allElements = new ArrayList<ListElement>();

	/**
	 * Cloud device records kept from the last database load, so loadDevices(true) and
	 * setSearchFilter can rebuild rows without another query.
	 */
	private ArrayList<DeviceEntity> deviceEntities = new ArrayList<DeviceEntity>();

	/**
	 * Local devices kept from the last database load and reused the same way as deviceEntities.
	 */
	private ArrayList<Device> devices = new ArrayList();

	// 已处于打开（播放）状态通道的ID
	private ArrayList<Integer> openChannelIds;

	private View treeTitleView, searchNormalView, searchSearchView, searchCancelView;
	private ClearPasswordEditText searchEdit;
	private Context appContext;
	private ListView listView;
	private DeviceListAdapter2 adapter;
	/**
	 * Mode given by the caller; "multiopen" turns channel taps into checkbox toggles and shows the
	 * start-preview bar, and "emap" changes the already-open message.
	 */
	private String type;
	/**
	 * Purpose given by the caller: "live" keeps preview channels and shows the add button, "live"
	 * and "emap" return a channel at once, and "playback" and "playpitcure" pick a date first.
	 */
	private String source;
	/**
	 * Overwritten on every getView call; each row's arrow keeps the listener made for it, so this
	 * field only holds the most recent one.
	 */
	private View.OnClickListener arrowClickListener;
	/**
	 * Row last tapped. onActivityResult reads it when DateActivity returns, so it must still be
	 * set at that point.
	 */
	private ListElement currentElement;

	private LinearLayout startParent;
	private LinearLayout addParent;
	private TextView startPreviewText;
	/**
	 * Set on the first start-preview tap so that a second tap before the activity closes returns
	 * early.
	 */
	private boolean playing = false;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * Adapter over visibleElements that styles each row as a header, a device or a channel, and
	 * draws the arrow view as a checkbox that reflects the row's select state.
	 */
	private class DeviceListAdapter2 extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		/**
		 * Drawable ids are fixed once in the constructor and reused for every row.
		 */
		private int arrowRightIcon;
		private int arrowDownIcon;
		private int channelIcon;
		private int checkedIcon;
		private int halfCheckedIcon;
		private int uncheckedIcon;

		public DeviceListAdapter2(Context context) {
			this.context = context;
			arrowRightIcon = R.drawable.selector_rightopen_icon;
			arrowDownIcon = R.drawable.selector_downopen_icon;
			channelIcon = R.drawable.common_list_channel_n;
			checkedIcon = R.drawable.common_body_check_h;
			halfCheckedIcon = R.drawable.common_body_checkhalf_n;
			uncheckedIcon = R.drawable.common_body_check_n;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Returns zero after clearData has nulled the list, so a late redraw does not index
			// into a missing list.
			return (visibleElements == null) ? 0 : visibleElements.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("StringFormatInvalid")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Child views are looked up once per inflated row and cached in its tag, so recycled
			// rows skip findViewById.
			ViewHolder2 viewHolder2 = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.device_item, null);
				viewHolder2 = new ViewHolder2();
				viewHolder2.marginView = (ImageView) convertView.findViewById(R.id.device_magin);
				viewHolder2.iconView = (ImageView) convertView.findViewById(R.id.device_icon);
				viewHolder2.descView = (TextView) convertView.findViewById(R.id.device_item_desc);
				viewHolder2.arrowView = (ImageView) convertView.findViewById(R.id.device_arrow);
				viewHolder2.descExView = (TextView) convertView.findViewById(R.id.device_item_desc_ex);
				viewHolder2.lineView = convertView.findViewById(R.id.line);
				viewHolder2.rootView = convertView.findViewById(R.id.root);
				convertView.setTag(viewHolder2);
			} else {
				viewHolder2 = (ViewHolder2) convertView.getTag();
			}
			ListElement listElement = visibleElements.get(position);
			// Shared properties are reset before the branches below because a recycled view may
			// still carry the look of a different kind of row.
			viewHolder2.lineView.setVisibility(View.GONE);
			viewHolder2.descView.setText(listElement.getName());
			// A new listener bound to this row's element is made on every call, so a tap on the
			// arrow acts on the element the row shows now and not on the one it showed before
			// recycling.
			DeviceListActivity.this.arrowClickListener = new ArrowClickListener(listElement);
			viewHolder2.arrowView.setOnClickListener(arrowClickListener);
			viewHolder2.marginView.setVisibility(View.GONE);
			viewHolder2.iconView.setVisibility(View.VISIBLE);
			viewHolder2.iconView.setPadding(0, viewHolder2.iconView.getPaddingTop(), 0, viewHolder2.iconView.getPaddingBottom());
			viewHolder2.arrowView.setVisibility(View.VISIBLE);
			viewHolder2.descView.setTextColor(DeviceListActivity.this.getResources().getColorStateList(R.color.color_common_all_tabbar_text_n));
			viewHolder2.descExView.setVisibility(View.GONE);

			DeviceListActivity.this.getResources().getDimensionPixelOffset(R.dimen.device_item_top_padding);
			int leftPadding = DeviceListActivity.this.getResources().getDimensionPixelOffset(R.dimen.device_item_left_padding);

			// Id -4 marks a header row: no icon or arrow, 14-unit text indented by half the item
			// padding and a transparent background. ItemClickListener also ignores taps on it.
			if (-4 == listElement.getId()) {
				viewHolder2.iconView.setVisibility(View.GONE);
				viewHolder2.marginView.setVisibility(View.GONE);
				viewHolder2.descView.setText(listElement.getName());
				viewHolder2.descView.setTextColor(DeviceListActivity.this.getResources().getColorStateList(R.color.color_common_all_tabbar_text_n));
				viewHolder2.descView.setTextSize(14);
				viewHolder2.descView.setPadding(leftPadding / 2, 0, 0, 0);
				viewHolder2.arrowView.setVisibility(View.GONE);
				viewHolder2.rootView.setBackgroundResource(R.drawable.cameralist_list_transparent_selector);
				convertView.setPadding(0, 0, 0, 0);
			} else {
				viewHolder2.descView.setPadding(0, 0, 0, 0);
				viewHolder2.descView.setTextSize(18);
				viewHolder2.rootView.setBackgroundResource(R.drawable.cameralist_list_bg_selector);
				// Device rows have no parent; their margin view carries the expand arrow, pointing
				// down while the device's channels are listed.
				if (!listElement.isMhasParent()) {
					// The arrow is visible only in multiopen mode, where it acts as the device's
					// checkbox.
					if (type != null && type.equals("multiopen")) {
						viewHolder2.arrowView.setVisibility(View.VISIBLE);
					} else {
						viewHolder2.arrowView.setVisibility(View.GONE);
					}
					viewHolder2.marginView.setVisibility(View.VISIBLE);
					if (listElement.isExpanded()) {
						viewHolder2.marginView.setBackgroundResource(arrowDownIcon);
					} else {
						viewHolder2.marginView.setBackgroundResource(arrowRightIcon);
					}

					// Parent -5 marks a cloud device row. Its second line either says the device
					// was shared by another user or shows the masked login name formatted into the
					// prefix string.
					if (listElement.getParent() == -5) {
						viewHolder2.descExView.setVisibility(View.VISIBLE);
						String description;
						if(listElement.isShared())
						{
							description = context.getResources().getString(
									R.string.device_moudle_clouddev_othershare);
						}
						else {
							Object[] objects = new Object[1];
							objects[0] = StringHelper.getSecretEmail(AppContext.getLoginModule().getShowUsername());
							// 原始字符串
							String prefix = context.getResources().getString(
									R.string.device_moudle_clouddev_prefiex);
							description = String.format(prefix, objects);
						}
						viewHolder2.descExView.setText(description);
					} else {
						viewHolder2.descExView.setVisibility(View.GONE);
					}
					viewHolder2.iconView.setVisibility(View.GONE);
				} else {
					// Channel rows follow the same checkbox visibility rule as device rows.
					if (type != null && type.equals("multiopen")) {
						viewHolder2.arrowView.setVisibility(View.VISIBLE);
					} else {
						viewHolder2.arrowView.setVisibility(View.GONE);
					}
					viewHolder2.marginView.setVisibility(View.GONE);
					viewHolder2.iconView.setBackgroundResource(channelIcon);
					// Favourite channels show the owning device's name on the second line. Ids of
					// 1000000 and above are cloud channels: subtracting the offset gives the
					// stored id, so row 1000042 is looked up as channel 42, and its device is then
					// found by serial number.
					if (listElement.getIsFavorite() == 1) {
						if (listElement.getId() >= 1000000) {
							ChannelDao channelDao = ChannelDao.getInstance(context,
									AppContext.getUserModule().getUsername(3));
							ChannelEntity channel = channelDao.getChannelEntityById(listElement.getId() - 1000000);
							if (null != channel) {
								DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getUserModule().getUsername(3));
								DeviceEntity device = deviceDao.getDeviceBySN(channel.getDeviceSN());
								if (device != null) {
									viewHolder2.descExView.setVisibility(View.VISIBLE);
									viewHolder2.descExView.setText(device.getDeviceName());
								}
							}
							viewHolder2.iconView.setVisibility(View.VISIBLE);
							viewHolder2.iconView.setBackgroundResource(R.drawable.common_body_list_account_n);
						} else {
							// Lower ids are local channels, whose device is resolved through the
							// local device manager.
							Device device = DeviceManager.instance().getDeviceByChannelID(listElement.getId());
							if (device != null) {
								viewHolder2.descExView.setVisibility(View.VISIBLE);
								viewHolder2.descExView.setText(device.getDeviceName());
							}
							viewHolder2.iconView.setVisibility(View.GONE);
						}
					}
				}
				// The checkbox icon follows the select state; any value other than the three named
				// ones is drawn unchecked.
				switch (listElement.getSelectState()) {
				case ALL_SELECTED:
					viewHolder2.arrowView.setBackgroundResource(checkedIcon);
					break;
				case NO_SELECTED:
					viewHolder2.arrowView.setBackgroundResource(uncheckedIcon);
					break;
				case HALF_SELECTED:
					viewHolder2.arrowView.setBackgroundResource(halfCheckedIcon);
					break;
				default:
					viewHolder2.arrowView.setBackgroundResource(uncheckedIcon);
					break;
				}
			}

			return convertView;
		}
	}

	/**
	 * Child views of one inflated row, kept in that row's tag.
	 */
	class ViewHolder2 {
		ImageView marginView;
		ImageView iconView;
		TextView descView;
		TextView descExView;
		ImageView arrowView;
		View lineView;
		View rootView;
	}

	/**
	 * Binds a checkbox tap to one element, so onElementChecked gets that element whatever its list
	 * position is.
	 */
	class ArrowClickListener implements View.OnClickListener {
		private ListElement element;

		public ArrowClickListener(ListElement element) {
			this.element = element;
		}

		@Override
		public void onClick(View v) {
			onElementChecked(element);
		}
	}

	/**
	 * Copies a device's newly set state onto its channels in the same group, then mirrors each
	 * changed channel onto other rows with the same id, which also recomputes their device rows.
	 */
	private void syncChildrenSelection(ListElement element) {
		List<ListElement> changedDescendants = new ArrayList<>();
		for (ListElement e : allElements) {
			int favFlag = element.getIsFavorite();
			if (element.getId() == e.getParent() && e.getIsFavorite() == favFlag) {
				// Preview channels change only when the device is not all selected, that is on
				// deselection; selecting a device leaves them untouched, which matches
				// countPreviewableChildren.
				if (e.previewNum == -1 || !isAllSelected(element)) {
					e.setSelectState(getToggledSelectState(element));
					changedDescendants.add(e);
				}
			}
		}
		for (ListElement n : changedDescendants) {
			syncSameIdSelection(n);
		}
	}

	/**
	 * Toggles a device or channel checkbox while keeping the selected channels at 256 or fewer,
	 * then refreshes the start button and redraws the list.
	 */
	private void onElementChecked(ListElement element) {
		if (!element.isMhasParent()) {
			// Device (root) element
			if (isAllSelected(element)) {
				// Deselecting a fully selected device clears every channel under it, preview
				// channels included.
				element.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
				// Propagate deselection to all child channels
				syncChildrenSelection(element);
			} else {
				// The check adds the number of the device's ordinary channels to the current total
				// without subtracting any that are already selected. For example, 250 selected
				// plus a device with 8 channels gives 258, so a toast is shown and nothing
				// changes.
				int currentSelected = collectSelectedIds().size();
				int previewsSelected = countPreviewableChildren(element);

				if (currentSelected + previewsSelected <= 256) {
					element.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
					// Propagate selection to all non-preview descendants
					syncChildrenSelection(element);
				} else {
					showToast(R.string.preview_atmost_open_max_camera, 0);
				}
			}
		} else {
			// Channel element
			if (isAllSelected(element)) {
				element.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
			} else {
				// When checking a preview element, deselect the zero channels of the same device
				if (element.previewNum != -1) {
					// Selecting a preview channel first clears the zero channels of its device and
					// their duplicate rows, so both kinds are not selected together.
					deselectChannelsOfDevice(element.getId());
				}
				// Counted after that deselection, so slots it frees count toward the 256 limit.
				int currentSelected = collectSelectedIds().size();

				// A single channel adds at most 1 to the selected count
				if (currentSelected + 1 <= 256) {
					element.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
				} else {
					showToast(R.string.preview_atmost_open_max_camera, 0);
				}
			}
			// Runs after either branch so the device row shows all, half or none, and the
			// following call copies the result onto rows with the same channel id.
			updateParentSelectState(element);
			// Sync elements sharing this channel ID
			syncSameIdSelection(element);
		}
		updateStartButton();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Counts the device's ordinary channels in its group; preview channels are left out because
	 * selecting a device does not select them.
	 */
	private int countPreviewableChildren(ListElement parent) {
		int count = 0;
		for (ListElement e : allElements) {
			if (parent.getId() == e.getParent() && parent.getIsFavorite() == e.getIsFavorite()) {
				if (e.previewNum == -1) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Disabled and half transparent when nothing is selected; otherwise the count is appended, so
	 * three selected channels give the label followed by "(3)".
	 */
	private void updateStartButton() {
		String text = getString(R.string.dev_start_preview);
		int count = collectSelectedIds().size();
		if (count == 0) {
			startParent.setEnabled(false);
			startParent.setAlpha(0.5f);
		} else {
			startParent.setEnabled(true);
			startParent.setAlpha(1.0f);
			text = text + "(" + count + ")";
		}
		startPreviewText.setText(text);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the add-device screen opened from the title bar. Result 101 either
		// asks to show the list again, which reloads from the databases, or carries a result that
		// is passed on to the caller with code 1.
		if (requestCode == 100 && data != null) {
			if (resultCode == 101) {

				String backDeviceList = data.getStringExtra("back_device_list");
				if (backDeviceList != null && backDeviceList.equals("true")) {
					loadDevices(false);
					adapter.notifyDataSetChanged();
				} else {
					setResult(1, data);
					clearData();
					finish();
				}
			} else if (resultCode == RESULT_OK) {
				// RESULT_OK from adding a device means the stored lists changed, so a full reload
				// from the databases follows.
				loadDevices(false);
				adapter.notifyDataSetChanged();
			}
			return;
		} else {
			// Any other request code here comes from DateActivity, started for playback; its
			// result is extended with the tapped channel's details.
			if (resultCode == RESULT_OK && data != null) {

				Device device = DeviceManager.instance().getDeviceByChannelID(currentElement.getId());
				// Playback type is 1 when no local device owns the channel id.
				int subType = 1;
				if (device != null) {
					subType = device.getPlaybackType();
				}
				data.putExtra("subType", subType);
				data.putExtra("channelId", currentElement.getId());
				data.putExtra("channelNum", currentElement.getNum());
				data.putExtra("channelName", currentElement.getName());
				data.putExtra("deviceName", currentElement.getParentName());
				setResult(RESULT_OK, data);
				// clearData runs before finish, and nothing reads the lists after the result is
				// set.
				clearData();
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.device_channel_list);
		getWindow().setBackgroundDrawable(null);
		appContext = AppContext.getAppModule().getAppContext();
		// Channels already playing; isChannelOpened checks it to preselect rows, and
		// ItemClickListener uses it to refuse reopening a channel.
		openChannelIds = getIntent().getIntegerArrayListExtra("openChannels");
		type = getIntent().getStringExtra("type");
		source = getIntent().getStringExtra("source");
		// Lists are loaded before initViews so its first collectSelectedIds call already sees the
		// preselected channels.
		loadDevices(false);
		initViews();
	}

	/**
	 * A channel's device is the root whose id equals the channel's parent id and whose group value
	 * matches; returns null when no root matches.
	 */
	private ListElement findParentElement(ListElement element) {
		for (ListElement root : rootElements) {
			if (root.getId() == element.getParent() && root.getIsFavorite() == element.getIsFavorite()) {
				return root;
			}
		}
		return null;
	}

	/**
	 * Returns ALL_SELECTED only when the element already is; HALF_SELECTED and NO_SELECTED both
	 * map to NO_SELECTED. syncChildrenSelection calls it after setting the device's new state, so
	 * children follow the device.
	 */
	private ListElement.SELECT_STATE getToggledSelectState(ListElement element) {
		return element.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED ? ListElement.SELECT_STATE.ALL_SELECTED : ListElement.SELECT_STATE.NO_SELECTED;
	}

	/**
	 * Ordinary channels of one device within one group; preview channels are left out.
	 */
	private ArrayList<ListElement> getChildrenOf(int parentId, int groupId) {
		ArrayList<ListElement> children = new ArrayList<>();
		for (ListElement e : allElements) {
			if (parentId == e.getParent() && groupId == e.getIsFavorite() && e.previewNum == -1) {
				children.add(e);
			}
		}
		return children;
	}

	/**
	 * Derives a device's state from its ordinary channels: none selected gives NO_SELECTED, all
	 * gives ALL_SELECTED, anything between gives HALF_SELECTED. With 4 channels and 2 selected the
	 * result is half. A device with no ordinary channels gets NO_SELECTED because the count stays
	 * 0.
	 */
	private ListElement.SELECT_STATE computeGroupSelectState(int parentId, int groupId) {
		ArrayList<ListElement> children = getChildrenOf(parentId, groupId);

		int selectedCount = 0;
		for (ListElement e : children) {
			if (e.getParent() == parentId && e.getIsFavorite() == groupId && !e.isMhasChild() && e.previewNum == -1) {
				if (isAllSelected(e)) {
					selectedCount++;
				}
			}
		}

		if (selectedCount == 0) {
			return ListElement.SELECT_STATE.NO_SELECTED;
		} else if (selectedCount > 0 && selectedCount < children.size()) {
			return ListElement.SELECT_STATE.HALF_SELECTED;
		} else {
			return ListElement.SELECT_STATE.ALL_SELECTED;
		}
	}

	private boolean isAllSelected(ListElement element) {
		return element.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED;
	}

	/**
	 * Finds the local device that owns the channel id, then deselects every leaf row matching one
	 * of that device's zero channels and mirrors the change onto duplicates. Does nothing when no
	 * local device owns the id.
	 */
	private void deselectChannelsOfDevice(int channelId) {
		Device device = DeviceManager.instance().getDeviceByChannelID(channelId);
		if (device == null)
			return;
		List<Channel> zeroChannels = ChannelManager.instance().getZeroChannelsByDid(device.getId());
		for (ListElement e : allElements) {
			for (Channel ch : zeroChannels) {
				if (ch.getId() == e.getId() && !e.isMhasChild()) {
					e.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
					syncSameIdSelection(e);
				}
			}
		}
	}

	/**
	 * Copies the source row's state onto every other leaf row with the same id and recomputes each
	 * such row's device state.
	 */
	private void syncSameIdSelection(ListElement source) {
		for (ListElement e : allElements) {
			if (source != e && source.getId() == e.getId() && !e.isMhasChild()) {
				e.setSelectState(source.getSelectState());
				updateParentSelectState(e);
			}
		}
	}

	private void updateParentSelectState(ListElement element) {
		int parentId = element.getParent();
		ListElement parent = findParentElement(element);
		if (parent == null)
			return;
		parent.setSelectState(computeGroupSelectState(parentId, element.getIsFavorite()));
	}

	/**
	 * Ids of selected leaf rows outside group 1, each id once, in allElements order. Its size
	 * drives the 256 limit and the button count, and the list itself is what start-preview
	 * returns.
	 */
	private ArrayList<Integer> collectSelectedIds() {
		ArrayList<Integer> ids = new ArrayList<>();
		for (ListElement e : allElements) {
			if (!e.isMhasChild() && isAllSelected(e) && e.getIsFavorite() != 1 && !ids.contains(e.getId())) {
				ids.add(e.getId());
			}
		}
		return ids;
	}

	/**
	 * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	private int dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	private void initViews() {
		treeTitleView = findViewById(R.id.dev_tree_title);
		// The back image is hidden at first and shown again further down once its click listener
		// is attached.
		ImageView rText = (ImageView) findViewById(R.id.title_left_image);
		rText.setBackgroundResource(R.drawable.title_btn_back);
		rText.setVisibility(View.INVISIBLE);
		findViewById(R.id.title_left_image).setVisibility(View.GONE);

		TextView title = (TextView) findViewById(R.id.title_center);
		title.setText(R.string.common_dev_list);
		ImageView rightImage = (ImageView) findViewById(R.id.title_right_image);
		rightImage.setBackgroundResource(R.drawable.title_add_btn);

		listView = (ListView) this.findViewById(R.id.list_tree);
		adapter = new DeviceListAdapter2(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());
		rText.setVisibility(View.VISIBLE);
		rText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hindSoftKeyboard();
				finish();
			}
		});

		rightImage.setVisibility(View.VISIBLE);
		rightImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 100 is matched in onActivityResult.
				AppContext.getDeviceAddModule().goToAddDevice(DeviceListActivity.this, 100);
			}
		});

		// The add-device button stays visible only for the live source.
		if (!"live".equals(source)) {
			rightImage.setVisibility(View.INVISIBLE);
		}

		// 初始化底部布局和开启预览按钮，控制底部布局的显示和消失
		addParent = (LinearLayout) findViewById(R.id.add_parent);
		startParent = (LinearLayout) findViewById(R.id.start_parent);
		startPreviewText = (TextView) findViewById(R.id.start_preview);

		// Counts channels preselected from openChannelIds; the label starts without a count, and
		// the bar starts disabled only when none are preselected.
		int count = collectSelectedIds().size();
		StringBuilder builder = new StringBuilder(getString(R.string.dev_start_preview));
		String startText = builder.toString();
		startPreviewText.setText(startText);
		// In multiopen mode the bottom bar is split between the add area and the start area, so
		// their inner edges get 5 dp each instead of 10.
		if (type != null && type.equals("multiopen")) {
			startParent.setVisibility(View.VISIBLE);
			addParent.setPadding(dpToPx(10), dpToPx(12), dpToPx(5), dpToPx(12));
			startParent.setPadding(dpToPx(5), dpToPx(12), dpToPx(10), dpToPx(12));
			if (count == 0) {
				startParent.setEnabled(false);
				startParent.setAlpha(0.5f);
			}
		} else {
			addParent.setPadding(dpToPx(10), dpToPx(12), dpToPx(10), dpToPx(12));
		}

		startParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LogHelper.d("dmssopt",
						"DeviceListActivity.onClick, begin play channels...", null);
				// Guard against a second tap before the activity closes.
				if (playing) {
					return;
				}

				playing = true;

				// The chosen ids go back under "gIds" with result code 1.
				ArrayList<Integer> chnIds = collectSelectedIds();
				if (chnIds.size() == 0) {
					playing = true;
					return;
				}

				Intent zIntent = new Intent();
				zIntent.putIntegerArrayListExtra("gIds", chnIds);
				setResult(1, zIntent);
				clearData();
				finish();
			}
		});

		// search
		searchNormalView = findViewById(R.id.device_search_normal);
		// Opening search empties all three lists through setSearchFilter(""), so no rows show
		// until text is typed.
		searchNormalView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchSearchView.setVisibility(View.VISIBLE);
				treeTitleView.setVisibility(View.GONE);
				searchNormalView.setVisibility(View.GONE);
				searchCancelView.setVisibility(View.VISIBLE);
				searchEdit.requestFocus();
				showInputMethod();
				setSearchFilter("");
				adapter.notifyDataSetChanged();
				updateStartButton();
			}
		});

		searchSearchView = findViewById(R.id.device_search_search);
		searchCancelView = findViewById(R.id.device_search_cancel);
		// Cancel rebuilds the full tree from the cached device lists rather than the databases.
		searchCancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchSearchView.setVisibility(View.GONE);
				treeTitleView.setVisibility(View.VISIBLE);
				searchNormalView.setVisibility(View.VISIBLE);
				searchCancelView.setVisibility(View.GONE);
				searchEdit.setText("");
				hindSoftKeyboard();
				loadDevices(true);
				adapter.notifyDataSetChanged();
				updateStartButton();
			}
		});

		searchEdit = (ClearPasswordEditText) findViewById(R.id.device_search_search_edit);
		// Each text change rebuilds the tree from scratch, so expansion is lost and checkbox
		// states are restored only from openChannelIds.
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setSearchFilter(s.toString());
				adapter.notifyDataSetChanged();
				updateStartButton();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// A pull gesture calls onRefresh, which downloads the device list again.
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.device_channel_list_refresh_layout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.color_common_default_main_bg);

	}

	/**
	 * Rebuilds all three lists with every device collapsed and only device rows visible. fromCache
	 * true reuses deviceEntities and devices; false clears them and refills them from the
	 * databases. Channel states come from openChannelIds and each device's state from
	 * computeGroupSelectState.
	 */
	private void loadDevices(boolean fromCache) {
		String password = AppContext.getLoginModule().getLoginPassword();

		visibleElements.clear();
		allElements.clear();
		rootElements.clear();
		if (!fromCache) {
			devices.clear();
			deviceEntities.clear();
		}

		if (!TextUtils.isEmpty(password) && !FlagSingleton.getInstance().isEnabled()) {
			List<DeviceEntity> cloudDeviceList = new ArrayList<>();
			if (fromCache) {
				cloudDeviceList.addAll(deviceEntities);
			} else {
				DeviceDao deviceDao = DeviceDao.getInstance(appContext, AppContext.getUserModule().getUsername(3));
				cloudDeviceList = deviceDao.getDeviceList();
			}
			for (DeviceEntity deviceTemp : cloudDeviceList) {
				// Cloud device rows get an id offset of 1000000 and parent -5, so they stay apart
				// from local device ids and getView can tell them apart.
				ListElement dChildElement = new ListElement(deviceTemp.getId() + 1000000, -1, deviceTemp.getDeviceName(), false, true, -5, null, 0, false, 1, 0, -1);
				if (deviceTemp.getIsShared() == 1) {
					dChildElement.setShared(true);
				} else {
					dChildElement.setShared(false);
				}
				visibleElements.add(dChildElement);
				allElements.add(dChildElement);
				rootElements.add(dChildElement);
				if (!fromCache) {
					deviceEntities.add(deviceTemp);
				}
				ChannelDao cdDao = ChannelDao.getInstance(appContext, AppContext.getUserModule().getUsername(3));
				List<ChannelEntity> channelsCloud = cdDao.getChannelListBySN(deviceTemp.getSN());
				List<ListElement> cloudChannels = new ArrayList<>();
				for (ChannelEntity channel : channelsCloud) {
					// Cloud channel rows carry the same offset on their own id and on their parent
					// id, so channel 7 of device 3 becomes row 1000007 under parent 1000003.
					ListElement cChildElement = new ListElement(channel.getId() + 1000000, channel.getNum(), channel.getName(), true, false, deviceTemp.getId() + 1000000, deviceTemp.getDeviceName(), 1, false, 1, 0, -1);
					if (isChannelOpened(channel.getId() + 1000000)) {
						cChildElement.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
					} else {
						cChildElement.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
					}
					cloudChannels.add(cChildElement);
				}
				// Channel rows go only into allElements; they become visible when their device is
				// expanded.
				allElements.addAll(cloudChannels);
				// Computed after the channels are added because it reads them back from
				// allElements.
				dChildElement.setSelectState(computeGroupSelectState(deviceTemp.getId() + 1000000, 0));
			}
		}

		List<Device> ddmsDeviceList = new ArrayList<>();
		if (fromCache) {
			ddmsDeviceList.addAll(devices);
		} else {
			ddmsDeviceList = DeviceManager.instance().getAllDevice(0);
		}
		for (Device deviceTemp : ddmsDeviceList) {
			// Local device rows keep their stored id and use parent -2.
			ListElement dChildElement = new ListElement(deviceTemp.getId(), -1, deviceTemp.getDeviceName(), false, true, -2, null, 0, false, 1, 0, -1);
			visibleElements.add(dChildElement);
			allElements.add(dChildElement);
			rootElements.add(dChildElement);
			if (!fromCache) {
				devices.add(deviceTemp);
			}
			List<Channel> channelsCall = ChannelManager.instance().getChannelsByDid(deviceTemp.getId());
			List<ListElement> ddmsChannels = new ArrayList<>();
			for (Channel channel : channelsCall) {
				ListElement cdChildElement = new ListElement(channel.getId(), channel.getNum(), channel.getName(), true, false, deviceTemp.getId(), deviceTemp.getDeviceName(), 1, false, 1, 0, -1);
				if (isChannelOpened(channel.getId())) {
					cdChildElement.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
				} else {
					cdChildElement.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
				}
				int previewNo = channel.getPreviewNo();
				// Channels with a preview number are kept only for the live source and added
				// straight to allElements, ahead of the ordinary channels added after the loop;
				// for other sources they are dropped.
				if (previewNo != -1) {
					if (!"live".equals(source)) {
						continue;
					}
					cdChildElement.setPreviewNum(previewNo);
					allElements.add(cdChildElement);
				} else {
					ddmsChannels.add(cdChildElement);
				}
			}
			allElements.addAll(ddmsChannels);
			dChildElement.setSelectState(computeGroupSelectState(deviceTemp.getId(), 0));
		}
	}

	/**
	 * Returns the search bar to its idle look. Clearing the text also fires the text watcher,
	 * which empties all three lists.
	 */
	private void resetSearchUi() {
		searchSearchView.setVisibility(View.GONE);
		searchNormalView.setVisibility(View.VISIBLE);
		searchCancelView.setVisibility(View.GONE);
		searchEdit.setText("");
		hindSoftKeyboard();
	}

	/**
	 * Linear search through openChannelIds, run once for each channel row built.
	 */
	private boolean isChannelOpened(int channelId) {

		for (int id : openChannelIds) {
			if (id == channelId) {
				return true;
			}
		}
		return false;

	}

	@Override
	protected void onDestroy() {
		// Closes the shared database helper before the lists are dropped.
		DBHelper.instance().close();
		clearData();
		super.onDestroy();
		System.gc();
	}

	/**
	 * Empties and nulls every list, after which the adapter reports no rows, so each caller
	 * finishes right after it. The null checks let it run twice, as when a result path calls it
	 * and onDestroy follows.
	 */
	private void clearData() {
		if (visibleElements != null) {
			visibleElements.clear();
			visibleElements = null;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		if (allElements != null) {
			allElements.clear();
			allElements = null;
		}
		if (rootElements != null) {
			rootElements.clear();
			rootElements = null;
		}
		if (deviceEntities != null) {
			deviceEntities.clear();
			deviceEntities = null;
		}
		if (devices != null) {
			devices.clear();
			devices = null;
		}
		currentElement = null;
		System.gc();
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Ignores rapid repeat taps.
			if (ActivityHelper.isDoubleClick()) {
				return;
			}

			String source = DeviceListActivity.this.source;
			currentElement = visibleElements.get(position);
			// Header rows cannot be selected or expanded.
			if (currentElement.getId() == -4) {
				return;
			}

			// Remembers the device expanded before this tap, so it can be collapsed below when a
			// different device is opened.
			ListElement element = null;
			for (ListElement ele : rootElements) {
				if (ele.isExpanded()) {
					element = ele;
					break;
				}
			}
			// Rows without children are channels.
			if (!currentElement.isMhasChild()) {
				if (type != null && type.equals("multiopen")) {
					onElementChecked(currentElement);
					return;
				}
				// An already-playing channel shows a message, worded for map binding when type is
				// "emap".
				for (Integer i : openChannelIds) {
					if (i == currentElement.getId()) {
						int res = R.string.preview_chn_already_open;
						if (type != null && type.equals("emap")) {
							res = R.string.emap_chn_already_bind;
						}
						new CommonAlertDialog.Builder(DeviceListActivity.this).setMessage(res).setCancelable(false)
								.setPositiveButton(R.string.common_confirm, null).show();
						return;
					}
				}

				// For a preview channel, the tap does nothing if any zero channel tied to it is
				// already open.
				if (currentElement.previewNum != -1) {
					int currentPrevenum = currentElement.getId();
					List<Channel> channels = ChannelManager.instance().getZeroChannelsByCid(currentPrevenum);
					for (Channel channel : channels) {
						if (openChannelIds.contains(channel.getId())) {
							return;
						}
					}
				}

				// Live and map callers get the channel straight back.
				if ("live".equals(source) || "emap".equals(source)) {
					hindSoftKeyboard();
					Intent intent = new Intent();
					intent.putExtra("channelId", currentElement.getId());
					intent.putExtra("channelNum", currentElement.getNum());
					intent.putExtra("channelName", currentElement.getName());
					intent.putExtra("deviceName", currentElement.getParentName());
					setResult(RESULT_OK, intent);
					clearData();
					finish();
					return;
				}
				// Playback sources pick a date first; request code 0 brings the result back to
				// onActivityResult, which adds the details saved in currentElement.
				if ("playback".equals(source) || "playpitcure".equals(source)) {
					boolean picture = false;
					if ("playpitcure".equals(source)) {
						picture = true;
					}
					Intent intent = new Intent();
					intent.putExtra("picture", picture);
					intent.setClass(DeviceListActivity.this, DateActivity.class);
					startActivityForResult(intent, 0);
					return;
				}
				return;
			}

			// Collapsing removes the following rows that sit deeper than this one, stopping at the
			// first row at the same or a shallower level, which is the next device.
			if (currentElement.isExpanded()) {
				currentElement.setExpanded(false);

				ArrayList<ListElement> temp = new ArrayList<ListElement>();

				for (int i = position + 1; i < visibleElements.size(); i++) {
					if (currentElement.getLevel() < visibleElements.get(i).getLevel()) {
						temp.add(visibleElements.get(i));
					} else {
						break;
					}
				}

				visibleElements.removeAll(temp);
				adapter.notifyDataSetChanged();
			} else {
				currentElement.setExpanded(true);
				int nextLevel = currentElement.getLevel() + 1;

				// 逐个找到下一级元素，加入到列表中
				int gid = currentElement.getIsFavorite();
				// Walks allElements backwards and inserts each child at position + 1, so later
				// inserts push earlier ones down and the children end up in their allElements
				// order. Index 0 is skipped; it always holds a device row, never a child.
				for (int i = allElements.size() - 1; i > 0; i--) {
					/*
					 * 查找下一级的ID为当前ID的元素
					 */
					if (currentElement.getId() == allElements.get(i).getParent() && allElements.get(i).getIsFavorite() == gid) {
						allElements.get(i).setLevel(nextLevel);
						allElements.get(i).setExpanded(false);
						visibleElements.add(position + 1, allElements.get(i));
					}
				}
			}
			// Keeps one device open at a time: if a different device was expanded before this tap,
			// its channel rows are removed as well.
			if (element != null && element.isExpanded()) {
				if (!element.isMhasParent()) {
					if (!currentElement.isMhasParent()) {// 避免childview，
						if (element != currentElement) {
							element.setExpanded(false);// 子设备折叠起来

							int index = visibleElements.indexOf(element);
							List<ListElement> temp = new ArrayList<ListElement>();

							for (int i = index + 1; i < visibleElements.size(); i++) {
								if (element.getLevel() < visibleElements.get(i).getLevel()) {
									temp.add(visibleElements.get(i));
								} else {
									break;
								}
							}

							visibleElements.removeAll(temp);
						}
					}
				}
			}
			// Scrolls so the tapped row comes to the top.
			for (ListElement ele : visibleElements) {
				if (currentElement == ele) {
					listView.setSelection(visibleElements.indexOf(ele));
					break;
				}
			}

			// Invalidated rather than just changed because rows were inserted and removed.
			adapter.notifyDataSetInvalidated();
		}
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BaseEvent msg) {
		// Closes the list when another play page or the device manager starts.
		if (msg instanceof DMSSCommonEvent) {
			String code = ((DMSSCommonEvent) msg).getCode();
			if (DMSSCommonEvent.OTHER_PLAY_PAGE_START.equalsIgnoreCase(code)
					|| DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START.equalsIgnoreCase(code)) {
				finish();
			}
		}
	}

	@Override
	public void onRefresh() {
		String username = AppContext.getUserModule().getUsername(3);
		String password = AppContext.getLoginModule().getLoginPassword();
		LogHelper.i("info", "" + username, null);
		// The task reports back through deviceListResult on this activity.
		new DeviceListTask(this, username, password, this).execute("");
	}

	@Override
	public void deviceListResult(int result) {
		// The task may finish after the activity has started closing, when the views and lists can
		// no longer be used.
		if (isFinishing()) {
			return;
		}
		refreshLayout.setRefreshing(false);
		// 20000 means success: search text is cleared, the lists reload from the databases and two
		// events are posted. 40004 and 40005 end silently; any other code shows a failure toast.
		if (result == 20000) {
			searchEdit.setText("");
			loadDevices(false);
			adapter.notifyDataSetChanged();
			EventBus.getDefault().post(new PlaybackModelBase("checkShare"));
			DMSSCommonEvent dv = new DMSSCommonEvent(DMSSCommonEvent.LIST_REFRESH_ACTION);
			EventBus.getDefault().post(dv);
		} else if (result != 40004 && result != 40005) {
			showToast(R.string.cloud_device_list_refresh_fail_toast, Toast.LENGTH_SHORT);
		}
	}

	// search
	private void clearList() {
		// Empties the lists without reloading, used when the search text becomes empty.
		visibleElements.clear();
		allElements.clear();
		rootElements.clear();
		AppContext.getLoginModule().getLoginPassword();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the lists from devices whose names contain the filter, ignoring case; an empty
	 * filter only empties them. Matches come from the caches when they hold anything, otherwise
	 * from the databases' name queries, and unlike loadDevices it never refills the caches.
	 */
	private void setSearchFilter(String filter) {
		if ("".equals(filter)) {
			clearList();
			return;
		}

		visibleElements.clear();
		allElements.clear();
		// All three lists are rebuilt from nothing, so earlier expansion and manual checkbox
		// changes are lost.
		rootElements.clear();
		String password = AppContext.getLoginModule().getLoginPassword();
		if (!TextUtils.isEmpty(password) && !FlagSingleton.getInstance().isEnabled()) {
			List<DeviceEntity> cloudDeviceList = new ArrayList<>();
			// From the cache only cloud device types 2, 3, 7 and 10 can match; the database
			// fallback is not filtered by type here.
			if (deviceEntities != null && deviceEntities.size() > 0) {
				for (DeviceEntity deviceEntity : deviceEntities) {
					String deviceName = deviceEntity.getDeviceName();
					if ((deviceEntity.getDeviceType() == 2 || deviceEntity.getDeviceType() == 3
							|| deviceEntity.getDeviceType() == 7 || deviceEntity.getDeviceType() == 10)) {
						if (!TextUtils.isEmpty(deviceName) && deviceName.toLowerCase().contains(filter.toLowerCase())) {
							cloudDeviceList.add(deviceEntity);
						}
					}
				}
			} else {
				DeviceDao deviceDao = DeviceDao.getInstance(appContext, AppContext.getUserModule().getUsername(3));
				cloudDeviceList = deviceDao.getDeviceListLikeName(filter);
			}
			// Rows are built exactly as in loadDevices, with the same id offset and parent -5.
			for (DeviceEntity deviceTemp : cloudDeviceList) {
				ListElement dChildElement = new ListElement(deviceTemp.getId() + 1000000, -1, deviceTemp.getDeviceName(), false, true, -5, null, 0, false, 1, 0, -1);
				if (deviceTemp.getIsShared() == 1) {
					dChildElement.setShared(true);
				} else {
					dChildElement.setShared(false);
				}
				visibleElements.add(dChildElement);
				allElements.add(dChildElement);
				rootElements.add(dChildElement);

				ChannelDao cdDao = ChannelDao.getInstance(appContext, AppContext.getUserModule().getUsername(3));
				List<ChannelEntity> channelsCloud = cdDao.getChannelListBySN(deviceTemp.getSN());
				List<ListElement> cloudChannels = new ArrayList<ListElement>();
				for (ChannelEntity channel : channelsCloud) {
					ListElement cChildElement = new ListElement(channel.getId() + 1000000, channel.getNum(), channel.getName(), true, false, deviceTemp.getId() + 1000000,
							deviceTemp.getDeviceName(), 1, false, 1, 0, -1);
					if (isChannelOpened(channel.getId() + 1000000)) {
						cChildElement.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
					} else {
						cChildElement.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
					}
					cloudChannels.add(cChildElement);
				}
				allElements.addAll(cloudChannels);
				dChildElement.setSelectState(computeGroupSelectState(deviceTemp.getId() + 1000000, 0));
			}
		}

		List<Device> ddmsDeviceList = new ArrayList<>();
		// The local cache is used when it holds anything; otherwise the database query filters by
		// name with type 0.
		if (devices != null && devices.size() > 0) {

			for (Device deviceTemp : devices) {

				String deviceName = deviceTemp.getDeviceName();

				int deviceType = deviceTemp.getType();

				// 只保留设备类型为0的设备
				if (deviceType != 0) {
					continue;
				}
				if (!TextUtils.isEmpty(deviceName) && deviceName.toLowerCase().contains(filter.toLowerCase())) {
					ddmsDeviceList.add(deviceTemp);
				}
			}
		} else {
			ddmsDeviceList = DeviceManager.instance().getDeviceByLike(filter, 0);
		}
		for (Device deviceTemp : ddmsDeviceList) {
			ListElement dChildElement = new ListElement(deviceTemp.getId(), -1, deviceTemp.getDeviceName(), false, true, -2, null, 0, false, 1, 0, -1);
			visibleElements.add(dChildElement);
			allElements.add(dChildElement);
			rootElements.add(dChildElement);
			List<Channel> channelsCall = ChannelManager.instance().getChannelsByDid(deviceTemp.getId());
			List<ListElement> ddmsChannels = new ArrayList<ListElement>();
			for (Channel channel : channelsCall) {
				ListElement cdChildElement = new ListElement(channel.getId(), channel.getNum(), channel.getName(), true, false, deviceTemp.getId(), deviceTemp.getDeviceName(), 1, false, 1,
						0, -1);
				if (isChannelOpened(channel.getId())) {
					cdChildElement.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
				} else {
					cdChildElement.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
				}
				int previewNo = channel.getPreviewNo();
				// Preview channels follow the same rule as in loadDevices: kept only for the live
				// source and placed before the ordinary channels.
				if (previewNo != -1) {
					if (!"live".equals(source)) {
						continue;
					}
					cdChildElement.setPreviewNum(previewNo);
					allElements.add(cdChildElement);
				} else {
					ddmsChannels.add(cdChildElement);
				}
			}
			allElements.addAll(ddmsChannels);
			dChildElement.setSelectState(computeGroupSelectState(deviceTemp.getId(), 0));
		}
	}
}
