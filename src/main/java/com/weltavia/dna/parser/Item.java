/*
 * Holds one parsed feed entry, with every field kept as a String and no checks on set. The parsers
 * fill the tag fields with trimmed text, or "" when a tag is missing. When a load fails, the
 * parsers add an Item with only networkError set. type and index are filled only by UrlParser, and
 * imageCount only by NamesParser in image mode.
 */
package com.weltavia.dna.parser;

public class Item {


	private String newsID;
	private String header;
	private String kicker;
	private String image;
	private String detailsUrl;
	private String writer;
	private String publicationDate;
	private String reportingCity;
	private String imageCount;
	/**
	 * Non-null only on the error placeholder the parsers append after a failure.
	 */
	private String networkError;

	private String type;
	/**
	 * Position in the list UrlParser returned, as decimal text such as "0" or "3".
	 */
	private String index;

	
	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNetworkError() {
		return networkError;
	}

	public void setNetworkError(String networkError) {
		this.networkError = networkError;
	}

	public String getImageCount() {
		return imageCount;
	}

	public void setImageCount(String imageCount) {
		this.imageCount = imageCount;
	}

	public String getReportingCity() {
		return reportingCity;
	}

	public void setReportingCity(String reportingCity) {
		this.reportingCity = reportingCity;
	}

	public String getNewsID() {
		return newsID;
	}

	public String getHeader() {
		return header;
	}

	public String getKicker() {
		return kicker;
	}

	public String getImage() {
		return image;
	}

	public String getDetailsUrl() {
		return detailsUrl;
	}

	public String getWriter() {
		return writer;
	}

	public String getPublicationDate() {
		return publicationDate;
	}

	
	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setKicker(String kicker) {
		this.kicker = kicker;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setDetailsUrl(String detailsUrl) {
		this.detailsUrl = detailsUrl;
	}

	public void setWriter(String writer) {
		this.writer = writer;
	}

	public void setPublicationDate(String publicationDate) {
		this.publicationDate = publicationDate;
	}
	
	
}
