/*
 * Ends the given session with PUT on /user/logout. It carries only the session id handed to the
 * base class.
 */
package com.obtevex.ubox.request.session;

import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class LogoutRequest extends BaseRequest {
	
	public LogoutRequest(String sessionId) {
		super(sessionId);
	}

	@Override
	protected HttpMethod method() {
		return HttpMethod.PUT;
	}

	@Override
	protected String uri() {
		return "/user/logout";
	}
}
