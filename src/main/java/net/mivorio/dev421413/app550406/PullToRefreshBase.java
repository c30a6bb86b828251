package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a header above a refreshable view. The header sits hidden above the
 * top (negative top padding); pulling the view down past the header's height and letting go
 * starts a refresh, which shows the header until onRefreshComplete scrolls it away again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Told when a pull is released far enough to refresh.
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * PULL_TO_REFRESH: not past the header's height; RELEASE_TO_REFRESH: past it; REFRESHING:
	 * waiting for onRefreshComplete.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	final T refreshableView;
	final PullToRefreshHeader header;
	private final int headerHeight;
	private final int touchSlop;
	private final Handler handler = new Handler();

	private int state = PULL_TO_REFRESH;
	private boolean dragging;
	private float initialMotionY;
	private float lastMotionY;
	private HeaderScrollRunnable scrollRunnable;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// Direction 1: the header above the view, with the down arrow.
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Measured unbounded so its height is known before any layout.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// The negative top padding keeps the header above the top until the view scrolls.
		setPadding(0, -headerHeight, 0, 0);

		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 gives the list all the room below the header.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its start, so a downward drag pulls the header.
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * Ends the refreshing state and scrolls the header back out of sight.
	 */
	public final void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		header.showPull();
		smoothScrollTo(0);
	}

	/**
	 * Moves the header by the given offset; negative values reveal it. HeaderScrollRunnable calls
	 * it for each frame.
	 */
	public final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		// Stopped first, so two animations never move the header at once.
		if (scrollRunnable != null) {
			scrollRunnable.stop();
		}
		// No animation when the header is already there.
		if (getScrollY() != y) {
			scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
			handler.post(scrollRunnable);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// No new pull while refreshing, or while the view is not at its start.
		if (state == REFRESHING || !isReadyForPull()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialMotionY = lastMotionY = event.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only a downward move past the touch slop from the down position starts a drag;
				// lastMotionY changes only here, so upward drags are never taken.
				if (event.getY() - lastMotionY > touchSlop) {
					lastMotionY = event.getY();
					dragging = true;
				}
				break;
		}
		return dragging;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				lastMotionY = event.getY();
				// Half the finger's travel moves the header.
				final int scroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / 2f);
				setHeaderScroll(scroll);
				// With a 100 px header, a pull past 200 px of finger travel arms the refresh;
				// moving back disarms it.
				if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
					state = RELEASE_TO_REFRESH;
					header.showRelease();
				} else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
					state = PULL_TO_REFRESH;
					header.resetToPull();
				}
				break;
			case MotionEvent.ACTION_UP:
			// Cancel ends the drag the same way as lifting the finger.
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					header.showRefreshing();
					// -headerHeight keeps the whole header in view while refreshing.
					smoothScrollTo(-headerHeight);
					if (onRefreshListener != null) {
						// Called after the state is set, so onRefreshComplete may be called from
						// within; its smoothScrollTo stops this scroll.
						onRefreshListener.onRefresh();
					}
				} else {
					smoothScrollTo(0);
				}
				break;
		}
		return true;
	}
}
