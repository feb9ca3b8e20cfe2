/*
 * Describes a pending upload by destination folder id, file name and byte size, under the
 * DEST_FOLDER_ID, FILE_NAME and FILE_SIZE keys, for a GET to /nonce/upload. All three fields are
 * final and set only through the constructors.
 */
package com.obtevex.ubox.request.transport;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.file.FileUpload;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class UploadServerRequest extends BaseRequest {
    @JsonProperty("DEST_FOLDER_ID")
    private final String destination;
    @JsonProperty("FILE_NAME")
    private final String name;
    @JsonProperty("FILE_SIZE")
    private final long size;

    public UploadServerRequest(
        final String sessionId, final String destination, final String name, final long size
    ) {
        super(sessionId);
        this.destination = destination;
        this.name = name;
        this.size = size;
    }

    /**
     * Copies destination, name and size out of the FileUpload; the upload's content itself is not
     * carried by this request.
     */
    public UploadServerRequest(final String sessionId, final FileUpload request) {
        this(sessionId, request.getDestination(), request.getName(), request.size());
    }

    @Override
    protected HttpMethod method() {
        return HttpMethod.GET;
    }

    @Override
    protected String uri() {
        return "/nonce/upload";
    }
}
