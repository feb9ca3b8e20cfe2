package com.obtevex.ubox.request.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class FileSearchRequest extends BaseRequest {
	/**
	 * Has no JSON name because it goes into the path instead.
	 */
	private String keyword;
	
	@JsonProperty("START_NO")
	private int start;
	
	@JsonProperty("END_NO")
	private int end;
	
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
		// The keyword is appended as is, so "abc" gives "/filesystem/abc".
		return new StringBuilder("/filesystem/")
			.append(keyword)
			.toString();
	}
}
