package app.device;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/**
 * Sends the SaaS requests that the app signs with its own access key and secret (account checks,
 * feedback, keyword and reminder queries) rather than with the user's account. One sender is
 * shared by the process; callers reach it as getInstance(), getSender() or instance(), set it up
 * with init, setup, configure, setClientInfo or requestVerifyCode (host, four client strings, an
 * extra string, https), set the keys with setAccessKeys, setAccessKey, setKeys or setCredentials,
 * and send with request or send.
 */
public final class CloudRequestSender {
    private static final CloudRequestSender INSTANCE = new CloudRequestSender();

    private final TelberenClient client = new TelberenClient();
    private String[] clientInfo = new String[0];
    private String appId;

    private CloudRequestSender() {
    }

    public static CloudRequestSender getInstance() {
        return INSTANCE;
    }

    public static CloudRequestSender getSender() {
        return INSTANCE;
    }

    public static CloudRequestSender instance() {
        return INSTANCE;
    }

    /** @param https 1 for https, 0 for http */
    public void init(String host, int https) {
        client.setHost(host, https);
    }

    /**
     * Points the sender at host and keeps the client type, the three client strings and the
     * extra value the caller passes.
     */
    public void init(String host, String clientType, String clientOV, String terminalModel, String terminalId,
                     String extra, int https) {
        init(host, https);
        clientInfo = new String[]{clientType, clientOV, terminalModel, terminalId, extra};
    }

    public void setup(String host, String clientType, String clientOV, String terminalModel, String terminalId,
                      String extra, int https) {
        init(host, clientType, clientOV, terminalModel, terminalId, extra, https);
    }

    public void configure(String host, String clientType, String clientOV, String terminalModel, String terminalId,
                          String extra, int https) {
        init(host, clientType, clientOV, terminalModel, terminalId, extra, https);
    }

    public void setClientInfo(String host, String clientType, String clientOV, String terminalModel, String terminalId,
                              String extra, int https) {
        init(host, clientType, clientOV, terminalModel, terminalId, extra, https);
    }

    public void requestVerifyCode(String host, String clientType, String clientOV, String terminalModel,
                                  String terminalId, String extra, int https) {
        init(host, clientType, clientOV, terminalModel, terminalId, extra, https);
    }

    public String[] getClientInfo() {
        return clientInfo.clone();
    }

    /** Keeps the app id the reports are made for. */
    public void initApp(String appId, int timeout) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAccessKeys(String accessKey, String secretKey) {
        client.setAuth(accessKey, secretKey);
    }

    public void setAccessKey(String accessKey, String secretKey) {
        setAccessKeys(accessKey, secretKey);
    }

    public void setKeys(String accessKey, String secretKey) {
        setAccessKeys(accessKey, secretKey);
    }

    public void setCredentials(String accessKey, String secretKey) {
        setAccessKeys(accessKey, secretKey);
    }

    /**
     * Returns the parsed response of a request the cloud answered with success, or null when the
     * request could not be sent; a refusal is thrown as ApiClient2 throws it.
     */
    public TelberenResponse request(TelberenRequest request, int timeout) throws BusinessException {
        return ApiClient2.answered(client.request(request, timeout));
    }

    public TelberenResponse send(TelberenRequest request, int timeout) throws BusinessException {
        return request(request, timeout);
    }
}
