/*
 * Contract for turning request content into an HTTP entity carrying headers.
 */
package com.obtevex.ubox.support.body;

import org.springframework.http.HttpEntity;

public interface RequestBodyBuilder<T> {
	HttpEntity<T> build(T content);
}
