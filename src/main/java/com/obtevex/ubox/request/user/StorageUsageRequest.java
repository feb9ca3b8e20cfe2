/*
 * Requests storage usage with a GET to /user/usage, optionally limited by a GRADE_ONLY flag.
 */
package com.obtevex.ubox.request.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class StorageUsageRequest extends BaseRequest {
    @JsonProperty("GRADE_ONLY")
    private String gradeOnly;

    public StorageUsageRequest(final String sessionId) {
        this(sessionId, false);
    }

    public StorageUsageRequest(final String sessionId, final boolean gradeOnly) {
        super(sessionId);
        // Only true sets the flag to "Y"; false leaves it null rather than writing "N".
        if (gradeOnly) {
            this.gradeOnly = "Y";
        }
    }

    @Override
    protected HttpMethod method() {
        return HttpMethod.GET;
    }

    @Override
    protected String uri() {
        return "/user/usage";
    }
}
