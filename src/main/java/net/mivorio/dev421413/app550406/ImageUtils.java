/*
 * Decodes a bitmap from a stream in two passes, reading the bounds first and then the pixels at a
 * power-of-two sample size that fits a texture limit, 1024 pixels per side while the static limits
 * stay 0.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils
{
    static int maxTextureWidth    = 0;
    static int maxTextureHeight   = 0;

    /**
     * Doubles the sample size until both halved dimensions fit; for a 4000x3000 image with 1024
     * targets, 4000/2 is 2000, still too wide, while 4000/4 is 1000 and 3000/4 is 750, so the
     * result is 4.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        final int textureWidth = maxTextureWidth > 0 ? maxTextureWidth : 1024;
        final int textureHeight = maxTextureHeight > 0 ? maxTextureHeight : 1024;

        // Requests larger than the texture limit are lowered to it, so a bitmap never exceeds what
        // that limit allows.
        if (reqWidth > textureWidth) {
            reqWidth = textureWidth;
        }
        if (reqHeight > textureHeight) {
            reqHeight = textureHeight;
        }

        int inSampleSize = 1;
        while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream imageInputStream)
    {
        int desiredWidth = 1024;
        int desiredHeight = 1024;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight, and the
        // stream has to be rewound before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageInputStream, null, options);
        options.inSampleSize = computeSampleSize(options, desiredWidth, desiredHeight);
        options.inJustDecodeBounds = false;
        try
        {
            // The second decode rereads the stream from its mark; if reset fails, the warning is
            // logged and decoding goes on from where the stream stands.
            imageInputStream.reset();
        } catch (IOException e)
        {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
        }
        return BitmapFactory.decodeStream(imageInputStream, null, options);
    }
}
