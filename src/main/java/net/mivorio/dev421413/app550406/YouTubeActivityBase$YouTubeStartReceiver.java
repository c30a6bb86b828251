package net.mivorio.dev421413.app550406;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts from the feed service when it starts downloading
 */
public class YouTubeActivityBase$YouTubeStartReceiver extends BroadcastReceiver 
{
    final YouTubeActivityBase activity;
    
    public YouTubeActivityBase$YouTubeStartReceiver(YouTubeActivityBase activity) {
        this.activity = activity;
    }
    
    // Called when the BroadcastReceiver gets an Intent it's registered to receive
    @Override
    public void onReceive(Context context, Intent intent) {
        
        final String uri = intent.getStringExtra("URL");

        // Only broadcasts for this activity's feed show progress.
        if(uri != null && uri.equals(YouTubeActivityBase.feedUrl)) {
	        activity.showProgress();
        }
        
    }
}
