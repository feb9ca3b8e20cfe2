/*
 * Collects file and folder entries in insertion order, duplicates allowed, and projects them into
 * two lists. Index i of getTypes and index i of getIds describe the same entry.
 */
package com.obtevex.ubox.domain.entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntrySet implements Iterable<Entry> {

	private final List<Entry> entries;

	public EntrySet() {
		this.entries = new ArrayList<Entry>();
	}

	public void add(Entry entry) {
		entries.add(entry);
	}

	public void addFile(String id) {
		entries.add(new FileEntry(id));
	}

	public void addFolder(String id) {
		entries.add(new FolderEntry(id));
	}

	/**
	 * type().toString() yields the EntryType code, so a FileEntry contributes "1" here.
	 */
	public List<String> getTypes() {
		List<String> categories = new ArrayList<String>();
		for (Entry entry : entries) {
			categories.add(entry.type().toString());
		}
		return categories;
	}

	public List<String> getIds() {
		List<String> ids = new ArrayList<String>();
		for (Entry entry : entries) {
			ids.add(entry.getId());
		}
		return ids;
	}

	@Override
	public Iterator<Entry> iterator() {
		return entries.iterator();
	}
}
