/*
 * Presenter contract for a message list: load, refresh, clear and mark all read, delete or remove
 * by index, select tabs, handle item clicks, bind a CommonSwipeAdapter, and expose the devices and
 * a String-keyed map of UniPushCenterMessageInfo.
 */
package app.message.contract;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.HashMap;
import java.util.List;

public interface MessagePresenter extends IBasePresenter {

    void loadMessages();

    void bindAdapter(CommonSwipeAdapter adapter);

    void clearMessages();

    void onItemClick(Object holder);

    void deleteMessage(int index);

    void markAllRead();

    List<Device> getDevices();

    void onTabSelected(int index);

    void refresh();

    void removeAt(int index);

    HashMap<String, UniPushCenterMessageInfo> getMessageMap();

}
