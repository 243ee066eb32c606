/*
 * Holds the result of one native request: the native side fills it through the setters and callers
 * read it through the getters. setRespHeader also pulls a date and a session id out of the raw
 * header block. The string fields start as "" rather than null.
 */
package com.telberen.client;

/**
 * native网络代理返回消息体
 */
public class HttpUrlConnectProxyResponse {
    private String resp_content = "";
    private String resp_code = "";
    private String resp_header = "";
    private String resp_msg = "";
    private String m_strSession = "";
    private String m_strDate = "";
    private int m_iSslCost = 0;
    private int m_iApiCost = 0;
    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    public int getApiCost() {
        return m_iApiCost;
    }

    public String getBody() {
        return resp_content;
    }

    /**
     * The stored text is parsed on each call, so while resp_code is still "" or is not a number,
     * parseInt throws NumberFormatException.
     */
    public int getRespCode() {
        return Integer.parseInt(this.resp_code);
    }

    public String getRespMsg() {
        return resp_msg;
    }

    public String getSessionId() {
        return m_strSession;
    }

    public int getSslCost() {
        return m_iSslCost;
    }

    public String getDate() { return m_strDate; }

    public void setApiCost(int apiCost) {
        m_iApiCost = apiCost;
    }

    public void setRespCode(String req_respcode) {
        resp_code = req_respcode;
    }

    public void setRespContent(String req_respbody) {
        resp_content = req_respbody;
    }

    public void setRespMsg(String req_errmsg) {
        resp_msg = req_errmsg;
    }

    public void setSslCost(int sslCost) {
        m_iSslCost = sslCost;
    }

    public void setRespHeader(String begin_str) {
        resp_header = begin_str;
        // The value runs from just after "x-pcs-date: " (12 characters) up to the next CRLF, so
        // "x-pcs-date: 20\r\n" yields "20". That header line must end in CRLF, because if indexOf
        // returns -1 then substring throws.
        if (resp_header.contains("x-pcs-date: ")) {
            int start = resp_header.indexOf("x-pcs-date: ") + 12;
            int end = resp_header.indexOf("\r\n", start);
            m_strDate = resp_header.substring(start, end);
        }
        // The x-hs-date prefix (11 characters) is used only when x-pcs-date produced nothing, so
        // x-pcs-date wins when both headers are present.
        if (m_strDate.length() <= 0 && resp_header.contains("x-hs-date: ")) {
            int start = resp_header.indexOf("x-hs-date: ") + 11;
            int end = resp_header.indexOf("\r\n", start);
            m_strDate = resp_header.substring(start, end);
        }
        // This is the same extraction with the 18-character "x-pcs-session-id: " prefix. Without
        // that header, the session id keeps its previous value.
        if (resp_header.contains("x-pcs-session-id: ")) {
             int start = resp_header.indexOf("x-pcs-session-id: ") + 18;
             int end =resp_header.indexOf("\r\n", start);
             m_strSession = resp_header.substring(start, end);
        }
    }

    @Override
    public String toString() {
        return "HttpUrlConnectProxyResponse{" +
                "resp_content='" + resp_content + '\'' +
                ", resp_code='" + resp_code + '\'' +
                ", resp_header='" + resp_header + '\'' +
                ", resp_msg='" + resp_msg + '\'' +
                ", m_strSession='" + m_strSession + '\'' +
                ", m_strDate='" + m_strDate + '\'' +
                ", m_iSslCost=" + m_iSslCost +
                ", m_iApiCost=" + m_iApiCost +
                '}';
    }

}
