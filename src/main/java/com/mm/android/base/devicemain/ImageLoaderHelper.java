/*
 * Shows local image files in ImageViews through Universal Image Loader, setting up the library's
 * shared loader lazily the first time an image is requested.
 */
package com.mm.android.base.devicemain;

import android.widget.ImageView;

import com.mm.android.direct.gdmssphone.MyApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderHelper {

    /**
     * Null until the first displayImage call; after that it holds the library's process-wide
     * singleton.
     */
    private static ImageLoader imageLoader;

    public static void displayImage(ImageView view, String path, DisplayImageOptions options) {
        if(imageLoader == null) {
            initImageLoader();
        }

        imageLoader.displayImage("file://" + path, view, options);
    }



    /**Init ImageLoader*/
    private static void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        // Disk cache entries are named by MD5 hashes of the URI, the memory cache is capped at 3 *
        // 1024 * 1024 = 3,145,728 bytes, and queued loads run in arrival order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApplication.getInstance())
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .threadPriority(Thread.NORM_PRIORITY)
                .memoryCacheSize(3 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
}
