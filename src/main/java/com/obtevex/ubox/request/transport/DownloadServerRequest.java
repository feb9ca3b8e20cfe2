/*
 * Carries a session id and a file id, serialized under the FILE_ID key, for a GET to
 * /nonce/download; the file id is fixed at construction.
 */
package com.obtevex.ubox.request.transport;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class DownloadServerRequest extends BaseRequest {
    @JsonProperty("FILE_ID")
    private final String fileId;

    public DownloadServerRequest(final String sessionId, final String fileId) {
        super(sessionId);
        this.fileId = fileId;
    }

    @Override
    protected HttpMethod method() {
        return HttpMethod.GET;
    }

    @Override
    protected String uri() {
        return "/nonce/download";
    }
}
