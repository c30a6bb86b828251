/*
 * Keeps a bitmap, its rotation in degrees, and the size of the rotated image's bounding box,
 * recomputed whenever a non-null bitmap is set.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A bitmap with a rotation.
 *
 */
public final class RotatedBitmap {
    int width;
    int height;
    int rotatedWidth;
    int rotatedHeight;
    int rotation;
    Bitmap bitmap;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        // % keeps the sign, so -90 stays -90 and 450 becomes 90.
        this.rotation = rotation % 360;
        setBitmap(bitmap);
    }

    public final int getRotation() {
        return rotation % 360;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap keeps the previous sizes.
        if (this.bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            updateRotatedBounds();
        }
    }

    /**
     * Maps the bitmap's rectangle through the rotation and keeps the bounding box size; for
     * example, 200x100 at 90 degrees gives 100x200.
     */
    final void updateRotatedBounds() {
        Matrix m = new Matrix();
        m.preTranslate(-width / 2, -height / 2);
        m.postRotate(rotation);
        m.postTranslate(width / 2, width / 2);
        RectF rotatedRect = new RectF(0, 0, width, height);
        m.mapRect(rotatedRect);
        rotatedWidth = (int) rotatedRect.width();
        rotatedHeight = (int) rotatedRect.height();
    }
}
