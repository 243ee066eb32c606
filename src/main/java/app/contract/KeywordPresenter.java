/*
 * Presenter contract with a single call that takes a keyword string.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface KeywordPresenter extends IBasePresenter {
    void setKeyword(String keyword);
}
