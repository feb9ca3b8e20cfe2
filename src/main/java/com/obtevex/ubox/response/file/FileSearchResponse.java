/*
 * Holds a search reply with total and returned counts for folders and files, plus the raw rows for
 * each. Lombok generates accessors, equality and toString that include the superclass; getFiles
 * maps the file rows to File objects, while the folder rows stay raw.
 */
package com.obtevex.ubox.response.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.code.FileCategory;
import com.obtevex.ubox.domain.file.File;
import com.obtevex.ubox.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class FileSearchResponse extends BaseResponse {
    @JsonProperty("FOLDER_TOTAL_CNT")
    private Long folderTotalCount;
    @JsonProperty("FILE_TOTAL_CNT")
    private Long fileTotalCount;
    @JsonProperty("FOLDER_CNT")
    private Long folderCount;
    @JsonProperty("FILE_CNT")
    private Long fileCount;
    @JsonProperty("FOLDER_LIST")
    private List<List<String>> folderList;
    @JsonProperty("FILE_LIST")
    private List<List<String>> items;

    /**
     * Reads fixed columns: 0 id, 1 name, 2 size, 3 a category code resolved by FileCategory, and 4
     * regDate. A null FILE_LIST gives an empty list, and a row shorter than five entries throws
     * IndexOutOfBoundsException.
     */
    public List<File> getFiles() {
        final List<File> files = new ArrayList<>();

        if (items == null) {
            return files;
        }

        for (final List<String> item : items) {
            final File file = new File();
            file.setId(item.get(0));
            file.setName(item.get(1));
            file.setSize(item.get(2));
            file.setCategory(FileCategory.getFileCategory(item.get(3)));
            file.setRegDate(item.get(4));
            files.add(file);
        }

        return files;
    }
}
