/*
 * Presents one stored HTTP log row as a LogEntry. The constructor parses the row's JSON content
 * into an XHttpInfo once. When that fails, info stays null and each text accessor falls back to a
 * parse-error message, most of them followed by the raw content. getMessage renders and caches the
 * multi-line view from XHttpInfo, getBody uses its one-line form, and getPostmanJson rebuilds the
 * request as a Postman v2.1 collection holding a single item.
 */
package com.selnovel.sdk.devops.log.http;

import android.util.Log;

import com.selnovel.sdk.devops.log.data.DbLogItem;
import com.selnovel.sdk.devops.log.http.postman.PostmanFormatV210;
import com.google.gson.Gson;

import util.GsonProvider;
import utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.LogEntry;
import logging.LogPrinter;

public class HttpLogItem implements LogEntry {
    /**
     * Shared with XHttpInfo.parse and with formattedBody in both classes, so its configuration
     * decides how stored records are read and how maps are printed.
     */
    public static Gson gson = GsonProvider.getGson();

    /**
     * Cache for getMessage, filled on the first successful render.
     */
    private String formatContent;
    private final DbLogItem item;
    private XHttpInfo info = null;

    public HttpLogItem(DbLogItem item) {
        this.item = item;
        try {
            this.info = XHttpInfo.parse(item.content);
        } catch (Exception ex) {
            // Content beginning with this prefix is not reported, so only other unparsable content
            // writes an error to the log along with its stack trace.
            if (!item.content.startsWith("OkHttpCollector addLogRecord exception:")) {
                LogPrinter.errorWithTag("DLOG", "HttpLogItem", "解析异常，原始数据：\n" + item.content + "\n" + Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * Splits a query on '&' and each field on '=', keeping only fields that yield exactly two
     * parts. Values are not URL-decoded, and a repeated key keeps its last value. For
     * "a=1&b&c=x=y&d=&a=2" the result is {a=2}: "b" has no '=', "c=x=y" splits in three, and "d="
     * splits to just "d". An empty string gives an empty map.
     */
    private Map<String, String> parseQuery(String query) {
        String[] fields = query.split("&");
        Map<String, String> params = new HashMap<>();
        try {
            for (String field : fields) {
                if (field.contains("=")) {
                    String[] keyVal = field.split("=");
                    if (keyVal.length == 2) {
                        String param = keyVal[0];
                        String val = keyVal[1];
                        params.put(param, val);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String getType() {
        return "HTTP";
    }

    @Override
    public long getTimestamp() {
        return item.time;
    }

    @Override
    public int getCount() {
        return item.count;
    }

    @Override
    public String getTag() {
        // Without parsed info, the tag is the parse-error prefix alone, with no raw content.
        if (null == info) {
            return "解析异常，原始数据：\n";
        }
        String url = info.request.url;
        if (url == null || url.trim().equals("")) {
            return "";
        }
        String host = "";
        // Same host extraction as HttpInfoBuilder.getHost: the first dot-joined run of word
        // characters, or an empty string if there is none.
        Pattern p = Pattern.compile("(?<=//|)((\\w)+\\.)+\\w+");
        Matcher matcher = p.matcher(url);
        if (matcher.find()) {
            host = matcher.group();
        }
        return host;
    }

    @Override
    public String getMessage() {
        try {
            if (null == info) {
                return "解析异常，原始数据：\n" + item.content;
            }
            // A cached render is returned as is, so it reflects the record as it was parsed.
            if (formatContent != null) {
                return formatContent;
            }
            StringBuilder builder = info.getFormatContent();
            formatContent = builder.toString();
            return formatContent;
        } catch (Exception exception) {
            // If rendering throws, for instance on a record with no request section, nothing is
            // cached and the next call tries again.
            exception.printStackTrace();
        }
        return "解析异常，原始数据：\n" + item.content;
    }

    @Override
    public String getDetail() {
        if (null == info) {
            return "解析异常，原始数据：\n" + item.content;
        }
        // The detail view is the stored JSON itself, not the formatted text.
        return item.content;
    }

    @Override
    public String getPath() {
        return item.path;
    }

    @Override
    public String getSummary() {
        if (null == info) {
            return "解析异常，原始数据：\n" + item.content;
        }
        return item.content;
    }

    @Override
    public long getId() {
        return item.id;
    }

    @Override
    public String getBody() {
        if (null == info) {
            return "解析异常，原始数据：\n" + item.content;
        }
        // Uses the one-line method-url-response form from XHttpInfo.getSimpleContent.
        return this.info.getSimpleContent().toString();
    }

    /**
     * Maps are written as JSON through the shared Gson; anything else uses its string form, and
     * null becomes the text "null".
     */
    String formattedBody(Object body) {
        if (body == null) return "null";
        return body instanceof Map
                ? gson.toJson(body)
                : String.valueOf(body);
    }

    public XHttpInfo getHttpInfo() {
        return this.info;
    }

    public String getPostmanJson() {
        try {
            if (null == info) {
                return "解析异常，原始数据：\n" + item.content;
            }
            PostmanFormatV210 rootCollection = new PostmanFormatV210();
            List<PostmanFormatV210.Header> postmanRequestHeaders = new ArrayList<>();
            Map<String, List<String>> requestHeaders  = info.request.headersMap;
            if (requestHeaders != null) {
                for (Map.Entry<String, List<String>> entry : requestHeaders.entrySet()) {
                    String key = entry.getKey();
                    List<String> values = entry.getValue();
                    // Every value of a multi-valued header becomes its own Postman header entry
                    // under the same key.
                    for (String value: values) {
                        PostmanFormatV210.Header postmanHeader = new PostmanFormatV210.Header();
                        postmanHeader.key = key;
                        postmanHeader.value = value;
                        postmanHeader.description = "text";
                        postmanRequestHeaders.add(postmanHeader);
                    }
                }
            }
            PostmanFormatV210.Url postmanRequestUrl = new PostmanFormatV210.Url();
            String requestUrl = info.request.url;
            postmanRequestUrl.raw = requestUrl;
            postmanRequestUrl.protocol = requestUrl.substring(0, requestUrl.indexOf(":"));
            String host = UrlUtils.getHost(requestUrl);
            // The host's dot-separated labels become Postman's host list.
            String[] temp = host.split("\\.");
            List<String> hosts = new ArrayList<>();
            for (String v : temp) {
                hosts.add(v);
            }
            postmanRequestUrl.host = hosts;
            int variableIndex = requestUrl.indexOf("?");
            int pathEnd = variableIndex != -1 ? variableIndex : requestUrl.length();
            // The path is whatever lies between the first occurrence of the host and the '?', or
            // the URL's end. Empty segments from leading, trailing or doubled slashes are dropped
            // below.
            String path = requestUrl.substring(requestUrl.indexOf(host) + host.length(), pathEnd);
            String[] streams = path.split("/");
            List<String> pathLists = new ArrayList<>();
            for (String v : streams) {
                if (!v.isEmpty()) {
                    pathLists.add(v);
                }
            }
            postmanRequestUrl.path = pathLists;

            // Query variables are added only when a '?' appears after the first character;
            // otherwise the variables field stays unset.
            if (variableIndex > 0) {
                String variables = requestUrl.substring(variableIndex + 1);
                Set<Map.Entry<String, String>> entrySet = parseQuery(variables).entrySet();
                List<PostmanFormatV210.Variable> postmanVariables = new ArrayList<>();
                for (Map.Entry<String, String> entry: entrySet) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    PostmanFormatV210.Variable variable = new PostmanFormatV210.Variable();
                    variable.key = key;
                    variable.value = val;
                    postmanVariables.add(variable);
                }
                postmanRequestUrl.variables = postmanVariables;
            }
            PostmanFormatV210.Request request = new PostmanFormatV210.Request();
            request.url = postmanRequestUrl;
            request.method = info.request.method;
            request.headers = postmanRequestHeaders;
            JSONObject body = new JSONObject();
            // A GET request gets an empty raw body regardless of what was recorded.
            if ("GET"
                    .equals(info.request.method)) {
                try {
                    body.putOpt("mode", "raw");
                    body.putOpt("raw", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The content type is the first value stored under the exact key "Content-Type". A
                // header stored under another casing is not found, and the body falls to raw mode.
                List<String> contentTypes = requestHeaders != null ? requestHeaders.get("Content-Type") : null;
                String postmanRequestContentType = null;
                if (contentTypes != null && contentTypes.size() > 0) {
                    postmanRequestContentType = contentTypes.get(0);
                }
                if (postmanRequestContentType != null
                        && postmanRequestContentType.contains("www-form-urlencoded")) {
                    try {
                        body.putOpt("mode", "urlencoded");
                        // Form fields come from running parseQuery over responseObject's text,
                        // each written as a text-typed key/value pair. With a null responseObject,
                        // the mode is set but no field list is added.
                        if (info.responseObject != null) {
                            String url = info.responseObject.toString();
                            Set<Map.Entry<String, String>> entrySet = parseQuery(url).entrySet();
                            JSONArray system = new JSONArray();
                            for (Map.Entry<String, String> entry: entrySet) {
                                String key = entry.getKey();
                                String val = entry.getValue();
                                JSONObject item = new JSONObject();
                                item.putOpt("key", key);
                                item.putOpt("value", val);
                                item.putOpt("type", "text");
                                system.put(item);
                            }
                            body.putOpt("urlencoded", system);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        body.putOpt("mode", "raw");
                        // Other bodies go out in raw mode through formattedBody, so a null
                        // responseObject becomes the text "null".
                        body.putOpt("raw", formattedBody(info.responseObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            request.body = body;
            PostmanFormatV210.Item collectionItem = new PostmanFormatV210.Item();
            // The item is named after the last path segment, or the whole URL when the path is
            // empty.
            if (postmanRequestUrl.path != null && !postmanRequestUrl.path.isEmpty()) {
                collectionItem.name = postmanRequestUrl.path.get(postmanRequestUrl.path.size() - 1);
            } else {
                collectionItem.name = requestUrl;
            }
            collectionItem.request = request;
            PostmanFormatV210.Info collectionInfo = new PostmanFormatV210.Info();
            // A random name keeps each exported collection distinct.
            collectionInfo.name = UUID.randomUUID().toString();
            collectionInfo.schema = host;
            collectionInfo.description = "https://schema.getpostman.com/json/collection/v2.1.0/collection.json";

            List<PostmanFormatV210.Item> collections = new ArrayList<>();
            collections.add(collectionItem);

            rootCollection.item = collections;
            rootCollection.info = collectionInfo;
            return gson.toJson(rootCollection);
        } catch (Exception e) {
            e.printStackTrace();
            return "解析异常，原始数据：\n" + item.content;
        }
    }
}
