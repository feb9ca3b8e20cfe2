/*
 * @JsonValue makes Jackson write the wrapped request in place of this wrapper, so the body is the
 * request's own JSON object, as DebuggerTest shows.
 */
package com.obtevex.ubox.support.body.json;

import com.fasterxml.jackson.annotation.JsonValue;
import com.obtevex.ubox.request.BaseRequest;

import lombok.Data;

/**
 * The JSON body of a request: the request itself, serialized with its own JSON fields.
 */
@Data
public class JsonRequestBody {

    @JsonValue
    private final BaseRequest request;
}
