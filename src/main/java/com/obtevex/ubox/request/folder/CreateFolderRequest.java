/*
 * Creates a folder with POST on /folder. It sends the parent folder id as DEST_FOLDER_ID and the
 * new folder's name as FOLDER_NAME, and both are fixed when the request is built.
 */
package com.obtevex.ubox.request.folder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class CreateFolderRequest extends BaseRequest {
	@JsonProperty("DEST_FOLDER_ID")
	private final String destination;
	
	@JsonProperty("FOLDER_NAME")
	private final String name;
	
	public CreateFolderRequest(String sessionId, String destination,  String name) {
		super(sessionId);
		
		this.destination = destination;
		this.name = name;
	}

	@Override
	protected HttpMethod method() {
		return HttpMethod.POST;
	}

	@Override
	protected String uri() {
		return "/folder";
	}
}
