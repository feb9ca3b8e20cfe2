/*
 * Jackson fills RESULT_CODE and RESULT_MSG here; every response class extends it and adds its own
 * fields.
 */
package com.obtevex.ubox.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Result code and message of every reply.
 */
@Data
public class BaseResponse {

	@JsonProperty("RESULT_CODE")
	private String code;

	@JsonProperty("RESULT_MSG")
	private String message;
}
