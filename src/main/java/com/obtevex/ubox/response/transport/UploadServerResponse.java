/*
 * Reply naming where an upload goes: Jackson fills SERVER and NONCE, and url() joins them with the
 * given path. The parts are concatenated as they are, so path must begin with "/", and the scheme
 * is always http.
 */
package com.obtevex.ubox.response.transport;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.response.BaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The server that takes the upload (host:port) and the one-time nonce that names it there.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UploadServerResponse extends BaseResponse {
    @JsonProperty("SERVER")
    private String server;
    @JsonProperty("NONCE")
    private String nonce;

    /**
     * "127.0.0.1:8080" with path "/ubox" gives "http://127.0.0.1:8080/ubox/upload?NONCE=...".
     */
    public String url(final String path) {
        return "http://" + server + path + "/upload?NONCE=" + nonce;
    }
}
