package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The app's start here: Robolectric is the host, so this launches the manifest's launcher
 * activity as Android would, with the feed server's replacement from stubs/ running, and prints
 * what the first screen shows. Not one of the tests.
 */
public final class AppStart {

	public static void main(String[] args) throws Exception {
		// Robolectric provides Android only inside a test run, so the launch runs as a JUnit test
		// under its runner.
		Result result = JUnitCore.runClasses(Host.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit code tells a calling script whether the launch worked.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static final class Host {

		@Test
		public void launch() throws Exception {
			// The feed server's replacement, on the port that the app's feed_url setting names.
			Uri feedUrl = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
			// The port is read from feed_url, so the app's feed requests reach this local server.
			FeedServer server = FeedServer.start(new File("stubs/feeds"), feedUrl.getPort());

			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// The launcher activity is found from the manifest, just as the device would find it,
			// instead of being named here.
			ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
			Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
			// setup() runs create, start and resume, so the dashboard list is filled before it is
			// printed.
			Activity activity = Robolectric.buildActivity(launcherClass, main).setup().get();

			System.out.println(activity.getTitle());
			ListView list = activity.findViewById(R.id.dashboard_list);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				TextView title = row.findViewById(R.id.dashboard_title);
				TextView subtitle = row.findViewById(R.id.dashboard_subtitle);
				System.out.println("  " + title.getText() + (subtitle.getVisibility() == View.VISIBLE ? " - " + subtitle.getText() : ""));
			}
			server.stop();
		}
	}
}
