// Stand-in for the open SDK's native HTTP proxy response (com.lorreno.opensdk.api.client.HttpProxyResponse).
package com.lorreno.opensdk.api.client;

/**
 * Code, message and body of one request made through HttpProxyRequest.
 */
public class HttpProxyResponse {
    private final int respCode;
    private final String respMsg;
    private final String body;

    HttpProxyResponse(int respCode, String respMsg, String body) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.body = body;
    }

    public int getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getBody() {
        return body;
    }
}
