/*
 * Reacts to feed broadcasts for the activity that created it. A start action shows the progress
 * indicator. A finished-download broadcast for the current feed URL reloads the items from the
 * provider and gives the new cursor to the adapter. It then unregisters this receiver and stamps
 * the channel's last_update with the current time.
 */
package net.mivorio.dev421413.app550406;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

public class YouTubeActivityBase$YouTubeResponseReceiver extends BroadcastReceiver {

    final YouTubeActivityBase activity;

    public YouTubeActivityBase$YouTubeResponseReceiver(YouTubeActivityBase activity) {
        this.activity = activity;
    }

    // Called when the BroadcastReceiver gets an Intent it's registered to receive
    @Override
    public void onReceive(Context context, Intent intent) {

        final String url = intent.getStringExtra("URL");
        // A missing STARTING extra reads as false, so such a broadcast for the feed URL is treated
        // as a finished download.
        final boolean bStarting = intent.getBooleanExtra("STARTING", false);

        if (intent.getAction().equals("net.mivorio.dev421413.app550406.intent.action.FEED_STARTING")) {

            activity.showProgress();

        } else if (url != null && url.equals(YouTubeActivityBase.feedUrl)) {

            // If we have been updated we need to reload the cursor
            if (bStarting) {
                activity.showProgress();
            } else {

                // Download completed
                activity.hideProgress();

                // Reload the items
                activity.loadItems();

                // Point the adapter at the new cursor
                FeedCursorAdapter adapter = activity.getAdapter();
                if(adapter != null) {
                    adapter.changeCursor(activity.siteCursor);
                    adapter.notifyDataSetChanged();
                }

                // Unregister
                activity.unregisterResponseReceiver();

                // This timestamp is what refreshFeed later checks against its five-minute window.
                // Clearing the receiver just above lets the next refresh proceed.
                String date = DateFormatter.now();
                ContentResolver contentResolver = activity.getContentResolver();
                ContentValues values = new ContentValues();
                values.put("last_update", date);
                // channelId + "" turns the long into the placeholder argument, so 7 becomes "7".
                contentResolver.update(FeedsContract.CONTENT_URI, values, "_id=?", new String[]{activity.channelId + ""});
            }
        }
    }
}
