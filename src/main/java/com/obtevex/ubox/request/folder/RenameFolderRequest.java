/*
 * Renames one folder with PUT on /folder/name. It sends the folder id as FOLDER_ID and the new
 * name as FOLDER_NAME, and both values are fixed at construction.
 */
package com.obtevex.ubox.request.folder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class RenameFolderRequest extends BaseRequest {
	@JsonProperty("FOLDER_ID")
	private final String id;
	
	@JsonProperty("FOLDER_NAME")
	private final String name;
	
	public RenameFolderRequest(String sessionId, String id, String name) {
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
		return "/folder/name";
	}
}
