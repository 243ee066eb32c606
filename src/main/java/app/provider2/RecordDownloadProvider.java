/*
 * Provider contract that turns a list of record entries into download tasks in one call for the
 * whole list.
 */
package app.provider2;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.download.DownloadTask;

import java.util.List;

public interface RecordDownloadProvider  extends IBaseProvider {

    List<DownloadTask> buildDownloadTasks(List<RecordInfo> recordInfoList);
}
