package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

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

    private Intent playIntent(Context from, Bundle bundle, int type) {
        Intent intent = new Intent();
        intent.setClassName(from, "com.mm.android.playmodule.base.PlayActivity");
        intent.putExtra("play_param", bundle);
        intent.putExtra("play_type", type);
        return intent;
    }

    /** The message for a play error code, or defaultMessage where there is none. */
    public String getErrorMessage(Context context, int errorCode, String defaultMessage) {
        return AppContext.getInstance().getErrorMessage(context, errorCode, defaultMessage);
    }

    public boolean isPlaySdkLogEnabled() {
        return AppContext.getPlaySettings().isPlaySdkLogEnabled();
    }

    /**
     * The video file (index 0: .dav when isDav, else .mp4) and its picture (index 1) a recording
     * is saved to, in the folder of mediaName ("door", "telrilor", or the common one), as the
     * app's dialog provider names them.
     */
    public String[] getRecordFilePaths(String mediaName, boolean isDav) {
        return AppContext.getDialogProvider().splitDialogText(mediaName, isDav);
    }
}
