/*
 * Presenter contract for a playback page: it sets the date and time range, refreshes the playback,
 * and supplies record types and a share intent.
 */
package app.play.mvp;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.playmodule.base.PBRecordType;

import java.util.Date;
import java.util.List;

public interface PlaybackPresenter extends IBasePresenter {
    void setPlaybackDate(Date date);
    void setTimeRange(int start,int end);

    void refreshPlayback();

    List<PBRecordType> getRecordTypes(boolean flag);

    Intent getShareIntent();
}
