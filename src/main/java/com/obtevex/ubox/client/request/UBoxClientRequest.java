/*
 * Immutable bundle of one call, with getters and constructor from Lombok; requests such as
 * StorageUsageRequest build it with a null body.
 */
package com.obtevex.ubox.client.request;

import lombok.Data;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

/**
 * 유박스 API 요청: 메소드, URI(상대 또는 절대), 본문
 */
@Data
public class UBoxClientRequest<T> {

	private final HttpMethod method;
	private final String uri;
	private final HttpEntity<T> body;
}
