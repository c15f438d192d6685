/*
 * Holds one article's author, publish time, title and url, filled through setters and read through
 * getters. Nothing is checked, so any field left unset reads as null.
 */
package com.ixvoro.models;

/**
 * One article of the articles list.
 */
public class ArticlesModel {

	String author;
	String publishAtUtc;
	String title;
	String url;

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setPublishAtUtc(String publishAtUtc) {
		this.publishAtUtc = publishAtUtc;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getAuthor() {
		return author;
	}

	public String getPublishAtUtc() {
		return publishAtUtc;
	}
}
