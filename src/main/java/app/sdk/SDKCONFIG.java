package app.sdk;

import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.JsonUtil;

import java.util.List;

import provider.AppContext;

/**
 * The servers the app sets its P2P SDK up with (type, address, port, key), as the login hands
 * them on: the stored server list (built from the OEM configuration until one is stored), else
 * the cloud's server configuration.
 */
public class SDKCONFIG {
    private static final SDKCONFIG INSTANCE = new SDKCONFIG();

    public static SDKCONFIG getInstance() {
        return INSTANCE;
    }

    /**
     * The server list as JSON; the cloud is asked, waiting up to timeoutMs, only when none is
     * stored, and its answer is stored.
     */
    public String getConfig(int timeoutMs) throws BusinessException {
        List<ServerInfo> servers = AppContext.getServerCache().getServerList();
        if (servers == null || servers.isEmpty()) {
            servers = AppContext.getCloudServiceApi().getServerList(timeoutMs);
            AppContext.getServerCache().saveServerList(servers);
        }
        return JsonUtil.toJson(servers);
    }
}
