/*
 * Records OkHttp calls when HTTP logging is switched on in HttpConfig, and in debug mode answers
 * calls from stored mocks in MockDatabase instead of the network. intercept checks the config and
 * filters the formatted URL against the allow and block prefix lists. It then either builds a
 * response from the stored XHttpInfo or forwards the call, through DelegateInterceptor when
 * InterceptionConfig is on. It feeds the request, then the response or error, to a fresh
 * OkHttpCollector per call. A single lazily created instance is shared through getInstance.
 */
package app.httplog;

import android.text.TextUtils;
import android.util.Log;

import provider.AppContext;

import com.selnovel.sdk.devops.log.http.HttpConfig;
import com.selnovel.sdk.devops.log.http.XHttpInfo;

import interception.DelegateInterceptor;
import interception.InterceptionConfig;

import java.io.IOException;
import java.util.List;

import logging.LogPrinter;

import http.mock.HttpRequestBuilder;
import http.mock.MockDatabase;

import netutil.HttpLogUtils;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static LoggingInterceptor instance;

    private LoggingInterceptor() {
    }

    /** Whether stored mocks answer calls: only in debug mode. */
    private boolean isEnabled() {
        return AppContext.getDebugConfig().isDebugMode();
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static LoggingInterceptor getInstance() {
        if (instance == null) {
            synchronized (LoggingInterceptor.class) {
                if (instance == null) {
                    instance = new LoggingInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * True when any non-empty allow-list prefix starts the URL; an empty list matches nothing, and
     * empty prefixes are skipped because every URL starts with "".
     */
    private boolean matchesAllowList(String url) {
        List<String> prefixes = HttpConfig.getInstance().getAllowList();
        if (prefixes.isEmpty()) {
            return false;
        }
        for (String prefix : prefixes) {
            if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same prefix rule as the allow list, applied to the configured block list.
     */
    private boolean matchesBlockList(String url) {
        List<String> prefixes = HttpConfig.getInstance().getBlockList();
        if (prefixes.isEmpty()) {
            return false;
        }
        for (String prefix : prefixes) {
            if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether intercept records the call: a URL only in the allow list gives false, one in
     * both lists or in neither gives true. If reading either list throws, the call passes through
     * unrecorded and unmocked.
     */
    private boolean shouldLog(String url) {
        try {
            // Skipped only when the allow list matches and the block list does not.
            if (!matchesBlockList(url) && matchesAllowList(url)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            LogPrinter.errorWithTag("CODE", "DLoggingInterceptor-checkUrlConfig", e);
            return false;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        // With logging off, calls go straight on with no filtering, recording or mocking.
        if (!HttpConfig.getInstance().isEnabled()) {
            return chain.proceed(request);
        }
        // Mocks are looked up by this formatted form rather than the raw URL.
        String url = HttpLogUtils.formatUrl(request.url().toString());
        boolean mock = true;
        if (shouldLog(url)) {
            OkHttpCollector okHttpCollector = new OkHttpCollector();
            CallInfo callInfo = new CallInfo();
            // connection() can be null, for example in an application interceptor, so route is
            // filled only when a connection exists.
            Connection connection = chain.connection();
            if (connection != null) {
                callInfo.route = connection.route().toString();
            }
            // A call is mocked only in debug mode and when the database holds a mock for this
            // method and URL.
            if (!isEnabled() || !MockDatabase.getInstance().hasMock(request.method(), url)) {
                mock = false;
            }
            XHttpInfo xHttpInfo = null;
            if (mock) {
                okHttpCollector.setMock(true);
                XHttpInfo queryInfo = MockDatabase.getInstance().queryInfo(request.method(), url);
                // Non-GET requests are replaced by one built from the stored request data; GET
                // requests keep the live request.
                if (!"GET".equalsIgnoreCase(queryInfo.request.method)) {
                    request = HttpRequestBuilder.buildRequest(queryInfo);
                }
                xHttpInfo = queryInfo;
            }
            callInfo.request = request;
            // Recording the request also stamps the start time that collectError and
            // collectResponse subtract to get the duration.
            okHttpCollector.collectRequest(callInfo);
            try {
                if (mock) {
                    response = HttpRequestBuilder.buildResponse(request, xHttpInfo);
                } else {
                    // Non-mocked calls go through DelegateInterceptor when interception is
                    // enabled, otherwise straight to the next interceptor.
                    response = InterceptionConfig.getInstance().isEnabled() ? DelegateInterceptor.getInstance().intercept(chain) : chain.proceed(request);
                }
            } catch (Throwable th) {
                // A failure becomes the call's error record and is then rethrown unchanged to the
                // caller.
                okHttpCollector.collectError(th);
                throw th;
            }
            // A failure while recording the response is only logged, so it never replaces the
            // response returned to the caller.
            try {
                okHttpCollector.collectResponse(response);
            } catch (Exception e) {
                LogPrinter.errorWithMessage("CODE", "DLoggingInterceptor", "okHttpCollector.collectResponse e:\n" + Log.getStackTraceString(e));
            }
            return response;
        }
        return chain.proceed(request);
    }
}
