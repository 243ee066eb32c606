package com.mm.android.mobilecommon.widget.combinebitmap.listener;

import android.graphics.Bitmap;

/**
 * Told when a combined picture starts and when it is done.
 */
public interface OnProgressListener {

    void onThumbStart();

    /**
     * @param groupId the id given to the builder with setGroupId
     * @param bitmap  the combined picture
     */
    void onThumbComplete(int groupId, Bitmap bitmap);
}
