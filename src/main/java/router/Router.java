package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: its parts reach each other's screens and providers by path strings such as
 * "/UserModule/activity/LoginActivity". A table maps each path to the class it names (by name, so
 * that a module left out does not keep the router from loading); {@link #build(String)} starts a
 * {@link Postcard} that collects the extras, flags, transition and request code and then starts
 * the activity, or hands out the provider or fragment, the path names. Paths are matched exactly,
 * spaces included.
 */
public class Router {
    private static final String TAG = "Router";

    /** Paths of activities: started with an intent. */
    private static final Map<String, String> ACTIVITIES = new HashMap<>();
    /** Paths of providers (made once and kept) and fragments (made anew for each call). */
    private static final Map<String, String> PARTS = new HashMap<>();

    static {
        ACTIVITIES.put("/UserModule/activity/LoginActivity", "com.mm.android.usermodule.verifylogin.signup.LoginActivity");
        ACTIVITIES.put("/UserModule/activity/SignUpActivity", "com.mm.android.usermodule.verifylogin.signup.SignUpActivity");
        ACTIVITIES.put("/UserModule/activity/ResetPasswordActivity", "com.mm.android.usermodule.verifylogin.signup.ResetPasswordActivity");
        ACTIVITIES.put("/UserModule/activity/AccountVerificationActivity", "com.mm.android.usermodule.verifylogin.signup.AccountVerificationActivity");
        ACTIVITIES.put("/UserModule/activity/VerificationCodeActivity", "com.mm.android.usermodule.verifylogin.verify.VerificationCodeActivity");
        // Both pickers are the country list; "select_area_type" tells it which one it is.
        ACTIVITIES.put("/UserModule/activity/UserAreaCodeSelectActivity", "com.mm.android.usermodule.verifylogin.signup.CountrySelectActivity");
        ACTIVITIES.put("/UserModule/activity/RegionSelectActivity", "com.mm.android.usermodule.verifylogin.signup.CountrySelectActivity");
        ACTIVITIES.put("/UserModule/activity/AccountInfoExportActivity", "com.mm.android.usermodule.account.AccountInfoExportActivity");
        ACTIVITIES.put("/UserModule/activity/AccountCancellationActivity", "com.mm.android.usermodule.account.AccountCancellationActivity");
        ACTIVITIES.put("/app/activity/MainActivity", "com.mm.android.phone.main.CCTVMainActivity");
        ACTIVITIES.put("/deviceaddmodule/activity/AddDeviceActivity", "com.mm.android.deviceaddphone.AddDeviceActivity");
        ACTIVITIES.put("/DeviceModule/activity/ DeviceFunctionCombineActivity", "com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity");
        ACTIVITIES.put("/DMSSDeviceModule/provider/DeviceTalkActivity", "com.mm.android.devicemodule.devicemanager_phone.p_devlist.DeviceTalkActivity");
        ACTIVITIES.put("/DMSSPlayModule/activity/ DoorCallingActivity", "com.mm.android.playmodule.preview.door.DoorCallingActivity");
        ACTIVITIES.put("/DMSSPlayModule/activity/ ConfigPreviewActivity", "com.mm.android.playmodule.base.ConfigPreviewActivity");
        // The file player reads "play_param"; the area editor reads "channel_id" and "is_from_new_area_detect".
        ACTIVITIES.put("/DMSSPlayModule/activity/ DMSSFilePlayActivity", "com.mm.android.playphone.pfile.FilePlayActivity");
        ACTIVITIES.put("/DMSSPlayModule/activity/ DetectAreaPlayActivity", "com.mm.android.playmodule.p_areadetect.DetectAreaActivity");
        // The app's help page, which the smart config step's and the play window's help open.
        ACTIVITIES.put("/MainModule/activity/ FagActivity", "com.mm.android.phone.kotlin.UniNewHelperActivity");
        ACTIVITIES.put("/playModule/activity/MessagePlayBackAndPreviewActivity", "com.mm.android.playmodule.base.MessagePlayBackAndPreviewActivity");
        ACTIVITIES.put("/MessageModule/activity/CommonMessageListActivity", "com.mm.android.messagemodule.ui.activity.CommonMessageListActivity");
        PARTS.put("/request/params/provider", "com.mm.android.mobilecommon.verifylogin.network.NetProvider");
        PARTS.put("/app_bridge/module/provider", "com.mm.android.mobilecommon.verifylogin.network.smb.DmssAppBridge");
    }

    private static volatile Router instance;
    private static Context appContext;
    private final Map<String, Object> providers = new HashMap<>();

    protected Router() {
    }

    /** Keeps the application context, which starts activities for callers that give none. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    public static Router instance() {
        return getInstance();
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Postcard path(String path) {
        return build(path);
    }

    public Postcard route(String path) {
        return build(path);
    }

    /**
     * Starts the activity the postcard's path names, or hands out the provider or fragment.
     *
     * @return the provider or fragment; null for an activity and for a path the table lacks
     */
    Object navigate(Postcard postcard, Context context, int requestCode) {
        Context from = context != null ? context : appContext;
        String activity = ACTIVITIES.get(postcard.path);
        if (activity != null) {
            startActivity(postcard, activity, from, requestCode);
            return null;
        }
        String part = PARTS.get(postcard.path);
        if (part == null) {
            Log.w(TAG, "no route for " + postcard.path);
            return null;
        }
        try {
            Class<?> type = Class.forName(part);
            if (Fragment.class.isAssignableFrom(type)) {
                Fragment fragment = (Fragment) type.newInstance();
                fragment.setArguments(postcard.extras);
                return fragment;
            }
            synchronized (providers) {
                Object provider = providers.get(part);
                if (provider == null) {
                    provider = type.newInstance();
                    if (provider instanceof IProvider) {
                        ((IProvider) provider).init(appContext != null ? appContext : from);
                    }
                    providers.put(part, provider);
                }
                return provider;
            }
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot make " + part + " for " + postcard.path, e);
            return null;
        }
    }

    private static void startActivity(Postcard postcard, String className, Context from, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(from, className);
        intent.putExtras(postcard.extras);
        intent.addFlags(postcard.flags);
        if (from instanceof Activity) {
            Activity activity = (Activity) from;
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            if (postcard.enterAnim != -1 || postcard.exitAnim != -1) {
                activity.overridePendingTransition(postcard.enterAnim, postcard.exitAnim);
            }
        } else {
            // Outside an activity there is no task to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
    }

    /**
     * One navigation: the path and what goes with it. The builder methods carry the several names
     * the callers use (with/put names) for the same step.
     */
    public static class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;
        private int enterAnim = -1;
        private int exitAnim = -1;

        Postcard(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public Bundle getExtras() {
            return extras;
        }

        public Postcard with(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        public Postcard putBundle(Bundle bundle) {
            return with(bundle);
        }

        public Postcard withBundle(String key, Bundle value) {
            extras.putBundle(key, value);
            return this;
        }

        public Postcard withInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Postcard putInt(String key, int value) {
            return withInt(key, value);
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        /** A number given where a string is named is kept as the number (the receiver reads an int). */
        public Postcard withString(String key, int value) {
            return withInt(key, value);
        }

        public Postcard putString(String key, String value) {
            return withString(key, value);
        }

        public Postcard withBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Postcard putBoolean(String key, boolean value) {
            return withBoolean(key, value);
        }

        public Postcard withSerializable(String key, Serializable value) {
            extras.putSerializable(key, value);
            return this;
        }

        public Postcard putSerializable(String key, Serializable value) {
            return withSerializable(key, value);
        }

        public Postcard withParcelable(String key, Parcelable value) {
            extras.putParcelable(key, value);
            return this;
        }

        /**
         * Puts a value of any kind a bundle holds: strings, numbers and booleans as themselves,
         * then parcelables, bundles and serializables; null is kept as null.
         */
        public Postcard withObject(String key, Object value) {
            if (value == null || value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                extras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("cannot put " + value.getClass().getName() + " under " + key);
            }
            return this;
        }

        public Postcard withExtra(String key, Object value) {
            return withObject(key, value);
        }

        public Postcard withFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        public Postcard flags(int flags) {
            return withFlags(flags);
        }

        /** The animations the starting activity runs; only an activity can run them. */
        public Postcard withTransition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        /**
         * Callers mark a navigation that must go straight through; the router runs no
         * interceptors, so every navigation does.
         */
        public Postcard skipInterceptors() {
            return this;
        }

        public Postcard prepare() {
            return skipInterceptors();
        }

        public Postcard direct() {
            return skipInterceptors();
        }

        /** Ends the building that {@link Router#route(String)} began. */
        public Postcard build() {
            return this;
        }

        /** Navigates from the application context (see {@link Router#init(Context)}). */
        public Object navigation() {
            return navigation(null);
        }

        public Object navigate() {
            return navigation();
        }

        public Object navigation(Context context) {
            return Router.getInstance().navigate(this, context, -1);
        }

        public Object navigate(Context context) {
            return navigation(context);
        }

        public Object navigationFrom(Context context) {
            return navigation(context);
        }

        /** Starts the activity for a result, delivered to the given activity under requestCode. */
        public Object navigation(Activity activity, int requestCode) {
            return Router.getInstance().navigate(this, activity, requestCode);
        }

        public Object navigateForResult(Activity activity, int requestCode) {
            return navigation(activity, requestCode);
        }
    }
}
