package event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * An action of one screen for another (for instance a cloud storage login or a cloud storage
 * page to open), with an optional bundle, posted to the default EventBus.
 */
public class ActionEvent extends BaseEvent {
    private Bundle bundle;

    public ActionEvent(String code) {
        super(code);
    }

    public ActionEvent(String code, Bundle bundle) {
        super(code);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}
