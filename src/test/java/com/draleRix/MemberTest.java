/*
 * Drives the member screens under Robolectric: login, the message list and its paging, reading and
 * sending messages, the options menu, call buttons, the video page and the offline check. Each
 * test moves between screens by tapping views and following the intents they start. It then checks
 * the screen text together with the answers and the ordered request log of the test server held in
 * server. Login leaves the member in static Splash fields, which a test sets by hand where it
 * skips logging in.
 */
package com.draleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import java.sql.Timestamp;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, messages, new message, order, call, video, network check. */
public class MemberTest extends AppTestBase {

	/**
	 * Reaches Login from the main menu's imageButton3 and submits the form, returning the login
	 * screen itself; callers pass it to next() for the screen a successful login starts, or read
	 * the toast when it fails.
	 */
	private static Activity login(String user, String password) throws Exception {
		Activity login = click(launch(), R.id.imageButton3, Login.class);
		((TextView) login.findViewById(R.id.login)).setText(user);
		((TextView) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.widget32).performClick();
		return login;
	}

	/**
	 * Taps a call button and returns the intent it started, failing unless the action is
	 * ACTION_CALL.
	 */
	private static Intent dial(Activity screen, int button) {
		screen.findViewById(button).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call;
	}

	@Test
	public void loginOpensTheMembersMessages() throws Exception {
		// The server's login answers success 0 with the member's userID from its members data,
		// here 501, and the app then opens page 1 of that member's messages.
		Activity login = login("zhangsan", "123456");
		Activity messages = next(login, LeaveList.class);
		assertEquals("1", messages.getIntent().getStringExtra("pageNum"));
		assertEquals("501", Splash.userID);
		assertEquals("zhangsan", Splash.userName);
		// recorded keeps each raw query, so this string must match the app's parameter order
		// exactly, with the visit ID from Splash.returnID and the member ID as l.
		assertTrue(server.recorded.contains("/redirect/use.do?m=go&f=45&t=12&i=" + Splash.returnID + "&l=501"));
		// Rows come newest first because the server walks its leaves from the end.
		assertEquals("租房押金不退", row(messages, 0));
		assertEquals("单位拖欠工资怎么办", row(messages, 1));
	}

	@Test
	public void wrongPasswordToastsTheReason() throws Exception {
		Activity login = login("zhangsan", "654321");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertEquals("tel://4001234567", dial(login, R.id.widget64).getDataString());
		login.findViewById(R.id.widget51).performClick();
		assertTrue(login.isFinishing());
	}

	@Test
	public void messageShowsQuestionAndLawyersAnswer() throws Exception {
		Activity messages = next(login("zhangsan", "123456"), LeaveList.class);
		// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f in the JVM's default zone, so the first
		// 19 characters are the stored time to the second.
		assertEquals(new Timestamp(1767225600000L).toString().substring(0, 19), item(messages, 1, "ItemText"));
		// The answer fields match what the server's goMoblieSingleLeave returns for an entry,
		// replyer_name and content.
		Activity message = clickRow(messages, 1, LeaveContent.class);
		assertEquals("单位拖欠工资怎么办", text(message, R.id.leaveTitle));
		assertEquals("zhangsan", text(message, R.id.qn));
		assertEquals("公司已经三个月没发工资了，我该怎么维权？", text(message, R.id.qt));
		assertEquals("王律师", text(message, R.id.an));
		assertEquals("您可以先向劳动监察大队投诉，也可以申请劳动仲裁。", text(message, R.id.at));
		messages.findViewById(R.id.cancal).performClick();
		started(messages, DraleRix.class);
	}

	@Test
	public void newMessageIsCheckedSentAndListed() throws Exception {
		Activity messages = next(login("lisi", "abc123"), LeaveList.class);
		Activity leave = click(messages, R.id.newLeave, Leave.class);
		TextView title = leave.findViewById(R.id.widget28), content = leave.findViewById(R.id.widget31);
		// Each row is title, content and expected toast: an empty or 51-character title and blank
		// or 501-character content are refused and start no screen, so blank content counts as
		// empty.
		String[][] refused = { { "", "内容", "标题过长或为空" }, { "题".repeat(51), "内容", "标题过长或为空" },
				{ "标题", " ", "内容过长或为空" }, { "标题", "字".repeat(501), "内容过长或为空" } };
		for (String[] r : refused) {
			title.setText(r[0]);
			content.setText(r[1]);
			leave.findViewById(R.id.widget32).performClick();
			assertEquals(r[2], ShadowToast.getTextOfLatestToast());
			assertEquals(null, shadowOf(leave).getNextStartedActivity());
		}
		title.setText("题".repeat(50));
		content.setText("我想咨询离婚后孩子的抚养权问题。");
		Activity listed = click(leave, R.id.widget32, LeaveList.class);
		assertEquals("发送成功。。", ShadowToast.getTextOfLatestToast());
		// A 50-character title is shown as its first 17 characters plus two dots.
		assertEquals("题".repeat(17) + "..", row(listed, 0));
		assertEquals("交通事故赔偿", row(listed, 1));
	}

	@Test
	public void messageListPagesOnWhileMoreMessagesWait() throws Exception {
		launch();
		Splash.userID = "777";
		// Each message goes straight through Leave.sendRequest; the server adds it to its
		// in-memory leaves under userID 777.
		for (int i = 0; i < 8; i++) {
			Leave.sendRequest("http://www.memberportal.example/uccenter/leave.do?commandKey=createLeaveMoblie&leaveTitle=t"
					+ i + "&leaveContent=c&userID=777");
		}
		Activity page1 = Robolectric.buildActivity(LeaveList.class, new Intent().putExtra("pageNum", "1")).setup().get();
		// The view named previous is the one that moves on: it starts LeaveList with pageNum 2.
		assertTrue(shown(page1, R.id.previous));
		page1.findViewById(R.id.previous).performClick();
		assertEquals("2", started(page1, LeaveList.class).getStringExtra("pageNum"));
	}

	@Test
	public void messageScreensOpenTheOptionsMenu() throws Exception {
		Activity messages = next(login("zhangsan", "123456"), LeaveList.class);
		Activity leave = click(messages, R.id.newLeave, Leave.class);
		pick(leave, 1, "关于我们");
		started(leave, About.class);
		// Earlier tests in the run may have logged this same visit-end request, so the count
		// before and after is compared rather than its presence.
		String end = "/redirect/visitor.do?m=end&f=45&i=" + Splash.returnID + "&u=";
		int ends = Collections.frequency(server.recorded, end);
		pick(clickRow(messages, 1, LeaveContent.class), 4, "退出程序");
		assertEquals(ends + 1, Collections.frequency(server.recorded, end));
	}

	/** Opens the screen's options menu as the Menu key does and taps the item. */
	private static void pick(Activity screen, int id, String title) {
		// openOptionsMenu builds the menu so the shadow can return it; onMenuItemSelected with the
		// options panel is the path a real tap takes.
		screen.openOptionsMenu();
		MenuItem item = shadowOf(screen).getOptionsMenu().findItem(id);
		assertEquals(title, item.getTitle());
		screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
	}

	@Test
	public void orderAndCallScreensDialTheirLines() throws Exception {
		DraleRix main = launch();
		Activity order = click(main, R.id.imageButton6, Order.class);
		assertEquals("tel://4001234567", dial(order, R.id.widget64).getDataString());
		dialogFrom(main);
		Activity call = Robolectric.buildActivity(Call.class).setup().get();
		assertEquals("tel://4000000000", dial(call, R.id.callButton).getDataString());
		call.findViewById(R.id.widget51).performClick();
		assertTrue(call.isFinishing());
	}

	@Test
	public void videoLoadsLivePageAndBackStepsThroughHistory() throws Exception {
		Activity video = click(launch(), R.id.imageButton8, Video.class);
		WebView web = video.findViewById(R.id.myWebView);
		assertEquals("http://www.lawapp.example/waplive/mobile", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// The device's WebView records the pages a user follows from the live page.
		shadowOf(web).pushEntryToHistory("http://www.lawapp.example/waplive/mobile");
		shadowOf(web).pushEntryToHistory("http://www.lawapp.example/waplive/mobile?room=2");
		// With two history entries the WebView has a page to return to, so Back is expected to
		// call goBack once.
		video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void offlineScreensAskForNetworkSettings() throws Exception {
		DraleRix main = launch();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, opening Case shows the 网络检测 dialog; Login, opened later, shows
		// the same check.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity cases = click(main, R.id.imageButton2, Case.class);
		AlertDialog check = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("网络检测", shadowOf(check).getTitle().toString());
		check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(cases.isFinishing());
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(cases).getNextStartedActivity().getAction());
		Activity login = click(main, R.id.imageButton3, Login.class);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(login.isFinishing());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}
}
