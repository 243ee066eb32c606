/*
 * Marker view extending IBaseView, declaring no methods of its own.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PlaceholderView extends IBaseView {
}
