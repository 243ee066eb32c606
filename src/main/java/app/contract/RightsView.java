/*
 * View contract for a rights query: it shows the OUT_QueryRights result, a count and a tip,
 * loading state, and errors as numeric codes.
 */
package app.contract;

import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RightsView extends IBaseView {
    void showRights(OUT_QueryRights rights);

    void showRightsLoading();

    void showRightsError(int code);

    void showRightsTip(String tipText);

    void hideRightsLoading();

    void setRightsCount(int count);
}
