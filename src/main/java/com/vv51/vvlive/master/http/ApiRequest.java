/*
 * Builds an OkHttp Request from a URL, query parameters, headers and a tag. ApiRequestBuilder
 * collects the values, and its build creates an ApiRequest and calls that object's build. That
 * method checks the URL, appends the parameters as a query string, applies the headers and sets
 * the tag. Parameters and headers are held in IdentityHashMaps, so keys are compared by reference
 * rather than by equality.
 */
package com.vv51.vvlive.master.http;

import android.text.TextUtils;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class ApiRequest {

    private String url;
    private Object tag;
    private String contentType;
    private String method;
    private Map<String, String> headers;
    private Map<String, String> queryParams;

    protected ApiRequest(String url, Object tag, Map<String, String> paramsMap, Map<String, String> headers, String contentType,
                         String method) {
        this.url = url;
        this.tag = tag;
        this.queryParams = paramsMap;
        this.headers = headers;
        this.contentType = contentType;
        this.method = method;
    }


    /**
     * Throws IllegalArgumentException for a null or empty URL. It then overwrites the url field
     * with the query string appended. No method is set on the Request.Builder, so OkHttp's default
     * GET is used.
     */
    protected Request build(ResultCallback resultCallback) {
        if (TextUtils.isEmpty(this.url)) throw new IllegalArgumentException("url can not be empty!");

        this.url = appendParams(this.url, this.queryParams);

        Request.Builder requestBuilder = new Request.Builder();
        // add headers
        applyHeaders(requestBuilder, this.headers);

        requestBuilder.url(this.url).tag(this.tag);

        return requestBuilder.build();
    }

    private String appendParams(String url, Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url + "?");
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                stringBuilder.append(key).append("=").append(params.get(key)).append("&");

            }
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        return stringBuilder.toString();
    }

    /**
     * Headers are set only when the map is non-empty; otherwise the request builder keeps the
     * headers it already has. Headers.Builder.add keeps repeated names, so two distinct key
     * objects with equal text become two header lines.
     */
    protected void applyHeaders(Request.Builder requestBuilder, Map<String, String> headers) {
        if (requestBuilder == null) throw new IllegalArgumentException("builder can not be empty!");

        Headers.Builder builder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                builder.add(key, headers.get(key));
            }
            requestBuilder.headers(builder.build());
        }
    }

    public interface ResultCallback {
    }

    public static class ApiRequestBuilder {
        private String url;
        private Object tag;
        private String contentType;
        private String method;
        private int retryCount = -1;
        private Map<String, String> headers;
        private Map<String, String> queryParams;

        public ApiRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * The map is created on first use. Because it is an IdentityHashMap, a key that is equal
         * to an existing one but is a different String object adds a second entry instead of
         * replacing the first.
         */
        public ApiRequestBuilder addParam(String key, String value) {
            if (queryParams == null) {
                queryParams = new IdentityHashMap<>();
            }
            queryParams.put(key, value);
            return this;
        }

        public ApiRequestBuilder addHeader(String key, String value) {
            if (headers == null) headers = new IdentityHashMap<>();
            headers.put(key, value);
            return this;
        }

        public ApiRequestBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public ApiRequestBuilder setMethod(String method) {
            this.method = method;
            return this;
        }

        /**
         * Each call builds a fresh ApiRequest from the builder's current fields and passes the
         * result callback through unchanged.
         */
        public Request build(ApiRequest.ResultCallback resultCallback) {
            ApiRequest apiRequest = new ApiRequest(this.url, this.tag, this.queryParams, this.headers,
                    this.contentType, this.method);
            return apiRequest.build(resultCallback);
        }
    }
}
