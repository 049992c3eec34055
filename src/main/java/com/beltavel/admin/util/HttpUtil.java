package com.beltavel.admin.util;

import cn.hutool.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a GET with the params as its query string and answers the body.
 */
public class HttpUtil {

    public static String get(String url, Map<String, String> params, Map<String, String> headers) {
        return HttpRequest.get(url).form(new HashMap<String, Object>(params)).addHeaders(headers).execute().body();
    }
}
