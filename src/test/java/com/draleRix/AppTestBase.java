/*
 * Shared Robolectric base for the screen tests, with one StandInServer started before each test
 * class and stopped after it. The server sits in a static field that tests may replace. The
 * helpers drive the app the way a user would: they click a view, then build the activity the click
 * asked for from its recorded intent, since Robolectric records started activities instead of
 * launching them. The list helpers expect the list to have id ListView01 and hold Map items.
 */
package com.draleRix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StandInServer;

/** Starts the stand-in server for each test class and walks the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Tests that stop the server must start a new one and store it here, since stopServer stops
	 * whatever this field holds.
	 */
	static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.startAsProxy(StandInServer.DATA);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Launches Splash as the launcher does, waits for GetThread and the 2 s, and returns DraleRix. */
	static DraleRix launch() throws InterruptedException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// GetThread runs off the main looper, so the test waits for every live instance, up to 10
		// s each, before Splash's static results are read.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof GetThread) t.join(10000);
		}
		// Runs the 2 s delayed post that starts DraleRix.
		idle(2000);
		return (DraleRix) next(splash, DraleRix.class);
	}

	static void idle(long millis) {
		// Advances the paused main looper's clock and runs every task due by then; idle(0) runs
		// only the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The intent the activity started last, checked to open the given screen. */
	static Intent started(Activity from, Class<?> screen) {
		// Pops the next recorded start, so each intent is checked once; if nothing was started,
		// intent is null and the next line fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Creates the screen that the activity started last, as the system would. */
	static Activity next(Activity from, Class<? extends Activity> screen) {
		// setup takes the new screen through create, start and resume, using the intent it was
		// started with.
		return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
	}

	static Activity click(Activity from, int id, Class<? extends Activity> screen) {
		from.findViewById(id).performClick();
		return next(from, screen);
	}

	static Activity clickRow(Activity list, int position, Class<? extends Activity> screen) {
		ListView lv = list.findViewById(R.id.ListView01);
		// Passes no view and id 0, so only handlers that read just the position see a normal tap.
		lv.performItemClick(null, position, 0);
		return next(list, screen);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String row(Activity list, int position) {
		return item(list, position, "ItemTitle");
	}

	static String item(Activity list, int position, String key) {
		ListView lv = list.findViewById(R.id.ListView01);
		// Items are Maps; a missing key comes back as the text "null".
		return String.valueOf(((Map<?, ?>) lv.getAdapter().getItem(position)).get(key));
	}

	static int count(Activity list) {
		return ((ListView) list.findViewById(R.id.ListView01)).getAdapter().getCount();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static void dialogFrom(Activity a) {
		// Lets tests that build a screen directly, without launch, give that screen a dialog to
		// show and hide.
		Splash.dialog = new ProgressDialog(a);
	}
}
