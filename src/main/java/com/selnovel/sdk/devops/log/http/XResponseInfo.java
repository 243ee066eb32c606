package com.selnovel.sdk.devops.log.http;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The response half of a logged HTTP call: status code, headers and the status message.
 */
@Keep
public class XResponseInfo implements Serializable {

  public Map<String, List<String>> headersMap;
  public int code;
  public String httpMessage;
}
