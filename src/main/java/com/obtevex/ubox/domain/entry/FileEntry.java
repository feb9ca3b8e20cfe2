/*
 * An Entry whose type is always FILE, so lists of type codes report it as "1".
 */
package com.obtevex.ubox.domain.entry;

import com.obtevex.ubox.domain.code.EntryType;

public class FileEntry extends Entry {

	public FileEntry(String id) {
		super(id);
	}

	@Override
	public EntryType type() {
		return EntryType.FILE;
	}
}
