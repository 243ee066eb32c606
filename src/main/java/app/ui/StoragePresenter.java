/*
 * Presenter contract for clearing a cache, with a separate confirmation call; both calls take a
 * Context.
 */
package app.ui;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface StoragePresenter extends IBasePresenter {

    void clearCache(Context context);

    void confirmClear(Context context);
}
