package com.obtevex.ubox.client;

import com.obtevex.ubox.client.context.UBoxContext;
import com.obtevex.ubox.client.request.UBoxClientRequest;
import com.obtevex.ubox.client.request.UBoxRequestBuilder;
import com.obtevex.ubox.domain.Page;
import com.obtevex.ubox.domain.code.OrderCondition;
import com.obtevex.ubox.domain.code.RemoveFlag;
import com.obtevex.ubox.domain.entry.Entry;
import com.obtevex.ubox.domain.entry.FileEntry;
import com.obtevex.ubox.domain.entry.FolderEntry;
import com.obtevex.ubox.domain.file.FileUpload;
import com.obtevex.ubox.exception.UBoxSystemException;
import com.obtevex.ubox.request.file.CopyFileRequest;
import com.obtevex.ubox.request.file.FileInfoRequest;
import com.obtevex.ubox.request.file.FileListRequest;
import com.obtevex.ubox.request.file.FileSearchRequest;
import com.obtevex.ubox.request.file.MoveFileRequest;
import com.obtevex.ubox.request.file.RemoveFileRequest;
import com.obtevex.ubox.request.file.RenameFileRequest;
import com.obtevex.ubox.request.folder.CreateFolderRequest;
import com.obtevex.ubox.request.folder.RenameFolderRequest;
import com.obtevex.ubox.request.session.ExtendSessionRequest;
import com.obtevex.ubox.request.session.LoginOneIdRequest;
import com.obtevex.ubox.request.session.LoginRequest;
import com.obtevex.ubox.request.session.LogoutRequest;
import com.obtevex.ubox.request.transport.DownloadServerRequest;
import com.obtevex.ubox.request.transport.UploadServerRequest;
import com.obtevex.ubox.request.transport.builder.DownloadRequestBuilder;
import com.obtevex.ubox.request.transport.builder.UploadRequestBuilder;
import com.obtevex.ubox.request.trash.RemoveTrashRequest;
import com.obtevex.ubox.request.trash.RestoreTrashRequest;
import com.obtevex.ubox.request.trash.TrashListRequest;
import com.obtevex.ubox.request.user.StorageUsageRequest;
import com.obtevex.ubox.request.user.UpdateClientRequest;
import com.obtevex.ubox.response.BaseResponse;
import com.obtevex.ubox.response.Result;
import com.obtevex.ubox.response.file.CopyFileResponse;
import com.obtevex.ubox.response.file.FileInfoResponse;
import com.obtevex.ubox.response.file.FileListResponse;
import com.obtevex.ubox.response.file.FileSearchResponse;
import com.obtevex.ubox.response.file.MoveFileResponse;
import com.obtevex.ubox.response.folder.CreateFolderResponse;
import com.obtevex.ubox.response.session.ExtendSessionResponse;
import com.obtevex.ubox.response.session.LoginOneIdResponse;
import com.obtevex.ubox.response.session.LoginResponse;
import com.obtevex.ubox.response.session.LoginUBoxResponse;
import com.obtevex.ubox.response.transport.DownloadServerResponse;
import com.obtevex.ubox.response.transport.UploadResponse;
import com.obtevex.ubox.response.transport.UploadServerResponse;
import com.obtevex.ubox.response.user.StorageUsageResponse;

import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

public class UBoxClient {

	private static final String RESPONSE_OK = "0000";
	private static final String ONEID_OK = "00000";

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * One RestTemplate per client instance. It is created during field initialization, before the
	 * constructor body runs, so clientHttpRequestFactory must not depend on context.
	 */
	private final RestTemplate template = new RestTemplate(clientHttpRequestFactory());

    private ClientHttpRequestFactory clientHttpRequestFactory() {
        HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
        // The connect timeout is 25000 ms, or 25 seconds. No read timeout is set, so the factory
        // default applies to slow responses.
        factory.setConnectTimeout(25000);
        return factory;
    }

	private final UBoxContext context;

	public UBoxClient(UBoxContext context) {
		this.context = context;
	}

	/**
	 * 유박스/원아이디 로그인을 지원하는 로그인
	 *
	 * @param userId
	 * @param password
	 * @return
	 */
	public LoginUBoxResponse loginUbox(String userId, String password) {
		// Both login paths throw UBoxSystemException on a failure code, so the code copied into
		// the result is always a success code. Failures reach the caller as exceptions, not as
		// codes.
		LoginUBoxResponse loginUBoxResponse = new LoginUBoxResponse();
		if (isOneId(userId)) {
			LoginOneIdResponse response = loginWithOneId(userId, password);
			loginUBoxResponse.setSessionId(response.getSessionId());
			loginUBoxResponse.setCode(response.getCode());
			loginUBoxResponse.setMessage(response.getMessage());
			return loginUBoxResponse;
		} else {
			LoginResponse response = loginWithUboxId(userId, password);
			loginUBoxResponse.setSessionId(response.getSessionId());
			loginUBoxResponse.setCode(response.getCode());
			loginUBoxResponse.setMessage(response.getMessage());
			return loginUBoxResponse;
		}
	}

	/**
	 * 유박스/원아이디 로그인을 지원하는 로그인
	 *
	 * @param userId
	 * @param password
	 * @return
	 */
	public String login(String userId, String password) {
		if (isOneId(userId)) {
			LoginOneIdResponse response = loginWithOneId(userId, password);
			return response.getSessionId();
		} else {
			LoginResponse response = loginWithUboxId(userId, password);
			return response.getSessionId();
		}
	}

	/**
	 * 유박스/원아이디 로그인을 지원하는 로그인
	 *
	 * @param userId
	 * @param password
	 * @return
	 */
	public String loginArray(String userId, String password) {
		// Returns "sessionId:code:message" joined with ":", for example "abc:0000:OK". Failures
		// throw, as in loginUbox, rather than producing a string.
		if (isOneId(userId)) {
			LoginOneIdResponse response = loginWithOneId(userId, password);
			return response.getSessionId() + ":" + response.getCode() + ":" + response.getMessage();
		} else {
			LoginResponse response = loginWithUboxId(userId, password);
			return response.getSessionId() + ":" + response.getCode() + ":" + response.getMessage();
		}
	}

	/**
	 * Any id containing "@" takes the One ID path and everything else goes to the U+Box login. A
	 * null userId throws NullPointerException here.
	 */
	private boolean isOneId(String userId) {
		return userId.contains("@");
	}

	/**
	 * 로그인
	 *
	 * @param userId 아이디
	 * @param password 비밀번호
	 * @return 로그인 정보
	 */
	public LoginResponse loginWithUboxId(String userId, String password) {
		LoginRequest request = new LoginRequest(context.ubox(), userId, password);
		return submit(request, new ParameterizedTypeReference<Result<LoginResponse>>(){});
	}

	/**
	 * 원아이디 로그인
	 *
	 * @param userId 아이디
	 * @param password 비밀번호
	 * @return 로그인 정보
	 */
	public LoginOneIdResponse loginWithOneId(String userId, String password) {
		LoginOneIdRequest request = new LoginOneIdRequest(context.das(), userId, password);

		try {
			logger.debug("===========U+Box.OneId.request.uri()===========" + request.uri());
		} catch (Exception e) {
			logger.debug(e);
		}

		// Sent to the context.das() endpoint rather than context.ubox(). It bypasses submit
		// because this body is not wrapped in Result.
		ResponseEntity<LoginOneIdResponse> result = template.exchange(request.uri(), request.method(), request.body(), LoginOneIdResponse.class);


		try {
			logger.debug("===========U+Box.OneId.result===========" + result);
		} catch (Exception e) {
			logger.debug(e);
		}

		handleOneIdResponse(result);

		// Reached only after handleOneIdResponse has accepted the code, so the body returned here
		// is always a success.
		return result.getBody();
	}

	/**
	 * 로그아웃
	 *
	 * @param sessionId 세션
	 * @return 로그아웃 정보
	 */
	public BaseResponse logout(String sessionId) {
		LogoutRequest request = new LogoutRequest(sessionId);
		return submit(request, new ParameterizedTypeReference<Result<BaseResponse>>(){});
	}

	/**
	 * 세션 연장
	 *
	 * @param sessionId 세션
	 * @return 세션 정보
	 */
	public ExtendSessionResponse extendSession(String sessionId) {
		ExtendSessionRequest request = new ExtendSessionRequest(sessionId);
		return submit(request, new ParameterizedTypeReference<Result<ExtendSessionResponse>>(){});
	}

	/**
	 * 스토리지 사용량 조회
	 *
	 * @param request 스토리지 사용량 조회 요청
	 * @return 스토리지 사용량 정보
	 */
	public StorageUsageResponse getStorageUsage(StorageUsageRequest request) {
		return submit(request, new ParameterizedTypeReference<Result<StorageUsageResponse>>(){});
	}

	/**
	 * 클라이언트 업데이트 정보 조회
	 *
	 * @param request 업데이트 조회 요청
	 * @return 업데이트 정보
	 */
	public BaseResponse updateClient(UpdateClientRequest request) {
		return submit(request, new ParameterizedTypeReference<Result<BaseResponse>>(){});
	}

	/**
	 * 파일 업로드
	 *
	 * @param sessionId    세션
	 * @param fileUpload 업로드 파일 요청 정보
	 * @return 업로드 된 파일 정보
	 */
	public UploadResponse upload(String sessionId, FileUpload fileUpload) {
		// Upload takes two steps. It first asks which server should receive the file, then builds
		// the upload request from that server's response and the configured ubox path.
		UploadServerResponse server = getUploadServer(new UploadServerRequest(sessionId, fileUpload));
		UploadRequestBuilder builder = new UploadRequestBuilder(fileUpload, server, context.ubox().getPath());
		return submit(builder, new ParameterizedTypeReference<Result<UploadResponse>>(){});
	}

	private UploadServerResponse getUploadServer(UploadServerRequest request) {
		return submit(request, new ParameterizedTypeReference<Result<UploadServerResponse>>(){});
	}

	/**
	 * 파일 다운로드
	 *
	 * @param sessionId 세션
	 * @param fileId    파일 아이디
	 * @return 다운로드 파일 정보
	 */
	public byte[] download(String sessionId, String fileId) {
		// Unlike the other calls, the file bytes come back raw. They are not wrapped in Result, no
		// result code is checked, and the URI is used as built without buildUrl.
		DownloadServerResponse server = getDownloadServer(sessionId, fileId);

        DownloadRequestBuilder builder = new DownloadRequestBuilder(server, null, context.ubox().getPath());
        UBoxClientRequest<Object> request = builder.build();

        ResponseEntity<byte[]> result = template.exchange(request.getUri(), request.getMethod(), request.getBody(), byte[].class);
		return result.getBody();
	}

	private DownloadServerResponse getDownloadServer(String sessionId, String fileId) {
		DownloadServerRequest request = new DownloadServerRequest(sessionId, fileId);
		return submit(request, new ParameterizedTypeReference<Result<DownloadServerResponse>>(){});
	}

	/**
	 * 폴더/파일 목록 조회
	 *
	 * @param request 폴더/파일 목록 조회 요청 정보
	 * @return 폴더/파일 목록 정보
	 */
	public FileListResponse getFileList(FileListRequest request) {
		return submit(request, new ParameterizedTypeReference<Result<FileListResponse>>(){});
	}

	/**
	 * 파일 검색
	 *
	 * @param sessionId 세션
	 * @param keyword   검색키워드
	 * @param start     검색 시작 위치
	 * @param end       검색 종료 위치
	 * @return 파일목록 검색 정보
	 */
	public FileSearchResponse searchFile(String sessionId, String keyword, int start, int end) {
		FileSearchRequest request = new FileSearchRequest(sessionId, keyword, start, end);
		return submit(request, new ParameterizedTypeReference<Result<FileSearchResponse>>(){});
	}

	/**
	 * 파일 정보 조회
	 *
	 * @param sessionId 세션
	 * @param fileIds   파일 아이디 목록
	 * @return 파일 정보
	 */
	public FileInfoResponse getFileInfo(String sessionId, Iterable<String> fileIds) {
		FileInfoRequest request = new FileInfoRequest(sessionId, fileIds);
		return submit(request, new ParameterizedTypeReference<Result<FileInfoResponse>>(){});
	}

	/**
	 * 파일 이름 수정
	 *
	 * @param sessionId 세션
	 * @param id        수정할 파일 아이디
	 * @param name      새 파일 이름
	 * @return 파일 이름 수정 정보
	 */
	public BaseResponse renameFile(String sessionId, String id, String name) {
		RenameFileRequest request = new RenameFileRequest(sessionId, id, name);
		return submit(request, new ParameterizedTypeReference<Result<BaseResponse>>(){});
	}

	/**
	 * 파일 이동
	 *
	 * @param request 파일 이동 요청
	 * @return 파일 이동 정보
	 */
	public MoveFileResponse moveFile(MoveFileRequest request) {
		return submit(request, new ParameterizedTypeReference<Result<MoveFileResponse>>(){});
	}

	/**
	 * 파일 복사
	 *
	 * @param request 파일 복사 요청
	 * @return 파일 복사 정보
	 */
	public CopyFileResponse copyFile(CopyFileRequest request) {
		return submit(request, new ParameterizedTypeReference<Result<CopyFileResponse>>(){});
	}

	/**
	 * 파일을 휴지통으로 이동
	 *
	 * @param sessionId 세션
	 * @param id        파일 아이디
	 * @return 파일을 휴지통으로 이동 정보
	 */
	public BaseResponse trashFile(String sessionId, String id) {
		// Trash, file delete and folder delete share RemoveFileRequest. Only the RemoveFlag (TRASH
		// or DELETE) and the entry type (FileEntry or FolderEntry) differ.
		RemoveFileRequest request = new RemoveFileRequest(sessionId, RemoveFlag.TRASH, new FileEntry(id));
		return remove(request);
	}

	/**
	 * 파일 삭제
	 */
	public BaseResponse removeFile(String sessionId, String id) {
		RemoveFileRequest request = new RemoveFileRequest(sessionId, RemoveFlag.DELETE, new FileEntry(id));
		return remove(request);
	}

	/**
	 * 폴더 생성
	 *
	 * @param sessionId   세션
	 * @param destination 상위 폴더 아이디
	 * @param name        폴더 이름
	 * @return 폴더 생성 정보
	 */
	public CreateFolderResponse createFolder(String sessionId, String destination, String name) {
		CreateFolderRequest request = new CreateFolderRequest(sessionId, destination, name);
		return submit(request, new ParameterizedTypeReference<Result<CreateFolderResponse>>(){});
	}

	/**
	 * 폴더 이름 변경
	 *
	 * @param sessionId 세션
	 * @param id        폴더 아이디
	 * @param name      새 폴더 이름
	 * @return 폴더 이름 변경 정보
	 */
	public BaseResponse renameFolder(String sessionId, String id, String name) {
		RenameFolderRequest request = new RenameFolderRequest(sessionId, id, name);
		return submit(request, new ParameterizedTypeReference<Result<BaseResponse>>(){});
	}

	/**
	 * 폴더 삭제
	 */
	public BaseResponse removeFolder(String sessionId, String id) {
		RemoveFileRequest request = new RemoveFileRequest(sessionId, RemoveFlag.DELETE, new FolderEntry(id));
		return remove(request);
	}

	private BaseResponse remove(RemoveFileRequest request) {
		return submit(request, new ParameterizedTypeReference<Result<BaseResponse>>(){});
	}

	/**
	 * 휴지통 파일목록 조회
	 *
	 * @param sessionId 세션
	 * @param page       페이지 번호
	 * @param order      정렬
	 * @return 휴지통 파일목록 정보
	 */
	public FileListResponse getTrashFileList(String sessionId, Page page, OrderCondition order) {
		TrashListRequest request = new TrashListRequest(sessionId, page, order);
		return submit(request, new ParameterizedTypeReference<Result<FileListResponse>>(){});
	}

	/**
	 * 휴지통에 보관중인 파일 삭제
	 *
	 * @param sessionId 세션
	 * @param entry      삭제하고자 하는 휴지통 파일
	 * @return 휴지통에 보관중인 파일 삭제 정보
	 */
	public BaseResponse removeTrash(String sessionId, Entry entry) {
		RemoveTrashRequest request = new RemoveTrashRequest(sessionId, entry);
		return submit(request, new ParameterizedTypeReference<Result<BaseResponse>>(){});
	}

	/**
	 * 휴지통 비우기
	 *
	 * @param sessionId 세션
	 * @return 휴지통 비우기 정보
	 */
	public BaseResponse emptyTrash(String sessionId) {
		// Built without an entry, unlike removeTrash, which names a single entry.
		RemoveTrashRequest request = new RemoveTrashRequest(sessionId);
		return submit(request, new ParameterizedTypeReference<Result<BaseResponse>>(){});
	}

	/**
	 * 휴지통 파일 복구
	 *
	 * @param request 휴지통 파일 복구 요청
	 * @return 휴지통 파일 복구 정보
	 */
	public BaseResponse restoreTrash(RestoreTrashRequest request) {
		return submit(request, new ParameterizedTypeReference<Result<BaseResponse>>(){});
	}

	/**
	 * Shared path for every call except loginWithOneId and download. It resolves the URL, sends
	 * the request, unwraps the Result envelope and throws UBoxSystemException unless the inner
	 * code is RESPONSE_OK, so callers only ever receive successful responses.
	 */
	private <T extends BaseResponse, B> T submit(UBoxRequestBuilder<B> builder, ParameterizedTypeReference<Result<T>> ref) {
	    UBoxClientRequest<B> request = builder.build();

	    String url = buildUrl(request.getUri());

		// Logging sits in its own try block so that a failing toString or logger can't abort the
		// request.
		try {
			logger.debug("url: " + url);
			// 로그인 요청 본문에는 비밀번호가 있으므로 남기지 않는다
			if (!(builder instanceof LoginRequest)) {
				logger.debug("request.getBody(): " + request.getBody());
			}
			logger.debug("ref: " + ref);
		} catch (Exception e) {
			logger.debug(e);
		}

		// The request builders encode their URIs, so the URL is handed over as a URI and is not
		// encoded again.
		ResponseEntity<Result<T>> result = template.exchange(URI.create(url), request.getMethod(), request.getBody(), ref);
		// The success check reads the code inside the unwrapped response, not the HTTP status.
		// RestTemplate's default error handler already throws on 4xx and 5xx before this line.
		T response = result.getBody().getResponse();
		try {
			logger.debug("response: " + response);
			logger.debug("response.getMessage(): " + response.getMessage());
		} catch (Exception e) {
			logger.debug(e);
		}

		handleResponse(response);

		return response;
	}

	/**
	 * Absolute URIs pass through unchanged. Relative ones are appended to baseUrl() with no
	 * separator added, so "/file/list" becomes baseUrl() + "/file/list".
	 */
	private String buildUrl(String uri) {
		if (uri.startsWith("http://") || uri.startsWith("https://"))
			return uri;
		else
			return this.context.ubox().baseUrl() + uri;
	}

	private void handleResponse(BaseResponse response) {
		if (!RESPONSE_OK.equals(response.getCode())) {
			throw new UBoxSystemException(response.getCode(), response.getMessage());
		}
	}

	/**
	 * One ID signals success with the five-digit "00000", unlike the four-digit RESPONSE_OK used
	 * by the other calls, and its body has no Result wrapper.
	 */
	private void handleOneIdResponse(ResponseEntity<LoginOneIdResponse> result) {
		if (!ONEID_OK.equals(result.getBody().getCode())) {
			throw new UBoxSystemException(result.getBody().getCode(), result.getBody().getMessage());
		}
	}

}
