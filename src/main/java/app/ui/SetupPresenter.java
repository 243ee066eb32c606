/*
 * Presenter contract with calls named after Activity lifecycle steps, from onCreate with its saved
 * Bundle through onStart, onResume, onPause and onStop. It also takes activity results, an enabled
 * flag and a title.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SetupPresenter extends IBasePresenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onResult(int requestCode, int resultCode, Intent data);

    void setEnabledFlag(boolean enabled);

    String getTitle();

}
