// Stand-in for the cloud REST SDK's request base (com.telberen.client.TelberenRequest): holds the
// method, uri and JSON body a request builds.
package com.telberen.client;

/**
 * A request of the REST SDK: build() fills uri and body, createResponse() gives the matching
 * response type.
 */
public abstract class TelberenRequest {
    protected String method = "POST";
    protected String uri = "";
    protected String body = "";
    protected String apiId = "";
    protected String apiName = "";

    public abstract boolean build();

    public abstract TelberenResponse createResponse();

    public String getMethod() {
        return method;
    }

    public String getUri() {
        return uri;
    }

    public String getBody() {
        return body;
    }

    public String getApiId() {
        return apiId;
    }

    /** The dotted API name, e.g. "user.account.Register". */
    public String getApiName() {
        return apiName;
    }
}
