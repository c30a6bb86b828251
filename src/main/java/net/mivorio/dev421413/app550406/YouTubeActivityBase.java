/*
 * Base screen for a single YouTube feed: it lists the feed's stored items from a content provider
 * and asks YouTubeService to download fresh ones. onCreate and onResume set the shared feedUrl
 * from the subclass, register the start receiver and call refreshFeed(false). refreshFeed finds
 * the channel row and checks whether last_update is stale; if so it registers the response
 * receiver, blanks last_update and starts the service. The response receiver later reloads the
 * items and unregisters itself, while onPause drops both receivers and stops the service.
 */
package net.mivorio.dev421413.app550406;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;

public abstract class YouTubeActivityBase extends SherlockActivity {
	
	/**
	 * Static, so every instance shares the URL most recently set in onCreate or onResume; the receivers
	 * compare broadcasts against it.
	 */
	static String feedUrl;
	private YouTubeActivityBase$YouTubeResponseReceiver responseReceiver;
	int actionBarTheme = -1;
	private YouTubeActivityBase$YouTubeStartReceiver startReceiver;
	Cursor siteCursor = null;
	private boolean pendingProgress;
	private MenuItem refreshItem;
	/**
	 * Stays -1 until refreshFeed reads an id from the channel Uri.
	 */
	long channelId = -1;
	
	private void registerStartReceiver() {

		// onCreate and onResume both call this, and the null check stops a second registration.
		// onPause nulls the field so the next resume registers again.
		if(startReceiver == null) {

			IntentFilter startFilter = new IntentFilter("net.mivorio.dev421413.app550406.intent.action.FEED_STARTING");
			startFilter.addCategory(Intent.CATEGORY_DEFAULT);
			startReceiver = new YouTubeActivityBase$YouTubeStartReceiver(this);
			registerReceiver(startReceiver, startFilter);
		}
	}

	/**
	 * Replaces siteCursor with the items whose channel_id equals channelId. The old cursor is
	 * released from activity management and deactivated first, so only the current one is managed.
	 */
	final void loadItems() {

		ContentResolver contentResolver = getContentResolver();
		String[] PROJECTION = new String[] { "_id", "title", "video_id", "description", "pubdate", "thumb" };

		String[] selectionArgs = new String[]{Long.toString(channelId)};

		if(siteCursor != null) {
			stopManagingCursor(siteCursor);
			siteCursor.deactivate();
			siteCursor = null;
		}

		siteCursor = contentResolver.query(FeedItemsContract.CONTENT_URI, PROJECTION, "channel_id = ?", selectionArgs, null);
		startManagingCursor(siteCursor);

	}
	
	public final void refreshFeed(boolean bForce) {

		// Only refresh if we are not already refreshing
		if(responseReceiver == null && feedUrl != null && !feedUrl.equals("")) {

			boolean bRefresh = false;
			ContentResolver contentResolver = getContentResolver();

			// Insert or look up the channel row for the feed URL

			ContentValues values = new ContentValues();
			values.put("title", feedUrl);
			values.put("link", feedUrl);

			Uri channelUri = contentResolver.insert(FeedsContract.CONTENT_URI, values);

			String nowDate = DateFormatter.now();
			Cursor c = contentResolver.query(channelUri, null, null, null, null);
			// If the query returns null or no row, bRefresh stays false and channelId keeps its
			// previous value.
			if(c != null) {

				if(c.moveToFirst()) {

					channelId = ContentUris.parseId(channelUri);

					if (!bForce) {

						String oldDate = c.getString(c.getColumnIndexOrThrow("last_update"));

						if (oldDate != null && !oldDate.equals("")) {

							Date date = DateFormatter.parse(oldDate);

							if (date != null) {

								// date to be newer than
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(date);
								// For example, a last_update of 10:00 becomes 10:05. At 10:04
								// compareTo is positive and nothing is fetched; at 10:06 it is
								// negative and a refresh starts. If the current time fails to
								// parse, iCompare stays -1 and a refresh happens.
								calendar.add(Calendar.MINUTE, 5);
								date = calendar.getTime();

								Date currDate = DateFormatter.parse(nowDate);
								int iCompare = -1;

								if (date != null && currDate != null) {
									iCompare = date.compareTo(currDate);
								}

								bRefresh = iCompare < 0;

							} else {
								// date null force update
								bRefresh = true;
							}

						} else {
							// previous date null force update
							bRefresh = true;
						}

					} else {
						// forcing refresh
						bRefresh = true;
					}

				}

				c.close();
			}

			if(bRefresh) {

				// Clear the list unless this is a user-forced refresh
				if(!bForce) {
                                    clearItems();
				}

				IntentFilter statusFilter = new IntentFilter("net.mivorio.dev421413.app550406.intent.action.FEED_PROCESSED");
				statusFilter.addCategory(Intent.CATEGORY_DEFAULT);
				// The receiver is registered before startService so the completion broadcast has
				// somewhere to go; the non-null field also acts as the in-progress guard above.
				responseReceiver = new YouTubeActivityBase$YouTubeResponseReceiver(this);
				registerReceiver(responseReceiver, statusFilter);

				ContentValues cvUpdate = new ContentValues();
				// If this download never finishes and nothing else writes the column, the next
				// non-forced call takes the empty-date branch and refreshes.
				cvUpdate.put("last_update", "");

				contentResolver.update(FeedsContract.CONTENT_URI, cvUpdate, "_id=?", new String[]{channelId + ""});

				Intent messageIntent = new Intent(this, YouTubeService.class);
				messageIntent.putExtra("URL", feedUrl);
				messageIntent.putExtra("CHANNEL_ID", channelId);
				messageIntent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", false);
				startService(messageIntent);

			} else {

				unregisterResponseReceiver();
				
			}
		}
		
	}

	protected abstract int getRowLayout();
    protected abstract void setAdapter(FeedCursorAdapter feedCursorAdapter);
    protected abstract ListView getListView();
    protected abstract FeedCursorAdapter getAdapter();
    protected abstract String getFeedUrl();
	protected abstract void onFeedLoaded();
	protected abstract void clearItems();
	protected abstract boolean showHomeUp();

	protected final void unregisterResponseReceiver() {

		if(responseReceiver != null) {

			unregisterReceiver(responseReceiver);
			responseReceiver = null;

		}
	}
	
	/**
	 * refreshFeed runs from onCreate before the menu exists, so pendingProgress keeps that request
	 * until onCreateOptionsMenu replays it.
	 */
	protected final void showProgress() {

		if(refreshItem != null) {

			// Display custom indeterminate progress bar in action bar
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			pendingProgress = false;

		} else {

			pendingProgress = true;
		}
	}
	
	/**
	 * This also runs from onPause, so onFeedLoaded is called on every pause as well as after a
	 * download.
	 */
	protected final void hideProgress() {
		// Remove the progress indicator from the refresh item
		if(refreshItem != null) {
			refreshItem.setActionView(null);
		}

		onFeedLoaded();

		pendingProgress = false;
	}
	
    @Override
    public void onBackPressed() {

        ActivityLifecycleHelper.onBackPressed(this);
    	super.onBackPressed();
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must be set before refreshFeed, which reads the static field.
        feedUrl = getFeedUrl();

        // -1 means the theme is not yet resolved, so each instance looks it up once.
        if(actionBarTheme == -1) {
            actionBarTheme = ActionBarHelper.resolveTheme(this);
        }

        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {

            ActionBarHelper.setupActionBar(actionBar, false, showHomeUp());
            ActionBarHelper.applyTheme(this, actionBar, actionBarTheme);

        }

        registerStartReceiver();

        // Start refresh of feeds
        refreshFeed(false);

        // With no URL, no items or adapter are created and siteCursor stays null.
        if(feedUrl != null && !feedUrl.equals("")) {

			// Load the feed items and attach the adapter
            loadItems();
            FeedCursorAdapter adapter = new FeedCursorAdapter(this, siteCursor, getListView(), getRowLayout());
            setAdapter(adapter);
        }

        ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout));
        StartupHelper.init(this);

    }
	
    @Override
    protected Dialog onCreateDialog(int id) {
            Dialog dialog;
            switch(id) {
            // Dialog id 0 is the about dialog; any other id goes to the superclass.
            case 0:
                dialog = AboutDialogs.createAboutDialog(this);
                    break;
            default:
                dialog = super.onCreateDialog(id);
                    break;
            }
            return dialog;
    }
    
    @Override 
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        ActionBarHelper.inflateMenu(getSupportMenuInflater(), menu);

		refreshItem = menu.findItem(R.id.refresh);

		if(pendingProgress) {
			showProgress();
		}

        return super.onCreateOptionsMenu(menu);
    }

	@Override
	protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
	    boolean handled = true;
	    switch(item.getItemId()) {
	    // The refresh item forces a download, skipping the five-minute check.
	    case R.id.refresh:
	        refreshFeed(true);
	        break;
	    default:
	        // Items ActionBarHelper does not handle fall through to the superclass.
	        if(!ActionBarHelper.handleItemSelected(this, item)) {
	            handled = super.onOptionsItemSelected(item);
	        }
	        break;
	    }
	    return handled;
    }
	
	@Override
    protected void onPause() {
		
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		
		if(startReceiver != null) {
			unregisterReceiver(startReceiver);
			startReceiver = null;
		}

		// Make sure we unregister our receiver
		unregisterResponseReceiver();

		hideProgress();

		// Stop any current downloads
		Intent messageIntent = new Intent(this, YouTubeService.class);
		// The response receiver is already gone, so no completion is processed here. If nothing
		// has set last_update since it was blanked, refreshFeed(false) in onResume fetches again.
		stopService(messageIntent);
	}
	
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }
	
    @Override
    protected void onResume()
    {
        super.onResume();
        ActivityLifecycleHelper.onResume(this);

		// Another feed screen may have set the shared URL while this one was paused.
		feedUrl = getFeedUrl();

		registerStartReceiver();

		// Refresh the feed if it is out of date
		refreshFeed(false);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onStart(this);
        ActionBarHelper.applyTheme(getSupportActionBar(), actionBarTheme);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onStop(this);
    }
}
