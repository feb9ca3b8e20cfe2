/*
 * Supplies the starting HTTP headers that a body builder adds to.
 */
package com.obtevex.ubox.support.body;

import org.springframework.http.HttpHeaders;

public interface RequestHeaderBuilder {
    HttpHeaders build();
}
