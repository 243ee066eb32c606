/*
 * View contract that receives ListElement data and is told the selected element's integer.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ListElementListView extends IBaseView {

    void onItemSelected(int element);

    void showElements(List<ListElement> data);
}
