/*
 * Requests one page of a folder's listing with GET on /filesystem. The constructor copies the
 * page's start and end into START_NO and END_NO and stores the order condition's string form as
 * ORDER_CONDITION. Because it dereferences them, a null page or order throws right away.
 */
package com.obtevex.ubox.request.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.Page;
import com.obtevex.ubox.domain.code.OrderCondition;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class FileListRequest extends BaseRequest {
	@JsonProperty("FOLDER_ID")
	private final String folderId;
	
	@JsonProperty("START_NO")
	private final Integer start;
	
	@JsonProperty("END_NO")
	private final Integer end;
	
	@JsonProperty("ORDER_CONDITION")
	private final String order;
	
	public FileListRequest(String sessionId, String folderId, Page page, OrderCondition order) {
		super(sessionId);
		
		this.folderId = folderId;
		this.start = page.getStart();
		this.end = page.getEnd();
		this.order = order.toString();
	}
	
	@Override
	protected HttpMethod method() {
		return HttpMethod.GET;
	}

	@Override
	protected String uri() {
		return "/filesystem";
	}
}
