package interception;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Takes the calls while interception is on and plays an unreachable network: each call fails
 * with an IOException instead of going out, so the app's offline handling can be tried.
 */
public class DelegateInterceptor implements Interceptor {
    private static final DelegateInterceptor INSTANCE = new DelegateInterceptor();

    private DelegateInterceptor() {
    }

    public static DelegateInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        throw new IOException("network intercepted: " + chain.request().url());
    }
}
