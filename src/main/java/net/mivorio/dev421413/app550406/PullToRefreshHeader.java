/*
 * Pull-to-refresh header that shows a label, an arrow and a progress bar, and moves through three
 * states: pull, release and refreshing.
 */
package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
	private final TextView labelView;
	private final ImageView arrowView;
	private final ProgressBar progressView;

	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;

	private String releaseLabel;
	private String pullLabel;
	private String refreshingLabel;

	public PullToRefreshHeader(Context context, int direction, String releaseToRefreshLabel, String pullToRefreshLabel, String refreshingViaPullLabel) {
		super(context);

		// The layout is inflated into this FrameLayout, and the label, arrow and progress views
		// are then found inside it.
		ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		labelView = (TextView) rootView.findViewById(R.id.pull_to_refresh_text);
		arrowView = (ImageView) rootView.findViewById(R.id.pull_to_refresh_image);
		progressView = (ProgressBar) rootView.findViewById(R.id.pull_to_refresh_progress);

		final int rotationDuration = 150;
		LinearInterpolator flipInterpolator = new LinearInterpolator();
		// Both flips turn the arrow by 180 degrees about its own center over 150 ms; fillAfter
		// keeps the final angle in place after the animation ends.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(flipInterpolator);
		flipUpAnimation.setDuration(rotationDuration);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(flipInterpolator);
		flipDownAnimation.setDuration(rotationDuration);
		flipDownAnimation.setFillAfter(true);

		releaseLabel = releaseToRefreshLabel;
		pullLabel = pullToRefreshLabel;
		refreshingLabel = refreshingViaPullLabel;

		// Direction 2 selects the up arrow; 1 and every other value fall to the down arrow.
		switch (direction) {
			case 2 :
				arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
				break;
			case 1 :
			default:
				arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
				break;
		}
	}

	/**
	 * Shows the pull label and arrow and hides the progress bar, which is the state a header
	 * returns to after refreshing.
	 */
	public final void showPull() {
		labelView.setText(pullLabel);
		arrowView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}

	/**
	 * clearAnimation before starting keeps a flip that is still running from being cut off part
	 * way through its turn.
	 */
	public final void showRelease() {
		labelView.setText(releaseLabel);
		arrowView.clearAnimation();
		arrowView.startAnimation(flipUpAnimation);
	}

	/**
	 * While refreshing, the arrow is made invisible and the spinner stands in for it; INVISIBLE
	 * keeps the arrow's layout space.
	 */
	public final void showRefreshing() {
		labelView.setText(refreshingLabel);
		arrowView.clearAnimation();
		arrowView.setVisibility(INVISIBLE);
		progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * Turns the arrow back from -180 to 0, undoing the rotation that showRelease left in place.
	 */
	public final void resetToPull() {
		labelView.setText(pullLabel);
		arrowView.clearAnimation();
		arrowView.startAnimation(flipDownAnimation);
	}

	/**
	 * The label setters only store text, which appears at the next state change that sets the
	 * label.
	 */
	public final void setPullLabel(String labelPull) {
		pullLabel = labelPull;
	}

	public final void setRefreshingLabel(String labelRefreshing) {
		refreshingLabel = labelRefreshing;
	}

	public final void setReleaseLabel(String labelRelease) {
		releaseLabel = labelRelease;
	}

	public final void setTextColor(int color) {
		labelView.setTextColor(color);
	}
}
