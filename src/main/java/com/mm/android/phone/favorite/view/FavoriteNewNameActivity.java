/*
 * Asks for a name for a new favorites group, then stores it locally or hands it to a presenter,
 * depending on the integer "type" extra. initData reads the chosen channel elements, the type and
 * the device type from the intent. initView wires a save button that stays disabled while the
 * field is empty, and a watcher that strips forbidden punctuation. Types 51 and 52 send the name
 * to DialogPresenter through submitGroupName, and the presenter's view callbacks close the screen
 * with a result. Any other type creates a Group in GroupManager and fills it with the leaf
 * channels from "datas".
 */
package com.mm.android.phone.favorite.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import provider.AppContext;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.cloud.auth.DevicePresenter;
import app.cloud.auth.IntentView;

import app.presenter.DialogPresenter;

/**
 * 收藏列表分组-新增分组名称
 */
public class FavoriteNewNameActivity<T extends DevicePresenter> extends BaseMvpActivity implements IntentView {

    private int deviceType;
    private ClearPasswordEditText nameEditText;
    /**
     * The channel tree passed in as "datas"; only the local-save path reads it.
     */
    private List<ListElement> elements;
    protected DevicePresenter presenter;
    /**
     * Chooses the save path: 51 and 52 go through the presenter, and any other value is stored as
     * the new group's device type.
     */
    private int type;
    private RoundTextView saveButton;

    @Override
    protected void initData() {
        elements = (List<ListElement>) getIntent().getSerializableExtra("datas");
        type = getIntent().getIntExtra("type", 0);
        deviceType = getIntent().getIntExtra("deviceType", 0);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fav_name);
    }

    @Override
    protected void initPresenter() {
        presenter = new DialogPresenter<>(this);
    }

    @Override
    protected void initView() {
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteNewNameActivity.this.finish();
            }
        });

        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setText(getResources().getString(R.string.fav_name));

        saveButton = (RoundTextView) findViewById(R.id.title_right_text_round);
        saveButton.setVisibility(View.VISIBLE);
        // Starts disabled; the text watcher enables it once the field holds at least one
        // character.
        saveButton.setEnabled(false);
        ImageView next = (ImageView) findViewById(R.id.title_right_image);
        next.setVisibility(View.GONE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEditText.getText().toString();
                if (name.length() > 0) {
                    // The uniqueness check runs before the type branch, so both the presenter path
                    // and the local path reject a name already in use.
                    if (GroupManager.instance().volidateGroupName(name)) {
                        // submitGroupName gets 0 for type 51 and 1 for type 52. The returns stop
                        // the local Group creation below from also running.
                        if (type == 51) {
                            submitGroupName(name, 0);
                            return;
                        } else if (type == 52) {
                            submitGroupName(name, 1);
                            return;
                        }
                        Group group = new Group();
                        group.setGroupName(name);
                        group.setDevType(type);
                        // addGroupBackId returns the new group's id. The stored group is reloaded
                        // under that id so its channel map can be filled and written back with
                        // updateGroup.
                        int id = GroupManager.instance().addGroupBackId(group);
                        Group newGroup = GroupManager.instance().getGroupById(id, FavoriteNewNameActivity.this, AppContext.getInstance().getUsername(3));
                        for (int i = 0, len = elements.size(); i < len; i++) {
                            ListElement item = elements.get(i);
                            // Parent nodes are skipped. Each leaf maps its id to
                            // "name-parentName", e.g. channel "Cam1" under "NVR" is stored as
                            // "Cam1-NVR".
                            if (!item.isMhasChild()) {
                                newGroup.getChannelMap().put(item.getId(), item.getName() + "-" + item.getParentName());
                            }
                        }
                        GroupManager.instance().updateGroup(newGroup);
                        setResult(RESULT_OK);
                        FavoriteNewNameActivity.this.finish();
                    } else {
                        FavoriteNewNameActivity.this.showToastInfo(R.string.common_name_exist, Toast.LENGTH_SHORT);
                        return;
                    }


                } else {
                    showToastInfo(R.string.common_name_input, Toast.LENGTH_SHORT);
                }
            }
        });

        nameEditText = (ClearPasswordEditText) findViewById(R.id.name_text);
        nameEditText.setNeedEye(false);
        showSoftInputFromWindow(nameEditText);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String str = nameEditText.getText().toString();
                // Enabling follows the raw text, before stripping. The setText call below
                // re-enters this watcher and recomputes the state for the stripped text.
                if (str.length() > 0) {
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setEnabled(false);
                }
                String string = removeIllegalChars(str);
                if (!str.equals(string)) {
                    nameEditText.setText(string);
                    Toast.makeText(FavoriteNewNameActivity.this,
                            R.string.common_msg_illeagl_unicode,
                            Toast.LENGTH_LONG).show();
                }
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

        // The prefill runs after the watcher is attached, so a supplied name also enables the save
        // button and is stripped of illegal characters.
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            nameEditText.setText(name);
            nameEditText.setSelection(name.length());
        }
    }

    /**
     * striver is passed unchanged to presenter.setOption, together with the name and the
     * "channel_id" extra (-1 when absent). An intent carrying "groupName" is then given to
     * presenter.handleIntent, and the presenter answers through the view callbacks below.
     */
    private void submitGroupName(String name, int striver) {
        // The empty check is repeated here, so an empty name never reaches the presenter even if
        // the method is called from elsewhere.
        if (TextUtils.isEmpty(name)) {
            this.showToastInfo(R.string.common_name_input, Toast.LENGTH_SHORT);
            return;
        }
        int channel_id = getIntent().getIntExtra("channel_id", -1);
        presenter.setOption(name, channel_id, striver);
        hideSoftKeyBoard();
        Intent intent = new Intent();
        intent.putExtra("groupName", name);
        presenter.handleIntent(intent);
    }


    private String removeIllegalChars(String str) {
        String regEx = "[`~!@#$%^&*+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    @Override
    public void showLoading() {
        // The presenter's loading callbacks act as completion signals. showLoading closes the
        // screen as cancelled, hideLoading closes it as succeeded, and neither returns extra data.
        setResult(RESULT_CANCELED);
        FavoriteNewNameActivity.this.finish();
    }

    @Override
    public void hideLoading() {
        setResult(RESULT_OK);
        FavoriteNewNameActivity.this.finish();
    }

    @Override
    public void showIntent(Intent intent) {
        // A null intent leaves the screen open; otherwise the given intent goes back to the caller
        // with RESULT_OK.
        if (intent != null) {
            setResult(RESULT_OK,intent);
            FavoriteNewNameActivity.this.finish();
        }
    }
}
