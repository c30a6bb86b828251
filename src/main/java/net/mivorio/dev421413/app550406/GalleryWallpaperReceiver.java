/*
 * Answers a broadcast by confirming the wallpaper and closing the gallery's progress display, but
 * only while the gallery is waiting for one.
 */
package net.mivorio.dev421413.app550406;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class GalleryWallpaperReceiver extends BroadcastReceiver {
    final Gallery76892 gallery;

    GalleryWallpaperReceiver(final Gallery76892 g) {
        this.gallery = g;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // check if the flag is on
        if (gallery.wallpaperPending) {
            // Broadcasts that arrive while no wallpaper request is pending are ignored.
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.dismissWallpaperProgress();
        }
    }
}
