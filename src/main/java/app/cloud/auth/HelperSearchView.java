/*
 * View contract receiving a list of search result wraps and told when the search has finished.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.HelperSearchResultWrap;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface HelperSearchView extends IBaseView {

    void showSearchResults(List<HelperSearchResultWrap> results);

    void onSearchFinished();
}
