/*
 * Presenter contract for snapshots with capture and save, a progress setter, and onSnapshot, which
 * receives the raw bytes together with a Bitmap.
 */
package app.ui;

import android.graphics.Bitmap;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SnapshotPresenter extends IBasePresenter {

    void capture();

    void save();

    void setProgress(int progress);

    void onSnapshot(byte[] bytes, Bitmap bitmap);

}
