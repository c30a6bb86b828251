package net.mivorio.dev421413.app550406;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

/**
 * The video feed screen: the channel's videos in a pull-to-refresh list; a tap opens the video.
 */
public class YouTubeActivity extends YouTubeActivityBase {

	private PullToRefreshListView pullToRefreshView;
	private FeedCursorAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base's onCreate fills the list, so the layout must exist first.
		setContentView(R.layout.youtube_activity);
		// The base's onCreate runs only after this line, so getListView() and the overrides below
		// can rely on pullToRefreshView being set.
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.feed_list);
		pullToRefreshView.setOnRefreshListener(() -> refreshFeed(true));
		getListView().setOnItemClickListener((parent, view, position, id) -> {
			// The list has rows only after setAdapter has put this adapter on it, so by the time
			// of a tap the field is set.
			Cursor item = (Cursor) adapter.getItem(position);
			String videoId = item.getString(item.getColumnIndexOrThrow("video_id"));
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.video_url, videoId))));
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getRowLayout() {
		return R.layout.feed_row;
	}

	@Override
	protected void setAdapter(FeedCursorAdapter feedCursorAdapter) {
		adapter = feedCursorAdapter;
		getListView().setAdapter(adapter);
	}

	@Override
	protected ListView getListView() {
		// Rows, clicks and the adapter live on the inner ListView, not on the pull-to-refresh
		// wrapper.
		return pullToRefreshView.getRefreshableView();
	}

	@Override
	protected FeedCursorAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected String getFeedUrl() {
		return getString(R.string.feed_url);
	}

	@Override
	protected void onFeedLoaded() {
		// The pull header stays in its refreshing state until this is called.
		pullToRefreshView.onRefreshComplete();
	}

	/**
	 * Empties the shown list; the stored items stay until the download replaces them.
	 */
	@Override
	protected void clearItems() {
		if (adapter != null) {
			adapter.swapCursor(null);
		}
	}

	@Override
	protected boolean showHomeUp() {
		// With the setting "none", a screen with a parent activity still gets Up.
		return new HomeAsUpDecider().shouldUseHomeAsUp(this, getString(R.string.display_home_as_up));
	}
}
