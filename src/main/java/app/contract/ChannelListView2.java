/*
 * View contract showing ChannelItem lists with a hasMore flag, an error string, or a checked
 * state.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

import model.ChannelItem;

public interface ChannelListView2 extends IBaseView {
    void setChecked2(boolean checked);

    void showError2(String error);

    void showItems2(List<ChannelItem> list, boolean hasMore);
}
