/*
 * Asks for one page of trash contents in a GET to /trash, sending the page's start and end numbers
 * and the order condition's string form.
 */
package com.obtevex.ubox.request.trash;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.domain.Page;
import com.obtevex.ubox.domain.code.OrderCondition;
import com.obtevex.ubox.request.BaseRequest;

import org.springframework.http.HttpMethod;

public class TrashListRequest extends BaseRequest {
    @JsonProperty("START_NO")
    private final int start;
    @JsonProperty("END_NO")
    private final int end;
    @JsonProperty("ORDER_CONDITION")
    private String order;

    public TrashListRequest(final String sessionId, final Page page, final OrderCondition order) {
        super(sessionId);
        this.start = page.getStart();
        this.end = page.getEnd();
        // The order is stored as its toString value; a null order throws here, as a null page does
        // on the lines above.
        this.order = order.toString();
    }

    @Override
    protected HttpMethod method() {
        return HttpMethod.GET;
    }

    @Override
    protected String uri() {
        return "/trash";
    }
}
