/*
 * Shows the channels of one favorite group and lets the user rename the group, add channels and
 * delete selected channels. initData has the presenter read the group from the launching intent.
 * showMembers, the GroupView callback, receives channel entities and creates the
 * ChannelListAdapter on first use. Tapping a channel enters selection mode and selects that
 * channel. The title bar then swaps its back and add icons for select-all and cancel, and the
 * delete button appears, enabled only while at least one channel is selected. Rename and add
 * screens are started for result, and on RESULT_OK the list, count and name are reloaded from the
 * presenter.
 */
package com.mm.android.phone.favorite.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.mvp.entity.ChannelEntity2;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.cloud.auth.GroupPresenter;
import app.cloud.auth.GroupView;

import app.presenter.FavoriteGroupPresenter;

import channel.ChannelListAdapter;

import java.util.List;

public class FavoriteGroupChannelActivity<T extends GroupPresenter> extends BaseMvpActivity implements GroupView,
        View.OnClickListener,AdapterView.OnItemLongClickListener,AdapterView.OnItemClickListener,ChannelListAdapter.ChannelAdapterListener{

    private ImageView  leftImageView, rightImageView;
    private ListView channelListView;
    private View emptyView,editTitleView;
    private TextView titleView;
    private TextView selectAllView, cancelView;
    private Button nextButton;
    protected GroupPresenter presenter;
    protected ChannelListAdapter adapter;
    /**
     * Selection mode flag, starting false. Each change must be followed by adapter.setEditMode and
     * updateEditState so the list and the title bar stay in step.
     */
    private boolean editMode;

    /**
     * Switches the title bar between the detail layout and the selection layout. In selection mode
     * the title shows the selected count, for example "(2)" after two channels are picked. The
     * name row is also disabled there, which blocks renaming.
     */
    private void updateEditState(boolean isEdit) {
        if (isEdit) {
            editTitleView.setEnabled(false);
            leftImageView.setVisibility(View.GONE);
            rightImageView.setVisibility(View.GONE);
            selectAllView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            findViewById(R.id.next_btn_layout).setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.fav_choose_channel)+"("+adapter.getSelected().size()+")");
        } else {
            editTitleView.setEnabled(true);
            selectAllView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            leftImageView.setVisibility(View.VISIBLE);
            rightImageView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.common_detail);
            findViewById(R.id.next_btn_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Called lazily from showMembers. The activity serves as both the context and the selection
     * listener.
     */
    protected void initAdapter() {
        adapter = new ChannelListAdapter(this, R.layout.favorite_channel_item,this);
    }

    /**
     * Called by the adapter when the selection changes, and ignored outside selection mode. With
     * zero channels selected, the delete button is disabled and dimmed to alpha 0.2.
     */
    @Override
    public void onSelectionChanged() {
        if (editMode) {
            titleView.setText(getResources().getString(R.string.fav_choose_channel)+"("+adapter.getSelected().size()+")");
            if (adapter.getSelected().size() == 0) {
                nextButton.setEnabled(false);
                nextButton.setAlpha(0.2f);
            } else {
                nextButton.setEnabled(true);
                nextButton.setAlpha(1.0f);
            }
        }
    }

    /**
     * The presenter must read the intent before any getGroup call below. The count label and the
     * empty view here are based on the group's channel ids, not on the adapter.
     */
    @Override
    protected void initData() {
        presenter.dispatchIntentData(getIntent());
        ((TextView)findViewById(R.id.fav_name)).setText(presenter.getGroup().getGroupName());
        ((TextView)findViewById(R.id.link_channel)).setText(getResources().getString(R.string.common_link_channel) +" ("+presenter.getGroup().getChannelIds().size()+")");
        if (presenter.getGroup().getChannelIds().size() == 0) {
            channelListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            channelListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.favorite_channel_list);
    }

    @Override
    protected void initPresenter() {
        // The presenter holds the group and its members; this activity only reads them back.
        presenter = new FavoriteGroupPresenter<>(this);
    }

    /**
     * Finds the title bar, list and delete button views and wires their click handlers. The delete
     * button stays hidden and disabled until selection mode starts.
     */
    @Override
    protected void initView() {
        leftImageView = (ImageView) findViewById(R.id.title_left_image);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setBackgroundResource(R.drawable.title_btn_back);
        leftImageView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_center);
        titleView.setText(R.string.common_detail);
        rightImageView = (ImageView) findViewById(R.id.title_right_image);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setBackgroundResource(R.drawable.common_nav_add_n);
        rightImageView.setOnClickListener(this);

        selectAllView = (TextView) findViewById(R.id.title_left_text);
        selectAllView.setText(R.string.fav_select_all);
        selectAllView.setOnClickListener(view -> onSelectAllClick(view));
        cancelView = (TextView) findViewById(R.id.title_right_text);
        cancelView.setText(R.string.common_cancel);
        cancelView.setOnClickListener(view -> onCancelEditClick(view));

        emptyView = findViewById(R.id.no_group_layout);
        editTitleView = findViewById(R.id.ll_edit_title);

        channelListView = (ListView) findViewById(R.id.fav_list);
        channelListView.setOnItemClickListener(this);

        findViewById(R.id.edit_title).setVisibility(View.VISIBLE);
        editTitleView.setOnClickListener(view -> onEditTitleClick(view));
        nextButton = (Button) findViewById(R.id.next_btn);
        findViewById(R.id.next_btn_layout).setVisibility(View.GONE);
        nextButton.setText(getResources().getString(R.string.telrilor_message_delete));
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.2f);
        nextButton.setOnClickListener(view -> showDeleteConfirm(view));

        // editMode is still false here, so this applies the normal detail layout.
        updateEditState(editMode);
    }

    private void onSelectAllClick(View view) {
        adapter.selectAll();
    }

    /**
     * Leaves selection mode and restores the detail title bar.
     */
    private void onCancelEditClick(View view) {
        editMode = false;
        adapter.setEditMode(editMode);
        updateEditState(editMode);
    }

    private void onEditTitleClick(View view) {
        Intent intent = new Intent(FavoriteGroupChannelActivity.this,
                FavoriteNameActivity.class);
        intent.putExtra("id", presenter.getGroup().getGroupId());
        intent.putExtra("name", presenter.getGroup().getGroupName());
        // Request code 110. onActivityResult does not check request codes, so any RESULT_OK reply
        // triggers the same reload.
        startActivityForResult(intent, 110);
    }

    private void showDeleteConfirm(View view) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setMessage(R.string.fav_delete_tips);
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> deleteSelectedChannels(dialog,which))
                .setNegativeButton(R.string.common_cancel, new CancelDialogListener(this)).show();
    }

    /**
     * Collects the ids of the selected channels, so selected channels with ids 3 and 8 give {3,
     * 8}. It passes them to presenter.setSelectedIds and reloads the adapter from
     * presenter.getMembers. It then leaves selection mode and refreshes the count and the empty
     * view from the group's channel ids.
     */
    private void deleteSelectedChannels(CommonAlertDialog dialog, int which) {
        List<ChannelEntity2> channels = adapter.getSelected();
        int[] ids = new int[channels.size()];
        int index = 0;
        for (ChannelEntity2 channel : channels) {
            ids[index++] = channel.getId();
        }
        presenter.setSelectedIds(ids);
        adapter.setData(presenter.getMembers());
        dialog.cancel();
        editMode = false;
        adapter.setEditMode(editMode);
        updateEditState(editMode);
        ((TextView) findViewById(R.id.link_channel)).setText(getResources().getString(R.string.common_link_channel)+" ("+
                presenter.getGroup().getChannelIds().size() +")");
        if (presenter.getGroup().getChannelIds().size() == 0) {
            channelListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            channelListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike initData, the empty check here uses the adapter's data size instead of the group's
     * channel ids.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            adapter.setData(presenter.getMembers());
            ((TextView) findViewById(R.id.link_channel)).setText(getResources().getString(R.string.common_link_channel)+" ("+
                    presenter.getGroup().getChannelIds().size() +")");
            ((TextView)findViewById(R.id.fav_name)).setText(presenter.getGroup().getGroupName());

            if (adapter.getData().size() == 0) {
                channelListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                channelListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The back icon always sets RESULT_OK before finishing. The add icon opens
     * FavoriteTreeActivity with the group's id, name and device type under request code 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.title_right_image:
                Intent intent = new Intent();
                intent.putExtra("groupId",presenter.getGroupId());
                intent.putExtra("groupName",presenter.getGroup().getGroupName());
                intent.putExtra("devType", presenter.getGroup().getDevType());
                intent.setClass(this, FavoriteTreeActivity.class);

                startActivityForResult(intent, 1);
                break;

            default:
                break;
        }

    }

    /**
     * Confirm action of the long-press dialog: passes the captured channel id to
     * presenter.setGroupId, reloads the members and closes the dialog.
     */
    private void deleteChannel(int id, CommonAlertDialog dialog, int which) {
        presenter.setGroupId(id);
        adapter.setData(presenter.getMembers());
        dialog.cancel();
    }

    private static void dismissDialog(CommonAlertDialog dialog, int which) {
        dialog.cancel();
    }

    /**
     * Only acts outside selection mode. It then switches selection mode on and preselects the
     * tapped row, so the inner check always passes. Taps while in selection mode are ignored here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editMode) {
            return;
        }
        editMode = !editMode;
        adapter.setEditMode(editMode);
        if (editMode) {
            adapter.select(position);
        }
        updateEditState(editMode);
    }

    /**
     * The channel id is read when the row is pressed, so the dialog acts on that channel even if
     * the list changes before the user confirms. Returning true consumes the long press.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
        final int channelId = adapter.getItem(position).getId();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setMessage(R.string.common_msg_del_confirm);
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> deleteChannel(channelId,dialog,which))
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> dismissDialog(dialog,which)).show();
        return true;
    }

    /**
     * The adapter is built on the first delivery and reused afterwards. setAdapter is called both
     * times.
     */
    @Override
    public void showMembers(List<ChannelEntity2> data) {
        if (adapter == null) {
            initAdapter();
            adapter.setData(data);
            channelListView.setAdapter(adapter);
        } else {
            adapter.setData(data);
            channelListView.setAdapter(adapter);
        }
    }
}
