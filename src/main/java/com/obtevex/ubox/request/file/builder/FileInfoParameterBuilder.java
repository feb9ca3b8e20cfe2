/*
 * Builds the query string for a FileInfoRequest. The general map builder's output comes first,
 * then one FILE_ID pair is appended per id in iteration order.
 */
package com.obtevex.ubox.request.file.builder;

import com.obtevex.ubox.request.BaseRequest;
import com.obtevex.ubox.request.file.FileInfoRequest;
import com.obtevex.ubox.support.parameter.MapParameterBuilder;
import com.obtevex.ubox.support.parameter.ParameterBuilder;

public class FileInfoParameterBuilder implements ParameterBuilder {
	private ParameterBuilder builder = new MapParameterBuilder();
	
	@Override
	public String build(BaseRequest request) {
		String param = builder.build(request);
		
		// Any other request type fails this cast with a ClassCastException. For example, ids a and
		// b append "&FILE_ID=a&FILE_ID=b".
		for(String id : (FileInfoRequest) request) {
			param += "&FILE_ID=" + id;
		}
		
		return param;
	}
}
