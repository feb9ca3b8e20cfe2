/*
 * Turns a download-server response and a path into a GET request against the URL that
 * server.url(path) yields, adding a Range header only when a range is given.
 */
package com.obtevex.ubox.request.transport.builder;

import com.obtevex.ubox.client.request.UBoxClientRequest;
import com.obtevex.ubox.client.request.UBoxRequestBuilder;
import com.obtevex.ubox.response.transport.DownloadServerResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

public class DownloadRequestBuilder implements UBoxRequestBuilder<Object> {
    private final DownloadServerResponse server;
    /**
     * Nullable; when null, build() passes a null entity, so no Range header is set.
     */
    private final Integer range;
    private final String path;

    public DownloadRequestBuilder(
        final DownloadServerResponse server, final Integer range, final String path
    ) {
        this.server = server;
        this.range = range;
        this.path = path;
    }

    @Override
    public UBoxClientRequest<Object> build() {
        return new UBoxClientRequest<>(HttpMethod.GET, server.url(path), body());
    }

    /**
     * Returns null rather than an empty entity when no range was given; otherwise the integer is
     * written as the header value as-is, so a range of 1024 gives the value "1024".
     */
    private HttpEntity<Object> body() {
        if (range == null) {
            return null;
        }

        final HttpHeaders header = new HttpHeaders();
        header.set("Range", String.valueOf(range));

        return new HttpEntity<>(null, header);
    }
}
