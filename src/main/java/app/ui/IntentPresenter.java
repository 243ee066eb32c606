/*
 * Presenter contract that handles an Intent, reports validity, sets a title, and opens a page
 * given a string and a Context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface IntentPresenter extends IBasePresenter {
    public boolean isValid();

    public void openPage(String str, Context context);

    public void setTitle(String title);

    public void handleIntent(Intent intent);
}
