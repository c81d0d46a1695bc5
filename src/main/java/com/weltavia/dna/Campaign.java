package com.weltavia.dna;

/**
 * One shared holder of what the screens hand on to each other: the story, gallery or video address,
 * its headline and the kind of video to play.
 */
public class Campaign {

	private static final Campaign instance = new Campaign();
	private final Content content = new Content();

	public static Campaign getInstance() {
		return instance;
	}

	public Content getContent() {
		return content;
	}

	public static class Content {
		public String newsUrlForDetails = "";
		public String HEADLINE = "";
		public String videoType = "";
	}
}
