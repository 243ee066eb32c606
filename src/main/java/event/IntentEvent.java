package event;

import android.content.Intent;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * An event that carries an intent, such as the result of the password protection screen.
 */
public class IntentEvent extends BaseEvent {
    private final Intent intent;

    public IntentEvent(String code, Intent intent) {
        super(code);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
