/*
 * Jackson reads the reply's RESPONSE field into T, the concrete response type.
 */
package com.obtevex.ubox.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * The envelope of every storage-server reply.
 */
@Data
public class Result<T> {

	@JsonProperty("RESPONSE")
	private T response;
}
