/*
 * Queries recorded leave-word media files on a logged-in device through the NetSDK find API and
 * hands them to a Handler. updateSettings opens a find over a date range, reads a page and returns
 * the open find handle in its message; queryDeviceStatus reads further pages from such a handle;
 * deleteDevice closes it with FindRecordClose. The caller keeps the handle from the first reply,
 * passes it back for later pages and closes it when done. Success posts what=1 with a Bundle, and
 * failures post what=2 with the SDK's last error code.
 */
package app.devicecontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_MEDIA_QUERY_FILE;
import com.company.NetSDK.NET_OUT_MEDIA_QUERY_FILE;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.devicemodule.devicemanager_base.entity.LeaveWordInfo;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.ArrayList;

import provider.AppContext;

public class LeaveWordQueryImpl implements DeviceSettingsService2 {
  /**
   * Number of result slots handed to each FindNextFileEx call, and also the threshold of the page
   * loop.
   */
  private final int pageSize = 20;

  @Override
  public void deleteDevice(final long findHandle, final Handler handler) {
    RxThread rxThread = new RxThread();
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Closes the find handle from an earlier reply; this task posts nothing itself.
        INetSDK.FindRecordClose(findHandle);
      }
    };
    rxThread.createThread(subscribe);
  }

  @Override
  public void updateSettings(final long startyear, final long startmonth, final long startday, final long endyear, final long endmonth, final long endday, final int mIdfeDeviceId, final Handler handler) {
    RxThread rxThread = new RxThread();
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // A missing device or a zero login handle ends the task with what=2 and
        // INetSDK.GetLastError() as the payload.
        Device deviceDetails = DeviceManager.instance().getDeviceByID(mIdfeDeviceId);
        if (null == deviceDetails) {
          if (handler != null) {
            handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
          }

        } else {
          LoginHandle loginHandle = LoginModule.instance().getLoginHandle(deviceDetails);
          long handle = loginHandle.handle;
          LogUtil.d("LeaveWord", "getLeaveWordRecords handle:" + handle);
          if (0L == handle) {
            if (handler != null) {
              handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
            }

          } else {
            NET_IN_MEDIA_QUERY_FILE fileInfo = new NET_IN_MEDIA_QUERY_FILE();
            // The range covers whole days, from 00:00:00 on the start date to 23:59:59 on the end
            // date, so equal start and end dates query one full day.
            fileInfo.stuStartTime.dwYear = startyear;
            fileInfo.stuStartTime.dwMonth = startmonth;
            fileInfo.stuStartTime.dwDay = startday;
            fileInfo.stuStartTime.dwHour = 0L;
            fileInfo.stuStartTime.dwMinute = 0L;
            fileInfo.stuStartTime.dwSecond = 0L;
            fileInfo.stuEndTime.dwYear = endyear;
            fileInfo.stuEndTime.dwMonth = endmonth;
            fileInfo.stuEndTime.dwDay = endday;
            fileInfo.stuEndTime.dwHour = 23L;
            fileInfo.stuEndTime.dwMinute = 59L;
            fileInfo.stuEndTime.dwSecond = 59L;
            fileInfo.szDirs = "";
            // Media type, channel, stream and the single flag value are fixed; only the dates vary
            // between calls.
            fileInfo.nMediaType = 2;
            fileInfo.nChannelID = 0;
            fileInfo.byVideoStream = 1;
            fileInfo.nFalgCount = 1;
            fileInfo.emFalgLists[0] = 6;
            // Query type 4 with timeout argument 30000; a zero handle means the find could not be
            // opened.
            long findHandle = INetSDK.FindFileEx(handle, 4, fileInfo, 30000);
            if (0L == findHandle) {
              LogUtil.d("LeaveWord", "FindFileEx Failed!");
              if (handler != null) {
                handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
              }

            } else {
              ArrayList<LeaveWordInfo> leaveWordInfos = new ArrayList();
              ArrayList<NET_RECORDFILE_INFO> recordFileInfos = new ArrayList();
              // Every slot gets an object before the call, since the loop reads fields from each
              // returned index.
              NET_OUT_MEDIA_QUERY_FILE[] pstOutParam = new NET_OUT_MEDIA_QUERY_FILE[pageSize];

              for(int i = 0; i < pageSize; ++i) {
                pstOutParam[i] = new NET_OUT_MEDIA_QUERY_FILE();
              }

              int itemCount;
              // Repeats only while a call reports more than pageSize items; a count from 1 to 20
              // ends the loop after that page, and zero or less ends it at once with whatever was
              // collected, possibly nothing.
              do {
                itemCount = INetSDK.FindNextFileEx(findHandle, 4, pstOutParam, 10000);
                if (itemCount <= 0) {
                  LogUtil.d("LeaveWord", "FindNextFileEx Failed!,LastError:" + INetSDK.GetLastError() + "--nRetCount:" + itemCount);
                  break;
                }

                for(int index = 0; index < itemCount; ++index) {
                  LeaveWordInfo leaveWord = new LeaveWordInfo();
                  // new String on the fixed byte fields uses the platform charset, and trim drops
                  // the zero padding because NUL is below the space character.
                  leaveWord.setContentType((new String(pstOutParam[index].szFilePath)).trim());
                  leaveWord.setSender(pstOutParam[index].stuStartTime.toString());
                  leaveWord.setReceiver(pstOutParam[index].stuEndTime.toString());
                  // Duration is the end stamp minus the start stamp, both parsed with the pattern
                  // yyyy-MM-dd HH:mm:ss from the time objects' toString.
                  leaveWord.setTime(TimeUtils.changeTimeStrToStamp(pstOutParam[index].stuEndTime.toString(), "yyyy-MM-dd HH:mm:ss") - TimeUtils.changeTimeStrToStamp(pstOutParam[index].stuStartTime.toString(), "yyyy-MM-dd HH:mm:ss"));
                  String thumbInfo = (new String(pstOutParam[index].szThumbnail)).trim();
                  leaveWord.setAttachment(thumbInfo);
                  if (thumbInfo != null && SDCardUtil.hasSDCardExist()) {
                    String sdCardDir = SDCardUtil.getLeaveWordPath();
                    // Thumbnails map into a per-device folder named by the MD5 of the device IP.
                    String imgDir = sdCardDir + MD5Helper.encode(deviceDetails.getIp());
                    String finalLocaPath = "";
                    if (thumbInfo.contains("LeaveMsg")) {
                      // Only the text between the first and any second LeaveMsg is kept. Example:
                      // /mnt/LeaveMsg/a.jpg splits into /mnt/ and /a.jpg, so the reply is the
                      // folder path plus /a.jpg; without LeaveMsg, or when it ends the string, the
                      // reply is the folder alone.
                      String[] tempInfo = thumbInfo.split("LeaveMsg");
                      if (tempInfo != null && tempInfo.length > 1) {
                        finalLocaPath = tempInfo[1];
                      }
                    }

                    finalLocaPath = imgDir + finalLocaPath;
                    LogUtil.d("LeaveWord", "finalLocaPath:" + finalLocaPath);
                    leaveWord.setReply(finalLocaPath);
                  }

                  leaveWordInfos.add(leaveWord);
                  NET_RECORDFILE_INFO recordFileInfo = new NET_RECORDFILE_INFO();
                  // The record entry holds the same time objects and path array as the output
                  // slot, not copies.
                  recordFileInfo.starttime = pstOutParam[index].stuStartTime;
                  recordFileInfo.endtime = pstOutParam[index].stuEndTime;
                  recordFileInfo.filename = pstOutParam[index].szFilePath;
                  recordFileInfo.bRecType = pstOutParam[index].byVideoStream;
                  recordFileInfos.add(recordFileInfo);
                }
              } while(itemCount > pageSize);

              // On success the Bundle carries leaveWordInfos, recordfile_infos and findHandle; the
              // handle stays open for later pages until deleteDevice closes it.
              Message message = new Message();
              message.what = 1;
              Bundle msgBundle = new Bundle();
              msgBundle.putParcelableArrayList("leaveWordInfos", leaveWordInfos);
              msgBundle.putSerializable("recordfile_infos", recordFileInfos);
              msgBundle.putLong("findHandle", findHandle);
              message.setData(msgBundle);
              if (handler != null) {
                handler.sendMessage(message);
              }
            }
          }
        }
      }
    };
    rxThread.createThread(subscribe);
  }

  /**
   * Unlike updateSettings it opens no find; the device lookup and login check only gate the read,
   * and the handle passed in is returned unchanged.
   */
  @Override
  public void queryDeviceStatus(final int mIdfeDeviceId, final Handler handler, final long findHandle) {
    RxThread rxThread = new RxThread();
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        Device deviceDetails = DeviceManager.instance().getDeviceByID(mIdfeDeviceId);
        if (null == deviceDetails) {
          if (handler != null) {
            handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
          }

        } else {
          LoginHandle loginHandle = LoginModule.instance().getLoginHandle(deviceDetails);
          long handle = loginHandle.handle;
          LogUtil.d("LeaveWord", "getLeaveWordRecords handle:" + handle);
          if (0L == handle) {
            if (handler != null) {
              handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
            }

          } else {
            ArrayList<LeaveWordInfo> leaveWordInfos = new ArrayList();
            ArrayList<NET_RECORDFILE_INFO> recordFileInfos = new ArrayList();
            NET_OUT_MEDIA_QUERY_FILE[] pstOutParam = new NET_OUT_MEDIA_QUERY_FILE[pageSize];

            for(int i = 0; i < pageSize; ++i) {
              pstOutParam[i] = new NET_OUT_MEDIA_QUERY_FILE();
            }

            // continues reading from an already opened find handle
            int itemCount;
            do {
              // Same page loop and conversion as updateSettings; a count of zero or less still
              // ends in a what=1 reply, with empty lists.
              itemCount = INetSDK.FindNextFileEx(findHandle, 4, pstOutParam, 10000);
              if (itemCount <= 0) {
                LogUtil.d("LeaveWord", "FindNextFileEx Failed!,LastError:" + INetSDK.GetLastError());
                break;
              }

              for(int index = 0; index < itemCount; ++index) {
                LeaveWordInfo leaveWord = new LeaveWordInfo();
                leaveWord.setContentType((new String(pstOutParam[index].szFilePath)).trim());
                leaveWord.setSender(pstOutParam[index].stuStartTime.toString());
                leaveWord.setReceiver(pstOutParam[index].stuEndTime.toString());
                leaveWord.setTime(TimeUtils.changeTimeStrToStamp(pstOutParam[index].stuEndTime.toString(), "yyyy-MM-dd HH:mm:ss") - TimeUtils.changeTimeStrToStamp(pstOutParam[index].stuStartTime.toString(), "yyyy-MM-dd HH:mm:ss"));
                String thumbInfo = (new String(pstOutParam[index].szThumbnail)).trim();
                leaveWord.setAttachment(thumbInfo);
                if (thumbInfo != null && SDCardUtil.hasSDCardExist()) {
                  String sdCardDir = SDCardUtil.getLeaveWordPath();
                  String imgDir = sdCardDir + MD5Helper.encode(deviceDetails.getIp());
                  String finalLocaPath = "";
                  if (thumbInfo.contains("LeaveMsg")) {
                    String[] tempInfo = thumbInfo.split("LeaveMsg");
                    if (tempInfo != null && tempInfo.length > 1) {
                      finalLocaPath = tempInfo[1];
                    }
                  }

                  finalLocaPath = imgDir + finalLocaPath;
                  LogUtil.d("LeaveWord", "finalLocaPath:" + finalLocaPath);
                  leaveWord.setReply(finalLocaPath);
                }

                leaveWordInfos.add(leaveWord);
                NET_RECORDFILE_INFO recordFileInfo = new NET_RECORDFILE_INFO();
                recordFileInfo.starttime = pstOutParam[index].stuStartTime;
                recordFileInfo.endtime = pstOutParam[index].stuEndTime;
                recordFileInfo.filename = pstOutParam[index].szFilePath;
                recordFileInfo.bRecType = pstOutParam[index].byVideoStream;
                recordFileInfos.add(recordFileInfo);
              }
            } while(itemCount > pageSize);

            Message message = new Message();
            message.what = 1;
            Bundle msgBundle = new Bundle();
            msgBundle.putParcelableArrayList("leaveWordInfos", leaveWordInfos);
            msgBundle.putSerializable("recordfile_infos", recordFileInfos);
            // The same findHandle goes back so the caller can keep paging or close it.
            msgBundle.putLong("findHandle", findHandle);
            message.setData(msgBundle);
            if (handler != null) {
              handler.sendMessage(message);
            }
          }
        }
      }
    };
    rxThread.createThread(subscribe);
  }
}
