/*
 * Unchecked, so client calls need no throws clause; the message leads with the code, so code 3001
 * gives "[3001] " and then the server's text.
 */
package com.obtevex.ubox.exception;

import lombok.Getter;

/**
 * Thrown when a server answers with a failure code; the code is kept as the server gave it.
 */
@Getter
public class UBoxSystemException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public UBoxSystemException(String code, String message) {
		super("[" + code + "] " + message);
		this.code = code;
	}
}
