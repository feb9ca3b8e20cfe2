/*
 * Extends a session with PUT on /user/hold. It carries nothing but the session id handed to the
 * base class.
 */
package com.obtevex.ubox.request.session;

import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class ExtendSessionRequest extends BaseRequest {
	public ExtendSessionRequest(String sessionId) {
		super(sessionId);
	}
	
	@Override
	protected HttpMethod method() {
		return HttpMethod.PUT;
	}

	@Override
	protected String uri() {
		return "/user/hold";
	}
}
