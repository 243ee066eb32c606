/*
 * View contract that is handed an Intent and shows or hides loading.
 */
package app.cloud.auth;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface IntentView extends IBaseView {

    void showIntent(Intent intent);

    void showLoading();

    void hideLoading();
}
