/*
 * Pairs one UBoxEnvironment with one DasEnvironment, both fixed at construction and returned
 * unchanged by the accessors.
 */
package com.obtevex.ubox.client.context;

public class UBoxContext {

	private final UBoxEnvironment ubox;
	private final DasEnvironment das;

	public UBoxContext(UBoxEnvironment ubox, DasEnvironment das) {
		this.ubox = ubox;
		this.das = das;
	}

	public UBoxEnvironment ubox() {
		return ubox;
	}

	public DasEnvironment das() {
		return das;
	}
}
