/*
 * Request half of an HTTP record, filled by HttpInfoBuilder.build.
 */
package com.selnovel.sdk.devops.log.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class XRequestInfo implements Serializable {

  public Map<String, List<String>> headersMap;
  public String url;
  public String method;

  /**
   * Body text is written and read through HttpBodyAdapter rather than plain string mapping.
   */
  @JsonAdapter(HttpBodyAdapter.class)
  public String body;
}
