/*
 * Shows a full-screen order page with a button that dials a fixed number, an image that closes the
 * page, and an options menu that leads to the app's other screens. On creation it first requests a
 * URL through Tools, built from values kept in Splash's public static fields. It then builds the
 * layout and wires the two click listeners. Choosing the exit item requests a second URL built
 * from the same statics. It then has SysUtil bring DraleRix forward with the exit flag and
 * finishes this page.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public class Order extends Activity {
	private TextView Order_TextView1;
	private TextView Order_TextView2;
	private Spinner Order_Spinner1;
	private Button callButton;
	private ImageView cancelButton;
	private int selectValue;
	/**
	 * Dialled exactly as written; it must pass the global-number check in callClickListener, or
	 * the call button does nothing.
	 */
	private String phoneNum = "4001234567";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Tools ts = new Tools();
		// This request comes before super.onCreate and the layout, so it is sent on every creation
		// of the page, including recreation after a configuration change.
		ts.getUrl("http://www.lawapp.example/redirect/use.do?m=go&f=" + Splash.t + "&t=" + "11" + "&i="
				+ Splash.returnID, 2000);
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, so the title bar is removed
		// before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.order);

		callButton = (Button) findViewById(R.id.widget64);
		cancelButton = (ImageView) findViewById(R.id.widget51);

		callButton.setOnClickListener(callClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
	}

	View.OnClickListener cancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener callClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// When the check fails, the click is ignored and no message is shown.
			if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNum)) {
				// ACTION_CALL starts the call directly rather than opening the dialer, so
				// startActivity succeeds only if the app holds the call permission.
				Intent myIntentDial = new Intent("android.intent.action.CALL",
						Uri.parse("tel://" + phoneNum));
				startActivity(myIntentDial);
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Add menu items
		menu.add(Menu.FIRST, 0, 3, "程序更新").setIcon(
				android.R.drawable.ic_menu_rotate);
		menu.add(Menu.FIRST, 1, 3, "关于我们").setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.add(Menu.FIRST, 2, 3, "使用帮助").setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(Menu.FIRST, 3, 3, "系统设置").setIcon(
				android.R.drawable.ic_menu_manage);
		menu.add(Menu.FIRST, 4, 3, "退出程序").setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(Menu.FIRST, 5, 3, "返回首页").setIcon(
				android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(menu);
	}

	// Menu item Selection Handler
	public boolean onOptionsItemSelected(MenuItem item) {
		// These ids match the ones given in onCreateOptionsMenu: 0 update, 1 about, 2 help, 3
		// system settings, 4 exit and 5 home.
		if (item.getItemId() == 4) {
			Tools tools = new Tools();
			tools.getUrl(Splash.url + "/redirect/visitor.do?m=" + "end" + "&f=" + Splash.t
					+ "&i=" + Splash.returnID + "&u=", 2000);
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();// 退出应用
			// exit() only started DraleRix with CLEAR_TOP; this page is also finished explicitly
			// so it cannot stay on the stack.
			finish();
		} else if (item.getItemId() == 0) {
			Intent intent = new Intent();
			intent.setClass(this, Update.class);
			startActivity(intent);
		} else if (item.getItemId() == 1) {
			Intent intent = new Intent();
			intent.setClass(this, About.class);
			startActivity(intent);
		} else if (item.getItemId() == 2) {
			Intent intent = new Intent();
			intent.setClass(this, Help.class);
			startActivity(intent);
		} else if (item.getItemId() == 3) {
			Intent intent = new Intent(
					android.provider.Settings.ACTION_SETTINGS);
			startActivity(intent);// 打开软件系统界面
		} else if (item.getItemId() == 5) {
			Intent intent = new Intent();
			intent.setClass(this, DraleRix.class);
			startActivity(intent);
		}
		// Returning true for every id, including ids not listed above, marks the selection as
		// handled.
		return true;
	}
}
