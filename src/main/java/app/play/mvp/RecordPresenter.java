package app.play.mvp;

import android.os.Bundle;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.playmodule.base.PBExtandInfo;
import com.mm.android.playmodule.base.PBRecordType;

import java.util.Date;
import java.util.List;

/**
 * Built on IBasePresenter alone, not PlayPresenter, so implementing it requires none of the
 * window-control methods. Search state and download state are queried separately.
 */
public interface RecordPresenter extends IBasePresenter {
    void setRecordDate(Date date,PBRecordType recordType);

    void refreshRecord();

    boolean isSearching();

    PBExtandInfo getExtandInfo();

    Device getDevice();

    Bundle getExtras();

    List<NET_RECORDFILE_INFO> getRecordFiles();
    int getChannel();

    boolean isDownloading();

    boolean isRecordEnabled();

    boolean isRecordPlaying();

    void pauseRecord();

    void uninit();
}
