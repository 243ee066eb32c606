/*
 * Holds an intercepted call's request and connection route for OkHttpCollector.collectRequest.
 */
package app.httplog;

import okhttp3.Request;

public class CallInfo {
    public Request request;
    public String route;
}
