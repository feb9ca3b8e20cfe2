/*
 * Asks for the metadata of one or more files with GET on /file/metainfo. Every constructor
 * installs a FileInfoParameterBuilder, which iterates this request to append one FILE_ID parameter
 * per id. For that reason the ids are kept out of the JSON and exposed only through iterator().
 */
package com.obtevex.ubox.request.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.obtevex.ubox.request.BaseRequest;
import com.obtevex.ubox.request.file.builder.FileInfoParameterBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.http.HttpMethod;

public class FileInfoRequest extends BaseRequest implements Iterable<String> {
	@JsonIgnore
	private List<String> fileIds = new ArrayList<String>();
	
	public FileInfoRequest(String sessionId) {
		super(sessionId, new FileInfoParameterBuilder());
	}
	
	public FileInfoRequest(String sessionId, String fileId) {
		super(sessionId, new FileInfoParameterBuilder());
		
		addFile(fileId);
	}
	
	public FileInfoRequest(String sessionId, Iterable<String> fileIds) {
		super(sessionId, new FileInfoParameterBuilder());
		
		for(String fileId : fileIds) {
			addFile(fileId);
		}
	}

	/**
	 * There is no check for null or repeated ids, so each call adds one more FILE_ID in the order
	 * added.
	 */
	public void addFile(String fileId) {
		this.fileIds.add(fileId);
	}
	
	@Override
	protected HttpMethod method() {
		return HttpMethod.GET;
	}

	@Override
	protected String uri() {
		return "/file/metainfo";
	}

	@Override
	public Iterator<String> iterator() {
		return fileIds.iterator();
	}
}
