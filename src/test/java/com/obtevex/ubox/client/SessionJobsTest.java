package com.obtevex.ubox.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obtevex.ubox.request.user.StorageUsageRequest;
import com.obtevex.ubox.request.user.UpdateClientRequest;
import com.obtevex.ubox.response.session.LoginOneIdResponse;
import com.obtevex.ubox.response.session.LoginResponse;
import com.obtevex.ubox.response.user.StorageUsageResponse;
import com.obtevex.ubox.response.user.StorageUsageResponse.Usage;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;

class SessionJobsTest extends StandInCase {

	@Test
	void signsInWithAStorageId() {
		LoginResponse response = client.loginWithUboxId("alice", "secret");
		// The storage-id path reports success with the four-digit code 0000.
		assertEquals("0000", response.getCode());
		// loginArray joins the session id and the result code with a colon, so part 0 is the
		// session and part 1 the code.
		String[] joined = client.loginArray("alice", "secret").split(":");
		assertEquals("0000", joined[1]);
		for (String id : List.of(response.getSessionId(), client.loginUbox("alice", "secret").getSessionId(), joined[0])) {
			assertNotNull(client.extendSession(id).getExpireDate());
		}
		// A wrong password and an unknown id both give 2001 on this path.
		refused("2001", () -> client.loginWithUboxId("alice", "wrong"));
		refused("2001", () -> client.login("nobody", "secret"));
	}

	@Test
	void signsInWithAOneId() {
		LoginOneIdResponse response = client.loginWithOneId("bob@example.com", "pass");
		// One ID success has the five-digit code 00000, so a check for 0000 alone would miss it.
		assertEquals("00000", response.getCode());
		String[] joined = client.loginArray("bob@example.com", "pass").split(":");
		assertEquals("00000", joined[1]);
		// login also serves the One ID account and returns the session id itself as a String.
		for (String id : List.of(response.getSessionId(), client.login("bob@example.com", "pass"),
				client.loginUbox("bob@example.com", "pass").getSessionId(), joined[0])) {
			assertNotNull(client.extendSession(id).getExpireDate());
		}
		refused("10001", () -> client.loginWithOneId("bob@example.com", "wrong"));
		// An unknown id containing "@" fails with the One ID code 10001, not 2001.
		refused("10001", () -> client.loginUbox("nobody@example.com", "pass"));
	}

	@Test
	void signsOut() {
		assertEquals("0000", client.logout(session).getCode());
		// After logout the session is unknown, so extending it gives 1001.
		refused("1001", () -> client.extendSession(session));
		// An empty session id is rejected before any request is made, as RequestRulesTest shows
		// for LogoutRequest.
		assertThrows(IllegalArgumentException.class, () -> client.logout(""));
	}

	@Test
	void extendsTheSession() {
		String expiry = client.extendSession(session).getExpireDate();
		// The expiry comes as yyyyMMddHHmmss local time, 30 minutes ahead on StandInServer;
		// comparing against now plus 29 minutes leaves a minute for the call and the dropped
		// milliseconds.
		LocalDateTime date = LocalDateTime.parse(expiry, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
		assertTrue(date.isAfter(LocalDateTime.now().plusMinutes(29)));
	}

	@Test
	void reportsStorageUsage() {
		String photo = upload(null, "cat.jpg", "meow");
		upload(null, "notes.txt", "hello");
		upload(null, "memo.pdf", "hi");
		client.trashFile(session, photo);
		StorageUsageResponse usage = client.getStorageUsage(new StorageUsageRequest(session));
		// Used space counts every file byte, trashed ones too: meow 4 + hello 5 + hi 2 = 11.
		assertEquals(11L, usage.getTotal() - usage.getAvailable());
		// The trashed photo counts only under trash, so photo is 0/0, documents are notes.txt and
		// memo.pdf with 2 files and 7 bytes, and trash is 1 file of 4 bytes.
		assertEquals("0/0 2/7 1/4", figures(usage.getPhoto()) + " " + figures(usage.getDocument()) + " " + figures(usage.getTrash()));

		StorageUsageResponse grade = client.getStorageUsage(new StorageUsageRequest(session, true));
		assertEquals("FREE", grade.getUserGrade());
		// With the grade-only flag only the grade comes back: total is null, and a category
		// missing from the reply reads as 0/0.
		assertNull(grade.getTotal());
		assertEquals("0/0", figures(grade.getDocument()));
	}

	/**
	 * Renders one usage as count/bytes so three categories compare in one string.
	 */
	private static String figures(Usage usage) {
		return usage.getFileCount() + "/" + usage.getTotalSize();
	}

	@Test
	void reportsTheClient() {
		UpdateClientRequest request = new UpdateClientRequest();
		request.setSessionId(session);
		request.setDeviceType("PC");
		request.setOs("Linux");
		assertEquals("0000", client.updateClient(request).getCode());
		// StandInServer keeps the reported fields minus SESSION_ID; deviceType and os travel as
		// DEVICE_TYPE and OS_INFO.
		assertEquals("PC", standIn.reportedClient(session).get("DEVICE_TYPE"));
		assertEquals("Linux", standIn.reportedClient(session).get("OS_INFO"));
	}
}
