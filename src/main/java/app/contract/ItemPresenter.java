/*
 * Presenter contract for a string item list with selection: it binds an Android Context, returns
 * items, their count and selected entries, takes a selected index, an item index and an integer
 * state, and offers refresh and release calls.
 */
package app.contract;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface ItemPresenter extends IBasePresenter {
    void bindContext(Context context);

    int getItemCount();

    ArrayList<String> getItems();

    int getSelectedItem();

    ArrayList<String> getSelectedItems();

    int getState();

    void selectIndex(int index);

    void setItemIndex(int index);

    void setState(int state);

    void refreshItems();

    void release();
}
