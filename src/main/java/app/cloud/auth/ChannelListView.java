/*
 * View contract receiving channel rows, each a map of string keys to values.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;
import java.util.Map;

public interface ChannelListView extends IBaseView {

    void showChannelList(List<Map<String, String>> data);
}
