package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down from its first row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new PullToRefreshListViewImpl(this, context, attrs);
		// The list takes no id of its own; the layout's id belongs to this view.
		listView.setId(View.NO_ID);
		return listView;
	}

	@Override
	protected final boolean isReadyForPull() {
		// An empty list counts as ready; otherwise the first row must be showing with its top at
		// or below the list's top.
		return refreshableView.getChildCount() == 0
				|| (refreshableView.getFirstVisiblePosition() == 0 && refreshableView.getChildAt(0).getTop() >= 0);
	}

	/**
	 * Shows the view while the list has no rows; the list's own setEmptyView comes here too.
	 */
	public final void setEmptyView(View emptyView) {
		((PullToRefreshListViewImpl) refreshableView).setEmptyViewInternal(emptyView);
	}
}
