/*
 * Base for JSON requests. Subclasses supply the HTTP method and URI, and build() combines them
 * with query parameters and a body into a UBoxClientRequest. The ParameterBuilder runs on this
 * object and its output is appended to the URI only when UriUtils accepts the method. The body is
 * omitted for GET; for other methods it wraps this object in a JsonRequestBody. Jackson writes the
 * session id as SESSION_ID and leaves out the logger and the builder.
 */
package com.obtevex.ubox.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.client.request.UBoxClientRequest;
import com.obtevex.ubox.client.request.UBoxRequestBuilder;
import com.obtevex.ubox.support.body.RequestBodyBuilder;
import com.obtevex.ubox.support.body.json.JsonRequestBody;
import com.obtevex.ubox.support.body.json.JsonRequestBodyBuilder;
import com.obtevex.ubox.support.parameter.MapParameterBuilder;
import com.obtevex.ubox.support.parameter.ParameterBuilder;
import com.obtevex.ubox.util.UriUtils;

import lombok.Data;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

@Data
public abstract class BaseRequest implements UBoxRequestBuilder<JsonRequestBody> {

	@JsonIgnore
	protected final Log logger = LogFactory.getLog(getClass());

	@JsonProperty("SESSION_ID")
	private String sessionId;

	@JsonIgnore
	private ParameterBuilder builder = new MapParameterBuilder();

	protected BaseRequest() {
	}

	/**
	 * A null or empty session id is rejected up front, while the no-argument constructor skips
	 * this check.
	 */
	protected BaseRequest(String sessionId) {
		if (StringUtils.isEmpty(sessionId)) {
			throw new IllegalArgumentException("session id is null.");
		}
		this.sessionId = sessionId;
	}

	protected BaseRequest(String sessionId, ParameterBuilder builder) {
		this(sessionId);
		this.builder = builder;
	}

	protected abstract HttpMethod method();

	protected abstract String uri();

	@Override
	@JsonIgnore
	public UBoxClientRequest<JsonRequestBody> build() {
		return new UBoxClientRequest<JsonRequestBody>(method(), parameterize(), body());
	}

	private String parameterize() {
		if (!UriUtils.canSupportUriVariables(method())) {
			return uri();
		}
		return uri() + builder.build(this);
	}

	/**
	 * For GET this yields a null entity rather than an empty body.
	 */
	private HttpEntity<JsonRequestBody> body() {
		if (HttpMethod.GET.equals(method())) {
			return null;
		}
		RequestBodyBuilder<JsonRequestBody> builder = new JsonRequestBodyBuilder<JsonRequestBody>();
		return builder.build(new JsonRequestBody(this));
	}

	public void setBuilder(ParameterBuilder builder) {
		this.builder = builder;
	}
}
