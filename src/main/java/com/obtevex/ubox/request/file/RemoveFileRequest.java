package com.obtevex.ubox.request.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.code.RemoveFlag;
import com.obtevex.ubox.domain.entry.Entry;
import com.obtevex.ubox.domain.entry.EntrySet;
import com.obtevex.ubox.request.BaseRequest;
import com.obtevex.ubox.request.file.builder.RemoveFileParameterBuilder;

import java.util.Iterator;

import org.springframework.http.HttpMethod;

/**
 * Iterable so that RemoveFileParameterBuilder can append each entry's id and type as query
 * parameters.
 */
public class RemoveFileRequest extends BaseRequest implements Iterable<Entry> {
	@JsonIgnore
	private RemoveFlag flag;
	
	@JsonIgnore
	private EntrySet entries = new EntrySet();
	
	public RemoveFileRequest(String sessionId) {
		super(sessionId, new RemoveFileParameterBuilder());
	}
	
	/**
	 * Only this constructor sets flag.
	 */
	public RemoveFileRequest(String sessionId, RemoveFlag flag, Entry entry) {
		this(sessionId);
		
		this.flag = flag;
		add(entry);
	}

	/**
	 * The flag is kept out of the JSON as a field and sent here as its string code under RM_FLAG;
	 * a request built without a flag sends none.
	 */
	@JsonProperty("RM_FLAG")
	public String getRemoveFlagCode() {
		return flag == null ? null : flag.toString();
	}
	
	@Override
	protected HttpMethod method() {
		return HttpMethod.DELETE;
	}

	@Override
	protected String uri() {
		return "/filesystem";
	}
	
	public void add(Entry entry) {
		this.entries.add(entry);
	}
	
	@Override
	public Iterator<Entry> iterator() {
		return entries.iterator();
	}
}
