/*
 * Presenter contract for an area list: loading, renaming, deleting, selecting by id and searching
 * by keyword.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcAreaPresenter extends IBasePresenter {
    void loadAreaList();
    void renameArea(String newName);
    void deleteArea();
    void selectArea(String areaId);
    void searchArea(String keyword);
}
