/*
 * Reports whether an HTTP method is GET or DELETE; any other method, including null, gives false.
 */
package com.obtevex.ubox.util;

import org.springframework.http.HttpMethod;

public class UriUtils {

	private final static HttpMethod[] methods = new HttpMethod[] { HttpMethod.GET, HttpMethod.DELETE };

	public static boolean canSupportUriVariables(final HttpMethod method) {
		for (final HttpMethod m : methods) {
			if (m.equals(method))
				return true;
		}
		return false;
	}

}
