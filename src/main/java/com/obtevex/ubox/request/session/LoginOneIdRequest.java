/*
 * Logs in with POST against the server named by a DasEnvironment. Unlike the other requests it
 * does not extend BaseRequest, so it supplies its own full URI and body. The URI is the configured
 * server followed by /das/member/sso, and body() passes this object to a JSON body builder made
 * from the same environment. The password is hashed once in the constructor, and only the hash is
 * kept.
 */
package com.obtevex.ubox.request.session;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.client.context.DasEnvironment;
import com.obtevex.ubox.support.body.RequestBodyBuilder;
import com.obtevex.ubox.support.body.json.JsonRequestBodyBuilder;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

public class LoginOneIdRequest {
	private final DasEnvironment configuration;
	
	@JsonProperty("USER_ID")
	private final String userId;
	
	@JsonProperty("USER_PASSWORD")
	private final String password;
	
	public LoginOneIdRequest(DasEnvironment configuration, String userId, String password) {
		this.configuration = configuration;
		
		this.userId = userId;
		this.password = hash(password);
	}

	public HttpMethod method() {
		return HttpMethod.POST;
	}

	public String uri() {		
		return new StringBuilder(String.valueOf(configuration.getServer()))
				.append("/das/member/sso")
				.toString();
	}

	public HttpEntity<LoginOneIdRequest> body() {
		RequestBodyBuilder<LoginOneIdRequest> builder =
				new JsonRequestBodyBuilder<LoginOneIdRequest>(configuration);
		return builder.build(this);
	}
	
	private String hash(String password) {
		// The SHA-512 digest is 64 bytes, and Base64 turns it into an 88-character string ending
		// in padding.
		byte[] hashed = DigestUtils.sha512(password);
		return Base64.encodeBase64String(hashed);
	}
}
