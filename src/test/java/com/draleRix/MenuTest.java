/*
 * Covers the options menu, exiting, and the About and Help screens. Menu positions 0 to 5 open
 * update, about, help, system settings, exit and the main menu. Exit, like Back on the main menu,
 * logs a visit end with the server and restarts DraleRix with CLEAR_TOP and flag 1, which makes it
 * finish.
 */
package com.draleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Options menu, exit, about, help. */
public class MenuTest extends AppTestBase {

	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		Activity screen = click(launch(), R.id.imageButton1, AllCalculator.class);
		shadowOf(screen).clickMenuItem(0);
		started(screen, Update.class);
		shadowOf(screen).clickMenuItem(1);
		started(screen, About.class);
		shadowOf(screen).clickMenuItem(2);
		started(screen, Help.class);
		shadowOf(screen).clickMenuItem(3);
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
		shadowOf(screen).clickMenuItem(5);
		started(screen, DraleRix.class);
	}

	@Test
	public void exitReportsVisitEndAndClearsToMainMenu() throws Exception {
		DraleRix main = launch();
		Activity screen = click(main, R.id.imageButton1, AllCalculator.class);
		shadowOf(screen).clickMenuItem(4);
		assertExitFrom(screen);
		// Flag 1 also finishes a main screen that is already running when it arrives through
		// onNewIntent.
		ActivityController<DraleRix> running = Robolectric.buildActivity(DraleRix.class).setup();
		running.newIntent(new Intent().putExtra("flag", 1));
		assertTrue(running.get().isFinishing());
	}

	@Test
	public void backOnMainMenuExits() throws Exception {
		DraleRix main = launch();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertExitFrom(main);
	}

	private void assertExitFrom(Activity screen) {
		// The visit-end request carries the visit ID and an empty u.
		assertTrue(server.recorded.contains("/redirect/visitor.do?m=end&f=45&i=" + Splash.returnID + "&u="));
		Intent exit = started(screen, DraleRix.class);
		// getFlags must equal CLEAR_TOP alone, so any added flag fails.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags());
		assertEquals(1, exit.getIntExtra("flag", 0));
		// A main screen created from that same intent finishes during setup.
		assertTrue(Robolectric.buildActivity(DraleRix.class, exit).setup().get().isFinishing());
	}

	@Test
	public void aboutShowsVersionAndLinks() throws Exception {
		DraleRix main = launch();
		shadowOf(main).clickMenuItem(1);
		Activity about = next(main, About.class);
		assertEquals("版本号：1.0", text(about, R.id.widget31));
		assertEquals("tel:4001234567", follow(about, R.id.widget33));
		assertEquals("http://www.lawapp.example", follow(about, R.id.widget32));
		about.findViewById(R.id.widget51).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void helpShowsPhoneLinkAndCloses() throws Exception {
		DraleRix main = launch();
		shadowOf(main).clickMenuItem(2);
		Activity help = next(main, Help.class);
		assertEquals("客服电话：4001234567", text(help, R.id.widget32));
		assertEquals("tel:4001234567", follow(help, R.id.widget32));
		help.findViewById(R.id.widget51).performClick();
		assertTrue(help.isFinishing());
	}

	/** Taps the view's only link and returns the address the device is asked to open. */
	private static String follow(Activity a, int id) {
		TextView view = a.findViewById(id);
		Spanned text = (Spanned) view.getText();
		// Exactly one URLSpan must cover the text, so the link tapped is the only one.
		URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
		assertEquals(1, links.length);
		// URLSpan.onClick starts an ACTION_VIEW intent for its URL from the view's context, which
		// the activity shadow records as its next started activity.
		links[0].onClick(view);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		return open.getDataString();
	}
}
