package com.obtevex.ubox.response.file;

/**
 * The named files, as FILE_LIST rows laid out like a folder listing.
 */
public class FileInfoResponse extends FileListResponse {
}
