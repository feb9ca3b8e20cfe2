/*
 * Translates category codes to constants and back, with toString returning the code rather than
 * the constant name. Code "4", any unlisted value and null all fall to UNKNOWN.
 */
package com.obtevex.ubox.domain.code;

public enum FileCategory {

	FOLDER("0"), PHOTO("1"), MUSIC("2"), MOVIE("3"), DOCUMENT("5"), UNKNOWN("-1");

	private String code;

	private FileCategory(String code) {
		this.code = code;
	}

	public static FileCategory getFileCategory(String code) {
		if ("0".equals(code)) {
			return FOLDER;
		} else if ("1".equals(code)) {
			return PHOTO;
		} else if ("2".equals(code)) {
			return MUSIC;
		} else if ("3".equals(code)) {
			return MOVIE;
		} else if ("5".equals(code)) {
			return DOCUMENT;
		}
		return UNKNOWN;
	}

	@Override
	public String toString() {
		return this.code;
	}

}
