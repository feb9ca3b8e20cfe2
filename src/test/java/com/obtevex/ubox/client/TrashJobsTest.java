/*
 * Tests listing, removing, emptying and restoring the trash. Before each test, a.txt (1 byte, in
 * docs) and b.jpg (2 bytes, at the top level) are trashed while c.txt stays at the top level.
 */
package com.obtevex.ubox.client;

import static com.obtevex.ubox.domain.code.OrderCondition.NAME;
import static com.obtevex.ubox.domain.code.OrderCondition.SIZE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obtevex.ubox.domain.Page;
import com.obtevex.ubox.domain.entry.FileEntry;
import com.obtevex.ubox.domain.entry.FolderEntry;
import com.obtevex.ubox.request.trash.RestoreTrashRequest;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrashJobsTest extends StandInCase {

	/**
	 * Rows 1 to 10 cover the whole trash in these tests.
	 */
	private static final Page ALL = new Page(1, 10);

	private String docs;
	private String a;
	private String b;

	@BeforeEach
	void trashTwoFiles() {
		docs = folder(null, "docs");
		a = upload(docs, "a.txt", "1");
		b = upload(null, "b.jpg", "22");
		upload(null, "c.txt", "3");
		client.trashFile(session, a);
		client.trashFile(session, b);
	}

	@Test
	void listsTheTrash() {
		assertEquals(List.of("a.txt", "b.jpg"), names(trash(ALL, NAME)));
		// SIZE sorts by bytes descending, so b.jpg's 2 bytes lead a.txt's 1.
		assertEquals(List.of("b.jpg", "a.txt"), names(trash(ALL, SIZE)));
		// Page(2, 1) is row 2 alone; the file count still covers both trashed entries.
		assertEquals(List.of("b.jpg"), names(trash(new Page(2, 1), NAME)));
		assertEquals(2L, trash(new Page(2, 1), NAME).getFileCount());
	}

	@Test
	void removesOneEntry() {
		client.removeTrash(session, new FileEntry(a));
		assertEquals(List.of("b.jpg"), names(trash(ALL, NAME)));
		// Removing from the trash deletes the entry, so a second try finds nothing.
		refused("3001", () -> client.removeTrash(session, new FileEntry(a)));
		// b is a file, so naming it as a folder finds nothing.
		refused("3001", () -> client.removeTrash(session, new FolderEntry(b)));
	}

	@Test
	void emptiesTheTrash() {
		client.emptyTrash(session);
		assertEquals(List.of(), names(trash(ALL, NAME)));
		// Emptying deletes only trashed entries; c.txt and docs remain.
		assertEquals(List.of("c.txt", "docs"), names(list(null, NAME)));
	}

	@Test
	void restoresToWhereItWasTrashedFrom() {
		RestoreTrashRequest restore = new RestoreTrashRequest(session);
		restore.addFile(a);
		restore.addFile(b);
		client.restoreTrash(restore);
		assertEquals(List.of(), names(trash(ALL, NAME)));
		// a returns to docs because trashing never changed its parent.
		assertEquals(List.of("a.txt"), names(list(docs, NAME)));
		assertEquals(List.of("b.jpg", "c.txt", "docs"), names(list(null, NAME)));
		RestoreTrashRequest unknown = new RestoreTrashRequest(session);
		unknown.addFile(a);
		// Once restored, a is no longer in the trash, so restoring it again is refused.
		refused("3001", () -> client.restoreTrash(unknown));
	}
}
