/*
 * The base result plus a session id; SessionJobsTest extends sessions got this way for both a
 * storage-id and a One ID account.
 */
package com.obtevex.ubox.response.session;

import com.obtevex.ubox.response.BaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The session of either login path, U+Box id or One ID.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class LoginUBoxResponse extends BaseResponse {

    private String sessionId;
}
