/*
 * Logs a user in with GET on /user/hashlogin. It sends the environment's auth key and auth id
 * along with the user id and a hashed password. No session id is passed to the base class.
 */
package com.obtevex.ubox.request.session;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.client.context.UBoxEnvironment;
import com.obtevex.ubox.request.BaseRequest;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.http.HttpMethod;

public class LoginRequest extends BaseRequest {
	@JsonProperty("AUTH_KEY")
	private final String authKey;
	
	@JsonProperty("AUTH_ID")
	private final String authId;
	
	@JsonProperty("USERID")
	private final String userId;
	
	@JsonProperty("PASSWD")
	private final String password;
	
	public LoginRequest(UBoxEnvironment configuration, String userId, String password) {
		this.authKey = configuration.getAuthKey();
		this.authId = configuration.getAuthId();
		
		this.userId = userId;
		this.password = hashPassword(password);
	}

	@Override
	protected HttpMethod method() {
		return HttpMethod.GET;
	}

	@Override
	protected String uri() {
		return "/user/hashlogin";
	}

	private String hashPassword(String password) {
		// The password is hashed twice: its 32-character MD5 hex string is hashed again with
		// SHA-512, which gives 128 hex characters.
		String md5Password = DigestUtils.md5Hex(password);
		return DigestUtils.sha512Hex(md5Password);
	}
}
