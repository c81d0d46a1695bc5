/*
 * Shows one gallery page: the page number given to create is kept in the fragment arguments, read
 * back in onCreate, and used in onCreateView to pick that entry from the hosting
 * ImageGalleryActivity's serverData. The entry's "image" URL is loaded into the view, and its
 * "caption" text appears once loading completes.
 */
package com.weltavia.dna;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoadingListener;

import java.util.LinkedHashMap;

public class ImageFragment extends Fragment {
	public static final String ARG_PAGE = "page";
	private int mPageNumber;

	private ImageView mImage;
	private ProgressBar pBar;
	private TextView mImageDetail;

	/**
	 * Stores the page number in the arguments Bundle that onCreate reads back; a page built with
	 * the plain constructor has no arguments and fails there.
	 */
	public static ImageFragment create(int pageNumber) {
		ImageFragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_screen_slide_page, container, false);
		mImage = (ImageView) rootView.findViewById(R.id.image);
		mImageDetail = (TextView) rootView.findViewById(R.id.imgDetail);
		pBar = (ProgressBar) rootView.findViewById(R.id.pbar);
		mImage.setAdjustViewBounds(true);

		// The host must be an ImageGalleryActivity; with an empty serverData the page stays blank,
		// otherwise mPageNumber must be a valid index into it.
		if (((ImageGalleryActivity) getActivity()).serverData.size() != 0) {
			final LinkedHashMap<String, String> imageDetail = ((ImageGalleryActivity) getActivity()).serverData
					.get(mPageNumber);
			String imageUrl = imageDetail.get("image");
			mImageDetail.setText("");
			ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUrl(R.drawable.profile).cacheInMemory()
					.cacheOnDisc().build();

			if (mImage != null) {
				// The caption is set only after a successful load, so failed or blank-URL pages
				// show the no_image drawable with no caption.
				if (imageUrl.trim().length() > 0) {
					imageLoader.init(ImageLoaderConfiguration
							.createDefault(getActivity()));
					imageLoader.displayImage(imageUrl, mImage, options,
							new ImageLoadingListener() {
								@Override
								public void onLoadingStarted() {
									pBar.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingFailed() {
									pBar.setVisibility(View.INVISIBLE);
									mImage.setImageResource(R.drawable.no_image);
								}

								@Override
								public void onLoadingComplete() {
									mImageDetail.setText(imageDetail
											.get("caption"));
									mImage.setAdjustViewBounds(true);
									pBar.setVisibility(View.INVISIBLE);
								}
							});
				} else {
					mImage.setImageResource(R.drawable.no_image);
				}
			}
		}

		return rootView;
	}

	public int getPageNumber() {
		return mPageNumber;
	}
}
