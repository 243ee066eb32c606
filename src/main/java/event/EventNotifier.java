package event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The player's events: a code from the constants below and an optional bundle, posted to the
 * default EventBus by {@link #notifyEvent()}. Receivers compare {@code getCode()} with the
 * constants.
 */
public class EventNotifier extends BaseEvent {
    public static final String ADD_CHANNEL_TO_GROUP = "add_channel_to_group";
    public static final String ADJUST_ITEM_SELECTED = "adjust_item_selected";
    public static final String BACK_TO_MENU = "back_to_menu";
    public static final String BLOCKED_ACTION = "blocked_action";
    public static final String BOTTOM_HIDDEN_EVENT = "bottom_hidden_event";
    public static final String CALL_MODE_CHANGED = "call_mode_changed";
    public static final String CAMERA_LOGIN_TYPE_CHANGED = "camera_login_type_changed";
    public static final String CLOSE_WINDOW_CLICK = "close_window_click";
    public static final String DOOR_PUSH_EVENT = "door_push_event";
    public static final String EVENT_RAIN_BRUSH_SUCCESS = "event_rain_brush_success";
    public static final String EVENT_STOP_AUDIO = "event_stop_audio";
    public static final String FAVORITE_ADD = "favorite_add";
    public static final String FAVORITE_ADD_ALT = "favorite_add_alt";
    public static final String FAVORITE_CHANGED = "favorite_changed";
    public static final String FAVORITE_CHANNEL_REMOVED = "favorite_channel_removed";
    /** The favourite button of the live view: it shows its favourite groups. */
    public static final String FAVORITE_EVENT = "show_favorite";
    /** A group picked in the favourite popup (its index in "integer_param"): the play page adds its channel. */
    public static final String FAVORITE_ITEM_CLICK = "add_channel_to_group";
    public static final String FAVORITE_ITEM_CLICK_ALT = "favorite_item_click_alt";
    public static final String FAVORITE_SUCCESS = "favorite_success";
    public static final String FLOAT_LITE_CLICKED = "float_lite_clicked";
    public static final String FLOAT_VIEW_CLICK = "float_view_click";
    public static final String HIDE_CHILD_CONTROL = "hide_child_control";
    public static final String HIDE_MENU = "hide_menu";
    public static final String INPUT_PASSWORD_EVENT = "input_password_event";
    public static final String OPEN_DEVICE_LIST = "open_device_list";
    public static final String OPEN_DEVICE_TALK = "open_device_talk";
    public static final String PANEL_CHANGED = "panel_changed";
    public static final String PANEL_SWITCH = "panel_switch";
    public static final String PLAY_STOP_CLICKED = "play_stop_clicked";
    public static final String REFRESH_FAVORITES = "refresh_favorites";
    public static final String REQUEST_ORIENTATION = "request_orientation";
    public static final String RESET_ACTION_STATE = "reset_action_state";
    public static final String SHOW_CONFIG = "show_config";
    public static final String SHOW_FAVORITE = "show_favorite";
    public static final String SHOW_NET_ADAPT = "show_net_adapt";
    public static final String SHOW_PIR = "show_pir";
    public static final String SHOW_PRESET_CHILD = "show_preset_child";
    public static final String SHOW_PTZ = "show_ptz";
    public static final String SHOW_ROTATE = "show_rotate";
    public static final String SHOW_SPEED_VIEW = "show_speed_view";
    public static final String SHOW_SPLIT = "show_split";
    public static final String SHOW_STREAM = "show_stream";
    public static final String SHOW_ZOOM = "show_zoom";
    public static final String SPEED_CHANGE = "speed_change";
    public static final String STOP_ACTION = "stop_action";
    public static final String UPDATE_CENTER_CONTROL = "update_center_control";
    public static final String backEvent = "back_event";
    public static final String menuClick = "menu_click";
    public static final String playClick = "play_click";
    public static final String resetMode = "reset_mode";

    /*
     * Password events. Senders and receivers name some of them differently; names for one event
     * share one code.
     */
    /** A locked window asks for the cloud (stream encryption) password: the prompt opens. */
    public static final String INPUT_CLOUD_PWD = "input_cloud_pwd";
    public static final String CLOUD_PWD_LOCK_CLICK = INPUT_CLOUD_PWD;
    /** A window asks for the device password: the prompt opens. */
    public static final String INPUT_DEVICE_PWD = "input_device_pwd";
    public static final String DEVICE_PWD_LOCK_CLICK = INPUT_DEVICE_PWD;
    /** The prompt's entered cloud password ("Pwd", window "integer_param"). */
    public static final String CLOUD_PWD_INPUT_RESULT = "cloud_pwd_input_result";
    /** The prompt's entered device password ("Pwd", window "integer_param"). */
    public static final String DEVICE_PWD_INPUT_RESULT = "device_pwd_input_result";
    /** The floating window's prompt: the entered cloud password, taken as it is. */
    public static final String INPUT_CLOUD_PWD_FLOAT_WINDOW = "input_cloud_pwd_float_window";
    public static final String PASSWORD_CHECK_SUCCESS = INPUT_CLOUD_PWD_FLOAT_WINDOW;
    /** The floating window's prompt: the entered device password, to log in with. */
    public static final String INPUT_DEVICE_PWD_FLOAT_WINDOW = "input_device_pwd_float_window";
    public static final String PASSWORD_ENTERED = INPUT_DEVICE_PWD_FLOAT_WINDOW;
    /** The result of a device login with an entered password ("result" 0 on success). */
    public static final String DEVICE_LOGIN_RESULT = "device_login_result";
    public static final String LOGIN_DEVICE_RESULT = DEVICE_LOGIN_RESULT;
    public static final String DEVICE_PWD_VERIFY_RESULT = DEVICE_LOGIN_RESULT;
    public static final String PWD_VERIFY_RESULT = DEVICE_LOGIN_RESULT;
    /** A device's new cloud password ("integer_param" device or channel, "string_param" password). */
    public static final String CLOUD_PWD_CHANGED = "cloud_pwd_changed";
    public static final String CHANGE_PSK = CLOUD_PWD_CHANGED;
    public static final String SYNC_ENCRYPT_PASSWORD = CLOUD_PWD_CHANGED;
    /** A device's new login password ("integer_param" device or channel, "string_param" password). */
    public static final String DEVICE_PWD_CHANGED = "device_pwd_changed";
    public static final String CHANGE_PWD = DEVICE_PWD_CHANGED;
    public static final String SYNC_DEVICE_PASSWORD = DEVICE_PWD_CHANGED;
    /*
     * Panels of the preview: the controls ask for a panel, the preview shows it. A child panel's
     * kind is in "integer_param" (PTZ zoom 1, focus 2, aperture 3, locate 17; image 4 to 7;
     * fisheye 19).
     */
    public static final String SHOW_PTZ_CHILD = "show_ptz_child";
    public static final String PTZ_ADJUST = SHOW_PTZ_CHILD;
    public static final String ZOOM_FOCUS = SHOW_PTZ_CHILD;
    public static final String PTZ_MENU = SHOW_PTZ_CHILD;
    public static final String PTZ_MENU_EVENT = SHOW_PTZ_CHILD;
    public static final String SHOW_COLOR_CHILD = "show_color_child";
    public static final String IMAGE_ADJUST = SHOW_COLOR_CHILD;
    public static final String SHOW_FISHEYE_CHILD = "show_fisheye_child";
    public static final String FISHEYE_START = SHOW_FISHEYE_CHILD;
    public static final String HIDE_FISHEYE_CHILD = "hide_fisheye_child";
    public static final String FISHEYE_END = HIDE_FISHEYE_CHILD;
    /** The rain brush started: its panel shows. */
    public static final String SHOW_RAIN_BRUSH = "show_rain_brush";
    public static final String EVENT_RAIN_BRUSH_START = SHOW_RAIN_BRUSH;
    /** The channel's light and speaker can be switched (device answer 6001): the PIR panel shows. */
    public static final String EVENT_PAAS_UNSUPPORTED = SHOW_PIR;
    /** The open panel closes (portrait menu, landscape bar). */
    public static final String RESET_CONTROLS = "reset_controls";
    public static final String CLOSE_MENU = RESET_CONTROLS;
    public static final String CLOSE_PANEL_EVENT = RESET_CONTROLS;

    private Bundle bundle;

    public EventNotifier(String code) {
        super(code);
    }

    public EventNotifier(String code, Bundle bundle) {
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
