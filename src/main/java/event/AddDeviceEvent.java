package event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The add-device wizard's events: a code from the constants below and an optional bundle, posted
 * to the default EventBus by {@link #notifyEvent()}.
 */
public class AddDeviceEvent extends BaseEvent {
    public static final String ABOUT_DS_BACK = "about_ds_back";
    public static final String ACTION_RESTART = "action_restart";
    public static final String ADD_AREA_EVENT = "add_area_event";
    /** A new area (AddAreaPresenter), which the area step lists. */
    public static final String CODE_AREA_ROOM_BEAN = ADD_AREA_EVENT;
    public static final String CODE_HIDE_LOADING = "code_hide_loading";
    public static final String CODE_REFRESH_AREAS = "code_refresh_areas";
    public static final String CODE_SELECTED_AREA = "code_selected_area";
    public static final String CODE_SHOW_EMPTY = "code_show_empty";
    public static final String CODE_SHOW_LOADING = "code_show_loading";
    public static final String DELETE_AREA_EVENT = "delete_area_event";
    public static final String DETECTOR_PAIR_SUCCESS_BACK = "detector_pair_success_back";
    public static final String DETECTOR_UNPAIR_BACK = "detector_unpair_back";
    public static final String ACTION_UNPAIR_RETRY = "action_unpair_retry";
    public static final String DEVICE_DETAIL_BACK = "device_detail_back";
    public static final String EVENT_NAME = "event_name";
    public static final String EXIT_NET_CONFIG = "exit_net_config";
    /** The add-mode dialog's choice (SettingsPresenter), which the details step shows and adds with. */
    public static final String REFRESH_DETAIL = EVENT_NAME;
    public static final String RETRY_SET_WIFI = "retry_set_wifi";
    public static final String SWITCH_TO_SMART_CONFIG = "switch_to_smart_config";
    public static final String SWITCH_TO_SOFTAP = "switch_to_softap";
    public static final String SWITCH_TO_WIRED = "switch_to_wired";
    /** Back pressed on a step that handles it itself: the step hears it under its own name. */
    public static final String SMART_CONFIG_STEP2_BACK = "smart_config_step2_back";
    public static final String CLOSE_CODE = SMART_CONFIG_STEP2_BACK;
    public static final String DETECTOR_PAIRING_BACK = "detector_pairing_back";
    public static final String ACTION_PAIR_CANCEL = DETECTOR_PAIRING_BACK;
    public static final String DETECTOR_PAIR_FAILED_BACK = "detector_pair_failed_back";
    public static final String ACTION_EXIT_DIALOG = DETECTOR_PAIR_FAILED_BACK;

    private Bundle bundle;

    public AddDeviceEvent(String code) {
        super(code);
    }

    public AddDeviceEvent(String code, Bundle bundle) {
        super(code);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}
