/*
 * View contract that shows SearchResult lists or a no-result state, and starts an activity for a
 * given Intent.
 */
package app.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

import search.SearchResult;

public interface ResultView extends IBaseView {
    void showNoResult();

    void showResults(List<SearchResult> list);

    void startActivityForIntent(Intent intent);
}
