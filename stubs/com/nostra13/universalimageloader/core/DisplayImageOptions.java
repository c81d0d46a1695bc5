/*
 * Working replacement for the image loader library's display options: the placeholder for an
 * empty URL and the two caches.
 */
package com.nostra13.universalimageloader.core;

public class DisplayImageOptions {

	final int imageForEmptyUrl;
	final boolean cacheInMemory;
	final boolean cacheOnDisc;

	private DisplayImageOptions(Builder builder) {
		imageForEmptyUrl = builder.imageForEmptyUrl;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisc = builder.cacheOnDisc;
	}

	public static class Builder {
		private int imageForEmptyUrl;
		private boolean cacheInMemory;
		private boolean cacheOnDisc;

		public Builder showImageForEmptyUrl(int imageRes) {
			imageForEmptyUrl = imageRes;
			return this;
		}

		public Builder cacheInMemory() {
			cacheInMemory = true;
			return this;
		}

		public Builder cacheOnDisc() {
			cacheOnDisc = true;
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(this);
		}
	}
}
