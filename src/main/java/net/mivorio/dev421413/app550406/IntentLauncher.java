package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.content.Intent;

/**
 * The action of a screen change: starts the intent from the activity.
 */
final class IntentLauncher implements ActionCallback {

    private final Activity activity;
    private final Intent intent;

    IntentLauncher(final Activity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAction() {
        // Each call starts the same intent; this activity is not finished and stays under the new
        // screen.
        activity.startActivity(intent);
    }
}
