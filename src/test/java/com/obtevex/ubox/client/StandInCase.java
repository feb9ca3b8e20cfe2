package com.obtevex.ubox.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obtevex.ubox.client.context.DasEnvironment;
import com.obtevex.ubox.client.context.UBoxContext;
import com.obtevex.ubox.client.context.UBoxEnvironment;
import com.obtevex.ubox.domain.Page;
import com.obtevex.ubox.domain.code.OrderCondition;
import com.obtevex.ubox.domain.file.File;
import com.obtevex.ubox.domain.file.FileUpload;
import com.obtevex.ubox.exception.UBoxSystemException;
import com.obtevex.ubox.request.file.FileListRequest;
import com.obtevex.ubox.response.file.FileListResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;

import standin.StandInServer;

/**
 * Starts the stand-in servers on a free loopback port with two accounts, and signs alice in.
 */
abstract class StandInCase {

	protected StandInServer standIn;
	protected UBoxClient client;
	protected String session;

	@BeforeEach
	void start() throws IOException {
		// Port 0 lets the system pick a free port, read back through port() on the next line.
		standIn = new StandInServer(0, "/ubox", Map.of("alice", "secret", "bob@example.com", "pass"));
		String server = "http://127.0.0.1:" + standIn.port();
		client = new UBoxClient(new UBoxContext(new UBoxEnvironment(server, "/ubox", "key", "id"), new DasEnvironment(server)));
		session = client.login("alice", "secret");
	}

	@AfterEach
	void stop() {
		standIn.stop();
	}

	protected String upload(String folderId, String name, String content) {
		return client.upload(session, new FileUpload(folderId, name, content.getBytes(StandardCharsets.UTF_8))).getFileId();
	}

	protected String folder(String parentId, String name) {
		return client.createFolder(session, parentId, name).getFolderId();
	}

	protected FileListResponse list(String folderId, OrderCondition order) {
		// One page of 100 rows is enough to see every entry a test creates.
		return client.getFileList(new FileListRequest(session, folderId, new Page(1, 100), order));
	}

	protected FileListResponse trash(Page page, OrderCondition order) {
		return client.getTrashFileList(session, page, order);
	}

	protected static List<String> names(FileListResponse listing) {
		return listing.getFileList().stream().map(File::getName).collect(Collectors.toList());
	}

	protected static void refused(String code, Executable call) {
		// Passes only if the call throws UBoxSystemException with exactly this code; any other
		// exception or a normal return fails the test.
		assertEquals(code, assertThrows(UBoxSystemException.class, call).getCode());
	}
}
