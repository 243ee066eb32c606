/*
 * Keeps, in a private preferences file, which doors of one access controller push to the phone,
 * stored as a set of door names under the device id. dispatchIntentData takes the id and the door
 * list from the intent, then loadAccessList marks each door from the stored set and shows the
 * list. handleAccessList rebuilds the set from the page's edited list, stores it and announces the
 * outcome on the message center.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.mm.db.PushDoorAccessInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.message.contract.DoorAccessPresenter;
import app.message.contract.DoorAccessView;

/**
 * The door-access push page of an access controller (extras "deviceId" and "doorAccessList", the
 * doors): which doors push to the phone. The choice is kept per device; saving it tells the page
 * with "message_dooraccess_subscribe_success".
 */
public class DoorAccessConfigPresenter<T extends DoorAccessView> extends BasePresenter<T> implements DoorAccessPresenter {
    private final Context context;
    private int deviceId;
    private List<PushDoorAccessInfo> doors = new ArrayList<>();

    public DoorAccessConfigPresenter(Context context, T view) {
        super(view);
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("door_access_push", Context.MODE_PRIVATE);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // When the extra is absent the id is -1, so that choice is stored under the key "-1".
        deviceId = intent.getIntExtra("deviceId", -1);
        List<PushDoorAccessInfo> given = (List<PushDoorAccessInfo>) intent.getSerializableExtra("doorAccessList");
        // Without the extra the empty list stays, and the page shows no doors.
        if (given != null) {
            doors = given;
        }
        loadAccessList();
    }

    @Override
    public void loadAccessList() {
        // A device never saved reads as the empty default set, so every door starts switched off.
        // Matching is by door name, so two doors with the same name share one state.
        Set<String> pushing = prefs().getStringSet(String.valueOf(deviceId), new HashSet<String>());
        for (PushDoorAccessInfo door : doors) {
            door.setPushEnabled(pushing.contains(door.getDoorName()));
        }
        mView.get().showAccessList(doors);
    }

    @Override
    public void handleAccessList(List<PushDoorAccessInfo> result) {
        Set<String> pushing = new HashSet<>();
        for (PushDoorAccessInfo door : result) {
            if (door.isPushEnabled()) {
                pushing.add(door.getDoorName());
            }
        }
        // commit writes synchronously and returns whether the write worked, and that picks the
        // success or failure event. The new set replaces the old one whole.
        boolean saved = prefs().edit().putStringSet(String.valueOf(deviceId), pushing).commit();
        new MessageCenterEvent(saved ? "message_dooraccess_subscribe_success" : "message_dooraccess_subscribe_failed").notifyEvent();
    }
}
