/*
 * Plain public-field data classes laid out after a Postman collection. The top level holds an Info
 * block and a list of Items. Each Item carries a Request with a method, headers, a JSON body and a
 * Url split into raw text, protocol, host parts, path parts and variables.
 */
package com.selnovel.sdk.devops.log.http.postman;

import androidx.annotation.Keep;

import java.util.List;

import org.json.JSONObject;

@Keep
//按 Postman 集合格式定义相应的javabean
public class  PostmanFormatV210 {
    public static class Info {
        public String name;
        public String description;
        public String schema;
    }
    public static class Header {
        public String key;
        public String value;
        public String description;
    }
    public static class Url {
        public String raw;
        public String protocol;
        public List<String> host;
        public List<String> path;
        public List<Variable> variables;
    }
    public static class Variable {
        public String key;
        public String value;
    }
    public static class Item {
        public String name;
        public Request request;

    }
    public static class Request {
        public String method;
        public List<Header> headers;
        public JSONObject body;
        public Url url;
    }

    public Info info;
    public List<Item> item;

}
