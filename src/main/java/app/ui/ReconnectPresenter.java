/*
 * Presenter contract for reconnecting, with start and reconnect calls and paired onAttach and
 * onDetach calls that take a Context.
 */
package app.ui;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ReconnectPresenter extends IBasePresenter {

    void start();

    void reconnect();

    void onAttach(Context context);

    void onDetach(Context context);

}
