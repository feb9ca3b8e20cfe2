/*
 * Move reply: the base result plus FILE_ID read as a list. callSuper makes equals, hashCode and
 * toString include the inherited code and message.
 */
package com.obtevex.ubox.response.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.response.BaseResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MoveFileResponse extends BaseResponse {
    /**
     * The ids moved, in request order.
     */
    @JsonProperty("FILE_ID")
    private List<String> ids;
}
