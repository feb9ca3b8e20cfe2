/*
 * Holds a folder listing reply: file and folder counts plus FILE_LIST, where each row is a list of
 * strings. getFileList converts the rows to File objects on every call, letting File.deserialize
 * read each row.
 */
package com.obtevex.ubox.response.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.file.File;
import com.obtevex.ubox.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class FileListResponse extends BaseResponse {
    @JsonProperty("FILE_CNT")
    private Long fileCount;
    @JsonProperty("FOLDER_CNT")
    private Long folderCount;
    @JsonProperty("FILE_LIST")
    private List<List<String>> items;

    /**
     * Builds a fresh list each time; a null or empty FILE_LIST gives an empty list, never null.
     * Rows are handed over whole, so the column order is whatever File.deserialize reads.
     */
    public List<File> getFileList() {
        final List<File> files = new ArrayList<>();

        if (CollectionUtils.isEmpty(items)) {
            return files;
        }

        for (final List<String> item : items) {
            final File file = new File();
            file.deserialize(item);
            files.add(file);
        }

        return files;
    }

    public Long getFileCount() {
        return fileCount;
    }

    public void setFileCount(final Long fileCount) {
        this.fileCount = fileCount;
    }

    public Long getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(final Long folderCount) {
        this.folderCount = folderCount;
    }

    public void setItems(final List<List<String>> items) {
        this.items = items;
    }
}
