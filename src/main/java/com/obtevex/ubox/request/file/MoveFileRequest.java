/*
 * Carries a move of files and folders into one destination folder, with PUT on /filesystem.
 * Category and destination are fixed by the constructor, and addFile and addFolder may be called
 * any number of times to fill the entry set. That set is kept out of the JSON as a field and
 * reaches it only through getTypes and getIds.
 */
package com.obtevex.ubox.request.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.code.FileCategory;
import com.obtevex.ubox.domain.entry.EntrySet;
import com.obtevex.ubox.request.BaseRequest;

import java.util.List;

import org.springframework.http.HttpMethod;

public class MoveFileRequest extends BaseRequest {
	@JsonProperty("FILE_CATEGORY")
	private final String categoryCode;
	
	@JsonProperty("DEST_FOLDER_ID")
	private final String destination;
	
	@JsonIgnore
	private final EntrySet entries = new EntrySet();
	
	public MoveFileRequest(String sessionId, FileCategory category, String destination) {
		super(sessionId);
		
		this.categoryCode = category.toString();
		this.destination = destination;
	}
	
	public void addFile(String id) {
		entries.addFile(id);
	}
	
	public void addFolder(String id) {
		entries.addFolder(id);
	}

	@Override
	protected HttpMethod method() {
		return HttpMethod.PUT;
	}

	@Override
	protected String uri() {
		return "/filesystem";
	}
	
	/**
	 * This is read from the entry set each time the request is serialized, so entries added after
	 * construction still appear under CATEGORY and FILE_ID.
	 */
	@JsonProperty("CATEGORY")
	public List<String> getTypes() {
		return entries.getTypes();
	}
	
	@JsonProperty("FILE_ID")
	public List<String> getIds() {
		return entries.getIds();
	}
}
