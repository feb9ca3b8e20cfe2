/*
 * One listing row as a mutable bean that deserialize fills from a positional string row. Size
 * stays a string such as "5", and the category code is mapped through
 * FileCategory.getFileCategory; a row shorter than five values throws from List.get.
 */
package com.obtevex.ubox.domain.file;

import com.obtevex.ubox.domain.code.FileCategory;

import java.util.List;

import lombok.Data;

/**
 * A file or folder row of a listing.
 */
@Data
public class File {

	private String id;
	private String name;
	private String size;
	private FileCategory category;
	private String regDate;

	/**
	 * Reads a row by position: 0 id, 1 name, 2 size, 3 category code, 4 regDate.
	 */
	public void deserialize(List<String> row) {
		this.id = row.get(0);
		this.name = row.get(1);
		this.size = row.get(2);
		this.category = FileCategory.getFileCategory(row.get(3));
		this.regDate = row.get(4);
	}
}
