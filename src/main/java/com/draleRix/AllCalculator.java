/*
 * Full-screen hub that leads to two fee calculators: one button opens Calculator, the other
 * TaxationCalculator, and the cancel image finishes the activity. On creation it hides the shared
 * Splash.dialog, so it relies on Splash having created that dialog first. Its options menu and
 * handler match the other screens, with ids 0 to 5 leading to Update, About, Help, the system
 * settings, exit and DraleRix.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class AllCalculator extends Activity {
	
	private Button all_imagebutton1;
	private Button all_imagebutton2;
	private ImageView cancelButton;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.allcalculator);

		all_imagebutton1 = (Button) findViewById(R.id.all_imageButton1);
		all_imagebutton2 = (Button) findViewById(R.id.all_imageButton2);
		all_imagebutton1.setOnClickListener(calculatorListener);
		all_imagebutton2.setOnClickListener(taxationListener);
			
		cancelButton = (ImageView) findViewById(R.id.widget51);
		cancelButton.setOnClickListener(cancelListener);
		// The dialog is hidden only after the layout and listeners are in place, so it stays up
		// while this screen is being built.
		Splash.dialog.hide();
	}

	/**
	 * Each button starts its calculator on top of this hub, so finishing the calculator comes back
	 * here.
	 */
	private OnClickListener calculatorListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(AllCalculator.this, Calculator.class);
			startActivity(intent);
		}
	};
	private OnClickListener taxationListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(AllCalculator.this, TaxationCalculator.class);
			startActivity(intent);
		}
	};
	/**
	 * Finishing returns to whichever activity opened the hub.
	 */
	OnClickListener cancelListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			AllCalculator.this.finish();
		}
	};
	
	/**
	 * Ids 0–5 added here must stay in step with the branches of onOptionsItemSelected below; all
	 * use order 3, so insertion order decides the layout.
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

	public boolean onOptionsItemSelected(MenuItem item) {
		// Exit passes the visitor.do end URL to Tools.getUrl, calls SysUtil.exit and then also
		// finishes this activity.
		if(item.getItemId() == 4){
			Tools tools = new Tools();
			tools.getUrl(Splash.url + "/redirect/visitor.do?m=end&f=" + Splash.t
					+ "&i=" + Splash.returnID + "&u=", 2000);
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
			this.finish();
		}
		else if(item.getItemId() == 0){
			Intent intent = new Intent();
			intent.setClass(AllCalculator.this, Update.class);
			startActivity(intent);
		}
		else if(item.getItemId() == 1){
			Intent intent = new Intent();
			intent.setClass(AllCalculator.this, About.class);
			startActivity(intent);
		}
		else if(item.getItemId() == 2){
			Intent intent = new Intent();
			intent.setClass(AllCalculator.this, Help.class);
			startActivity(intent);
		}
	    else if(item.getItemId() == 3){
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
		}
		else if(item.getItemId() == 5){
			Intent intent = new Intent();
			intent.setClass(AllCalculator.this, DraleRix.class);
			startActivity(intent);
		}
		// Returning true reports every selection, including ids with no branch, as handled.
		return true;
	}
}
