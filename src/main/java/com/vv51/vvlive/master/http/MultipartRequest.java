/*
 * Builds an OkHttp POST request with a multipart/form-data body made from text fields and files,
 * wrapped so that upload progress is reported as a fraction. Callers fill a
 * MultipartRequestBuilder, whose build creates a MultipartRequest and builds it at once. Text
 * parts are added first, then one part per file. The whole body is then wrapped in
 * UploadRequestBody, and headers, url and tag are applied. Fields and headers are held in
 * IdentityHashMaps, so keys match only by reference: two equal but distinct key strings both stay,
 * as repeated parts or headers.
 */
package com.vv51.vvlive.master.http;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.IdentityHashMap;
import java.util.Map;

public class MultipartRequest {

    private String url;
    private Object tag;
    private Pair<String, File>[] files;
    private Map<String, String> formFields;
    private Map<String, String> headers;
    /**
     * Holds the body of the most recent build; each build replaces it.
     */
    private RequestBody body;

    protected MultipartRequest(String url, Object tag, Map<String, String> formFields, Map<String, String> headers,
                               Pair<String, File>[] files) {
        this.url = url;
        this.tag = tag;
        this.formFields = formFields;
        this.headers = headers;
        this.files = files;
    }

    /**
     * Throws IllegalArgumentException for a null or empty url. progressListener must be non-null,
     * since the wrapper calls it on every progress update.
     */
    protected Request build(ProgressListener progressListener) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        body = buildMultipartBody();

        // Wrapping happens after the multipart body is complete, so the wrapper sees the form
        // fields and the files together as one body.
        body = wrapWithProgress(body, progressListener);
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        // The tag may be null; MultipartRequestBuilder has no setter for it, so requests made
        // through the builder always carry a null tag.
        builder.url(url).tag(tag).post(body);
        return builder.build();
    }

    /**
     * param parts.
     *
     * @param builder must valid!
     * @param formParams may null.
     */
    private void addFormParts(MultipartBuilder builder, Map<String, String> formParams) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be null .");
        }
        // A null or empty map adds no parts. Each value becomes a part with no content type, and
        // the key is put unescaped into the Content-Disposition header.
        if (formParams != null && !formParams.isEmpty()) {
            for (String key : formParams.keySet()) {
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, formParams.get(key)));
            }
        }
    }

    /**
     * build multipart file requestbody by param.
     *
     * @return RequestBody
     */
    private RequestBody buildMultipartBody() {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        addFormParts(builder, formFields);
        // With no files the body holds only the form fields; OkHttp's MultipartBuilder.build
        // rejects a body with no parts at all.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                Pair<String, File> filePair = files[i];
                String key = filePair.first;
                File file = filePair.second;
                // The pair's first value serves as the field name, the filename and the source for
                // the MIME guess; the File's own name is not used. For example ("avatar.png",
                // file) gives name and filename "avatar.png" with type image/png.
                String fileName = filePair.first;
                RequestBody fileBody = RequestBody.create(
                        MediaType.parse(guessMimeType(fileName)), file);
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; filename=\""
                                + fileName + "\""), fileBody);
            }
        }
        return builder.build();
    }

    /**
     * wrap a requestbody with a progress listener .
     *
     * @param body RequestBody
     * @param listener ProgressListener
     * @return RequestBody
     */
    protected RequestBody wrapWithProgress(RequestBody body, final ProgressListener listener) {
        return new UploadRequestBody(body, new UploadRequestBody.ProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength) {
                // Converts bytes to a fraction, for example 512 of 2048 gives 0.25. Float division
                // means a zero contentLength yields NaN or Infinity rather than an exception.
                listener.onProgress(bytesWritten * 1.0f / contentLength);
            }
        });
    }

    /**
     * add common headers
     *
     * @param builder Request.Builder
     * @param headers add headers
     */
    protected void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be empty!");
        }
        // Builder.headers replaces any headers already on the request builder. It is only called
        // for a non-empty map, so a null or empty map leaves the builder as it is.
        Headers.Builder headersBuilder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                headersBuilder.add(key, headers.get(key));
            }
            builder.headers(headersBuilder.build());
        }
    }

    /**
     * guess media type
     *
     * @param filename file name
     * @return guess media type, default is application/octet-stream
     */
    private String guessMimeType(String filename) {
        // Looks up the type by file extension in the platform's file name map, and uses
        // application/octet-stream when the extension is unknown.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(filename);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    public interface ProgressListener {
        /**
         * upload progress.
         *
         * @param progress upload progress
         */
        void onProgress(float progress);
    }

    public static class MultipartRequestBuilder {
        private String url;
        private Object tag;
        private Map<String, String> formParams;
        private Map<String, String> headers;
        private Pair<String, File>[] files;
        private int initialIndex = -1;

        /**
         * @param url String
         * @return self
         */
        public MultipartRequestBuilder setUrl(final String url) {
            this.url = url;
            return this;
        }

        /**
         * add a form param.
         *
         * @param key   param key
         * @param value param value
         * @return MultipartRequestBuilder
         */
        public MultipartRequestBuilder addFormParam(final String key, final String value) {
            if (this.formParams == null) {
                // Created lazily as an identity map, so adding the same literal key twice replaces
                // the value, while an equal string built at run time adds a second entry.
                this.formParams = new IdentityHashMap<>();
            }
            this.formParams.put(key, value);
            return this;
        }

        /**
         * add a header
         *
         * @param key   header name
         * @param value header value
         * @return MultipartRequestBuilder
         */
        public MultipartRequestBuilder addHeader(final String key, final String value) {
            if (this.headers == null) {
                this.headers = new IdentityHashMap<>();
            }
            this.headers.put(key, value);
            return this;
        }

        /**
         * set file
         *
         * @param files Pair<String, File>[]
         * @return MultipartRequestBuilder
         */
        public MultipartRequestBuilder setFiles(Pair<String, File>... files) {
            // Varargs array is stored as given, and a later call replaces it rather than
            // appending.
            this.files = files;
            return this;
        }

        public Request build(ProgressListener progressListener) {
            // Each call builds a new request from the builder's current state, so the builder can
            // be reused.
            return new MultipartRequest(url, tag, formParams, headers, files).build(progressListener);
        }
    }
}
