/*
 * View contract for a doorbell list. showDoorbells takes an ArrayList of AboutDSInfo, getDoorbells
 * returns the entries as a List, and refresh is a separate call.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface DoorbellView extends IBaseView {

    void showDoorbells(ArrayList<AboutDSInfo> doorbells);

    void refresh();

    List<AboutDSInfo> getDoorbells();

}
