/*
 * Full-screen screen with no title bar that shows the version from Splash.versionCode, a tappable
 * phone line and a web link, and closes when its cancel image is tapped. The options menu is the
 * same six-item menu built by the other screens. onOptionsItemSelected maps item ids 0 to 5 to
 * Update, this About screen again, Help, the system settings, exit and DraleRix.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends Activity {
	

	private TextView edition;
	private TextView webText;
	private TextView phoneText;
	private TextView titleText;
	private ImageView cancelButton;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise the platform throws;
		// the flags then hide the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		edition = (TextView) findViewById(R.id.widget31);
		edition.setText("版本号："+Splash.versionCode);
		webText = (TextView) findViewById(R.id.widget32);
		phoneText = (TextView) findViewById(R.id.widget33);
		// Span 0–5 bolds the five-character label and span 5–15 turns the ten digits after it into
		// a tel: link, so changing this text means changing both offsets.
		SpannableString ss = new SpannableString("客服电话：4001234567");
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new URLSpan("tel:4001234567"), 5, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		phoneText.setText(ss);
		// Without LinkMovementMethod the URLSpan is drawn as a link, but taps on it do nothing.
		phoneText.setMovementMethod(LinkMovementMethod.getInstance());
		webText.setText(Html
				.fromHtml("网址：<a href=\"http://www.lawapp.example\">www.lawapp.example</a>"));
		webText.setMovementMethod(LinkMovementMethod.getInstance());
		titleText = (TextView) findViewById(R.id.widget50);
		cancelButton = (ImageView) findViewById(R.id.widget51);
		cancelButton.setOnClickListener(cancelListener);

	}

	/**
	 * Finishing returns to whichever activity started this one.
	 */
	OnClickListener cancelListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			About.this.finish();		
		}		           	
    };	
    
    /**
     * Every item shares group Menu.FIRST and order 3, so items appear in the order they are added;
     * the ids are what onOptionsItemSelected switches on.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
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

	/**
	 * Exit first passes the visitor.do end URL, built from Splash fields, to Tools.getUrl and then
	 * calls SysUtil.exit; ids with no branch do nothing, but the method still returns true,
	 * marking the selection handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == 4){
			Tools tools = new Tools();
			tools.getUrl(Splash.url + "/redirect/visitor.do?m=end&f=" + Splash.t
					+ "&i=" + Splash.returnID + "&u=", 2000);
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		}
		else if(item.getItemId() == 0){
			Intent intent = new Intent();
			intent.setClass(About.this, Update.class);
			startActivity(intent);
		}
		else if(item.getItemId() == 1){
			// Id 1 starts a new About on top of this one rather than staying on it.
			Intent intent = new Intent();
			intent.setClass(About.this, About.class);
			startActivity(intent);
		}
		else if(item.getItemId() == 2){
			Intent intent = new Intent();
			intent.setClass(About.this, Help.class);
			startActivity(intent);
		}
	    else if(item.getItemId() == 3){
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
		}
		else if(item.getItemId() == 5){
			Intent intent = new Intent();
			intent.setClass(About.this, DraleRix.class);
			startActivity(intent);
		}
		return true;
	}
    
}
