package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playmodule.base.PlayParentFragment;
import com.mm.android.playphone.preview.door.DoorCallingFragment;

import com.mm.android.base.devicemain.MainNativationHelper;
import com.mm.android.playmodule.views.popwindow.PirPopWindow;
import com.mm.android.playmodule.views.popwindow.PtzPopWindow;
import com.mm.android.playmodule.views.popwindow.RainBrushPopWindow;

import java.util.ArrayList;

import provider.AppContext;

/**
 * The play module as the rest of the app asks for it: it opens the play screen on a play type,
 * says whether the play SDK keeps its own log, and names the files a local recording is saved to.
 */
public class PlayModule {
    private final Context context;

    public PlayModule(Context context) {
        this.context = context;
    }

    /**
     * Opens the play screen (PlayActivity) with bundle as its play parameters ("play_param") on
     * type ("play_type", an AppDefine.PlayType ordinal).
     */
    public void startPlay(Bundle bundle, int type) {
        startPlay(bundle, type, context);
    }

    /** As {@link #startPlay(Bundle, int)}, from the given context (an activity or the app). */
    public void startPlay(Bundle bundle, int type, Context from) {
        Intent intent = playIntent(from, bundle, type);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** Opens the door station's play screen: the play screen on the door type given. */
    public void startDoorPlay(Bundle bundle, int type) {
        startPlay(bundle, type);
    }

    /**
     * Opens the play screen from activity with a shared element transition: view, named
     * transitionName, moves into the play screen.
     */
    public void startPlayWithTransition(Activity activity, Bundle bundle, int type, View view, String transitionName) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName);
        activity.startActivity(playIntent(activity, bundle, type), options.toBundle());
    }

    /**
     * The play screen's intent; a wired alarm box ("telriLorInfo", as the device lists and the
     * box's settings hand it on with type 4) has nothing to play: its bundle goes to the box page,
     * the main screen's page 4 (ContainActivity), the one page that reads it.
     */
    private Intent playIntent(Context from, Bundle bundle, int type) {
        Intent intent = new Intent();
        if (type == 4 && bundle != null && bundle.containsKey("telriLorInfo")) {
            intent.setClassName(from, "com.mm.android.phone.main.ContainActivity");
            intent.putExtra("index_type", 4);
            intent.putExtra("index_params", bundle);
            return intent;
        }
        intent.setClassName(from, "com.mm.android.playmodule.base.PlayActivity");
        intent.putExtra("play_param", bundle);
        intent.putExtra("play_type", type);
        return intent;
    }

    /** The PIR panel the portrait preview drops down. */
    public PirPopWindow createPirPopWindow(Activity activity) {
        return new PirPopWindow(activity);
    }

    /** The PTZ panel the portrait preview drops down. */
    public PtzPopWindow createPtzPopWindow(Activity activity) {
        return new PtzPopWindow(activity);
    }

    /** The wiper panel the portrait preview drops down. */
    public RainBrushPopWindow createRainbrushPopWindow(Activity activity) {
        return new RainBrushPopWindow(activity);
    }

    /**
     * Opens the playback page with bundle ("data_form_param" says where from): the main screen's
     * playback function, or the play screen's video playback when the request comes from there.
     */
    public void openPlaybackPage(Bundle bundle) {
        MainNativationHelper.openFunction(MainNativationHelper.FunctionMode.playback, bundle);
    }

    /** Shows the snapshot file in the app's photo viewer. */
    public void openSnapFile(Activity activity, String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mm.android.phone.localfile.ImageActivity");
        intent.putExtra("index", 0);
        intent.putStringArrayListExtra("paths", paths);
        activity.startActivity(intent);
    }

    /**
     * Opens the local files page (snapshots and recordings) from a play page: the page
     * provider's, which opens it on its snapshots unless video is set.
     */
    public void openLocalFiles(Activity activity, boolean video) {
        AppContext.getMainProvider().openLocalFiles(activity, video);
    }

    /**
     * Keeps a call of a door station that was not answered here (its uid and the call's time as
     * the push gave it), in the private "door_call_records" preferences, newest last.
     */
    public void saveDoorCallRecord(String uid, String dateTime) {
        android.content.SharedPreferences preferences =
                context.getSharedPreferences("door_call_records", Context.MODE_PRIVATE);
        String records = preferences.getString(uid, "");
        records = records.isEmpty() ? dateTime : records + "\n" + dateTime;
        preferences.edit().putString(uid, records).apply();
    }

    /** Opens the cloud storage page (ContainActivity page 5) for a channel's cloud records. */
    public void openCloudStorage(Activity activity, String sn, int channelId) {
        openContainPage(activity, 5, sn, channelId);
    }

    /** Opens the cloud package list (ContainActivity page 11), where a package is bought for the channel. */
    public void openCloudPackagePurchase(Activity activity, String sn, int channelId) {
        openContainPage(activity, 11, sn, channelId);
    }

    private void openContainPage(Activity activity, int indexType, String sn, int channelId) {
        if (activity == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("device_sn", sn);
        params.putInt("channel_id", channelId);
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mm.android.phone.main.ContainActivity");
        intent.putExtra("index_type", indexType);
        intent.putExtra("index_params", params);
        activity.startActivity(intent);
    }

    /** The message for a play error code, or defaultMessage where there is none. */
    public String getErrorMessage(Context context, int errorCode, String defaultMessage) {
        return AppContext.getInstance().getErrorMessage(context, errorCode, defaultMessage);
    }

    /**
     * Whether the cloud devices' storage packages are read (the device list's cloud state query is
     * over), which the playback page's cloud storage button waits for.
     */
    public boolean isDataReady() {
        return AppContext.getDialogProvider().isCloudQueryOver();
    }

    /** Whether playback offers image adjustment for a single channel (off unless the play settings turn it on). */
    public boolean supportsImageAdjust() {
        return AppContext.getPlaySettings().isPlaybackImageAdjustEnabled();
    }

    /** Whether the phone rings for a door station's call while the app is in front. */
    public boolean isCallRingEnabled() {
        return AppContext.getPlaySettings().isCallRingEnabled();
    }

    public boolean isPlaySdkLogEnabled() {
        return AppContext.getPlaySettings().isPlaySdkLogEnabled();
    }

    /**
     * The file a snapshot is saved to, in the folder of mediaName ("door", "telrilor", or the
     * common one), as the app's dialog provider names it.
     */
    public String getSnapshotPath(String mediaName) {
        return AppContext.getDialogProvider().getSnapshotPath(mediaName);
    }

    /**
     * The video file (index 0: .dav when isDav, else .mp4) and its picture (index 1) a recording
     * is saved to, in the folder of mediaName ("door", "telrilor", or the common one), as the
     * app's dialog provider names them.
     */
    public String[] getRecordFilePaths(String mediaName, boolean isDav) {
        return AppContext.getDialogProvider().getRecordFilePaths(mediaName, isDav);
    }

    /** Whether the fragment is one of the play pages, which follow the device's rotation. */
    public boolean isRotatableFragment(Fragment fragment) {
        return fragment instanceof BasePlayFragment || fragment instanceof PlayParentFragment;
    }

    /** Whether the fragment is a play page kept upright: the door call, which is answered in portrait. */
    public boolean isPortraitOnlyFragment(Fragment fragment) {
        return fragment instanceof DoorCallingFragment;
    }
}
