/*
 * Header names and two helpers for request signing. getDMSSRequestSign builds the string to sign
 * from the method, body MD5, path, optional query and sorted x-pcs header lines. hmacSHA256Base64
 * computes an HmacSHA256 MAC of a string with a key and Base64-encodes the result.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import android.text.TextUtils;

import com.lorreno.opensdk.api.utils.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RetrofitSingUtils {
    public static String X_DD_Country = "X-DD-Country";
    public static String X_DD_TraceId = "X-DD-TraceId";

    // 开放平台鉴权消息
    public static String X_PCS_API_VER = "x-pcs-apiver";
    public static String X_PCS_CLIENT_UA = "x-pcs-client-ua";
    public static String X_PCS_DATE = "x-pcs-date";
    public static String X_PCS_NONCE = "x-pcs-nonce";
    public static String X_PCS_USERNAME = "x-pcs-username";
    public static String X_PCS_SIGNATURE = "x-pcs-signature";
    public static String AUTHORIZATION = "Authorization";
    public static String CONTENT_MD5 = "Content-MD5";

    public static String X_B3_Spanid = "X-B3-Spanid";
    public static String X_B3_TraceId = "X-B3-TraceIde";

    //C端客户端类型
    public static String X_DD_ClientType = "X-DD-ClientType";
    //C端客户端账号
    public static String X_DD_Account = "X-DD-Account";
    //C端会话标识
    public static String X_DD_Client = "X-DD-Client";




    public static String getDMSSRequestSign(String method, String md5Body,
                                            String path, String agent, String date, String userName,
                                            String nonce, String query) {
        List<String> list = new ArrayList<>();
        list.add((X_PCS_API_VER + ":"));
        list.add(X_PCS_CLIENT_UA + ":" + agent);
        list.add(X_PCS_DATE + ":" + date);
        list.add(X_PCS_NONCE + ":" + nonce);
        list.add(X_PCS_USERNAME + ":" + userName);
        // Sorting makes the order independent of insertion. All the lines share the x-pcs- prefix,
        // so they come out as apiver, client-ua, date, nonce, username.
        Collections.sort(list);
        StringBuilder requestURI = new StringBuilder();
        // A null or empty query adds no line, so the header lines follow the path directly; a
        // non-empty query gets its own line.
        if (!TextUtils.isEmpty(query)) {
            query += "\n";
        } else {
            query = "";
        }
        // For example, method GET, md5 m, path /p and no query give GET, m and /p, each followed
        // by a newline, then the five header lines joined by newlines, with a final newline. The
        // apiver line always has an empty value.
        requestURI.append(method).append("\n")
                .append(md5Body).append("\n")
                .append(path).append("\n")
                .append(query).append(TextUtils.join("\n", list.toArray())).append("\n");
        return requestURI.toString();
    }

    /**
     *  hmacSHA256 签名并且Base64编码
     *
     * @param content 待签名字符串
     * @param sk 签名使用的SK
     * @return 签名结果
     */
    public static String hmacSHA256Base64(String content, String sk) throws Exception {
        String type = "HmacSHA256";
        // getBytes() on both the key and the content uses the platform default charset, so the
        // signature depends on it for non-ASCII text.
        SecretKeySpec secret = new SecretKeySpec(sk.getBytes(), type);
        Mac mac = Mac.getInstance(type);
        mac.init(secret);
        byte[] bytes = mac.doFinal(content.getBytes());
        return Base64.encode(bytes);
    }
}
