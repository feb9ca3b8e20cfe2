/*
 * Maps a storage usage reply: total and available amounts, a user grade, and six categories that
 * each arrive as a list of number lists. The category getters do not hand back the raw lists; each
 * call runs getUsage to pull a file count and a size out of the first inner list into a new Usage,
 * while the setters store the raw lists.
 */
package com.obtevex.ubox.response.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.response.BaseResponse;

import java.util.List;

import lombok.Data;

public class StorageUsageResponse extends BaseResponse {

	@JsonProperty("TOTAL")
	private Long total;

	@JsonProperty("AVAILABLE")
	private Long available;

	@JsonProperty("USER_GRADE")
	private String userGrade;

	@JsonProperty("PHOTO")
	private List<List<Long>> photo;

	@JsonProperty("MUSIC")
	private List<List<Long>> music;

	@JsonProperty("MOVIE")
	private List<List<Long>> movie;

	@JsonProperty("DOCUMENT")
	private List<List<Long>> document;

	@JsonProperty("TRASH")
	private List<List<Long>> trash;

	@JsonProperty("BACKUP")
	private List<List<Long>> backup;

	/**
	 * Returns a fresh Usage on each call, so changing it leaves the stored list untouched.
	 */
	public Usage getPhoto() {
		return getUsage(this.photo);
	}

	public Usage getMusic() {
		return getUsage(this.music);
	}

	public Usage getMovie() {
		return getUsage(this.movie);
	}

	public Usage getDocument() {
		return getUsage(this.document);
	}

	public Usage getTrash() {
		return getUsage(this.trash);
	}

	public Usage getBackup() {
		return getUsage(this.backup);
	}

	/**
	 * Reads data[0][0] as the file count and data[0][1] as the size, defaulting both to 0: [[12,
	 * 3400]] gives 12 and 3400, [[5]] gives 5 and 0, and null or [] gives 0 and 0. Inner lists
	 * after the first are ignored, and a null element in the first list is copied through as null.
	 */
	private Usage getUsage(List<List<Long>> data) {

		Usage result = new Usage();
		result.setFileCount(0L);
		result.setTotalSize(0L);

		if(data != null && data.size() > 0) {
			List<Long> usage = data.get(0);
			if(usage != null && usage.size() > 0) {
				result.setFileCount(usage.get(0));
				if(usage.size() > 1) {
					result.setTotalSize(usage.get(1));
				}
			}
		}

		return result;
	}

	public Long getTotal() {
		return this.total;
	}

	public Long getAvailable() {
		return this.available;
	}

	public String getUserGrade() {
		return this.userGrade;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public void setAvailable(Long available) {
		this.available = available;
	}

	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	public void setPhoto(List<List<Long>> photo) {
		this.photo = photo;
	}

	public void setMusic(List<List<Long>> music) {
		this.music = music;
	}

	public void setMovie(List<List<Long>> movie) {
		this.movie = movie;
	}

	public void setDocument(List<List<Long>> document) {
		this.document = document;
	}

	public void setTrash(List<List<Long>> trash) {
		this.trash = trash;
	}

	public void setBackup(List<List<Long>> backup) {
		this.backup = backup;
	}

	/**
	 * Pairs the two numbers that getUsage extracts; the JsonProperty names apply when a Usage is
	 * itself written as JSON.
	 */
	@Data
	public static class Usage {

		@JsonProperty("FILE_CNT")
		private Long fileCount;

		@JsonProperty("SUM_SIZE")
		private Long totalSize;

		public Long getFileCount() {
			return fileCount;
		}

		public Long getTotalSize() {
			return totalSize;
		}

		public void setFileCount(Long fileCount) {
			this.fileCount = fileCount;
		}

		public void setTotalSize(Long totalSize) {
			this.totalSize = totalSize;
		}
	}
}
