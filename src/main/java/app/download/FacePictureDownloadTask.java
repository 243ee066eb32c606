/*
 * Finds a face-detection picture on a device around a given time and downloads it to a local path
 * on a background thread. For picture type 10 it also saves a small square thumbnail.
 * doInBackground logs in, searches a three-second window, and starts a record-file download of the
 * last match. It then waits on a shared DownloadCompletion that the SDK progress callback invoke
 * signals when the download ends. onPostExecute releases the login, reports the result code to the
 * listener and updates the ImageView when its tag still matches. The codes are 0 for success, -1
 * when the thumbnail already exists, -3 when nothing was found, and -2 for other failures.
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.company.NetSDK.CB_fDownLoadPosCallBack;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.MEDIAFILE_FACE_DETECTION_INFO;
import com.company.NetSDK.MEDIAFILE_FACE_DETECTION_PARAM;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;

import com.mm.android.DMSSVDP.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FacePictureDownloadTask extends AsyncTask<String, Integer, Integer> implements CB_fDownLoadPosCallBack {

    private int picType;
    private Device device;
    private ImageView imageView;
    /**
     * Shared between doInBackground, which waits on it, and the SDK callback thread, which signals
     * and notifies it.
     */
    private DownloadCompletion completion = new DownloadCompletion(false);
    private Bitmap thumbnail;
    /**
     * Reused for both passes of thumbnail decoding; inSampleSize starts at 1 so a bounds-only pass
     * does not inherit a stale value.
     */
    private BitmapFactory.Options decodeOptions;
    private long downloadHandle;
    private int channel;
    private String tag;
    private FacePictureDownloadListener listener;
    private String localPath;
    private String thumbPath;
    private String downloadPath;
    private String time;

    public FacePictureDownloadTask(int picType, ImageView imageView, Device device, int channel, String tag, String localPath, String downloadPath, String thumbPath, String time, FacePictureDownloadListener listener){
        this.picType = picType;
        this.imageView = imageView;
        this.device = device;
        this.channel = channel;
        this.tag = tag;
        this.localPath = localPath;
        this.downloadPath = downloadPath;
        this.thumbPath = thumbPath;
        this.time = time;
        this.listener = listener;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        // Creates the local directory tree before any download; the outcome is only logged.
        boolean isCreated = createDirs(null, this.localPath);
        String result = "创建路径失败";
        if (isCreated){
            result = "创建路径成功：" + this.localPath;
        }
        LogHelper.d("DownFacePictureTask",result,null);

    }

    /**
     * Creates each path segment that is followed by a "/", one level per recursive call. A leading
     * "/" is dropped first; with a null homePath the first directory is built from the segment
     * name alone. For example "a/b/" creates "a", then recurses with "b/" under it. A name with no
     * "/" returns false. The return value reflects only the first level, not the recursive call.
     */
    public static boolean createDirs(File homePath, String directoryName) {
        boolean bCreate = false;
        File rootDir = homePath;
        int index = directoryName.indexOf("/");
        if(index == -1) {
            return false;
        } else if(index == 0) {
            directoryName = directoryName.substring(index + 1, directoryName.length());
            index = directoryName.indexOf("/");
        }

        String subName = directoryName.substring(0, index);
        if(rootDir == null) {
            rootDir = new File(subName);
        } else {
            rootDir = new File(rootDir.getPath() + "/" + subName);
        }

        if(!rootDir.exists() && !rootDir.mkdir()) {
            return false;
        } else if(index < directoryName.length() - 1) {
            createDirs(rootDir, directoryName.substring(index + 1, directoryName.length()));
            return true;
        } else {
            return true;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns whether it succeeded. It needs an SD
     * card, creates parent directories first, and deletes the target file if compression fails, b
     * is null, or any exception occurs. The stream is closed in the finally block on every path.
     */
    public static boolean saveBitmap(Bitmap b,String strPath){

        boolean isSDCardExist = SDCardUtil.hasSDCardExist();

        if(!isSDCardExist)
        {
            return false;
        }
        boolean bResult = true;
        File file = null;
        FileOutputStream fileout = null;
        try {
            //将路径改变成不带文件名的路径（带/）
            String strRoot = strPath.substring(0, strPath.lastIndexOf('/') + 1);
            // strRoot ends with "/", which createDirs needs in order to create the last directory
            // level.
            createDirs(null,strRoot);
            file = new File(strPath);
            fileout = new FileOutputStream(file);
            if(b != null && b.compress(Bitmap.CompressFormat.JPEG, 100, fileout)){
                bResult = true;
            }else {
                bResult = false;
                file.delete();
            }
        } catch (FileNotFoundException e) {
            bResult =  false;
            if(null != file) file.delete();
            e.printStackTrace();
        } catch (Exception e) {
            bResult = false;
            if(null != file) file.delete();
            e.printStackTrace();
        }finally{
            try {
                if(fileout != null)
                    fileout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bResult;
    }

    @Override
    protected Integer doInBackground(String... params) {
        if (device == null){
            return -2;
        }
        // An existing thumbnail ends the task with -1, which onPostExecute treats as leaving the
        // view unchanged.
        File thumbFile = new File(thumbPath);
        if (thumbFile.exists()){
            LogHelper.d("DownFacePictureTask","已有缩略图，不重复下载，任务结束",null);
            return -1;
        }
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        long loginID = loginHandle.handle;
        if (loginID == 0){
            LogHelper.d("DownFacePictureTask","登录设备失败",null);
            return -2;
        }
        LogHelper.d("DownFacePictureTask","登录设备成功",null);
        MEDIAFILE_FACE_DETECTION_PARAM condition = new MEDIAFILE_FACE_DETECTION_PARAM();
        // Parsing only computes the end of the search window; if time does not parse, the calendar
        // stays at the current time.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = null;
        try {
            date = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null){
            calendar.setTime(date);
        }
        // The window is [time, time + 3 s]; for example "12:00:00" searches up to "12:00:03".
        calendar.add(Calendar.SECOND, 3);


        NET_TIME beginTime = TimeUtils.String2NetTime(time,"yyyy-MM-dd HH:mm:ss");
        NET_TIME endTime = TimeUtils.Calendar2NetTime(calendar);
        condition.stuStartTime = beginTime;
        condition.stuEndTime = endTime;
        condition.nChannelID = channel;
        // Picture type 10 queries emPicType 2 and type 11 queries 1; any other type leaves
        // emPicType at its default.
        if (picType == 10){
            condition.emPicType = 2;
        }else if(picType == 11){
            condition.emPicType = 1;
        }
        condition.bDetailEnable = false;
        // Opens a query of kind 6 with the built condition and a 5000 ms timeout; a zero handle
        // means the query failed.
        long findHandle = INetSDK.FindFileEx(loginID,6,condition,5000);
        if (findHandle != 0){
            int maxCount = 5;
            MEDIAFILE_FACE_DETECTION_INFO[] picInfoArray = new MEDIAFILE_FACE_DETECTION_INFO[maxCount];
            for (int i=0;i<picInfoArray.length;i++){
                picInfoArray[i]= new MEDIAFILE_FACE_DETECTION_INFO();
            }
            // Fills at most maxCount = 5 preallocated entries and returns how many were found. The
            // handle is closed right after, because the results already sit in picInfoArray.
            int count = INetSDK.FindNextFileEx(findHandle,6,picInfoArray,5000);
            LogHelper.d("DownFacePictureTask","查询成功，查询到图片数量为" + count,null);

            LogHelper.d("DownFacePictureTask","关闭查询句柄",null);
            INetSDK.FindCloseEx(findHandle);

            if (count > 0){
                // Uses the last entry of the returned batch; for example, with 3 matches it
                // downloads picInfoArray[2].
                MEDIAFILE_FACE_DETECTION_INFO picInfo = picInfoArray[count-1];

                NET_RECORDFILE_INFO fileInfo = new NET_RECORDFILE_INFO();
                fileInfo.ch  = picInfo.ch;
                fileInfo.nRecordFileType = 4;
                fileInfo.starttime = picInfo.starttime;
                fileInfo.endtime = picInfo.endtime;
                fileInfo.size = picInfo.size;
                // The picture index is split across two bytes: high byte here, low byte in bHint.
                // For example, nPicIndex 0x0102 gives 1 and 2.
                fileInfo.bImportantRecID = (byte) (picInfo.nPicIndex >> 8);
                fileInfo.bHint = (byte) (picInfo.nPicIndex);
                for(int i=0;i<picInfo.szFilePath.length;i++){
                    fileInfo.filename[i] = (char) picInfo.szFilePath[i];
                }
                fileInfo.starttime = picInfo.starttime;
                fileInfo.driveno = picInfo.bDriveNo;
                fileInfo.startcluster = picInfo.nCluster;

                LogHelper.d("DownFacePictureTask","开始下载图片，路径为：" + downloadPath,null);
                // Passes this object as the position callback, so invoke reports progress for this
                // download.
                downloadHandle = INetSDK.DownloadByRecordFile(loginID,fileInfo,downloadPath,this);
                if(0L == downloadHandle){
                    // Keeps only the low 16 bits of the SDK error code.
                    int error = INetSDK.GetLastError() & 0xffff;
                    LogHelper.d("DownFacePictureTask","Download picture failed:"+error,null);
                    File deleFile = new File(downloadPath);
                    if (deleFile.exists()){
                        deleFile.delete();
                    }
                    return -2;
                }else{
                    try {
                        // Waits at most 10000 ms for invoke to notify; an interrupt is only
                        // printed, and the flag check below still decides the outcome.
                        synchronized (completion) {
                            completion.wait(10000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Stops the download whether it finished or timed out, so a timed-out transfer
                    // does not keep writing to downloadPath.
                    INetSDK.StopDownload(downloadHandle);
                    boolean finished = false;
                    synchronized (completion) {
                        finished = completion.signaled;
                    }
                    // Success depends on the flag, not on how the wait ended, so a timeout with
                    // the flag unset counts as failure.
                    if (finished){
                        LogHelper.d("DownFacePictureTask","下载图片成功",null);
                        synchronized (completion) {
                            completion.reset();
                        }
                        LogHelper.d("DownFacePictureTask","生成缩略图",null);
                        if (picType == 10) { // 下载完成后计算大小并保存缩略图
                            try {
                                // The first decode reads only the dimensions. For example, a width
                                // of 640 gives inSampleSize 640 / 64 = 10 for the second decode.
                                decodeOptions.inJustDecodeBounds = true;
                                thumbnail = BitmapFactory.decodeFile(downloadPath, decodeOptions);
                                int scaleSize = 64;
                                if (decodeOptions.outWidth > scaleSize) {
                                    decodeOptions.inSampleSize = decodeOptions.outWidth / scaleSize;
                                }
                                decodeOptions.inJustDecodeBounds = false;
                                thumbnail = BitmapFactory.decodeFile(downloadPath, decodeOptions);
                                if (thumbnail != null) {
                                    LogHelper.d("DownFacePictureTask","生成缩略图成功",null);
                                    // Forced to 64 x 64 regardless of aspect ratio; for picture
                                    // types other than 10, thumbnail stays null.
                                    thumbnail = Bitmap.createScaledBitmap(thumbnail, scaleSize, scaleSize, false);
                                    saveBitmap(thumbnail, thumbPath);
                                }
                            } catch (OutOfMemoryError e) {
                                // After running out of memory, decoding is retried at sample size
                                // 10 and saved at a smaller 50 x 50.
                                decodeOptions.inSampleSize = 10;
                                thumbnail = BitmapFactory.decodeFile(downloadPath, decodeOptions);
                                if (thumbnail != null) {
                                    thumbnail = Bitmap.createScaledBitmap(thumbnail, 50, 50, false);
                                    saveBitmap(thumbnail, thumbPath);
                                }
                            }
                        }
                        return 0;
                    }else{
                        LogHelper.d("DownFacePictureTask","等待超时，删除残缺图片：",null);
                        // A partial file is removed so it is not later taken for a finished
                        // download.
                        File deleFile = new File(downloadPath);
                        if (deleFile.exists()){
                            deleFile.delete();
                        }
                        return -2;
                    }
                }
            }else{
                // The query succeeded but returned no pictures.
                return -3;
            }
        }else{
            int error = INetSDK.GetLastError() & 0xffff;
            LogHelper.d("DownFacePictureTask","查询图片失败 " + error,null);
            return -2;
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // Releases the device login by its id on every outcome except the missing-device case.
        if (device != null){
            LoginManager.instance().release(String.valueOf(device.getId()));
        }
        if (listener != null){
            listener.onFaceResult(integer,downloadPath,thumbPath);
        }
        // The tag check skips updating an ImageView that now shows a different item; the view must
        // have a non-null tag.
        if( imageView.getTag().equals( tag ) ){
            // 0 shows the thumbnail (null unless picType was 10); -1 leaves the view as it is;
            // every other code shows the default face drawable.
            if(integer == 0){
                imageView.setImageBitmap(thumbnail);
            }else if(integer != -1){
                imageView.setImageResource(R.drawable.message_eventlist_face);
            }
        }

    }

    @Override
    public void invoke(long lLoginID, int lPlayHandle, int lTotalSize) {
        // A total size of -1 marks the end of the download; setting the flag and then calling
        // notify under the monitor wakes the thread waiting in doInBackground.
        if (lTotalSize == -1){
            LogHelper.d("DownFacePictureTask","下载图片完成，通知下载完成",null);
            synchronized (completion) {
                completion.signal();
                completion.notify();
            }
        }
    }

    public interface FacePictureDownloadListener{
        void onFaceResult(int result,String downloadPath,String thumbPath);
    }
}
