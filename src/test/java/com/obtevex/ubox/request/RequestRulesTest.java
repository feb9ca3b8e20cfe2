/*
 * Checks how request objects build their UBoxClientRequest, with no server. GET and DELETE put
 * every field in the URI query, PUT and POST send them as a JSON body on a bare URI, and an empty
 * or null session is refused when the request is constructed.
 */
package com.obtevex.ubox.request;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obtevex.ubox.client.request.UBoxClientRequest;
import com.obtevex.ubox.domain.code.RemoveFlag;
import com.obtevex.ubox.domain.entry.FileEntry;
import com.obtevex.ubox.domain.entry.FolderEntry;
import com.obtevex.ubox.request.file.FileInfoRequest;
import com.obtevex.ubox.request.file.RemoveFileRequest;
import com.obtevex.ubox.request.folder.CreateFolderRequest;
import com.obtevex.ubox.request.session.LogoutRequest;
import com.obtevex.ubox.request.user.StorageUsageRequest;
import com.obtevex.ubox.support.body.json.JsonRequestBody;

import java.util.List;

import org.junit.jupiter.api.Test;

class RequestRulesTest {

	@Test
	void getAndDeleteCarryTheirFieldsInTheQuery() {
		RemoveFileRequest remove = new RemoveFileRequest("s1", RemoveFlag.TRASH, new FileEntry("7"));
		remove.add(new FolderEntry("8"));
		String uri = remove.build().getUri();
		assertTrue(uri.startsWith("/filesystem?"));
		assertTrue(uri.contains("SESSION_ID=s1") && uri.contains("RM_FLAG=T"));
		// Each added entry appends a FILE_ID and CATEGORY pair in order: 1 for a FileEntry, 0 for
		// a FolderEntry.
		assertTrue(uri.endsWith("&FILE_ID=7&CATEGORY=1&FILE_ID=8&CATEGORY=0"));
		RemoveFileRequest withoutFlag = new RemoveFileRequest("s1");
		withoutFlag.add(new FileEntry("7"));
		// With no flag, RM_FLAG is left out of the query entirely.
		assertEquals("/filesystem?SESSION_ID=s1&FILE_ID=7&CATEGORY=1", withoutFlag.build().getUri());

		// Several ids repeat the FILE_ID key rather than being joined into one value.
		assertEquals("/file/metainfo?SESSION_ID=s1&FILE_ID=a&FILE_ID=b", new FileInfoRequest("s1", List.of("a", "b")).build().getUri());

		UBoxClientRequest<JsonRequestBody> usage = new StorageUsageRequest("s1").build();
		assertEquals("/user/usage?SESSION_ID=s1", usage.getUri());
		// A GET request carries no body at all.
		assertNull(usage.getBody());
	}

	@Test
	void putAndPostCarryTheirFieldsInTheBody() {
		UBoxClientRequest<JsonRequestBody> create = new CreateFolderRequest("s1", "7", "docs").build();
		assertEquals("/folder", create.getUri());
		// create.getBody() is the HttpEntity, and its getBody() is the JSON payload.
		assertNotNull(create.getBody().getBody());
		assertEquals("/user/logout", new LogoutRequest("s1").build().getUri());
	}

	@Test
	void refusesAnEmptySession() {
		assertThrows(IllegalArgumentException.class, () -> new LogoutRequest(""));
		// Empty and null session ids both throw IllegalArgumentException from the constructor.
		assertThrows(IllegalArgumentException.class, () -> new StorageUsageRequest(null));
	}
}
