package app.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
        Intent intent = new Intent();
        intent.setClassName(context, "com.mm.android.playmodule.base.PlayActivity");
        intent.putExtra("play_param", bundle);
        intent.putExtra("play_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
