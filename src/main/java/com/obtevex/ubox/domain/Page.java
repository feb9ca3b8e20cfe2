/*
 * Both ends are computed on each call from number and size; page 3 of size 20 gives start 41 and
 * end 60.
 */
package com.obtevex.ubox.domain;

/**
 * A page of a listing, numbered from 1. Page 2 of size 10 holds rows 11 to 20, sent as START_NO
 * and END_NO.
 */
public class Page {

	private final int number;
	private final int size;

	public Page(int number, int size) {
		this.number = number;
		this.size = size;
	}

	public int getStart() {
		return (number - 1) * size + 1;
	}

	public int getEnd() {
		return number * size;
	}
}
