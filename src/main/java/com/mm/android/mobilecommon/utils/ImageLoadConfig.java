package com.mm.android.mobilecommon.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loader settings shared by the screens.
 */
public class ImageLoadConfig {

    private static DisplayImageOptions headImgOptions;

    /**
     * Options for user head pictures: kept in memory and on disk, turned as their EXIF data says.
     */
    public static synchronized DisplayImageOptions getfHeadImgOptions() {
        if (headImgOptions == null) {
            headImgOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return headImgOptions;
    }
}
