/*
 * View contract with one callback that displays an ArrayList of FaceDBInfo entries.
 */
package app.contract;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface FaceDbView extends IBaseView {
    void showFaceDbs(ArrayList<FaceDBInfo> arrayList);
}
