/*
 * Checks Debugger's JSON and text renderings of requests, entities, lists and maps.
 */
package com.obtevex.ubox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obtevex.ubox.domain.file.File;
import com.obtevex.ubox.request.folder.CreateFolderRequest;
import com.obtevex.ubox.support.body.json.JsonRequestBody;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DebuggerTest {

	@Test
	void rendersObjectsAsLogText() throws Exception {
		String json = Debugger.toJson(new JsonRequestBody(new CreateFolderRequest("s1", "7", "docs")));
		// Comparing as a map ignores field order; the keys show the request's JSON names.
		assertEquals(Map.of("SESSION_ID", "s1", "DEST_FOLDER_ID", "7", "FOLDER_NAME", "docs"), new ObjectMapper().readValue(json, Map.class));

		File file = new File();
		file.setName("a.txt");
		// entityToString prints each field as Class.field: value on its own line; listToString
		// numbers entities from 0; mapToString also renders entities nested in list values.
		assertTrue(Debugger.entityToString(file).contains("File.name: a.txt\n"));
		assertTrue(Debugger.listToString(List.of(file)).contains("-- entity[0] --\nprint the File entity...\n"));
		String map = Debugger.mapToString(Map.of("key", "value", "files", List.of(file)));
		assertTrue(map.contains("key: value\n") && map.contains("File.name: a.txt\n"));
		// A null entity throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> Debugger.entityToString(null));
	}
}
