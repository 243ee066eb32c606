/*
 * View contract that receives a list of channels to show.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ChannelListView3 extends IBaseView {

    void showChannels(List<Channel> channels);
}
