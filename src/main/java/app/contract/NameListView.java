/*
 * View contract with one callback that shows an ArrayList of name strings.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface NameListView extends IBaseView {
    void showNames(ArrayList<String> arrayList);
}
