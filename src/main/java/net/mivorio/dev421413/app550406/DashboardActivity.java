/*
 * Builds the launcher screen: a themed action bar, a list filled by BackgroundListAdapter, then
 * the ad banner under the content layout and StartupHelper. A tap on row n reads entry n from both
 * the titles array and the class names array, so the two arrays must keep the same order and
 * length. Every lifecycle callback is passed on to ActivityLifecycleHelper. Menu items go through
 * ActionBarHelper, which may open About as dialog 0, built here in onCreateDialog.
 */
package net.mivorio.dev421413.app550406;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher screen: one row per entry of activity_000_titles; a tap opens the screen whose
 * class name stands at the same position.
 */
public class DashboardActivity extends SherlockActivity implements ClassNameProvider, AdapterView.OnItemClickListener {

	/**
	 * The action bar colour, resolved in onCreate. It is -1 only before that, and onStart applies
	 * it again each time the screen comes back.
	 */
	int actionBarTheme = -1;

	@Override
	public String[] getClassNamesArray(final Context context) {
		return context.getResources().getStringArray(R.array.activity_000_class_names);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Example: tapping row 2 takes titles[2] and class_names[2]; if the class names array is
		// shorter than the titles array, that lookup throws ArrayIndexOutOfBoundsException.
		final String title = getResources().getStringArray(R.array.activity_000_titles)[position];
		ActivityLauncher.launchActivityByName(this, getClassNamesArray(this)[position], title);
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_000);

		// Resolved before applyTheme here and before onStart, which reads the field again.
		actionBarTheme = ActionBarHelper.resolveTheme(this);
		final ActionBar actionBar = getSupportActionBar();
		final boolean homeAsUp = new HomeAsUpDecider().shouldUseHomeAsUp(this, getString(R.string.display_home_as_up));
		ActionBarHelper.setupActionBar(actionBar, false, homeAsUp);
		ActionBarHelper.applyTheme(this, actionBar, actionBarTheme);

		final ListView list = (ListView) findViewById(R.id.dashboard_list);
		list.setAdapter(new BackgroundListAdapter(this));
		list.setOnItemClickListener(this);

		// After setContentView, since the banner needs contentLayout to exist already.
		ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout));
		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			return AboutDialogs.createAboutDialog(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBarHelper.inflateMenu(getSupportMenuInflater(), menu);
		// nothing to refresh on the dashboard
		menu.removeItem(R.id.refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handleItemSelected returns false for items it does not handle, so only those reach the
		// superclass.
		return ActionBarHelper.handleItemSelected(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The superclass runs first, then the ads are told the screen is back.
		super.onResume();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.applyTheme(getSupportActionBar(), actionBarTheme);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}
}
