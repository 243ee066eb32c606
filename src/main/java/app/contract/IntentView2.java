/*
 * View contract that is handed an Intent to show or act on.
 */
package app.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface IntentView2 extends IBaseView {

    void showIntent(Intent intent);

}
