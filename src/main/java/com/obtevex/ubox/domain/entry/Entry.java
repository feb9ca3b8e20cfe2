/*
 * Holds a fixed id, and each subclass gives its kind through type(); RequestRulesTest shows a
 * FileEntry sent as CATEGORY=1 and a FolderEntry as 0.
 */
package com.obtevex.ubox.domain.entry;

import com.obtevex.ubox.domain.code.EntryType;

/**
 * A file or folder named by its id; the subclass tells which.
 */
public abstract class Entry {

	private final String id;

	public Entry(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public abstract EntryType type();
}
