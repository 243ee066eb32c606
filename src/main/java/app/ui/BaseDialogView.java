/*
 * Marker view interface that adds nothing to IBaseView and only tags implementations.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface BaseDialogView extends IBaseView {
}
