/*
 * Builds the query string for a RemoveFileRequest. It starts from the general map builder's output
 * and appends a FILE_ID pair and then a CATEGORY pair for each entry, in order.
 */
package com.obtevex.ubox.request.file.builder;

import com.obtevex.ubox.domain.entry.Entry;
import com.obtevex.ubox.request.BaseRequest;
import com.obtevex.ubox.request.file.RemoveFileRequest;
import com.obtevex.ubox.support.parameter.MapParameterBuilder;
import com.obtevex.ubox.support.parameter.ParameterBuilder;

public class RemoveFileParameterBuilder implements ParameterBuilder {
	private final ParameterBuilder builder = new MapParameterBuilder();
	
	@Override
	public String build(BaseRequest request) {
		RemoveFileRequest casted = (RemoveFileRequest) request;
		
		String param = builder.build(casted);
		
		// An entry with id 7 and type F adds "&FILE_ID=7&CATEGORY=F". A request with no entries
		// adds nothing after the map builder's output.
		for(Entry entry : casted) {
			param += "&FILE_ID=" + entry.getId();
			param += "&CATEGORY=" + entry.type();
		}
		
		return param;
	}
}
