/*
 * Turns a request object into a URL query string. Jackson writes the request to JSON, then reads
 * it back as a HashMap of its top-level properties. Each pair whose value is neither null nor ""
 * is appended with its value percent-encoded. A request with no properties gives "", and any
 * Jackson failure is rethrown as IllegalStateException.
 */
package com.obtevex.ubox.support.parameter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obtevex.ubox.request.BaseRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.web.util.UriUtils;

public class MapParameterBuilder implements ParameterBuilder {
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	@Override
	public String build(final BaseRequest request) {
		Map<String, Object> params = toMap(request);
		if (CollectionUtils.isEmpty(params)) {
			return "";
		}
		return parameterize(params);
	}
	
	private String parameterize(final Map<String, Object> params) {
		int count = 0;
		StringBuilder builder = new StringBuilder();
		
		for (final String key : params.keySet()) {
			final Object value = params.get(key);
			// Skipped pairs do not advance count, so if the first key is dropped, the next kept
			// pair still gets "?".
			if (value == null || "".equals(value)) {
				continue;
			}
			// The first kept pair gets "?", later ones "&": {a=1, b=null, c=2} gives "?a=1&c=2";
			// order follows HashMap. Values are percent-encoded, so "a&b c" is sent as "a%26b%20c".
			final String prefix = count++ > 0 ? "&" : "?";
			builder.append(prefix)
				.append(key).append("=")
				.append(UriUtils.encode(String.valueOf(value), StandardCharsets.UTF_8));
		}
		
		logger.debug("parameter: " + builder.toString());
		
		return builder.toString();
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, Object> toMap(final BaseRequest request) {
		try {
			final ObjectMapper mapper = new ObjectMapper();
			final String json = mapper.writeValueAsString(request);
			logger.debug("json: " + json);
			// Nested objects come back as maps or lists, and String.valueOf renders them as their
			// toString text.
			return (Map<String, Object>) mapper.readValue(json, HashMap.class);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	
}
