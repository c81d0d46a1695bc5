/*
 * Builds one page of the story pager from NewsDetailsActivity.urlList, at the index passed through
 * create(). The list must be set before any page is made. The page shows the item's HTML header
 * and date and its image, loaded with Universal Image Loader, and loads the item's details URL in
 * the WebView. Each page also records its item in the static shareList. That array is replaced
 * whenever its length differs from the list's size.
 */
package com.weltavia.dna;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoadingListener;
import com.weltavia.dna.parser.Item;
import com.weltavia.dna.utils.TextFont;

/**
 * One story of NewsDetailsActivity's pager: header, date and image of its item of urlList, then
 * the story page itself.
 */
public class NewsDetailsFragment extends Fragment {
	public static final String ARG_PAGE = "page";
	/**
	 * The item of each page of urlList, set once that page is made, for the host's share button.
	 */
	public static Item[] shareList;

	/**
	 * The position travels in the arguments so a re-created fragment can read it back in
	 * onCreateView.
	 */
	public static NewsDetailsFragment create(int position) {
		NewsDetailsFragment fragment = new NewsDetailsFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_details, container, false);
		int page = getArguments().getInt(ARG_PAGE);
		Item item = NewsDetailsActivity.urlList.get(page);
		// A size change drops the earlier entries. For example, after a list of 3, a list of 5
		// gets a new 5-slot array holding only this page's item.
		if (shareList == null || shareList.length != NewsDetailsActivity.urlList.size())
			shareList = new Item[NewsDetailsActivity.urlList.size()];
		shareList[page] = item;

		TextView headerTV = (TextView) view.findViewById(R.id.detailHeader);
		TextView dateTV = (TextView) view.findViewById(R.id.detailDate);
		headerTV.setText(Html.fromHtml(item.getHeader()));
		dateTV.setText(Html.fromHtml(item.getPublicationDate()));
		TextFont.changeTitleFont(headerTV, getActivity());
		TextFont.changeTextFont(dateTV, getActivity());

		final ImageView imageView = (ImageView) view.findViewById(R.id.detailImage);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUrl(R.drawable.no_image).cacheInMemory()
				.cacheOnDisc().build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Configures the shared loader with default settings before each display.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// An empty image URL shows no_image through the options; a failed load sets no_image in
		// the listener.
		imageLoader.displayImage(item.getImage(), imageView, options,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted() {
					}

					@Override
					public void onLoadingFailed() {
						imageView.setImageResource(R.drawable.no_image);
					}

					@Override
					public void onLoadingComplete() {
					}
				});

		((WebView) view.findViewById(R.id.detailWeb)).loadUrl(item.getDetailsUrl());
		return view;
	}
}
