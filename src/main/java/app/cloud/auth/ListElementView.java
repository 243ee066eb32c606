/*
 * View contract with one call that shows a list of ListElement entries.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ListElementView extends IBaseView {

    void showListElements(List<ListElement> elements);
}
