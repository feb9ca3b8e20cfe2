/*
 * Contract for rendering a BaseRequest as text; MapParameterBuilder returns a query string.
 */
package com.obtevex.ubox.support.parameter;

import com.obtevex.ubox.request.BaseRequest;

public interface ParameterBuilder {
	
	String build(final BaseRequest request);
	
}
