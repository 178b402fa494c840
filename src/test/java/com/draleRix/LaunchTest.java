/*
 * Covers app start-up: Splash's timed hand-off to the main menu and what its background GetThread
 * leaves in Splash's static fields. It also checks the main menu's buttons and press effect, the
 * lifecycle every screen must go through, and the update screen for both check results. Two tests
 * install their own thread policy or server and restore the shared state themselves.
 */
package com.draleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dalvik.system.BlockGuard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.StandInServer;

/** Launch, main menu, update check. */
public class LaunchTest extends AppTestBase {

	@Test
	public void splashReportsTheVisitAndOpensMainMenuAfterTwoSeconds() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// At 1900 ms nothing has started; the next 100 ms reach the 2 s delay.
		idle(1900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(100);
		started(splash, DraleRix.class);
		// Splash closes itself once DraleRix is started.
		assertTrue(splash.isFinishing());
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof GetThread) t.join(10000);
		}
		// Once GetThread finishes, returnUID is returnID with a U in front, and the visit has been
		// reported to the server. The version check and screen size have filled in the remaining
		// fields.
		assertEquals("U" + Splash.returnID, Splash.returnUID);
		assertTrue(server.recorded.contains("/redirect/visitor.do?m=start&f=45&u="));
		assertEquals("1.0", Splash.versionCode);
		assertFalse(Splash.ifUpdate);
		assertEquals("7", Splash.pageSize);
		assertEquals(470 - 45, Splash.buttonY);
	}

	@Test
	public void splashLetsTheScreensFetchOnTheMainThread() throws Exception {
		// The policy the platform gives apps that target 3.0 or later.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeathOnNetwork().build());
		// launch creates every screen on the main thread under this policy.
		launch();
		// What a socket asks before it connects.
		BlockGuard.getThreadPolicy().onNetwork();
	}

	@Test
	public void screensRunThePlatformsStartStep() throws Exception {
		List<String> events = new ArrayList<>();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ActivityLifecycleCallbacks.class }, (proxy, method, args) -> {
					// Object methods such as toString arrive with no arguments and are skipped;
					// every lifecycle callback's first argument is the activity.
					if (args != null) events.add(method.getName() + " " + args[0].getClass().getSimpleName());
					return null;
				}));
		DraleRix main = launch();
		click(main, R.id.imageButton2, Case.class);
		click(main, R.id.imageButton3, Login.class);
		Robolectric.buildActivity(Leave.class).setup();
		Robolectric.buildActivity(LeaveContent.class, new Intent().putExtra("id", "1")).setup();
		for (String screen : new String[] { "DraleRix", "Case", "Login", "Leave", "LeaveContent" }) {
			// Each screen must pass through the platform's start and resume steps exactly once.
			assertEquals(screen, 1, Collections.frequency(events, "onActivityStarted " + screen));
			assertEquals(screen, 1, Collections.frequency(events, "onActivityResumed " + screen));
		}
	}

	@Test
	@Config(qualifiers = "h800dp")
	public void tallScreenPagesTwentyRows() throws Exception {
		launch();
		// On an 800 dp tall screen, Splash chooses 20 rows a page.
		assertEquals("20", Splash.pageSize);
		assertEquals(755, Splash.buttonY);
	}

	@Test
	public void mainButtonsOpenTheirScreens() throws Exception {
		DraleRix main = launch();
		Class<?>[] screens = { AllCalculator.class, Case.class, Login.class, Department.class, Law.class,
				Order.class, FProvince.class, Video.class, LawnousList.class };
		int[] buttons = { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
				R.id.imageButton5, R.id.imageButton6, R.id.imageButton7, R.id.imageButton8, R.id.imageButton9 };
		for (int i = 0; i < buttons.length; i++) {
			// Cleared before each click, so the check below sees only the dialog this button
			// showed.
			Splash.dialog = null;
			main.findViewById(buttons[i]).performClick();
			Intent intent = started(main, screens[i]);
			// Login and Order open without the loading dialog; the others show it for the next screen.
			assertEquals(i != 2 && i != 5, Splash.dialog != null && Splash.dialog.isShowing());
			// The lawyer directory opens with type qyls, and the news list opens on page 1 of its
			// column.
			if (i == 6) assertEquals("qyls", intent.getStringExtra("type"));
			if (i == 8) {
				assertEquals("214086856", intent.getStringExtra("id"));
				assertEquals("1", intent.getStringExtra("pageNum"));
			}
		}
	}

	@Test
	public void pressedButtonFadesUntilReleased() throws Exception {
		DraleRix main = launch();
		ImageButton calculator = main.findViewById(R.id.imageButton1);
		calculator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Pressing hides the image; releasing restores full opacity.
		assertEquals(0, calculator.getDrawable().getAlpha());
		calculator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(255, calculator.getDrawable().getAlpha());
	}

	@Test
	public void updateSaysCurrentVersionIsLatest() throws Exception {
		DraleRix main = launch();
		// Menu item 0 on the main menu opens Update.
		shadowOf(main).clickMenuItem(0);
		Activity update = next(main, Update.class);
		assertEquals("当前已是最新版本", text(update, R.id.widget31));
		// With no update, the download button is not shown.
		assertFalse(shown(update, R.id.widget32));
		update.findViewById(R.id.widget51).performClick();
		assertTrue(update.isFinishing());
	}

	@Test
	public void newerVersionIsOfferedForDownload() throws Exception {
		Path data = Files.createTempDirectory("versions");
		// The data lists version 1.0 and a newer 1.1.
		Files.writeString(data.resolve("versions.json"), "[{\"version\":\"1.0\",\"downloadURL\":\"x\"},"
				+ "{\"version\":\"1.1\",\"downloadURL\":\"http://www.lawapp.example/download/lawapp-1.1.apk\"}]");
		StandInServer newer = StandInServer.startAsProxy(data);
		DraleRix main;
		try {
			main = launch();
		} finally {
			newer.stop();
			server.stop();
			server = StandInServer.startAsProxy(StandInServer.DATA);
		}
		assertTrue(Splash.ifUpdate);
		// The URL offered is the one from the 1.1 entry.
		assertEquals("http://www.lawapp.example/download/lawapp-1.1.apk", Splash.downLoadURL);
		shadowOf(main).clickMenuItem(0);
		Activity update = next(main, Update.class);
		assertEquals("发现新版本，请下载更新", text(update, R.id.widget31));
		update.findViewById(R.id.widget32).performClick();
		Intent download = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Download opens that URL with ACTION_VIEW.
		assertEquals(Splash.downLoadURL, download.getDataString());
	}
}
