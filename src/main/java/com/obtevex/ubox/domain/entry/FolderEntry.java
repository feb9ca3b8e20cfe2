/*
 * An Entry whose type is always FOLDER, so lists of type codes report it as "0".
 */
package com.obtevex.ubox.domain.entry;

import com.obtevex.ubox.domain.code.EntryType;

public class FolderEntry extends Entry {

	public FolderEntry(String id) {
		super(id);
	}

	@Override
	public EntryType type() {
		return EntryType.FOLDER;
	}
}
