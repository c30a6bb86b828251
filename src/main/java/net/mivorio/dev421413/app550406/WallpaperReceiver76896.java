/*
 * Reacts to any broadcast, whatever the intent holds, only while its gallery's wallpaperPending
 * flag is set: it shows a success toast, then calls the gallery's dismissWallpaperProgress.
 */
package net.mivorio.dev421413.app550406;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperReceiver76896 extends BroadcastReceiver {
    final Gallery76896 gallery;

    private WallpaperReceiver76896(Gallery76896 gallery) {
        this.gallery = gallery;
    }

    /**
     * The byte argument is not read; this constructor only gives package code a way to reach the
     * private one.
     */
    WallpaperReceiver76896(Gallery76896 gallery, byte ignored) {
        this(gallery);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (gallery.wallpaperPending) {

            // Provide a toast that wallpaper is now set.
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

            gallery.dismissWallpaperProgress();
        }
    }
}
