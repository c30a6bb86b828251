package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * Internal derivation of ListView to give access to protected members.
 *
 */
final class PullToRefreshListViewImpl extends ListView implements EmptyViewMethodAccessor {
	/**
	 * Receives the empty view through the overridden setEmptyView below.
	 */
	final PullToRefreshListView owner;

	public PullToRefreshListViewImpl(PullToRefreshListView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	/**
	 * @see EmptyViewMethodAccessor#setEmptyViewInternal(View)
	 */
	@Override
	public final void setEmptyViewInternal(View view) {
		// This calls super directly, so the view really is set on the ListView and is not sent
		// back to the owner.
		super.setEmptyView(view);
	}

	/**
	 * Raises access to <code>protected</code> method to <code>public</code>
	 */
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	/**
	 * Passes the empty view on to the owning {@link PullToRefreshListView}.
	 */
	@Override
	public final void setEmptyView(View view) {
		// Outside calls go to the owner. The owner applies the view through setEmptyViewInternal,
		// which uses super.
		owner.setEmptyView(view);
	}
}
