/*
 * Shared string constants: URL prefixes on one host for fetching content, plus short key strings
 * for live TV, image, caption, news ID and title.
 */
package com.weltavia.dna.utils;

public interface Constants {
    public static final String APP_VERSION = "http://newsportal.example/appapi/english/";
	
	public static final String RSS_FEED = "http://newsportal.example/APPApi/English/category/";
	
	public static final String LIVE_TV = "liveTV";
	
	public static final String IMAGE = "image";
	
	public static final String CAPTION = "caption";

	public static final String NEWS_ID = "newsID";
	
	public static final String TITLE = "title";
	
	/**
	 * Callers append the search id directly after the trailing query parameter.
	 */
	public static final String SEARCH_DETAILS = "http://newsportal.example/APPApi/English/search/?id=";
	
	public static final String BANNER_URL = "http://newsportal.example/sports/football/world-cup-2014/";
	
}
