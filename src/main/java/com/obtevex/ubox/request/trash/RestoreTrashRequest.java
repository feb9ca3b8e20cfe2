/*
 * Collects files and folders to restore from trash and sends them in a PUT to /trash. Entries
 * accumulate through addFile and addFolder into an EntrySet that is hidden from JSON; its types
 * and ids appear instead through the getters as the CATEGORY and FILE_ID lists.
 */
package com.obtevex.ubox.request.trash;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.entry.EntrySet;
import com.obtevex.ubox.request.BaseRequest;

import java.util.List;

import org.springframework.http.HttpMethod;

public class RestoreTrashRequest extends BaseRequest {
    @JsonIgnore
    private final EntrySet entries;

    public RestoreTrashRequest(final String sessionId) {
        super(sessionId);
        entries = new EntrySet();
    }

    public void addFile(final String id) {
        entries.addFile(id);
    }

    public void addFolder(final String id) {
        entries.addFolder(id);
    }

    @Override
    protected HttpMethod method() {
        return HttpMethod.PUT;
    }

    @Override
    protected String uri() {
        return "/trash";
    }

    @JsonProperty("CATEGORY")
    public List<String> getTypes() {
        return entries.getTypes();
    }

    @JsonProperty("FILE_ID")
    public List<String> getIds() {
        return entries.getIds();
    }
}
