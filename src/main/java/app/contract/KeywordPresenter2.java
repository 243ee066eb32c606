/*
 * Presenter contract that runs a search for a keyword from the view.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface KeywordPresenter2 extends IBasePresenter {

    void searchKeyword(String keyword);
}
