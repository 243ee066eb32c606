package app.device;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/**
 * Sends the SaaS requests CloudDeviceApi routes to the device-management service. They go to the
 * host and account ApiClient2 was set up with, so this sender has no settings of its own.
 */
public final class DmsApiClient {
    private static final DmsApiClient INSTANCE = new DmsApiClient();

    private DmsApiClient() {
    }

    public static DmsApiClient getInstance() {
        return INSTANCE;
    }

    /** As ApiClient2.sendRequest: the response, null when not sent, a refusal thrown. */
    public TelberenResponse request(TelberenRequest request, int timeout) throws BusinessException {
        return ApiClient2.getInstance().sendRequest(request, timeout);
    }
}
