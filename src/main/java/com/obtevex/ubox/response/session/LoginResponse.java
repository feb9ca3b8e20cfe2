/*
 * Storage-id sign-in reply: the base result plus SESSION_ID, the id that later requests send as
 * their session.
 */
package com.obtevex.ubox.response.session;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.response.BaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class LoginResponse extends BaseResponse {

    @JsonProperty("SESSION_ID")
    private String sessionId;
}
