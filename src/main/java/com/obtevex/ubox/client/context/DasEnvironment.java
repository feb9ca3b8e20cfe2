/*
 * Holds a server address plus identifying values and turns the identity values into HTTP headers.
 * The one-argument constructor chains to the three-argument one with the class defaults. Both
 * constructors fix apiId and serviceCode to constants, so only server, serviceId and accessKey
 * vary between instances.
 */
package com.obtevex.ubox.client.context;

import com.obtevex.ubox.support.body.RequestHeaderBuilder;

import lombok.Data;

import org.springframework.http.HttpHeaders;

@Data
public class DasEnvironment implements RequestHeaderBuilder {

	private static final String DEFAULT_SERVICE_ID = "YOUR_SERVICE_ID";
	private static final String DEFAULT_API_ID = "DasSsoLogin";
	private static final String DEFAULT_ACCESS_KEY = "YOUR_ACCESS_KEY";
	private static final String DEFAULT_SERVICE_CODE = "A36";

	private final String server;
	private final String serviceId;
	private final String apiId;
	private final String accessKey;
	private final String serviceCode;

	public DasEnvironment(String server, String serviceId, String accessKey) {
		this.apiId = DEFAULT_API_ID;
		this.serviceCode = DEFAULT_SERVICE_CODE;
		this.server = server;
		this.serviceId = serviceId;
		this.accessKey = accessKey;
	}

	public DasEnvironment(String server) {
		this(server, DEFAULT_SERVICE_ID, DEFAULT_ACCESS_KEY);
	}

	@Override
	public HttpHeaders build() {
		// A new header set is built on every call, and server is not written into any header.
		HttpHeaders headers = new HttpHeaders();
		headers.add("SERVICE_ID", serviceId);
		headers.add("API_ID", apiId);
		headers.add("ACCESS_KEY", accessKey);
		headers.add("SERVICE_CD", serviceCode);
		return headers;
	}
}
