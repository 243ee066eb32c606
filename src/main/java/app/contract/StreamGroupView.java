/*
 * View contract that shows a ChannelSlot list and a ChannelGroup list.
 */
package app.contract;

import app.channel.model.ChannelGroup;
import app.channel.model.ChannelSlot;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface StreamGroupView extends IBaseView {
    void showStreamGroups(List<ChannelSlot> list);
    void showStreamConfigItems(List<ChannelGroup> list);
}
