package com.mm.android.phone.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;

import event.EventNotifier;
import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The landscape play page's "add to a new favourite group" prompt: the user names a group and the
 * channel of the "channel_id" argument is put in it; the portrait page does the same in its own
 * screen (type 51 there). On success the play page hears {@link EventNotifier#FAVORITE_SUCCESS}.
 * A name that is empty or already taken keeps the prompt open with a message.
 */
public class AddGroupLandDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private EditText nameEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_group_land_dialog, container, false);
        nameEdit = (EditText) view.findViewById(R.id.name_text);
        view.findViewById(R.id.pwd_confirm_btn).setOnClickListener(this);
        view.findViewById(R.id.pwd_cancel_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pwd_cancel_btn) {
            dismiss();
        } else if (v.getId() == R.id.pwd_confirm_btn) {
            addGroup(nameEdit.getText().toString().trim());
        }
    }

    private void addGroup(String name) {
        if (name.isEmpty()) {
            toast(R.string.common_name_input);
            return;
        }
        if (!GroupManager.instance().volidateGroupName(name)) {
            toast(R.string.common_name_exist);
            return;
        }
        Group group = new Group();
        group.setGroupName(name);
        group.setDevType(0);
        int channelId = getArguments() == null ? -1 : getArguments().getInt("channel_id", -1);
        if (channelId == -1) {
            GroupManager.instance().addGroup(group);
        } else {
            List<Integer> channels = new ArrayList<Integer>();
            channels.add(channelId);
            GroupManager.instance().addGroupWithChannels(group, channels, getActivity(),
                    AppContext.getUserInfo().getUsername(3));
        }
        new EventNotifier(EventNotifier.FAVORITE_SUCCESS).notifyEvent();
        dismiss();
    }
}
