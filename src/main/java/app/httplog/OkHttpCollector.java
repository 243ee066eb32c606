/*
 * Gathers one HTTP call into an HttpInfoBuilder and writes it to LogPrinter as JSON. A fresh
 * instance serves each call. collectRequest runs first, storing method, URL, headers and body and
 * stamping the start time; then collectResponse or collectError adds the duration and outcome and
 * emits the record. Image, video, form, encoded or binary bodies are replaced by short messages.
 * Text bodies are decoded with the declared charset or UTF-8, and response bodies are
 * gzip-decompressed first; both are read from copies, so the stream the caller reads is left
 * unconsumed.
 */
package app.httplog;

import com.selnovel.sdk.devops.log.http.HttpInfoBuilder;
import com.selnovel.sdk.devops.log.http.XHttpInfo;

import httpsupport.HttpBodies;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.LogPrinter;

import netutil.HttpLogUtils;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class OkHttpCollector {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Accumulates the call's data across the collect methods; it is built into an XHttpInfo only
     * when a record is emitted.
     */
    private final HttpInfoBuilder info;
    /**
     * Copied into the record's isMock flag so mocked responses can be told apart in the log.
     */
    private boolean mock;

    public OkHttpCollector() {
        this.mock = false;
        this.info = new HttpInfoBuilder();
    }

    private void flush() {
        logRecord();
    }

    /**
     * Successful calls log at info level and others at warn, with the URL as the second argument.
     * If building or serialising fails, a plain-text fallback with method, URL, response code and
     * both bodies is logged instead, and a failure there is only logged, so emitting a record
     * never throws.
     */
    private void logRecord() {
        try {
            XHttpInfo httpInfo = this.info.build();
            httpInfo.isMock = this.mock;
            String json = httpInfo.toJson();
            String url = this.info.getUrl();
            if (this.info.isSuccessful()) {
                LogPrinter.info("HTTP", url, json);
            } else {
                LogPrinter.warn("HTTP", url, json);
            }
        } catch (Throwable th) {
            LogPrinter.errorWithTag("DLOG", "OkHttpCollector", th);
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("OkHttpCollector addLogRecord exception:");
                sb.append(th.toString());
                sb.append(System.lineSeparator());
                sb.append("url:");
                sb.append(this.info.getMethod());
                sb.append(" ");
                sb.append(this.info.getUrl());
                sb.append(System.lineSeparator());
                sb.append("responseCode:");
                sb.append(this.info.getResponseCode());
                sb.append(System.lineSeparator());
                if (this.info.getResponseBody() != null) {
                    sb.append("responseObject:");
                    sb.append(this.info.getResponseBody().toString());
                    sb.append(System.lineSeparator());
                }
                sb.append("requestObject:");
                sb.append(this.info.getRequestBody());
                sb.append(System.lineSeparator());
                LogPrinter.warn("HTTP", this.info.getTag(), sb.toString());
            } catch (Throwable logError) {
                LogPrinter.errorWithTag("DLOG", "OkHttpCollector", logError);
            }
        }
    }

    public void collectError(Throwable th) {
        try {
            // Duration is measured from the start time set by collectRequest, and the exception
            // message stands in for a response.
            this.info.setDurationMillis(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.info.getStartNanos()));
            this.info.setError(th.getMessage());
            logRecord();
        } catch (Throwable logError) {
            LogPrinter.errorWithTag("DLOG", "OkHttpCollector", logError);
        }
    }

    public void collectRequest(CallInfo callInfo) {
        String mediaType;
        try {
            Request request = callInfo.request;
            RequestBody body = request.body();
            boolean hasBody = body != null;
            String method = request.method();
            this.info.setMethod(method);
            // Trimmed, then formatted with the same HttpLogUtils.formatUrl that LoggingInterceptor
            // applies before filtering and mock lookup.
            String url = HttpLogUtils.formatUrl(request.url().toString().trim());
            this.info.setUrl(url);
            Headers headers = request.headers();
            Map<String, List<String>> headerMap = HttpLogUtils.toHeaderMap(headers);
            this.info.setRequestHeaders(headerMap);
            if (hasBody) {
                MediaType contentType = body.contentType();
                if (contentType == null) {
                    mediaType = null;
                } else {
                    mediaType = contentType.toString();
                }
                this.info.setRequestContentType(mediaType);
                // A length of -1 means unknown, so it is left unset rather than recorded as -1.
                if (body.contentLength() != -1) {
                    this.info.setRequestContentLength(body.contentLength());
                }
                // An explicit Content-Type header wins, and the body's own media type is the
                // fallback when no header is set.
                String headerType = request.header("Content-Type");
                if (headerType == null) {
                    headerType = mediaType;
                }
                if (!HttpLogUtils.isImage(headerType) && !HttpLogUtils.isVideo(headerType)) {
                    // Form detection checks both the header and the body's media type, because the
                    // two can differ.
                    if (!HttpLogUtils.isForm(headerType) && !HttpLogUtils.isForm(mediaType)) {
                        if (HttpLogUtils.hasEncodedBody(headers)) {
                            this.info.setRequestBodyMessage("encoded body omitted");
                        } else {
                            MediaType contentType2 = body.contentType();
                            Buffer buffer = new Buffer();
                            // The body is serialised into a local buffer so it can be inspected
                            // and read as text.
                            body.writeTo(buffer);
                            Charset charset = UTF8;
                            if (contentType2 != null) {
                                // Falls back to UTF-8 when no charset is declared: "text/plain;
                                // charset=ISO-8859-1" decodes as ISO-8859-1, while
                                // "application/json" with no parameter decodes as UTF-8.
                                charset = contentType2.charset(charset);
                                if (charset == null) {
                                    charset = UTF8;
                                }
                            }
                            // isPlaintext judges the buffered bytes, and non-text bodies are
                            // summarised by length only.
                            if (HttpLogUtils.isPlaintext(buffer)) {
                                String trim = buffer.readString(charset).trim();
                                this.info.setRequestBody(trim);
                            } else {
                                // The length comes from contentLength() and reads -1 when it is
                                // unknown.
                                this.info.setRequestBodyMessage(" (binary " + body.contentLength() + "-byte body omitted)");
                            }
                        }
                    } else {
                        this.info.setRequestBodyMessage("请求表单内容请求Body不展示");
                    }
                } else {
                    this.info.setRequestBodyMessage("request is Img or video");
                }
            }
            // The start time is taken after the request has been captured, so copying the body is
            // not counted in the call's duration.
            this.info.setStartNanos(System.nanoTime());
        } catch (Throwable th) {
            // Any failure is logged and swallowed so recording never breaks the call; if it
            // happens earlier, the start time is not stamped.
            LogPrinter.errorWithTag("DLOG", "OkHttpCollector", th);
        }
    }

    public void collectResponse(Response response) {
        try {
            this.info.setDurationMillis(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.info.getStartNanos()));
            Map<String, List<String>> headerMap = HttpLogUtils.toHeaderMap(response.headers());
            ResponseBody body = response.body();
            Headers headers = response.headers();
            // Stays 0 when there is no body, which skips body capture below; -1 (unknown length)
            // counts as non-zero, so bodies of unknown length are still read.
            long contentLength = 0;
            if (body != null) {
                long length = body.contentLength();
                this.info.setResponseContentLength(length);
                contentLength = length;
            }
            this.info.setResponseCode(response.code());
            this.info.setResponseMessage(response.message());
            this.info.setResponseHeaders(headerMap);
            if (HttpBodies.hasBody(response) && contentLength != 0) {
                if (HttpLogUtils.hasEncodedBody(headers)) {
                    this.info.setResponseBodyMessage("encoded body omitted");
                } else {
                    String headerType = response.header("Content-Type");
                    if (!HttpLogUtils.isImage(headerType) && !HttpLogUtils.isVideo(headerType)) {
                        Charset charset = UTF8;
                        MediaType contentType = body.contentType();
                        if (contentType != null) {
                            String mediaType = contentType.toString();
                            // The body's media type is checked as well because the Content-Type
                            // header can be absent; an image or video here emits the record and
                            // returns early.
                            if (HttpLogUtils.isImage(mediaType) || HttpLogUtils.isVideo(mediaType)) {
                                this.info.setResponseBodyMessage("response is  Img or video");
                                flush();
                                return;
                            }
                            charset = contentType.charset(charset);
                        }
                        BufferedSource source = body.source();
                        // Requesting Long.MAX_VALUE bytes makes Okio load the whole body into the
                        // source's buffer without consuming it, so the caller still reads the full
                        // body afterwards.
                        source.request(Long.MAX_VALUE);
                        Buffer buffer = source.buffer();
                        if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                            GzipSource gzipSource = null;
                            try {
                                // Decompresses a clone into a new buffer, leaving the source's
                                // buffer compressed and intact for the caller; the GzipSource is
                                // closed on both the normal and the failing path.
                                gzipSource = new GzipSource(buffer.clone());
                                buffer = new Buffer();
                                buffer.writeAll(gzipSource);
                            } catch (Throwable th) {
                                if (gzipSource != null) {
                                    gzipSource.close();
                                }
                                throw th;
                            }
                            gzipSource.close();
                        }
                        if (!HttpLogUtils.isPlaintext(buffer)) {
                            this.info.setResponseBodyMessage(" (binary " + contentLength + "-byte body omitted)");
                        } else if (contentLength != 0) {
                            // Reading from a clone keeps this buffer undrained; for example, a
                            // JSON body with no charset parameter is decoded as UTF-8 and stored
                            // trimmed.
                            String trim = buffer.clone().readString(charset).trim();
                            this.info.setResponseBody(trim);
                        }
                    } else {
                        this.info.setResponseBodyMessage("response is  Img or video");
                    }
                }
            }
            // Every path that reaches here emits one record; the media-type image-or-video branch
            // above emits its own before returning.
            flush();
        } catch (Throwable th2) {
            // A failure before flush means no record is emitted for this call.
            LogPrinter.errorWithTag("DLOG", "OkHttpCollector", th2);
        }
    }

    /**
     * Set by LoggingInterceptor before collectRequest when the response will come from a stored
     * mock.
     */
    public void setMock(boolean mock) {
        this.mock = mock;
    }
}
