/*
 * Presenter contract that applies an Intent, reports whether something is supported for a given
 * Context, and resets.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface IntentCheckPresenter extends IBasePresenter {
    public void applyIntent(Intent intent);

    public boolean isSupported(Context context);

    public void reset();
}
