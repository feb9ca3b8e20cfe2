/*
 * Searches the file system by keyword with GET. The keyword becomes the last path segment after
 * /filesystem/, and the start and end numbers are sent as START_NO and END_NO.
 */
package com.obtevex.ubox.request.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.request.BaseRequest;

import java.nio.charset.StandardCharsets;

import org.springframework.http.HttpMethod;
import org.springframework.web.util.UriUtils;

public class FileSearchRequest extends BaseRequest {
	private String keyword;
	
	@JsonProperty("START_NO")
	private int start;
	
	@JsonProperty("END_NO")
	private int end;
	
	/**
	 * The constructor stores start and end as given and does not compare them.
	 */
	public FileSearchRequest(String sessionId, String keyword, int start, int end) {
		super(sessionId);
		
		this.keyword = keyword;
		this.start = start;
		this.end = end;
	}
	
	@Override
	protected HttpMethod method() {
		return HttpMethod.GET;
	}

	@Override
	protected String uri() {
		// The keyword is percent-encoded as one path segment, so "a b" gives "/filesystem/a%20b".
		return new StringBuilder("/filesystem/")
			.append(UriUtils.encodePathSegment(keyword, StandardCharsets.UTF_8))
			.toString();
	}
}
