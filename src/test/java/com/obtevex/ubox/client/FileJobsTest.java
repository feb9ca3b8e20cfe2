/*
 * Exercises UBoxClient's file and folder calls against the in-memory StandInServer that
 * StandInCase starts fresh for each test. After each change the listings are read back to prove
 * the server state moved, and refused() pins the exact UBoxSystemException code: 3001 for an
 * unknown id or one of the wrong kind, 3002 for an impossible move.
 */
package com.obtevex.ubox.client;

import static com.obtevex.ubox.domain.code.OrderCondition.KIND;
import static com.obtevex.ubox.domain.code.OrderCondition.NAME;
import static com.obtevex.ubox.domain.code.OrderCondition.RECENT;
import static com.obtevex.ubox.domain.code.OrderCondition.SIZE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.obtevex.ubox.domain.Page;
import com.obtevex.ubox.domain.code.FileCategory;
import com.obtevex.ubox.domain.file.File;
import com.obtevex.ubox.request.file.CopyFileRequest;
import com.obtevex.ubox.request.file.FileListRequest;
import com.obtevex.ubox.request.file.MoveFileRequest;
import com.obtevex.ubox.response.file.FileListResponse;
import com.obtevex.ubox.response.file.FileSearchResponse;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FileJobsTest extends StandInCase {

	@Test
	void listsAFolderPagedAndOrdered() {
		String docs = folder(null, "docs");
		upload(docs, "b.txt", "12345");
		upload(docs, "a.jpg", "123");
		upload(docs, "c.mp3", "1");
		folder(docs, "z");
		// By NAME, StandInServer sorts lower-cased names with files and folders mixed, so folder z
		// comes last; the counts split the four entries into 3 files and 1 folder.
		FileListResponse listing = list(docs, NAME);
		assertEquals(3L, listing.getFileCount());
		assertEquals(1L, listing.getFolderCount());
		assertEquals(List.of("a.jpg", "b.txt", "c.mp3", "z"), names(listing));
		File first = listing.getFileList().get(0);
		assertEquals("3", first.getSize());
		assertEquals(FileCategory.PHOTO, first.getCategory());
		// RECENT is reverse creation order, z made last and b.txt first; SIZE is bytes descending,
		// 5, 3, 1, then folder z at 0; KIND orders by category code: folder 0, jpg 1, mp3 2, txt
		// 5.
		assertEquals(List.of("z", "c.mp3", "a.jpg", "b.txt"), names(list(docs, RECENT)));
		assertEquals(List.of("b.txt", "a.jpg", "c.mp3", "z"), names(list(docs, SIZE)));
		assertEquals(List.of("z", "a.jpg", "c.mp3", "b.txt"), names(list(docs, KIND)));

		// Page(2, 3) asks for rows 4 to 6; only row 4 exists, so one name comes back, while the
		// file count still covers all three files.
		FileListResponse secondPage = client.getFileList(new FileListRequest(session, docs, new Page(2, 3), NAME));
		assertEquals(List.of("z"), names(secondPage));
		assertEquals(3L, secondPage.getFileCount());
		// A folder id that does not exist is refused, not listed as empty.
		refused("3001", () -> list("999", NAME));
	}

	@Test
	void searchesFiles() {
		upload(folder(null, "report folder"), "Report.txt", "1");
		upload(null, "report-2.pdf", "22");
		upload(null, "photo.jpg", "333");
		// The search ignores case and skips the top-level folder, so "report" matches the folder,
		// Report.txt and report-2.pdf: 2 files and 1 folder in total. Only the first file row is
		// asked for, and it is report-2.pdf because "-" sorts before ".".
		FileSearchResponse found = client.searchFile(session, "report", 1, 1);
		assertEquals(2L, found.getFileTotalCount());
		assertEquals(1L, found.getFolderTotalCount());
		assertEquals(List.of("report-2.pdf"), found.getFiles().stream().map(File::getName).collect(Collectors.toList()));
		// The keyword travels in the request path, so its braces and question mark must arrive
		// intact for the one match to be found.
		upload(null, "why {1}?.txt", "1");
		assertEquals(1L, client.searchFile(session, "why {1}?", 1, 10).getFileTotalCount());
	}

	@Test
	void givesFileInformation() {
		String a = upload(null, "a.txt", "1");
		String b = upload(null, "b.png", "22");
		// Rows come back in the order of the requested ids, not by name.
		assertEquals(List.of("b.png", "a.txt"), names(client.getFileInfo(session, List.of(b, a))));
		// One unknown id refuses the whole request.
		refused("3001", () -> client.getFileInfo(session, List.of(a, "999")));
	}

	@Test
	void renamesAFile() {
		String id = upload(null, "a.txt", "1");
		client.renameFile(session, id, "b.jpg");
		File file = list(null, NAME).getFileList().get(0);
		assertEquals("b.jpg", file.getName());
		// The category follows the new extension, so renaming a.txt to b.jpg makes it a photo.
		assertEquals(FileCategory.PHOTO, file.getCategory());
		refused("3001", () -> client.renameFile(session, "999", "c.txt"));
	}

	@Test
	void movesFilesAndFolders() {
		String a = upload(null, "a.txt", "1");
		String sub = folder(null, "sub");
		String dest = folder(null, "dest");
		MoveFileRequest move = new MoveFileRequest(session, FileCategory.DOCUMENT, dest);
		move.addFile(a);
		move.addFolder(sub);
		// The reply lists the moved ids in the order they were added, and the top level is then
		// left with only dest.
		assertEquals(List.of(a, sub), client.moveFile(move).getIds());
		assertEquals(List.of("dest"), names(list(null, NAME)));
		assertEquals(List.of("a.txt", "sub"), names(list(dest, NAME)));

		// dest now holds sub, so moving dest into sub would put a folder inside itself and gives
		// 3002.
		MoveFileRequest intoItself = new MoveFileRequest(session, FileCategory.DOCUMENT, sub);
		intoItself.addFolder(dest);
		refused("3002", () -> client.moveFile(intoItself));
		// a is a file sent as a folder; the kind mismatch makes it unknown, 3001.
		MoveFileRequest wrongType = new MoveFileRequest(session, FileCategory.DOCUMENT, null);
		wrongType.addFolder(a);
		refused("3001", () -> client.moveFile(wrongType));
	}

	@Test
	void copiesFilesAndFolders() {
		String sub = folder(null, "sub");
		upload(sub, "a.txt", "1");
		String dest = folder(null, "dest");
		CopyFileRequest copy = new CopyFileRequest(session, FileCategory.DOCUMENT, dest);
		copy.addFolder(sub);
		// The copied folder gets a new id, its contents are copied with it, and the source keeps
		// its own file.
		String copied = client.copyFile(copy).getIds().get(0);
		assertNotEquals(sub, copied);
		assertEquals(List.of("sub"), names(list(dest, NAME)));
		assertEquals(List.of("a.txt"), names(list(copied, NAME)));
		assertEquals(List.of("a.txt"), names(list(sub, NAME)));
	}

	@Test
	void trashesAFile() {
		String a = upload(null, "a.txt", "1");
		// Trashing hides the file from its folder and shows it in the trash; a trashed id is then
		// unknown to trashFile itself.
		client.trashFile(session, a);
		assertEquals(List.of(), names(list(null, NAME)));
		assertEquals(List.of("a.txt"), names(trash(new Page(1, 10), NAME)));
		refused("3001", () -> client.trashFile(session, a));
	}

	@Test
	void removesAFile() {
		String a = upload(null, "a.txt", "1");
		upload(null, "b.txt", "2");
		// removeFile deletes outright: the trash stays empty and the id no longer resolves.
		client.removeFile(session, a);
		assertEquals(List.of("b.txt"), names(list(null, NAME)));
		assertEquals(List.of(), names(trash(new Page(1, 10), NAME)));
		refused("3001", () -> client.removeFile(session, a));
	}

	@Test
	void createsAFolder() {
		String docs = folder(null, "docs");
		String inner = folder(docs, "inner");
		assertEquals(inner, list(docs, NAME).getFileList().get(0).getId());
		// A folder row carries FileCategory.FOLDER.
		assertEquals(FileCategory.FOLDER, list(docs, NAME).getFileList().get(0).getCategory());
		refused("3001", () -> folder("999", "x"));
	}

	@Test
	void renamesAFolder() {
		String docs = folder(null, "docs");
		client.renameFolder(session, docs, "papers");
		assertEquals(List.of("papers"), names(list(null, NAME)));
		// A file id given to renameFolder is refused as unknown.
		refused("3001", () -> client.renameFolder(session, upload(null, "a.txt", "1"), "b"));
	}

	@Test
	void removesAFolderWithItsContents() {
		String docs = folder(null, "docs");
		String a = upload(docs, "a.txt", "1");
		// Removing a folder removes what it holds, so a's id no longer resolves either.
		client.removeFolder(session, docs);
		assertEquals(List.of(), names(list(null, NAME)));
		refused("3001", () -> client.getFileInfo(session, List.of(a)));
		refused("3001", () -> client.removeFolder(session, docs));
	}
}
