/*
 * Folder-creation reply: the base result plus FOLDER_ID, the new folder's id that the example and
 * the tests pass on as parent or destination.
 */
package com.obtevex.ubox.response.folder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.response.BaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CreateFolderResponse extends BaseResponse {

    @JsonProperty("FOLDER_ID")
    private String folderId;
}
