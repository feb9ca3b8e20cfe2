/*
 * Maps "D" and "T" to DELETE and TRASH; other input, null included, yields UNKNOWN, and toString
 * returns the letter code.
 */
package com.obtevex.ubox.domain.code;

public enum RemoveFlag {

	DELETE("D"), TRASH("T"), UNKNOWN("U");

	private String code;

	private RemoveFlag(String code) {
		this.code = code;
	}

	public static RemoveFlag getRemoveFlag(String code) {
		if ("D".equals(code)) {
			return DELETE;
		} else if ("T".equals(code)) {
			return TRASH;
		}
		return UNKNOWN;
	}

	@Override
	public String toString() {
		return this.code;
	}

}
