/*
 * View contract that shows, refreshes and clears a preview and exposes its ImageView.
 */
package app.ui;

import android.widget.ImageView;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PreviewView extends IBaseView {

    void refreshPreview();

    void clearPreview();

    void showPreview();

    ImageView getPreviewImage();

}
