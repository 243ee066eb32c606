/*
 * Presenter contract with one call that takes a list of SearchResult entries to show.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

import search.SearchResult;

public interface ResultPresenter extends IBasePresenter {
    void showResults(List<SearchResult> list);
}
