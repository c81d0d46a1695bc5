/*
 * Binds Item objects to list rows, reusing each row's views through a ViewHolder stored as the
 * view's tag. The static FragmentChangeActivity.isImage flag picks the layout when a row is first
 * built. In image mode the row switches to the image-row views, shows an image count and sizes the
 * picture to the screen. Otherwise the regular row is used. Each row's picture is loaded
 * asynchronously through the shared ImageLoader singleton. A progress bar shows while it loads,
 * and on failure the image container is hidden outside image mode.
 */
package com.weltavia.dna.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoadingListener;
import com.weltavia.dna.FragmentChangeActivity;
import com.weltavia.dna.R;
import com.weltavia.dna.parser.Item;
import com.weltavia.dna.utils.TextFont;

import java.util.List;

public class NewsRowAdapter extends ArrayAdapter<Item> {

	private int row;
	private Item objBean;
	/**
	 * Static, so each new adapter replaces it for every instance, and getView reads this list
	 * rather than the superclass's.
	 */
	public static List<Item> items;
	/**
	 * Rows whose image URL is empty show the profile drawable, and loaded images are cached in
	 * memory and on disc.
	 */
	private DisplayImageOptions options;

	private ImageLoader imageLoader;

	/**
	 * In image mode tvTitle, imgView and pbar are replaced by the image-row views, and imgCount is
	 * set only then. publicationdate keeps the regular-row lookup in both modes.
	 */
	public class ViewHolder {
		public TextView tvTitle;
		public TextView imgCount;
		public TextView publicationdate;
		private ImageView imgView;
		private RelativeLayout imageRL;
		private ProgressBar pbar;
	}

	public NewsRowAdapter(Activity activity, int resource, List<Item> objects) {

		super(activity, resource, objects);
		this.activity = activity;
		this.row = resource;
		this.items = objects;

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUrl(R.drawable.profile).cacheInMemory()
				.cacheOnDisc().build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		ViewHolder holder;

		// isImage is only read here, so a recycled view keeps the layout chosen when it was
		// inflated.
		if (view == null) {

			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);

			holder = new ViewHolder();
			view.setTag(holder);

			holder.tvTitle = (TextView) view.findViewById(R.id.tvtitle);
			holder.publicationdate = (TextView) view
					.findViewById(R.id.publicationdate);
			holder.imgView = (ImageView) view.findViewById(R.id.image);
			holder.imageRL = (RelativeLayout) view.findViewById(R.id.imageRL);
			holder.pbar = (ProgressBar) view.findViewById(R.id.pbar);
			if (FragmentChangeActivity.isImage) {
				view.findViewById(R.id.rowRL)
						.setVisibility(RelativeLayout.GONE);
				view.findViewById(R.id.imageRowRL)
						.setVisibility(RelativeLayout.VISIBLE);
				holder.tvTitle = (TextView) view.findViewById(R.id.imgTitleTV);
				holder.imgView = (ImageView) view.findViewById(R.id.imgRowIV);
				holder.imgCount = (TextView) view.findViewById(R.id.imgCount);
				holder.pbar = (ProgressBar) view.findViewById(R.id.imgRowPbar);
			}
		} else {
			holder = (ViewHolder) view.getTag();
			// A previous binding may have hidden the image container, so it is shown again before
			// rebinding.
			holder.imageRL.setVisibility(RelativeLayout.VISIBLE);
		}

		// position + 1 <= size means position < size: with 3 items, position 3 returns the view
		// unbound.
		if (items != null && position + 1 <= items.size()) {
			objBean = items.get(position);

			TextFont.changeTitleFont(holder.tvTitle, activity);
			TextFont.changeTextFont(holder.publicationdate, activity);

			// Turned off for each bind and on again only when an image finishes loading.
			holder.imgView.setAdjustViewBounds(false);
			if (FragmentChangeActivity.isImage) {
				TextFont.changeTextFont(holder.imgCount, activity);
				holder.imgCount.setText(objBean.getImageCount());
				holder.imgView.setImageResource(R.drawable.no_image);
				DisplayMetrics metrices = activity.getResources()
						.getDisplayMetrics();
				System.out.println("metrices == " + metrices.widthPixels);
				// Wide screens get a fixed width: 720 px gives 427, while 480 px keeps 480.
				if (metrices.widthPixels > 500) {
					holder.imgView.getLayoutParams().width = 427;
					System.out.println("WIDTH == ");
				} else {
					holder.imgView.getLayoutParams().width = metrices.widthPixels;
				}
			} else {
				holder.imgView.setImageResource(R.drawable.no_image_small);
			}

			// A null or blank header leaves the text the view already holds.
			if (holder.tvTitle != null && objBean.getHeader() != null
					&& objBean.getHeader().trim().length() > 0) {
				holder.tvTitle.setText(Html.fromHtml(objBean.getHeader()));
			}

			if (holder.publicationdate != null
					&& objBean.getPublicationDate() != null
					&& objBean.getPublicationDate().trim().length() > 0) {
				holder.publicationdate.setText(Html.fromHtml(objBean
						.getPublicationDate()));
			}

			if (holder.imgView != null && objBean.getImage() != null) {

				if (objBean.getImage() != null
						&& objBean.getImage().trim().length() > 0) {

					// These are captured by the listener, whose callbacks run after this getView
					// returns.
					final ProgressBar pbar = holder.pbar;
					final ImageView imageView = holder.imgView;
					final RelativeLayout imgRL = holder.imageRL;

					imageLoader.init(ImageLoaderConfiguration
							.createDefault(activity));
					imageLoader.displayImage(objBean.getImage(),
							holder.imgView, options,
							new ImageLoadingListener() {
								@Override
								public void onLoadingStarted() {
									pbar.setVisibility(ProgressBar.VISIBLE);
								}

								@Override
								public void onLoadingFailed() {
									// In image mode the placeholder stays, while regular rows drop
									// the whole image container.
									if (FragmentChangeActivity.isImage) {
										imageView
												.setImageResource(R.drawable.no_image);
									} else {
										imgRL
												.setVisibility(RelativeLayout.GONE);
										imageView
												.setImageResource(R.drawable.no_image_small);
									}
									pbar.setVisibility(ProgressBar.GONE);
								}

								@Override
								public void onLoadingComplete() {
									imageView.setAdjustViewBounds(true);
									pbar.setVisibility(ProgressBar.GONE);
								}
							});
				} else {
					// An empty image string hides the container, as does a null one below.
					holder.imageRL.setVisibility(RelativeLayout.GONE);
				}
			} else {
				if (holder.imageRL != null) {
					holder.imageRL.setVisibility(RelativeLayout.GONE);
				}
			}
		}
		return view;
	}

	/**
	 * Supplies the inflater, fonts, display metrics and image-loader configuration.
	 */
	private Activity activity;

}
