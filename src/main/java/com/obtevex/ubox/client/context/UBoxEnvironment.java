package com.obtevex.ubox.client.context;

import lombok.Data;

@Data
public class UBoxEnvironment {

	/**
	 * Scheme, host and port of the storage server, e.g. "http://127.0.0.1:8080".
	 */
	private final String server;
	/**
	 * Path under which the server answers, e.g. "/ubox"; also used for the transfer URLs.
	 */
	private final String path;
	private final String authKey;
	private final String authId;

	public UBoxEnvironment(String server, String path, String authKey, String authId) {
		this.server = server;
		this.path = path;
		this.authKey = authKey;
		this.authId = authId;
	}

	/**
	 * Relative request URIs are appended to this, so "/user/hold" becomes server + path + "/user/hold".
	 */
	public String baseUrl() {
		return server + path;
	}
}
