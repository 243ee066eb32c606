package app.provider2;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.ServerInfo;

import java.util.List;

/**
 * Reads and replaces the server list, and separately exposes the log report servers.
 */
public interface ServerListProvider extends IBaseProvider {

    List<ServerInfo> getServerList();

    void setServerList(List<ServerInfo> serverInfoList);

    default void saveServerList(List<ServerInfo> serverInfoList) {
        setServerList(serverInfoList);
    }

    default void saveServerInfoList(List<ServerInfo> serverInfoList) {
        setServerList(serverInfoList);
    }

    List<ServerInfo> getLogReportServers();

    /** Told after the server list was fetched again; the list is read from the store on each ask, so nothing is kept to refresh. */
    default void onServerListUpdated() {
    }
}
