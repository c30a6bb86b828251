package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a photo through a matrix: fitted and centred in the view, then zoomed and moved on top of
 * that fit. The photo's edges never come inside the view; a photo smaller than the view stays
 * centred.
 */
public class ImageViewTouchBase extends ImageView {

	/** Runs the zoom and scroll animations, frame by frame. */
	final Handler handler = new Handler();

	/** Fits the photo to the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The zoom and pan on top of the fit. */
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Refilled by each getDisplayMatrix call, so a returned matrix holds only until the next call.
	 */
	private final Matrix displayMatrix = new Matrix();
	private final float[] values = new float[9];

	/** A photo set before the view was laid out, applied by onLayout. */
	private Runnable onLayoutRunnable;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Cleared before running, so a runnable that queues another photo does not lose it
		// afterwards.
		Runnable r = onLayoutRunnable;
		if (r != null) {
			onLayoutRunnable = null;
			r.run();
		}
	}

	/**
	 * Shows the bitmap turned by rotation degrees, fitted and centred; reset drops the zoom and pan.
	 */
	public void setImageRotatedBitmap(Bitmap bitmap, int rotation, boolean reset) {
		// The fit needs the view's size.
		if (getWidth() <= 0) {
			// Only the latest photo waits: a second call before layout replaces the first.
			onLayoutRunnable = new RectUpdateRunnable(this, new RotatedBitmap(bitmap, rotation), reset);
			return;
		}
		setImageBitmap(bitmap);
		RectF photo = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		// Rotating about the centre and mapping the rect gives the rotated bounds; at 90 degrees a
		// 400×300 photo becomes 300×400.
		baseMatrix.setRotate(rotation, photo.centerX(), photo.centerY());
		baseMatrix.mapRect(photo);
		Matrix fit = new Matrix();
		// CENTER keeps the aspect ratio and shows the whole photo: 300×400 in a 600×600 view
		// scales by 1.5 to 450×600, with 75 px either side.
		fit.setRectToRect(photo, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		baseMatrix.postConcat(fit);
		if (reset)
			suppMatrix.reset();
		// Applies the new fit and pulls the kept zoom and pan back within the edges.
		panBy(0, 0);
	}

	/** The zoom on top of the fit: 1 shows the whole photo. */
	public float getScale() {
		suppMatrix.getValues(values);
		// suppMatrix only gets scales and translations, so this is its zoom.
		return values[Matrix.MSCALE_X];
	}

	/** Zooms to scale, keeping the photo's point under (x, y) in place as far as the edges allow. */
	public void zoomTo(float scale, float x, float y) {
		// The ratio to the current zoom: going from 2 to 3 scales by 1.5.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, x, y);
		panBy(0, 0);
	}

	/** Moves the photo by (dx, dy), edges or not. */
	void translate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getDisplayMatrix());
	}

	/** The fit, then the zoom and pan. */
	private Matrix getDisplayMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/** Moves the photo by (dx, dy), stopping at its edges. */
	void panBy(float dx, float dy) {
		RectF move = bounded(dx, dy);
		translate(move.left, move.top);
	}

	/** The move (left, top) that brings the photo back within its edges. */
	RectF getCenter() {
		return bounded(0, 0);
	}

	/** The move (left, top) nearest (dx, dy) that keeps the photo within its edges. */
	final RectF bounded(float dx, float dy) {
		RectF r = getBitmapRect();
		// Right and bottom are 0 and unused; left and top carry the move.
		return new RectF(bound(dx, r.left, r.right, getWidth()), bound(dy, r.top, r.bottom, getHeight()), 0, 0);
	}

	/** Where the photo shows in the view; empty before it has one. */
	private RectF getBitmapRect() {
		Drawable d = getDrawable();
		RectF r = d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDisplayMatrix().mapRect(r);
		return r;
	}

	/**
	 * When the photo spans 10 to 50 in a view of 100, the move is 20, giving 30 to 70.
	 */
	private static float bound(float d, float start, float end, float size) {
		// Smaller than the view: centred.
		if (end - start <= size)
			return (size - start - end) / 2;
		// When the photo spans -50 to 150 in a view of 100, any move is clamped to between -50 and
		// 50.
		return Math.max(size - end, Math.min(-start, d));
	}

	/** Lets the pager swipe only once the photo's edge on that side is in view. */
	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF r = getBitmapRect();
		// Rounding ignores sub-pixel overhang: a left of -0.3 counts as at the edge.
		return direction < 0 ? Math.round(r.left) < 0 : Math.round(r.right) > getWidth();
	}

}
