/*
 * Provides the list of servers the app connects to, stored as an object under ServerConfig through
 * PreferencesHelper. When nothing usable is stored, getServerList builds defaults from the OEM
 * configuration and saves them through the provider registered in AppContext. getLogReportServers
 * reads the list through that same registered provider and adds OEM defaults for any log report
 * server type that is missing.
 */
package app.provider3;

import android.content.Context;

import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.nosaas.oem.P2PInfo;
import com.mm.android.mobilecommon.utils.PreferencesHelper;

import provider.AppContext;
import app.provider2.ServerListProvider;

import java.util.ArrayList;
import java.util.List;

public class ServerInfoProvider implements ServerListProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void uninit() {

    }

    @Override
    public List<ServerInfo> getServerList() {
        PreferencesHelper preference = PreferencesHelper.getInstance(AppContext.getApp().getContext());
		List<ServerInfo> serverInfos = null;
		if (preference != null) {
			// The stored object is cast without a check, so a different stored type surfaces later
			// as a ClassCastException. A null helper leaves the list null, which leads to the
			// defaults below.
			serverInfos = (List<ServerInfo>) preference.getObject("ServerConfig",
					new ArrayList<ServerInfo>());
		}
        // Nothing stored yet: build the defaults from the OEM configuration
        if (serverInfos == null || serverInfos.isEmpty()) {
            P2PInfo p2PInfo = OEMMoudle.instance().getP2pInfo();
            serverInfos = new ArrayList<>();
            ServerInfo p2p = new ServerInfo();
            p2p.setIp(p2PInfo.getP2PServer());
            p2p.setPort(p2PInfo.getPort());
            p2p.setType("p2p");
            p2p.setP2pKey(p2PInfo.getPassword());
            serverInfos.add(p2p);
            ServerInfo pss = new ServerInfo();
            // The pss entry gets an empty address and port 0; only its type and key are filled.
            pss.setIp("");
            pss.setPort(0);
            pss.setType("pss");
            pss.setP2pKey(p2PInfo.getPassword());
            serverInfos.add(pss);
            // Integer.valueOf throws on a port that is not a number. The catch then keeps whatever
            // was already added, so the saved list can hold two or three entries instead of four.
            try {
                ServerInfo iosPushServer = new ServerInfo();
                iosPushServer.setIp(OEMMoudle.instance().getIOSPushServer());
                iosPushServer.setPort(Integer.valueOf(OEMMoudle.instance().getIOSPushPort()));
                iosPushServer.setType("p2p-ios-alarm");
                iosPushServer.setP2pKey(p2PInfo.getPassword());
                serverInfos.add(iosPushServer);
                ServerInfo androidPushServer = new ServerInfo();
                androidPushServer.setIp(OEMMoudle.instance().getAndroidPushServer());
                androidPushServer.setPort(Integer.valueOf(OEMMoudle.instance().getAndroidPushPort()));
                androidPushServer.setType("p2p-android-alarm");
                androidPushServer.setP2pKey(p2PInfo.getPassword());
                serverInfos.add(androidPushServer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saved through the registered provider rather than this.setServerList, so whichever
            // provider AppContext returns decides where the defaults go.
            AppContext.getServerListProvider().setServerList(serverInfos);
        }
        return serverInfos;
    }

    @Override
    public void setServerList(List<ServerInfo> list) {
        PreferencesHelper preference = PreferencesHelper.getInstance(AppContext.getApp().getContext());
		if (preference != null) {
			preference.setObject("ServerConfig", list);
		}
    }

    @Override
    public List<ServerInfo> getLogReportServers() {
        List<ServerInfo> backupServers = new ArrayList<>();
        List<ServerInfo> serverInfos = AppContext.getServerListProvider().getServerList();
        boolean hasReport = false;
        boolean hasTraceReport = false;
        if (serverInfos != null) {
            for (ServerInfo serverInfo : serverInfos) {
                // Matching uses contains, so tracelogreport and any other type containing
                // logreport is kept, but only the exact types set the flags.
                if (serverInfo == null || serverInfo.getType() == null || !serverInfo.getType().contains("logreport")) {
                    continue;
                }
                backupServers.add(serverInfo);
                if (serverInfo.getType().equals("logreport")) {
                    hasReport = true;
                } else if(serverInfo.getType().equals("tracelogreport")) {
                    hasTraceReport = true;
                }
            }
        }
        // Defaults are appended only for missing exact types, so a list holding just
        // tracelogreport yields that entry plus an OEM logreport entry.
        if (!hasReport) {
            ServerInfo report = new ServerInfo();
            report.setType("logreport");
            report.setIp(OEMMoudle.instance().getReportServerAddr());
            report.setPort(OEMMoudle.instance().getReportServerPort());
            backupServers.add(report);
        }
        if (!hasTraceReport) {
            ServerInfo report = new ServerInfo();
            report.setType("tracelogreport");
            report.setIp(OEMMoudle.instance().getTraceReportServerAddr());
            report.setPort(OEMMoudle.instance().getTraceReportServerPort());
            backupServers.add(report);
        }

        return backupServers;
    }
}
