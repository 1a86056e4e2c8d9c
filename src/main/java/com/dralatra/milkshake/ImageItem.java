/*
 * Plain holder for an image's title, file name and description; each field starts empty, so
 * getters return "" rather than null until set.
 */
package com.dralatra.milkshake;

public class ImageItem {
	private String title="";
	private String fileName="";
	private String description="";
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
