/*
 * Lets the user pick camera or doorbell channels for a new favorite group, then passes the picks
 * to FavoriteNewNameActivity. loadData builds a two-level tree of ListElement rows from the cloud
 * and local device stores. Every row goes into allElements and device rows go into topElements.
 * visibleElements, which TreeAdapter draws, holds device rows plus the channels of expanded
 * devices. Row taps expand or collapse devices through ItemClickListener. Checkbox taps go through
 * selectElement, which toggles states, keeps device, channel and same-id rows consistent, enforces
 * per-type limits and refreshes the per-tab snapshot lists. showListElements must run before any
 * tab switch or selection, because those paths call the adapter it creates.
 */
package com.mm.android.phone.favorite.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.ListElement.SELECT_STATE;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

import app.cloud.auth.ListElementView;
import app.cloud.auth.StatusPresenter;

import app.presenter.FavoriteTreePresenter;

import app.common.util.ActivityHelper;

/**
 * T is not what decides the presenter: initPresenter always builds a FavoriteTreePresenter and
 * casts it to T.
 */
public class FavoriteNewTreeActivity<T extends StatusPresenter> extends BaseMvpActivity<T> implements ListElementView, View.OnClickListener {

    /**
     * Rows the list currently shows, in display order. TreeAdapter reads positions straight from
     * this list, so any insert or removal must be followed by an adapter notification.
     */
    private ArrayList<ListElement> visibleElements = new ArrayList<>();
    /**
     * Device-level rows only. Used to find which device is expanded and to resolve a channel's
     * parent by id and favorite flag.
     */
    private ArrayList<ListElement> topElements = new ArrayList<>();
    /**
     * Every row of the loaded tab, devices and channels alike, including channels not currently
     * shown. Selection counts and device states are computed from this list, and only loadData
     * adds to it.
     */
    private ArrayList<ListElement> allElements = new ArrayList<>();

    private ListView listView;
    private Button nextButton;
    private TextView cameraTypeText;
    private TextView doorTypeText;
    private View noGroupLayout;

    /**
     * Compared against "multi" and "emap". In "multi" mode channel rows show a checkbox and a row
     * tap toggles selection.
     */
    private String selectMode = "multi";
    protected FavoriteNewTreeActivity<T>.TreeAdapter adapter;

    /**
     * Snapshot of selected camera channels, replaced by updateTabText after each change on the
     * camera tab. Its size feeds the 256-channel limit and the next button.
     */
    private ArrayList<ListElement> cameraSelected = new ArrayList<ListElement>();
    /**
     * Snapshot for the door tab, where getMaxSelectable allows a single channel.
     */
    private ArrayList<ListElement> doorSelected = new ArrayList<ListElement>();

    /**
     * Channel ids treated as already open. loadData pre-checks these channels, and single-select
     * mode refuses to pick them again.
     */
    private ArrayList<Integer> openedChannelIds = new ArrayList<Integer>();

    @Override
    protected void bindEvent() {
        // nextButton is assigned in initView, so this relies on initView having run first.
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.favorite_channel_list);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast; the activity is passed as both constructor arguments.
        mPresenter = (T) new FavoriteTreePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ImageView titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_btn_back);
        titleLeftImage.setOnClickListener(this);
        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setText(R.string.fav_choose_channel);
        noGroupLayout = findViewById(R.id.no_group_layout);

        listView = (ListView) findViewById(R.id.fav_list);
        initTabBar();
        nextButton = (Button) findViewById(R.id.next_btn);
        findViewById(R.id.next_btn_layout).setVisibility(View.VISIBLE);
        // The button starts disabled and faded until something is selected.
        updateNextButton(0);

    }

    /**
     * The two tab layouts route to onClick. The selected flags of cameraTypeText and doorTypeText
     * are the only record of the active tab; isSelectedInTab, updateTabText and saveFavorite all
     * read them.
     */
    private void initTabBar() {
        findViewById(R.id.device_playback_select_text).setVisibility(View.VISIBLE);
        findViewById(R.id.device_playback_type_camera_layout).setOnClickListener(this);
        findViewById(R.id.device_playback_type_door_layout).setOnClickListener(this);
        cameraTypeText = (TextView) findViewById(R.id.device_playback_type_camera_text);
        doorTypeText = (TextView) findViewById(R.id.device_playback_type_door_text);
        findViewById(R.id.title_tag).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 110 is the request code saveFavorite uses. When the naming screen succeeds, this picker
        // also reports RESULT_OK and closes, so the caller receives a single result.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_playback_type_camera_layout:
                // The selected flags must be set before refreshList, because isSelectedInTab reads
                // them during loading to restore this tab's earlier picks by id.
                cameraTypeText.setSelected(true);
                doorTypeText.setSelected(false);
                cameraTypeText.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
                doorTypeText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));

                refreshList("cctv");
                // Snapshots are kept per tab, so the button reflects the camera picks held from
                // before the switch.
                if (cameraSelected != null) {
                    updateNextButton(cameraSelected.size());
                }
                break;
            case R.id.device_playback_type_door_layout:
                cameraTypeText.setSelected(false);
                doorTypeText.setSelected(true);
                cameraTypeText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
                doorTypeText.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));

                refreshList("door");
                if (doorSelected != null) {
                    updateNextButton(doorSelected.size());
                }
                break;

            case R.id.next_btn:
                saveFavorite();
                break;
            case R.id.title_left_image:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showListElements(List<ListElement> elements) {
        // Always reloads the camera data and marks the camera tab active, so the first view is the
        // camera tab. The empty view is then chosen from what that load put into allElements.
        selectCameraTab();
        if (allElements.size() > 0) {
            noGroupLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noGroupLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // The adapter is created only once. Item clicks expand, collapse or select, while checkbox
        // clicks are wired per row in getView.
        if (adapter == null) {
            adapter = new TreeAdapter(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ItemClickListener());

        } else {
            // Setting the same adapter again makes the ListView rebuild its rows from the reloaded
            // lists.
            listView.setAdapter(adapter);
        }
    }

    /**
     * Reloads the tab's tree from scratch, which collapses every device, then toggles the empty
     * view from visibleElements. adapter must already exist; showListElements creates it.
     */
    private void refreshList(String deviceType) {

        loadData(deviceType);
        if (visibleElements != null && visibleElements.size() > 0) {
            noGroupLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noGroupLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateNextButton(int setNum) {
        nextButton.setText(getResources().getString(R.string.smartconfig_next));
        // Any count above zero enables the button. Zero disables it and fades it to 20% opacity.
        if (setNum > 0) {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1f);
        } else {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.2f);
        }

    }

    /**
     * Draws visibleElements. arrowView doubles as the checkbox, with a background that shows the
     * row's select state, and marginView shows a device's expand or collapse arrow.
     */
    private class TreeAdapter extends BaseAdapter {

        private int expandedIconRes;
        private int collapsedIconRes;
        private int uncheckedIconRes;
        private int checkedIconRes;
        private int halfCheckedIconRes;
        private int channelIconRes;
        private Context context;
        private LayoutInflater inflater;

        public TreeAdapter(Context context) {
            this.context = context;
            collapsedIconRes = R.drawable.selector_rightopen_icon;
            expandedIconRes = R.drawable.selector_downopen_icon;
            channelIconRes = R.drawable.common_list_channel_n;
            checkedIconRes = R.drawable.common_body_check_h;
            halfCheckedIconRes = R.drawable.common_body_checkhalf_n;
            uncheckedIconRes = R.drawable.common_body_check_n;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (visibleElements == null) {
                return 0;
            }

            return visibleElements.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleElements.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder2 holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.device_item_new, null);
                holder = new ViewHolder2();
                holder.marginView = (ImageView) convertView.findViewById(R.id.device_magin);
                holder.iconView = (ImageView) convertView.findViewById(R.id.device_icon);
                holder.descView = (TextView) convertView.findViewById(R.id.device_item_desc);

                holder.arrowView = (ImageView) convertView.findViewById(R.id.device_arrow);
                holder.extraDescView = (TextView) convertView.findViewById(R.id.device_item_desc_ex);

                holder.lineView = convertView.findViewById(R.id.line);
                holder.rootView = convertView.findViewById(R.id.root);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            final ListElement listElement = visibleElements.get(position);

            holder.descView.setText(listElement.getName());

            // A fresh listener on each bind ties the checkbox to this position's element, since a
            // recycled view may have served another row.
            ArrowClickListener listener = new ArrowClickListener(listElement);

            holder.arrowView.setOnClickListener(listener);

            // Recycled views keep settings from their last row, so the icon, arrow, text color and
            // extra line are reset before the branches below change them.
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setPadding(0, holder.iconView.getPaddingTop(), 0, holder.iconView.getPaddingBottom());
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.descView.setTextColor(getResources().getColorStateList(R.color.color_common_all_tabbar_text_n));
            holder.extraDescView.setVisibility(View.GONE);

            // Id -4 marks a separator row. Only its text is shown, and the method returns before
            // the checkbox and device logic run.
            if (listElement.getId() == -4) { // separation_line;
                holder.iconView.setVisibility(View.GONE);
                holder.marginView.setVisibility(View.GONE);
                holder.descView.setText(listElement.getName());
                holder.descView.setTextColor(getResources().getColorStateList(R.color.color_common_all_tabbar_text_n));
                holder.arrowView.setVisibility(View.GONE);
                holder.rootView.setBackgroundResource(R.drawable.cameralist_list_transparent_selector);
                return convertView;
            } else {
                holder.rootView.setBackgroundResource(R.drawable.cameralist_list_bg_selector);
            }

            // Device rows (no parent) show the expand arrow in marginView and hide the channel
            // icon.
            if (!listElement.isMhasParent()) {
                holder.marginView.setVisibility(View.VISIBLE);
                if (listElement.isExpanded()) {
                    holder.marginView.setBackgroundResource(expandedIconRes);
                } else {
                    holder.marginView.setBackgroundResource(collapsedIconRes);
                }

                // Parent -5 is the marker loadData gives cloud device rows. These get an ownership
                // line: either the shared-by-others text, or the account name passed through
                // StringHelper.getSecretEmail into the prefix format string.
                if (listElement.getParent() == -5) {
                    holder.extraDescView.setVisibility(View.VISIBLE);
                    String shareString = null;
                    if (listElement.isShared()) {
                        shareString = context.getResources().getString(R.string.device_moudle_clouddev_othershare);
                    } else {
                        String userName = AppContext.getUserInfo().getShowUsername();
                        shareString = context.getResources().getString(R.string.device_moudle_clouddev_prefiex);
                        shareString = String.format(shareString, new Object[] { StringHelper.getSecretEmail(userName) });
                    }
                    holder.extraDescView.setText(shareString);
                } else {
                    holder.extraDescView.setVisibility(View.GONE);
                }
                holder.iconView.setVisibility(View.GONE);
            } else {
                // Channel rows: the checkbox shows only in multi mode. The margin is INVISIBLE
                // rather than GONE, so it still takes up space and the channel text stays indented
                // under its device.
                if (selectMode != null && selectMode.equals("multi")) {
                    holder.arrowView.setVisibility(View.VISIBLE);
                } else {
                    holder.arrowView.setVisibility(View.GONE);
                }

                holder.marginView.setVisibility(View.INVISIBLE);
                holder.iconView.setImageResource(channelIconRes);
                // Favorite rows also show their device's name. Ids at or above 1000000 are cloud
                // channels: loadData added 1000000, so it is subtracted to find the ChannelEntity,
                // whose serial number then finds the DeviceEntity. Example: row id 1000042 looks
                // up cloud channel 42.
                if (listElement.getIsFavorite() == 1) {
                    if (listElement.getId() >= 1000000) // cloud
                    {
                        ChannelDao channelDao = ChannelDao.getInstance(this.context, AppContext.getAccountInfo().getUsername(3));
                        ChannelEntity ce = channelDao.getChannelEntityById(listElement.getId() - 1000000);
                        if (ce != null) {
                            DeviceEntity deviceEntity = DeviceDao.getInstance(this.context,
                                    AppContext.getAccountInfo().getUsername(3)).getDeviceBySN(
                                    ce.getDeviceSN());
                            if (deviceEntity != null) {
                                holder.extraDescView.setVisibility(View.VISIBLE);
                                holder.extraDescView.setText(deviceEntity.getDeviceName());
                            }
                        }

                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.iconView.setImageResource(R.drawable.common_body_list_account_n);
                    } else {
                        // Local ids are used unchanged to find the owning device.
                        Device device = DeviceManager.instance().getDeviceByChannelID(listElement.getId());
                        if (device != null) {
                            holder.extraDescView.setVisibility(View.VISIBLE);
                            holder.extraDescView.setText(device.getDeviceName());
                        }
                        holder.iconView.setVisibility(View.GONE);
                    }
                }
            }

            // Maps the three select states onto checked, half-checked and unchecked backgrounds.
            // Any other state draws unchecked.
            switch (listElement.getSelectState()) {
                case ALL_SELECTED:
                    holder.arrowView.setBackgroundResource(checkedIconRes);
                    break;
                case HALF_SELECTED:
                    holder.arrowView.setBackgroundResource(halfCheckedIconRes);
                    break;
                case NO_SELECTED:
                default:
                    holder.arrowView.setBackgroundResource(uncheckedIconRes);
                    break;
            }
            return convertView;
        }
    }

    /**
     * Handles row taps. Channel rows are selected in multi mode, or checked against open channels
     * otherwise. Device rows expand or collapse, and a different device that was expanded is
     * collapsed so only the clicked one stays open.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores a rapid second tap, so one gesture does not toggle twice.
            if (ActivityHelper.isDoubleClick()) {
                return;
            }
            final ListElement element = visibleElements.get(position);
            if (element.getId() == -4) {
                return;
            }

            ListElement parentForClickedElement = null;

            // Records the first expanded device before this click changes anything, so it can be
            // collapsed afterwards if another device was opened.
            for (ListElement topElement : topElements) {
                if (topElement.isExpanded()) {
                    parentForClickedElement = topElement;
                    break;
                }
            }
            if (!element.isMhasChild()) {
                boolean openFlag = false;
                if (selectMode != null && selectMode.equals("multi")) {
                    selectElement(element);
                } else {
                    // Single-select mode: a channel already open cannot be chosen again, and the
                    // message differs in "emap" mode.
                    int channelId = element.getId();
                    for (Integer id1 : openedChannelIds) {
                        if (id1.intValue() == channelId) {
                            openFlag = true;
                            break;
                        }
                    }
                    int i = 0;
                    if (openFlag) { // already in preview activity, cannot
                        // select again;
                        if (selectMode != null && selectMode.equals("emap")) {
                            i = R.string.emap_chn_already_bind;
                        } else {
                            i = R.string.preview_chn_already_open;
                        }
                        new CommonAlertDialog.Builder(FavoriteNewTreeActivity.this).setMessage(i).setCancelable(false)
                                .setPositiveButton(R.string.common_confirm, null).show();
                        return;
                    } else {
                        // For a channel whose previewNum is set (not -1), the tap is also dropped,
                        // without a message, when any channel returned by getZeroChannelsByCid is
                        // already open.
                        int previewNo = element.previewNum;
                        if (previewNo != -1) {
                            List<Channel> subChannels = ChannelManager.instance().getZeroChannelsByCid(channelId);

                            boolean isSubChannelInPreModule = false;
                            for (Channel ch : subChannels) {
                                if (openedChannelIds.contains(ch.getId())) {
                                    isSubChannelInPreModule = true;
                                    break;
                                }
                            }
                            if (isSubChannelInPreModule) {
                                return;
                            }
                        }
                    }

                }
            } else {
                // Collapses by removing the run of deeper-level rows after this one; the first row
                // at the same or a shallower level ends the run. Example: a device at level 0 in
                // position 2, with rows 3 and 4 at level 1 and row 5 at level 0, loses rows 3 and
                // 4.
                if (element.isExpanded()) { // 对应的应该是关闭操作
                    element.setExpanded(false);
                    ArrayList<ListElement> tos = new ArrayList<ListElement>();
                    for (int i = position + 1; i < visibleElements.size(); i++) {
                        if (element.getLevel() >= visibleElements.get(i).getLevel()) {
                            break;
                        }
                        tos.add(visibleElements.get(i));
                    }
                    visibleElements.removeAll(tos);
                    adapter.notifyDataSetChanged();
                } else { // 扩张
                    element.setExpanded(true);

                    // Children are the allElements rows whose parent equals this id and whose
                    // favorite flag matches; each gets level + 1 and starts collapsed. Scanning
                    // backwards and inserting each at position + 1 leaves them in allElements
                    // order. The loop stops before index 0, which loadData always fills with a
                    // device row.
                    int newLevel = element.getLevel() + 1;

                    for (int i = allElements.size() - 1; i > 0; i--) {
                        int isFavorite = element.getIsFavorite();
                        if (element.getId() == allElements.get(i).getParent()
                                && allElements.get(i).getIsFavorite() == isFavorite) {
                            // 按顺从小往大后插入
                            allElements.get(i).setLevel(newLevel);
                            allElements.get(i).setExpanded(false);
                            visibleElements.add(position + 1, allElements.get(i));

                        }
                    }

                }
                // If a different top-level device was expanded before this click, it is collapsed
                // with the same level-run removal. Its index is looked up again because the
                // insertions above may have shifted it.
                if (parentForClickedElement != null && parentForClickedElement.isExpanded()
                        && !parentForClickedElement.isMhasParent() && !element.isMhasParent()
                        && parentForClickedElement != element) {
                    parentForClickedElement.setExpanded(false);
                    int parentForClickIndex = visibleElements.indexOf(parentForClickedElement);
                    ArrayList<ListElement> tos = new ArrayList<ListElement>();
                    for (int i = parentForClickIndex + 1; i < visibleElements.size(); i++) {
                        if (parentForClickedElement.getLevel() >= visibleElements.get(i).getLevel()) {
                            break;
                        }
                        tos.add(visibleElements.get(i));
                    }
                    visibleElements.removeAll(tos);
                }
                // Scrolls so the clicked device stays in view after rows were added or removed
                // above it.
                for (ListElement e : visibleElements) {
                    if (element == e) {
                        listView.setSelection(visibleElements.indexOf(e));
                        break;
                    }
                }

                adapter.notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Checkbox taps on any row, device or channel, go straight to selection. Tapping a device's
     * box therefore selects or clears its channels without expanding it.
     */
    class ArrowClickListener implements View.OnClickListener {
        private ListElement element;

        public ArrowClickListener(ListElement element) {
            this.element = element;
        }

        @Override
        public void onClick(View v) {
            selectElement(element);
        }
    }

    class ViewHolder2 {
        ImageView marginView;
        ImageView iconView;
        TextView descView;
        ImageView arrowView;

        TextView extraDescView;
        View lineView;
        View rootView;
    }

    /**
     * Order matters. The other type's picks and an earlier doorbell pick are cleared first, so the
     * limit check in updateElement counts only what remains. updateTabText then refreshes the
     * snapshot before the list is redrawn.
     */
    private void selectElement(ListElement element) {
        clearPreSelelted(element);
        updateElement(element);

        updateTabText();
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks of the two types are not kept together: picking a camera row empties doorSelected, and
     * picking a doorbell row empties cameraSelected. Only the snapshot lists are cleared here; no
     * element states are changed for the other type.
     */
    private void clearPreSelelted(ListElement currElement) {
        int currDeviceType = currElement.getDeviceType();
        switch (currDeviceType) {
            case 0:// camera
                if (doorSelected.size() > 0) {
                    doorSelected.clear();
                }
                break;

            case 1:// doorbell
                if (cameraSelected.size() > 0) {
                    cameraSelected.clear();
                }

                // clear door
                if (doorSelected.size() > 0) {
                    // For doorbells, the earlier pick is toggled through updateElement, which
                    // deselects it while it is still ALL_SELECTED, so that only one doorbell
                    // channel stays selected. This is skipped when the tap is on the earlier pick
                    // itself or on its device row.
                    if (doorSelected.get(0).getParent() != currElement.getId() && doorSelected.get(0).getId() != currElement.getId()) {
                        updateElement(doorSelected.get(0));
                        doorSelected.clear();
                    }

                }
                break;
        }

    }

    /**
     * Toggles one row. Device rows switch all their channels together. Channel rows switch alone,
     * then refresh their device's state and any same-id copies. A pick that would exceed the
     * type's limit shows a toast and leaves the row's state unchanged.
     */
    private void updateElement(ListElement element) {
        final int deviceType = element.getDeviceType();

        if (!element.isMhasParent()) {
            if (isAllSelected(element)) {
                element.setSelectState(SELECT_STATE.NO_SELECTED);
                updateChildren(element);
            } else {
                // The check counts every selectable channel of the device, even ones already
                // checked, plus the current snapshot. Example: with 250 camera channels selected,
                // a device with 8 selectable channels gives 258 > 256, so the toast shows. A
                // doorbell with one channel and nothing selected gives 1 <= 1, so it is selected.
                if (countSelectableChildren(element) + countSelectedByType(deviceType) <= getMaxSelectable(deviceType)) {
                    element.setSelectState(SELECT_STATE.ALL_SELECTED);
                    updateChildren(element);
                } else {
                    showToastInfo(R.string.favorite_channel_maxnum, Toast.LENGTH_SHORT);
                }
            }
        } else {
            if (isAllSelected(element)) {
                element.setSelectState(SELECT_STATE.NO_SELECTED);
            } else {
                // Checking a channel whose previewNum is set first clears the channels that
                // deselectDeviceChannels finds for its device.
                if (element.previewNum != -1) {
                    deselectDeviceChannels(element.getId());
                }

                // A channel adds exactly one. With the doorbell limit of 1, a second channel is
                // refused while one is still in doorSelected.
                int totalSelected = countSelectedByType(deviceType);
                int curCanAddNum = 1;
                if (curCanAddNum + totalSelected <= getMaxSelectable(deviceType)) {
                    element.setSelectState(SELECT_STATE.ALL_SELECTED);
                } else {
                    showToastInfo(R.string.favorite_channel_maxnum, Toast.LENGTH_SHORT);
                }
            }

            // The device state and the same-id copies are refreshed even when the limit refused
            // the change.
            updateParentState(element);

            updateOtherEle(element);
        }
    }

    /**
     * Counts this device's channels with a matching favorite flag and a previewNum of -1, whether
     * or not they are already selected.
     */
    private int countSelectableChildren(ListElement currElement) {
        final int currParentId = currElement.getId();
        int selectableChildrenCount = 0;
        for (ListElement element : allElements) {
            if (currParentId == element.getParent() && currElement.getIsFavorite() == element.getIsFavorite()) {
                if (element.previewNum == -1) {
                    selectableChildrenCount++;
                }

            }
        }
        return selectableChildrenCount;
    }

    /**
     * Finds the local device owning channelId and clears every leaf row whose id appears in
     * getZeroChannelsByDid for that device, syncing copies through updateOtherEle. Returns with no
     * change when no device is found.
     */
    private void deselectDeviceChannels(int channelId) {
        List<Channel> channels = null;
        Device device = DeviceManager.instance().getDeviceByChannelID(channelId);
        if (device == null) {
            return;
        } else {
            channels = ChannelManager.instance().getZeroChannelsByDid(device.getId());
        }

        for (ListElement ele : allElements) {
            if (!ele.isMhasChild()) {
                for (Channel channel : channels) {
                    if (channel.getId() == ele.getId() && !ele.isMhasChild()) {
                        ele.setSelectState(SELECT_STATE.NO_SELECTED);
                        updateOtherEle(ele);
                    }
                }
            }
        }

    }

    /**
     * Reads the snapshot lists, which lag behind element states until updateTabText runs. Any type
     * other than 0 or 1 counts as 0.
     */
    private int countSelectedByType(int deviceType) {
        switch (deviceType) {
            case 0:
                return cameraSelected.size();
            case 1:
                return doorSelected.size();

        }

        return 0;

    }

    /**
     * Camera (0) allows 256 channels; doorbell (1) and any other type allow 1.
     */
    private int getMaxSelectable(int deviceType) {
        int maxCount = 1;
        switch (deviceType) {
            case 0:
                maxCount = 256;
                break;
            case 1:
                maxCount = 1;
                break;

        }

        return maxCount;

    }

    /**
     * Copies the device's state to its channels. Channels with a previewNum of -1 are always
     * updated. Channels with a set previewNum are updated only when the device is not fully
     * selected, so checking a device skips them but unchecking clears them too. Each changed child
     * is then pushed to its same-id copies.
     */
    private void updateChildren(ListElement currElement) {
        List<ListElement> children = new ArrayList<ListElement>();
        for (ListElement element : allElements) {
            int isFavorite = currElement.getIsFavorite();
            if (currElement.getId() == element.getParent() && element.getIsFavorite() == isFavorite && (element.previewNum == -1 || !isAllSelected(currElement))) {
                element.setSelectState(inheritedSelectState(currElement));
                children.add(element);
            }
        }
        for (ListElement child : children) {
            updateOtherEle(child);
        }

    }

    // children become fully selected only when the parent is fully selected
    private SELECT_STATE inheritedSelectState(ListElement currElement) {
        SELECT_STATE currSelectState = currElement.getSelectState();
        if (currSelectState == SELECT_STATE.ALL_SELECTED) {
            return SELECT_STATE.ALL_SELECTED;
        }
        return SELECT_STATE.NO_SELECTED;
    }

    /**
     * Keeps rows that share an id in step. Every other leaf in allElements with the same id takes
     * this row's state, and its own device is recomputed, since the copy may sit under another
     * device or favorite flag.
     */
    private void updateOtherEle(ListElement curr) {
        for (ListElement element : allElements) {
            if (curr != element) {
                if ((curr.getId() == element.getId()) && !element.isMhasChild()) {
                    element.setSelectState(curr.getSelectState());
                    updateParentState(element);
                }
            }
        }
    }

    /**
     * Recomputes the owning device's state from its children. A channel with no matching device in
     * topElements leaves everything unchanged.
     */
    private void updateParentState(ListElement element) {

        // Search parent: topElements;
        int parentId = element.getParent();
        ListElement parent;
        SELECT_STATE newParentState;
        parent = findParentElement(element);

        if (parent != null) {
            newParentState = computeParentSelectState(parentId, element.getIsFavorite());
            parent.setSelectState(newParentState);
        }

    }

    private ListElement findParentElement(ListElement element) {
        ListElement parent = null;
        for (ListElement topElement : topElements) {
            // Matching needs both the id and the favorite flag, so favorite and non-favorite
            // copies of a device are resolved separately.
            if (topElement.getId() == element.getParent() && topElement.getIsFavorite() == element.getIsFavorite()) {
                parent = topElement;
                break;
            }
        }
        return parent;
    }

    /**
     * Counts the fully selected channels among children with a previewNum of -1, then compares
     * that count with the number of such children.
     */
    private SELECT_STATE computeParentSelectState(int parentId, int isFavorite) {
        SELECT_STATE newParentState;
        int selectableCount = 0;
        List<ListElement> children = getChildElements(parentId, isFavorite);

        for (ListElement child : children) {
            if (child.getParent() == parentId && child.getIsFavorite() == isFavorite && !child.isMhasChild() && child.previewNum == -1) {
                if (isAllSelected(child)) {
                    selectableCount++;
                }
            }
        }
        // Example: 4 children with 2 selected gives HALF_SELECTED, 4 selected gives ALL_SELECTED,
        // and 0 selected gives NO_SELECTED. A device with no qualifying children also gets
        // NO_SELECTED.
        if (selectableCount == 0) {
            newParentState = SELECT_STATE.NO_SELECTED;
        } else if (selectableCount > 0 && selectableCount < children.size()) {
            newParentState = SELECT_STATE.HALF_SELECTED;
        } else {
            newParentState = SELECT_STATE.ALL_SELECTED;
        }
        return newParentState;
    }

    private boolean isAllSelected(ListElement element) {
        return element.getSelectState() == SELECT_STATE.ALL_SELECTED;
    }

    /**
     * Channels with a set previewNum are left out, so they never affect a device's checkbox.
     */
    private ArrayList<ListElement> getChildElements(int parentId, int isFavorite) {
        ArrayList<ListElement> children = new ArrayList<ListElement>();
        for (ListElement element : allElements) {
            if (parentId == element.getParent() && isFavorite == element.getIsFavorite() && element.previewNum == -1) {
                children.add(element);
            }
        }
        return children;
    }

    /**
     * Takes a fresh count from element states and stores it as the active tab's snapshot. When the
     * count is above zero, the other tab's label is reset to plain text, because clearPreSelelted
     * has already emptied that type.
     */
    private void updateTabText() {
        int selectedCount = getSelectedChannels().size();
        if (cameraTypeText.isSelected()) {
            cameraSelected = getSelectedChannels();
            if (selectedCount == 0) {
                cameraTypeText.setText(R.string.mian_menu_camera);
            } else {
                doorTypeText.setText(R.string.mian_menu_door);
                cameraTypeText.setText(getString(R.string.mian_menu_camera) + "(" + selectedCount + ")");
            }
        } else if (doorTypeText.isSelected()) {
            doorSelected = getSelectedChannels();
            if (selectedCount == 0) {
                doorTypeText.setText(R.string.mian_menu_door);
            } else {
                cameraTypeText.setText(R.string.mian_menu_camera);
                doorTypeText.setText(getString(R.string.mian_menu_door) + "(" + selectedCount + ")");
            }
        }

        updateNextButton(selectedCount);
    }

    /**
     * Camera picks take precedence. Returns null when both snapshots are empty.
     */
    private ArrayList<ListElement> getSelectedElements() {
        ArrayList<ListElement> currSelected = null;
        if (cameraSelected != null && cameraSelected.size() > 0) {
            currSelected = cameraSelected;
        } else if (doorSelected != null && doorSelected.size() > 0) {
            currSelected = doorSelected;
        }
        return currSelected;
    }

    /**
     * Sends the chosen rows, the first row's device type and the active tab (0 camera, 1 door).
     * Request code 110 is matched in onActivityResult.
     */
    private void saveFavorite() {
        Intent intent = new Intent(this, FavoriteNewNameActivity.class);
        ArrayList<ListElement> currentSelected = getSelectedElements();
        intent.putExtra("datas", currentSelected);

        if (currentSelected != null && currentSelected.size() > 0) {
            intent.putExtra("type", currentSelected.get(0).getDeviceType());
        }

        if (cameraTypeText.isSelected()) {
            intent.putExtra("deviceType", 0);
        } else if (doorTypeText.isSelected()) {
            intent.putExtra("deviceType", 1);
        }
        startActivityForResult(intent, 110);
    }

    /**
     * Rebuilds one tab's tree from scratch. All three lists are cleared, so expansion is lost and
     * new ListElement objects replace the old ones; earlier picks survive only through the id
     * match in isSelectedInTab. "door" loads doorbell devices, and any other value loads camera
     * devices.
     */
    private void loadData(String deviceType) {

        String activeKey = AppContext.getUserInfo().getLoginPassword();

        visibleElements.clear();
        allElements.clear();
        topElements.clear();
        if (deviceType != null && "door".equals(deviceType)) {
            // load cloud device; cloud ids are offset by 1000000
            if (!TextUtils.isEmpty(activeKey)) {
                for (DeviceEntity device : DeviceDao.getInstance(this, AppContext.getAccountInfo().getUsername(3)).getDoorDeviceList()) {
                    // Door devices whose type is 6 are left out of the list.
                    if (device.getDeviceType() == 6) {
                        continue;
                    }
                    // Parent marker -5 lets getView recognise cloud device rows. Only device rows
                    // are added to visibleElements; their channels appear when expanded.
                    ListElement ele = new ListElement(device.getId() + 1000000, -1, device.getDeviceName(), false, true, -5, null, 0, false, 1, 0, -1, 1);

                    if (device.getIsShared() == 1) {
                        ele.setShared(true);
                    } else {
                        ele.setShared(false);
                    }
                    visibleElements.add(ele);
                    allElements.add(ele);
                    topElements.add(ele);
                    ChannelDao channelDao = ChannelDao.getInstance(this, AppContext.getAccountInfo().getUsername(3));
                    List<ChannelEntity> subChannels = channelDao.getChannelListBySN(device.getSN());
                    List<ListElement> subEles = new ArrayList<ListElement>();

                    for (ChannelEntity ch : subChannels) {
                        // Channel rows use the same offset for their own id and their parent id,
                        // so expansion and parent lookups match the device row above. A channel
                        // starts checked if it is already open or was picked earlier on this tab.
                        ListElement childEle = new ListElement(ch.getId() + 1000000, ch.getNum(), ch.getName(), true, false, device.getId() + 1000000, device.getDeviceName(), 1, false, 1, 0, -1, 1);

                        if (!isOpenedChannel(ch.getId() + 1000000) && !isSelectedInTab(ch.getId() + 1000000)) {
                            childEle.setSelectState(SELECT_STATE.NO_SELECTED);
                        } else {
                            childEle.setSelectState(SELECT_STATE.ALL_SELECTED);
                        }
                        subEles.add(childEle);
                    }
                    allElements.addAll(subEles);

                    // Must run after addAll, since the computation scans allElements for this
                    // device's children.
                    ele.setSelectState(computeParentSelectState(device.getId() + 1000000, 0));
                }
            }

            // load local device;
            List<Device> devices = DeviceManager.instance().getAllDevice(1);

            for (Device device : devices) {
                // Local device rows keep their own ids and use parent marker -2.
                ListElement ele = new ListElement(device.getId(), -1, device.getDeviceName(), false, true, -2, null, 0, false, 1, 0, -1, 1);
                visibleElements.add(ele);
                allElements.add(ele);
                topElements.add(ele);

                List<Channel> channels = ChannelManager.instance().getChannelsByDid(device.getId());

                // A local doorbell with no channels gets one channel named "Channel 01" written
                // through ChannelManager, then re-read, so the device has a row to select.
                if (channels.size() <= 0) {
                    ChannelManager.instance().updateChannelNames(device.getId(), new String[] { "Channel 01" });
                    channels = ChannelManager.instance().getChannelsByDid(device.getId());
                }
                List<ListElement> allSubEles = new ArrayList<ListElement>();
                for (Channel ch : channels) {

                    ListElement childEle = new ListElement(ch.getId(), ch.getNum(), ch.getName(), true, false, device.getId(), device
                            .getDeviceName(), 1, false, 1, 0, -1, 1);

                    if (!isOpenedChannel(ch.getId()) && !isSelectedInTab(ch.getId())) {
                        childEle.setSelectState(SELECT_STATE.NO_SELECTED);
                    } else {
                        childEle.setSelectState(SELECT_STATE.ALL_SELECTED);
                    }
                    // Channels with a previewNo are added to allElements immediately, ahead of the
                    // regular channels appended after the loop. Expansion keeps allElements order,
                    // so these display first.
                    int previewNo = ch.getPreviewNo();
                    if (previewNo != -1) {
                        childEle.setPreviewNum(previewNo);
                        allElements.add(childEle);
                        continue;
                    }

                    allSubEles.add(childEle);
                }
                allElements.addAll(allSubEles);
                ele.setSelectState(computeParentSelectState(device.getId(), 0));

            }

        } else {
            // The camera tab follows the door branch's structure. Here every cloud device is
            // included, and empty local devices get no fallback channel.
            if (!TextUtils.isEmpty(activeKey)) {
                // load cloud device; cloud ids are offset by 1000000
                for (DeviceEntity device : DeviceDao.getInstance(this, AppContext.getAccountInfo().getUsername(3)).getDeviceList()) {
                    ListElement ele = new ListElement(device.getId() + 1000000, -1, device.getDeviceName(), false, true, -5, null, 0, false, 1, 0, -1, 0);
                    visibleElements.add(ele);
                    allElements.add(ele);
                    topElements.add(ele);
                    ChannelDao channelDao = ChannelDao.getInstance(this, AppContext.getAccountInfo().getUsername(3));
                    List<ChannelEntity> subChannels = channelDao.getChannelListBySN(device.getSN());
                    List<ListElement> subEles = new ArrayList<ListElement>();

                    for (ChannelEntity ch : subChannels) {
                        ListElement childEle = new ListElement(ch.getId() + 1000000, ch.getNum(), ch.getName(), true, false, device.getId() + 1000000, device.getDeviceName(), 1, false, 1, 0, -1, 0);
                        if (!isOpenedChannel(ch.getId() + 1000000) && !isSelectedInTab(ch.getId() + 1000000)) {
                            childEle.setSelectState(SELECT_STATE.NO_SELECTED);
                        } else {
                            childEle.setSelectState(SELECT_STATE.ALL_SELECTED);
                        }
                        
                        subEles.add(childEle);
                    }
                    allElements.addAll(subEles);
                    ele.setSelectState(computeParentSelectState(device.getId() + 1000000, 0));
                }
            }

            // load local device;
            List<Device> devices = DeviceManager.instance().getAllDevice(0);
            for (Device device : devices) {
                ListElement ele = new ListElement(device.getId(), -1, device.getDeviceName(), false, true, -2, null, 0, false, 1, 0, -1, 0);
                visibleElements.add(ele);
                allElements.add(ele);
                topElements.add(ele);

                List<Channel> channels = ChannelManager.instance().getChannelsByDid(device.getId());
                List<ListElement> allSubEles = new ArrayList<ListElement>();
                
				for (Channel ch : channels) {
					ListElement childEle = new ListElement(ch.getId(),
							ch.getNum(), ch.getName(), true, false,
							device.getId(), device.getDeviceName(),
							1, false, 1, 0, -1, 0);

					if (!isOpenedChannel(ch.getId())
							&& !isSelectedInTab(ch.getId())) {
						childEle.setSelectState(SELECT_STATE.NO_SELECTED);
					} else {
						childEle.setSelectState(SELECT_STATE.ALL_SELECTED);
					}
                    int previewNo = ch.getPreviewNo();
                    if (previewNo != -1) {
                        childEle.setPreviewNum(previewNo);
                        allElements.add(childEle);
                        continue;
                    }
                    
                    allSubEles.add(childEle);
				}
                allElements.addAll(allSubEles);

                ele.setSelectState(computeParentSelectState(device.getId(), 0));
            }
        }

    }

    /**
     * Linear scan. A null list counts as nothing open.
     */
    private boolean isOpenedChannel(int channelId) {
        if (openedChannelIds == null) {
            return false;
        }

        for (Integer id : openedChannelIds) {
            if (id.intValue() == channelId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares ids, not objects, because loadData creates new elements on every reload. Only the
     * active tab's snapshot is searched, which is why the tab flags are set before loading.
     */
    private boolean isSelectedInTab(int id) {
        if (cameraTypeText != null && cameraTypeText.isSelected()) {
            for (ListElement e : cameraSelected) {
                if (e.getId() == id) {
                    return true;
                }
            }
        } else if (doorTypeText != null && doorTypeText.isSelected()) {
            for (ListElement e : doorSelected) {
                if (e.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns selected leaf rows, leaving out rows whose favorite flag is 1. Device rows never
     * count.
     */
    private ArrayList<ListElement> getSelectedChannels() {
        ArrayList<ListElement> elements = new ArrayList<ListElement>();
        for (ListElement e : allElements) {
            if (!e.isMhasChild() && isAllSelected(e) && e.getIsFavorite() != 1) {
                if (!elements.contains(e.getId())) {
                    elements.add(e);
                }

            }

        }
        return elements;
    }

    /**
     * Sets only the selected flags, not the tab colors, then reloads camera data. The adapter
     * refresh is left to the caller.
     */
    private void selectCameraTab() {
        cameraTypeText.setSelected(true);
        doorTypeText.setSelected(false);
        loadData("cctv");
    }

}
