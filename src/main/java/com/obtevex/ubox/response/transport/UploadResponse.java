/*
 * Reply of the transfer upload: the base result plus FILE_ID, the id later used to list, download,
 * move or trash the file.
 */
package com.obtevex.ubox.response.transport;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.response.BaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The stored file's id.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UploadResponse extends BaseResponse {

    @JsonProperty("FILE_ID")
    private String fileId;
}
