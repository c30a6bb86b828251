/*
 * On a menu click, builds the share intent for the clicked item from the provider's context and
 * share intent, and starts it.
 */
package net.mivorio.dev421413.app550406;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Starts the share intent for the clicked menu item.
 *
 */
final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    private ShareItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    ShareItemClickListener(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    /* (non-Javadoc)
     * @see com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener#onMenuItemClick(com.actionbarsherlock.view.MenuItem)
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent launchIntent = ShareIntentBuilder.create(provider.context, provider.shareIntent).getIntent(item.getItemId());
        // Nothing is started when no intent is built for the item id.
        if (launchIntent != null) {
            provider.context.startActivity(launchIntent);
        }
        // The click is reported as handled whether or not an activity was started.
        return true;
    }
}
