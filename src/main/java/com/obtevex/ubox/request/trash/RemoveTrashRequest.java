/*
 * Builds a DELETE to /trash, either with the session alone or naming one entry by its id (FILE_ID)
 * and its type string (CATEGORY).
 */
package com.obtevex.ubox.request.trash;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.entry.Entry;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class RemoveTrashRequest extends BaseRequest {
    @JsonProperty("FILE_ID")
    private String id;
    @JsonProperty("CATEGORY")
    private String type;

    /**
     * Leaves id and type null, so this object names no entry.
     */
    public RemoveTrashRequest(final String sessionId) {
        super(sessionId);
    }

    public RemoveTrashRequest(final String sessionId, final Entry entry) {
        super(sessionId);
        id = entry.getId();
        type = entry.type().toString();
    }

    @Override
    protected HttpMethod method() {
        return HttpMethod.DELETE;
    }

    @Override
    protected String uri() {
        return "/trash";
    }
}
