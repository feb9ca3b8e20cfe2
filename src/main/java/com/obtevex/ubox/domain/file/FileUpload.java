/*
 * Wraps the bytes in a Spring ByteArrayResource when constructed, so size() is their count; the
 * tests pass a null destination to upload into the top-level folder.
 */
package com.obtevex.ubox.domain.file;

import lombok.Getter;

import org.springframework.core.io.ByteArrayResource;

/**
 * A file to upload: the folder it goes to, its name and its bytes.
 */
@Getter
public class FileUpload {

	private final String destination;
	private final String name;
	private final ByteArrayResource resource;

	public FileUpload(String destination, String name, byte[] content) {
		this.destination = destination;
		this.name = name;
		this.resource = new ByteArrayResource(content);
	}

	public long size() {
		return resource.contentLength();
	}
}
