/*
 * Downloads an avatar with Universal Image Loader and, on success, stores it as a JPEG under the
 * thumbnail path, named after the current user id. The listener writes the new file, deletes the
 * old one, records the user's current icon MD5 in AppContext, and then hands the bitmap to the
 * callback. Start, failure and cancel events are ignored, so the callback fires only after a
 * completed load whose file exists on disk.
 */
package app.device3;

import android.graphics.Bitmap;
import android.view.View;

import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import provider.AppContext;

public class AvatarLoader {
   static void saveBitmap(String dir, Bitmap bitmap, String fileName) {
      writeBitmap(dir, bitmap, fileName);
   }

   /**
    * callback may be null, since the listener checks it before calling it.
    */
   public static void loadAvatar(final AvatarLoader.AvatarCallback callback, String url) {
      ImageLoader imageLoader = ImageLoader.getInstance();
      ImageLoadingListener listener = new ImageLoadingListener() {
         @Override
         public void onLoadingStarted(String imageUri, View view) {
         }

         @Override
         public void onLoadingFailed(String imageUri, View view, FailReason reason) {
         }

         @Override
         public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            LogHelper.d("blue", "onLoadingComplete", null);
            String userId = String.valueOf(AppContext.getInstance().getUserId());
            // For user id 42, the new image goes to "42.jpg.xxxx" first, and then the old "42.jpg"
            // is removed. A failed write keeps the old file.
            String newFileName = userId.toLowerCase() + ".jpg.xxxx";
            AvatarLoader.saveBitmap(SDCardUtil.getThumbPath(), bitmap, newFileName);
            File newFile = new File(SDCardUtil.getThumbPath(), newFileName);
            // writeBitmap reports no error. It deletes the file when compression or writing fails,
            // so a missing file is the failure signal here.
            if(!newFile.exists()) {
               return;
            }
            LogHelper.d("blue", "start delete old", null);
            String oldFileName = userId.toLowerCase() + ".jpg";
            File oldFile = new File(SDCardUtil.getThumbPath(), oldFileName);
            if(oldFile.exists()) {
               LogHelper.d("blue", "old exist", null);
               // When immediate deletion fails, deleteOnExit queues the old file for removal when
               // the VM exits.
               if(!oldFile.delete()) {
                  LogHelper.d("blue", "delete old later", null);
                  oldFile.deleteOnExit();
               } else {
                  LogHelper.d("blue", "delete old success", null);
               }
            }

            // The current icon MD5 is stored after a successful save.
            AppContext.getInstance().setOldIconMD5(AppContext.getInstance().getUserInfo().getUserIcon().avatarMD5);
            if(callback != null) {
               callback.onAvatarLoaded(bitmap);
            }

         }

         @Override
         public void onLoadingCancelled(String imageUri, View view) {
         }
      };
      imageLoader.loadImage(url, listener);
   }

   private static void writeBitmap(String dir, Bitmap bitmap, String fileName) {
      File file = new File(dir, fileName);
      // If an existing file cannot be deleted, it is left as is and nothing is written.
      if(file.exists() && !file.delete()) {
         ;
      } else {
         FileOutputStream stream = null;

         try {
            stream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. A false return from compress is turned into
            // an exception so that the catch removes the partial file.
            if(!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
               throw new IOException("compress failed");
            }
            stream.flush();
            stream.close();
         } catch (Exception e) {
            e.printStackTrace();
            // Any failure in opening, compressing or flushing removes the file, so callers never
            // see a half-written image.
            file.delete();
         } finally {
            // This also closes the stream when an exception skipped the close in the try block.
            if(stream != null) {
               try {
                  stream.close();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

      }
   }

   public interface AvatarCallback {
      void onAvatarLoaded(Bitmap bitmap);
   }
}
