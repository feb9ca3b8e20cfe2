/*
 * Renames one file with PUT on /file/name. It sends the file id as FILE_ID and the new name as
 * FILE_NAME, and both values are fixed at construction and passed through unchanged.
 */
package com.obtevex.ubox.request.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class RenameFileRequest extends BaseRequest {
	@JsonProperty("FILE_ID")
	private final String id;
	
	@JsonProperty("FILE_NAME")
	private final String name;
	
	public RenameFileRequest(String sessionId, String id, String name) {
		super(sessionId);
		
		this.id = id;
		this.name = name;
	}
	
	@Override
	protected HttpMethod method() {
		return HttpMethod.PUT;
	}

	@Override
	protected String uri() {
		return "/file/name";
	}
}
