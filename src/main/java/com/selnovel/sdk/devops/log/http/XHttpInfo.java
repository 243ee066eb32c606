/*
 * Holds one captured HTTP exchange as Gson-mapped fields and renders it three ways. parse reads
 * stored JSON leniently through HttpLogItem's shared Gson. getFormatContent produces the
 * multi-line request/response view, and getSimpleContent a compact one-line summary. toJson writes
 * the record back out with a lazily built Gson whose custom serializer embeds JSON-looking
 * response strings as real JSON. The rendering methods expect request to be set, and
 * getFormatContent also needs response whenever error is empty.
 */
package com.selnovel.sdk.devops.log.http;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.stream.JsonReader;

import java.io.Serializable;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Keep
public class XHttpInfo implements Serializable {

  /**
   * Built on the first toJson call and reused for the rest of the process, so a later change to
   * the pretty-printing setting has no effect on it.
   */
  private static Gson sGson = null;

  public long collectTime;
  public XRequestInfo request;
  public XResponseInfo response;
  public Object responseObject; // 字符串结果 可能是Json
  public String requestContentIgnoreReason; // 对应request 请求内容被忽略的原因
  public String responseContentIgnoreReason; // 对应response 返回内容被忽略的原因
  public long tookMs;
  public boolean isMock = false;
  public String error; // 请求异常的原因

  /**
   * Lenient mode lets the reader accept loosely formed JSON, such as unquoted names or
   * single-quoted strings. Malformed input still throws, and the caller must catch it.
   */
  public static XHttpInfo parse(String jsonData) {
    JsonReader jsonReader = new JsonReader(new StringReader(jsonData));
    jsonReader.setLenient(true);
    JsonElement jsonElement = JsonParser.parseReader(jsonReader);
    return HttpLogItem.gson.fromJson(jsonElement, XHttpInfo.class);
  }

  /**
   * Same rule as HttpLogItem.formattedBody: maps become JSON, null becomes "null", and anything
   * else prints by its string form.
   */
  String formattedBody(Object body) {
    if (body == null) return "null";
    return body instanceof Map
        ? HttpLogItem.gson.toJson(body)
        : String.valueOf(body);
  }

  public StringBuilder getFormatContent() {
    StringBuilder builder = new StringBuilder();
    // The mock banner, when set, comes before everything else.
    if (isMock) {
      builder.append("这是MOCK HTTP数据");
      builder.append(System.lineSeparator());
    }
    builder.append("Request");
    builder.append("-->");
    builder.append(System.lineSeparator());
    builder.append(request.method);
    builder.append(" ");
    builder.append(request.url);
    builder.append(System.lineSeparator());

    Map<String, List<String>> requestHeaders = request.headersMap;
    if (requestHeaders != null) {
      // Each value of a header gets its own "key:value" line; headers with a null or empty value
      // list print nothing.
      for (Map.Entry<String, List<String>> entry : requestHeaders.entrySet()) {
        String key = entry.getKey();
        List<String> values = entry.getValue();
        if (values != null && values.size() > 0) {
          for (String value : values) {
            builder.append(key);
            builder.append(":");
            builder.append(value);
            builder.append(System.lineSeparator());
          }
        }
      }
    }
    // An ignore reason replaces the request body entirely; with no reason, a null or empty body is
    // simply omitted.
    if (TextUtils.isEmpty(requestContentIgnoreReason)) {
      if (!TextUtils.isEmpty(request.body)) {
        builder.append("requestObject:");
        builder.append(System.lineSeparator());
        // The body is passed as a String, so formattedBody never takes its map branch here and
        // prints the text unchanged.
        builder.append(formattedBody(request.body.toString()));
        builder.append(System.lineSeparator());
      }
    } else {
      builder.append("请求内容被隐藏 原因：");
      builder.append(requestContentIgnoreReason);
      builder.append(System.lineSeparator());
    }
    builder.append("<--");
    builder.append(System.lineSeparator());

    builder.append("Response");
    builder.append(" ");
    builder.append(tookMs);
    builder.append("ms");
    builder.append("-->");
    builder.append(System.lineSeparator());

    // A non-empty error replaces the whole response section, headers included, with the error
    // reason.
    if (TextUtils.isEmpty(error)) {
      Map<String, List<String>> responseHeaders = response.headersMap;
      if (responseHeaders != null) {
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
          String key = entry.getKey();
          List<String> values = entry.getValue();
          if (values != null && values.size() > 0) {
            for (String value : values) {
              builder.append(key);
              builder.append(":");
              builder.append(value);
              builder.append(System.lineSeparator());
            }
          }
        }
      }

      // A response ignore reason hides the code, message and body, but not the headers printed
      // above.
      if (TextUtils.isEmpty(responseContentIgnoreReason)) {
        builder.append("responseCode:");
        builder.append(response.code);
        builder.append(System.lineSeparator());
        // Any code other than exactly 200 also prints httpMessage, which appears as the text
        // "null" if none was recorded.
        if (response.code != 200) {
          builder.append("httpMessage:");
          builder.append(System.lineSeparator());
          // The extra "\n" after the separator leaves a blank line before the value on platforms
          // where the separator is itself "\n".
          builder.append("\n");
          builder.append(response.httpMessage);
          builder.append(System.lineSeparator());
        }
        // Only a non-null responseObject prints, and a map value is shown as JSON.
        if (!Objects.equals(responseObject,
            null)) {
          builder.append("responseObject:");
          builder.append(System.lineSeparator());
          builder.append("\n");
          builder.append(formattedBody(responseObject));
          builder.append(
              System.lineSeparator());
        }
      } else {
        builder.append("内容被隐藏 原因：");
        builder.append(responseContentIgnoreReason);
        builder.append(System.lineSeparator());
      }
    } else {
      builder.append("请求异常 原因：");
      builder.append(error);
      builder.append(System.lineSeparator());
    }
    builder.append("<--");
    builder.append(System.lineSeparator());
    return builder;
  }

  public StringBuilder getSimpleContent() {
    StringBuilder builder = new StringBuilder();
    builder.append(request.method);
    builder.append("-");
    builder.append(request.url);
    builder.append("\n");
    builder.append(formattedBody(responseObject));
    if (request.body != null) {
      builder.append("(");
      builder.append(request.body.toString());
      builder.append(")");
    }
    if (!TextUtils.isEmpty(requestContentIgnoreReason)) {
      builder.append("(");
      builder.append(requestContentIgnoreReason);
      builder.append(")");
    }
    builder.append("->");
    if (!TextUtils.isEmpty(responseContentIgnoreReason)) {
      builder.append(responseContentIgnoreReason);
    }
    return builder;
  }

  /**
   * Serializes through sGson, which is created on first use with HTML escaping off, so characters
   * such as '<' and '=' stay literal, and with nulls written out as JSON null.
   */
  public String toJson() {
    if (sGson == null) {
      JsonSerializer<XHttpInfo> httpInfoJsonSerializer = new JsonSerializer<XHttpInfo>() {
        // Only the first and last characters are checked: "{...}" or "[...]" counts, whatever lies
        // between.
        private boolean isJsonLike(String str) {
          if (str == null) return false;
          return (str.startsWith("{") && str.endsWith("}")) ||
              (str.startsWith("[") && str.endsWith("]"));
        }

        @Override
        public JsonElement serialize(XHttpInfo src, Type typeOfSrc, JsonSerializationContext context) {
          JsonObject jsonObject = new JsonObject();
          jsonObject.add("url", context.serialize(src.request.url));
          if (src.responseObject == null) {
            jsonObject.add("responseObject", JsonNull.INSTANCE);
          } else if (src.responseObject instanceof String && isJsonLike(src.responseObject.toString())) {
            JsonReader jsonReader = new JsonReader(new StringReader(src.responseObject.toString()));
            jsonReader.setLenient(true);
            jsonObject.add("responseObject", JsonParser.parseReader(jsonReader));
          } else {
            // Maps, other non-string values, and strings that do not look like JSON go through
            // normal Gson serialization.
            jsonObject.add("responseObject", context.serialize(src.responseObject));
          }
          JsonElement responseEle = context.serialize(src.response);
          jsonObject.add("request", context.serialize(src.request));
          jsonObject.add("response", responseEle);
          jsonObject.add("requestContentIgnoreReason", context.serialize(src.requestContentIgnoreReason));
          jsonObject.add("error", context.serialize(src.error));
          jsonObject.add("requestContentIgnoreReason", context.serialize(src.requestContentIgnoreReason));
          jsonObject.add("responseContentIgnoreReason", context.serialize(src.responseContentIgnoreReason));
          jsonObject.add("tookMs", context.serialize(src.tookMs));
          jsonObject.add("collectTime", context.serialize(src.collectTime));
          jsonObject.add("isMock", context.serialize(src.isMock));
          return jsonObject;
        }
      };
      GsonBuilder builder = new GsonBuilder().disableHtmlEscaping().serializeNulls().registerTypeAdapter(XHttpInfo.class, httpInfoJsonSerializer);
      // The setting is read only here, when sGson is first built.
      if (HttpConfig.getInstance().isPrettyPrintingEnabled()) {
        builder.setPrettyPrinting();
      }
      sGson = builder.create();
    }
    return sGson.toJson(this);
  }
}
