/*
 * Maps single-letter sort codes to constants. Lookup is case-sensitive, so "n" or null gives
 * UNKNOWN, and toString yields the letter; for example, RECENT prints as "R".
 */
package com.obtevex.ubox.domain.code;

public enum OrderCondition {

	NAME("N"), RECENT("R"), SIZE("S"), KIND("K"), UNKNOWN("U");

	private String code;

	private OrderCondition(String code) {
		this.code = code;
	}

	public static OrderCondition getOrderCondition(String code) {
		if ("N".equals(code)) {
			return NAME;
		} else if ("R".equals(code)) {
			return RECENT;
		} else if ("S".equals(code)) {
			return SIZE;
		} else if ("K".equals(code)) {
			return KIND;
		}
		return UNKNOWN;
	}

	@Override
	public String toString() {
		return this.code;
	}
}
