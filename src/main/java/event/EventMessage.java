package event;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * A plain event known by its code, for pages that take events on the main thread.
 */
public class EventMessage extends BaseEvent {

    public EventMessage(String code) {
        super(code);
    }
}
