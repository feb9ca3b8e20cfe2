/*
 * The README's example: signs in, creates a folder, uploads a local file into it, lists the folder,
 * downloads the file back, prints what it got and signs out.
 *
 * Arguments: SERVER USER PASSWORD FILE, e.g. http://127.0.0.1:8080 alice secret README.md
 */
import com.obtevex.ubox.client.UBoxClient;
import com.obtevex.ubox.client.context.DasEnvironment;
import com.obtevex.ubox.client.context.UBoxContext;
import com.obtevex.ubox.client.context.UBoxEnvironment;
import com.obtevex.ubox.domain.Page;
import com.obtevex.ubox.domain.code.OrderCondition;
import com.obtevex.ubox.domain.file.File;
import com.obtevex.ubox.domain.file.FileUpload;
import com.obtevex.ubox.request.file.FileListRequest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UBoxExample {

	/**
	 * Arguments are read by position with no check, so fewer than four ends in an
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws Exception {
		// Both environments are given the same SERVER argument.
		UBoxContext context = new UBoxContext(
				new UBoxEnvironment(args[0], "/ubox", "example-auth-key", "example-auth-id"),
				new DasEnvironment(args[0]));
		UBoxClient client = new UBoxClient(context);
		// The returned session id must go with every later call until logout.
		String sessionId = client.login(args[1], args[2]);

		Path local = Paths.get(args[3]);
		// A null parent creates the folder at the top level; its id becomes the upload
		// destination.
		String folderId = client.createFolder(sessionId, null, "example").getFolderId();
		// The whole file is read into memory first, and only its file-name part is sent as the
		// name.
		client.upload(sessionId, new FileUpload(folderId, local.getFileName().toString(), Files.readAllBytes(local)));

		// Rows 1 to 20 ordered by name; here the folder holds only the one upload.
		FileListRequest request = new FileListRequest(sessionId, folderId, new Page(1, 20), OrderCondition.NAME);
		for (File file : client.getFileList(request).getFileList()) {
			System.out.println("listed: " + file.getName() + ", " + file.getSize() + " bytes");
			System.out.println("downloaded: " + client.download(sessionId, file.getId()).length + " bytes");
		}
		// Ends the session, so sessionId is of no further use.
		client.logout(sessionId);
	}
}
