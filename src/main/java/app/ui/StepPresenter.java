/*
 * Presenter contract for a stepped flow with start, next and finish, plus onAttach and onDetach
 * calls that take a Context.
 */
package app.ui;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface StepPresenter extends IBasePresenter {

    void next();

    void start();

    void finish();

    void onAttach(Context context);

    void onDetach(Context context);

}
