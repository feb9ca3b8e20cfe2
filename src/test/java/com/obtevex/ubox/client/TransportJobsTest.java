/*
 * Checks the upload and download round trip, through the nonce addresses StandInServer hands out,
 * and that names and bytes come back unchanged.
 */
package com.obtevex.ubox.client;

import static com.obtevex.ubox.domain.code.OrderCondition.NAME;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obtevex.ubox.domain.file.File;
import com.obtevex.ubox.domain.file.FileUpload;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class TransportJobsTest extends StandInCase {

	@Test
	void uploadsAFileIntoItsFolder() {
		String docs = folder(null, "docs");
		String id = upload(docs, "a.txt", "hello");
		File listed = list(docs, NAME).getFileList().get(0);
		assertEquals(id, listed.getId());
		assertEquals("a.txt", listed.getName());
		assertEquals("5", listed.getSize());
		// The name's &, = and braces must survive query encoding for the listing to show it
		// unchanged.
		upload(docs, "Q&A = {1} notes.txt", "1");
		assertEquals(List.of("a.txt", "Q&A = {1} notes.txt"), names(list(docs, NAME)));
		// An unknown destination folder is refused.
		refused("3001", () -> upload("999", "b.txt", "1"));
	}

	@Test
	void downloadsWhatWasUploaded() {
		// The fixed seed 7 gives the same content on every run, and any byte changed in transit
		// breaks the array equality.
		byte[] bytes = new byte[70000];
		new Random(7).nextBytes(bytes);
		String id = client.upload(session, new FileUpload(null, "noise.bin", bytes)).getFileId();
		assertArrayEquals(bytes, client.download(session, id));
		assertEquals("70000", list(null, NAME).getFileList().get(0).getSize());
		refused("3001", () -> client.download(session, "999"));
	}
}
