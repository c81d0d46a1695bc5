/*
 * Shows a feed as a list. onCreateView starts ListTask on the static storeUrl when online.
 * onPostExecute then shows either a dialog, for an empty result or a first item carrying a network
 * error, or the rows. A row tap is routed by FragmentChangeActivity's static flags: gallery items
 * go to ImageGalleryActivity, videos go to the player, and anything else goes to the story pager
 * through message 1 of the host's handler. storeUrl must be set before the view is made.
 */
package com.weltavia.dna;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltavia.dna.adapter.NewsRowAdapter;
import com.weltavia.dna.parser.Item;
import com.weltavia.dna.parser.NamesParser;
import com.weltavia.dna.utils.ConnectionDetector;

import java.util.List;

/**
 * A section, gallery, video or search feed as a list. The feed is the one at storeUrl when the
 * fragment is created.
 */
public class NewsListFragment extends Fragment implements AdapterView.OnItemClickListener {
	public static String storeUrl;
	/**
	 * The last gallery list shown, so the gallery screen can move to the previous or next gallery.
	 */
	public static List<Item> galleryList;
	/**
	 * Set through setActivity; nothing in this class reads it.
	 */
	public static SplashActivity splashActivity;
	private ListView listView;
	private ProgressBar progressBar;
	private List<Item> items;
	private AlertDialog alertDialog;

	public void setActivity(SplashActivity activity) {
		splashActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		listView = (ListView) view.findViewById(R.id.newsLV);
		progressBar = (ProgressBar) view.findViewById(R.id.listPbar);
		listView.setOnItemClickListener(this);
		if (ConnectionDetector.isConnectingToInternet(getActivity())) {
			// storeUrl is read once here, so changing it later does not redirect this load.
			new ListTask().execute(storeUrl);
		} else {
			progressBar.setVisibility(View.GONE);
			showToast("Please check your internet connectivity.");
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Offline taps only show the dialog. If the device is still offline when Ok is pressed,
		// the process exits.
		if (!ConnectionDetector.isConnectingToInternet(getActivity())) {
			showToast("Please check your internet connectivity.");
			return;
		}
		Item item = items.get(position);
		Campaign.Content content = Campaign.getInstance().getContent();
		if (FragmentChangeActivity.isImage) {
			content.newsUrlForDetails = item.getDetailsUrl().trim();
			content.HEADLINE = item.getHeader().trim();
			ImageGalleryActivity.selectedRow = position;
			startActivity(new Intent(getActivity(), ImageGalleryActivity.class));
		} else if (FragmentChangeActivity.isVideo) {
			content.newsUrlForDetails = item.getDetailsUrl().trim();
			content.videoType = "video";
			startActivity(new Intent(getActivity(), YoutubePlayerActivity.class));
		} else {
			// The pager gets this fragment's whole list and the tapped index. Its title is copied
			// from the title bar's current text, for example "MUMBAI".
			NewsDetailsActivity.urlList = items;
			NewsDetailsActivity.selectedRow = position;
			NewsDetailsActivity.title = ((TextView) getActivity().findViewById(R.id.title))
					.getText().toString();
			// Message 1 makes FragmentChangeActivity start NewsDetailsActivity. The host must be a
			// FragmentChangeActivity, or this cast throws.
			Message.obtain(((FragmentChangeActivity) getActivity()).getUpdateHandler(), 1)
					.sendToTarget();
		}
	}

	/**
	 * Shows a modal AlertDialog titled "DNA" that cannot be cancelled. alertDialog holds the
	 * latest dialog so that Ok dismisses it. Ok checks the network again and calls System.exit(0)
	 * when it is still down.
	 */
	public void showToast(String msg) {
		alertDialog = new AlertDialog.Builder(getActivity()).setTitle("DNA")
				.setMessage(msg).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
						if (!ConnectionDetector.isConnectingToInternet(getActivity()))
							System.exit(0);
					}
				}).show();
	}

	/**
	 * Loads the feed off the UI thread, then shows it.
	 */
	class ListTask extends AsyncTask<String, Void, List<Item>> {

		@Override
		protected List<Item> doInBackground(String... params) {
			return new NamesParser().getData(params[0]);
		}

		@Override
		protected void onPostExecute(List<Item> result) {
			progressBar.setVisibility(View.GONE);
			// The fragment may have been detached while the feed loaded. In that case the result
			// is dropped, after the progress bar is hidden.
			if (getActivity() == null)
				return;
			if (result.size() == 0) {
				showToast("No data found");
			} else if (result.get(0).getNetworkError() != null) {
				showToast(result.get(0).getNetworkError());
			} else {
				items = result;
				// galleryList is replaced only by gallery feeds, so the gallery screen can page
				// through the last gallery list.
				if (FragmentChangeActivity.isImage)
					galleryList = result;
				listView.setAdapter(new NewsRowAdapter(getActivity(), R.layout.news_row, result));
			}
		}
	}
}
