package com.obtevex.ubox.client.request;

/**
 * 유박스 API 요청을 생성하는 생성자 인터페이스
 */
public interface UBoxRequestBuilder<T> {

	/**
	 * T is the body type carried by the built request.
	 */
	UBoxClientRequest<T> build();
}
