/*
 * View contract with one call taking a raw List and a position.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface MemberListView extends IBaseView {
    void showMemberListPage(List owner, int postion);
}
