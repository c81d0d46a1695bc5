/*
 * Working replacement for the image loader library: downloads an image off the UI thread with
 * java.net.URL, decodes it and shows it on the UI thread, keeping decoded bitmaps in memory and
 * downloaded bytes in the cache folder when the options ask for it.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a URL's image in an ImageView: bytes are fetched on a three-thread pool, through the disc
 * cache when the options ask for it, then decoded and handed to the view on the main looper. The
 * memory cache is an unbounded map, unlike the library, whose memory cache is size-limited.
 */
public class ImageLoader {

	private static ImageLoader instance;

	private ImageLoaderConfiguration configuration;
	private final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	public void init(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	public void displayImage(final String url, final ImageView view,
			final DisplayImageOptions options, final ImageLoadingListener listener) {
		if (url == null || url.trim().length() == 0) {
			view.setImageResource(options.imageForEmptyUrl);
			return;
		}
		listener.onLoadingStarted();
		Bitmap cached = options.cacheInMemory ? memoryCache.get(url) : null;
		if (cached != null) {
			view.setImageBitmap(cached);
			listener.onLoadingComplete();
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					byte[] bytes = load(url, options.cacheOnDisc);
					bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				} catch (IOException e) {
					Log.w("ImageLoader", url + ": " + e);
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							listener.onLoadingFailed();
							return;
						}
						if (options.cacheInMemory)
							memoryCache.put(url, result);
						view.setImageBitmap(result);
						listener.onLoadingComplete();
					}
				});
			}
		});
	}

	private byte[] load(String url, boolean cacheOnDisc) throws IOException {
		File file = new File(configuration.cacheDir, URLEncoder.encode(url, "UTF-8"));
		if (cacheOnDisc && file.exists())
			return readAll(new FileInputStream(file));
		byte[] bytes = readAll(new URL(url).openStream());
		if (cacheOnDisc) {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
		}
		return bytes;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}
}
