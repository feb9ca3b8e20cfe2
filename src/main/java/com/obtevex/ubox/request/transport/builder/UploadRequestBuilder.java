/*
 * Builds the POST that sends a file's content to the URL an upload-server response yields for a
 * given path. build() wraps the FileUpload's resource in an entity whose headers declare the body
 * as application/octet-stream and list JSON as the accepted reply type.
 */
package com.obtevex.ubox.request.transport.builder;

import com.obtevex.ubox.client.request.UBoxClientRequest;
import com.obtevex.ubox.client.request.UBoxRequestBuilder;
import com.obtevex.ubox.domain.file.FileUpload;
import com.obtevex.ubox.response.transport.UploadServerResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

public class UploadRequestBuilder implements UBoxRequestBuilder<ByteArrayResource> {
    private final FileUpload upload;
    private final UploadServerResponse server;
    private final String path;

    public UploadRequestBuilder(
        final FileUpload upload, final UploadServerResponse server, final String path
    ) {
        this.upload = upload;
        this.server = server;
        this.path = path;
    }

    @Override
    public UBoxClientRequest<ByteArrayResource> build() {
        return new UBoxClientRequest<>(HttpMethod.POST, server.url(path), body());
    }

    /**
     * A new header set is created on each call, so repeated build() calls share no mutable
     * headers.
     */
    private HttpEntity<ByteArrayResource> body() {
        final HttpHeaders header = createHeader();
        return new HttpEntity<>(upload.getResource(), header);
    }

    private HttpHeaders createHeader() {
        // The Accept list holds JSON alone, while the Content-Type marks the raw bytes as a
        // generic binary stream.
        final List<MediaType> accepted = new ArrayList<>();
        accepted.add(MediaType.APPLICATION_JSON);

        final HttpHeaders header = new HttpHeaders();
        header.setAccept(accepted);
        header.setContentType(MediaType.APPLICATION_OCTET_STREAM);
        return header;
    }
}
