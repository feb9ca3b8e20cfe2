/*
 * Maps the codes "0" and "1" to FOLDER and FILE; any other input, null included, yields UNKNOWN,
 * whose toString gives "-1".
 */
package com.obtevex.ubox.domain.code;

public enum EntryType {

	FOLDER("0"), FILE("1"), UNKNOWN("-1");

	private String code;

	private EntryType(String code) {
		this.code = code;
	}

	public static EntryType getFileType(String code) {
		if ("0".equals(code)) {
			return FOLDER;
		} else if ("1".equals(code)) {
			return FILE;
		}
		return UNKNOWN;
	}

	@Override
	public String toString() {
		return this.code;
	}
}
