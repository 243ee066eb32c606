/*
 * View contract for showing full bitmaps and thumbnails, resetting the display and toggling its
 * visibility.
 */
package app.ui;

import android.graphics.Bitmap;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface BitmapView extends IBaseView {

    void showBitmap(Bitmap bitmap);

    void showThumbnail(Bitmap bitmap);

    void reset();

    void setVisible(boolean show);

}
