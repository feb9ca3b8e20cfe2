/*
 * Wraps request content in an HTTP entity whose headers always declare JSON for both Accept and
 * Content-Type. build logs the content as JSON, then asks createHeader for headers, which start
 * from an optional RequestHeaderBuilder and get the two JSON fields set on top.
 */
package com.obtevex.ubox.support.body.json;

import com.obtevex.ubox.support.body.RequestBodyBuilder;
import com.obtevex.ubox.support.body.RequestHeaderBuilder;
import com.obtevex.ubox.util.Debugger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

public class JsonRequestBodyBuilder<T> implements RequestBodyBuilder<T> {

    protected final Log logger = LogFactory.getLog(this.getClass());

    private RequestHeaderBuilder builder;

    /**
     * Leaves the header builder null, so createHeader starts from empty headers.
     */
    public JsonRequestBodyBuilder() {
    }

    public JsonRequestBodyBuilder(RequestHeaderBuilder builder) {
        this.builder = builder;
    }

    @Override
    public HttpEntity<T> build(T content) {
        // The JSON text is built on every call, before the logger decides whether debug output is
        // enabled.
        logger.debug("request body json: " + Debugger.toJson(content));
        HttpHeaders header = createHeader();
        return new HttpEntity<>(content, header);
    }

    private HttpHeaders createHeader() {

        List<MediaType> accepted = new ArrayList<>();
        accepted.add(MediaType.APPLICATION_JSON);

        // A new header set is built on every call; Accept and Content-Type set next replace any
        // value the header builder gave them.
        HttpHeaders header = builder == null ? new HttpHeaders() : builder.build();
        header.setAccept(accepted);
        header.setContentType(MediaType.APPLICATION_JSON);

        return header;
    }
}
