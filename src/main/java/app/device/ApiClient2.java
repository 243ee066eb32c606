package app.device;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.verifylogin.network.ApiUtils;
import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/**
 * Sends the cloud's SaaS requests (com.telberen.client.api.*) through the REST SDK client, signed
 * with the account set by setAuth. One sender is shared by the process; callers in this package
 * reach it as getClient(), getInstance() or instance(), and send with sendRequest, request, send
 * or execute, which all do the same. A request the cloud refused does not come back as a response:
 * it is thrown as the BusinessException the app's code table (ApiUtils.filtration) gives the HTTP
 * status and the cloud's code, with the cloud's description.
 */
public final class ApiClient2 {
    private static final ApiClient2 INSTANCE = new ApiClient2();

    private final TelberenClient client = new TelberenClient();
    private String[] clientInfo = new String[0];

    private ApiClient2() {
    }

    public static ApiClient2 getClient() {
        return INSTANCE;
    }

    public static ApiClient2 getInstance() {
        return INSTANCE;
    }

    public static ApiClient2 instance() {
        return INSTANCE;
    }

    /** @param https 1 for https, 0 for http */
    public void setHost(String host, int https) {
        client.setHost(host, https);
    }

    public void setAuth(String user, String password) {
        client.setAuth(user, password);
    }

    /**
     * Points the sender at host (https 1 or 0) and keeps the five strings that describe the
     * client (type, OS, model, version, key).
     */
    public void init(String host, String clientType, String clientOV, String terminalModel, String clientVersion,
                     String appKey, int https) {
        setHost(host, https);
        clientInfo = new String[]{clientType, clientOV, terminalModel, clientVersion, appKey};
    }

    /** The same as init, in the argument order CloudServiceImpl passes. */
    public void configure(String host, String clientType, String clientOV, String terminalModel, String clientVersion,
                          String appKey, int https) {
        init(host, clientType, clientOV, terminalModel, clientVersion, appKey, https);
    }

    public String[] getClientInfo() {
        return clientInfo.clone();
    }

    /**
     * Returns the parsed response of a request the cloud answered with success, or null when the
     * request could not be sent; a refusal is thrown.
     */
    public TelberenResponse sendRequest(TelberenRequest request, int timeout) throws BusinessException {
        return answered(client.request(request, timeout));
    }

    public TelberenResponse request(TelberenRequest request, int timeout) throws BusinessException {
        return sendRequest(request, timeout);
    }

    public TelberenResponse send(TelberenRequest request, int timeout) throws BusinessException {
        return sendRequest(request, timeout);
    }

    public TelberenResponse execute(TelberenRequest request, int timeout) throws BusinessException {
        return sendRequest(request, timeout);
    }

    /**
     * The response of a request the cloud took (HTTP 200 and a success code), or null for none;
     * a refusal is thrown as ApiUtils.filtration maps it. Shared by the SDK client's senders.
     */
    static TelberenResponse answered(TelberenResponse response) throws BusinessException {
        if (response != null) {
            ApiUtils.filtration(response.getCode(), response.getApiRetCode(), response.getApiRetDesc());
        }
        return response;
    }
}
