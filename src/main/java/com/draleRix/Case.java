/*
 * Presents a full-screen menu of seven category buttons; each one shows a spinner in the shared
 * Splash.dialog and opens CaseList with a fixed category id and page 1. Before any view exists,
 * onCreate reports the visit through Tools.getUrl. Each time the screen becomes visible, onStart
 * checks connectivity and, when offline, offers network settings or closes the screen. The image
 * button closes the screen, and the options menu matches the one in Call: update, about, help,
 * settings, exit and home.
 */
package com.draleRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.TextView;

public class Case extends Activity{	
	private Button homeButton;
	private Button workButton;
	private Button houseButton;
	private Button debtButton;
	private Button trafficButton;
	private Button hurtButton;
	private Button companyButton;
	private TextView titleText;
	private ImageView cancelButton;
	/**
	 * One Tools instance per activity, used only by onCreate; the exit path in
	 * onOptionsItemSelected creates its own.
	 */
	Tools ts=new Tools();
	@Override
	public void onCreate(Bundle savedInstanceState) {  
		// Runs before super.onCreate; the URL is Splash.url plus /redirect/use.do with m=go,
		// Splash.t as f, t=5 and Splash.returnID as i.
		ts.getUrl(Splash.url +"/redirect/use.do?m=go&f="+Splash.t+"&t=5&i="+Splash.returnID, 2000);
		super.onCreate(savedInstanceState);  
		// Window features must be requested before setContentView or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lawcase);  
		homeButton = (Button)findViewById(R.id.homeButton);   
		workButton = (Button)findViewById(R.id.workButton); 
		houseButton = (Button)findViewById(R.id.houseButton); 
		debtButton = (Button)findViewById(R.id.debtButton); 
		trafficButton = (Button)findViewById(R.id.trafficButton); 
		hurtButton = (Button)findViewById(R.id.hurtButton); 
		companyButton = (Button)findViewById(R.id.companyButton); 
		titleText = (TextView)findViewById(R.id.widget50);
		cancelButton = (ImageView)findViewById(R.id.widget51);
		homeButton.setOnClickListener(homeListener);
		workButton.setOnClickListener(workListener);
		houseButton.setOnClickListener(houseListener);
		debtButton.setOnClickListener(debtListener);
		trafficButton.setOnClickListener(trafficListener);
		hurtButton.setOnClickListener(hurtListener);
		companyButton.setOnClickListener(companyListener);
		cancelButton.setOnClickListener(cancelListener);
		// Hides the dialog an earlier screen stored in Splash.dialog; the category listeners below
		// replace it with a new one before leaving.
		Splash.dialog.hide();
	}  
	View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Case.this.finish();		
		}
	};	
	@Override
	protected void onStart() {
		// onStart runs on first show and again on each return to this screen, so the check and the
		// dialog repeat every time the device is offline.
		if(!haveInternet()){
			Dialog dialog = new AlertDialog.Builder(Case.this)
			.setTitle("网络检测")		
			.setMessage("此功能需要连接网络，请您进行相关设置")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Finishing before starting the wireless settings means Back from settings
					// goes to the screen below this one, not here.
					Case.this.finish();
				    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					// Cancel closes the screen as well.
					Case.this.finish();
				}
			}).create();
			dialog.show();
		}
    	
    	// super.onStart runs after the dialog is shown, so the screen starts normally with the
    	// dialog over it.
    	super.onStart();
	};
	/**
	 * Each of the seven category listeners takes the same steps and differs only in the id string:
	 * a new ProgressDialog is stored in Splash.dialog and shown, then CaseList starts with the
	 * extras id and pageNum. The spinner stays up until some screen calls Splash.dialog.hide(), as
	 * this class's onCreate does.
	 */
	private OnClickListener homeListener = new OnClickListener() {  
		public void onClick(View v) {  
			// Overwrites the reference in Splash.dialog, so any earlier dialog is no longer
			// reachable through it.
			Splash.dialog = new ProgressDialog(Case.this);
			Splash.dialog.setTitle("数据读取中");
			Splash.dialog.setMessage("请稍候...");
			Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(Case.this, CaseList.class);	
			Bundle bundle = new Bundle();
			bundle.putString("id", "214086868");
			// pageNum travels as the string "1", not an int; Bundle.getInt on this key would
			// return 0.
			bundle.putString("pageNum", "1");
			intent.putExtras(bundle);
			startActivity(intent);
		}  
	};  
	private OnClickListener workListener = new OnClickListener() {  
		public void onClick(View v) { 
			Splash.dialog = new ProgressDialog(Case.this);
			Splash.dialog.setTitle("数据读取中");
			Splash.dialog.setMessage("请稍候...");
			Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(Case.this, CaseList.class);	
			Bundle bundle = new Bundle();
			// Same steps as homeListener; only the id differs.
			bundle.putString("id", "214086869");
			bundle.putString("pageNum", "1");
			intent.putExtras(bundle);
			startActivity(intent);
		}  
	}; 
	private OnClickListener houseListener = new OnClickListener() {  
		public void onClick(View v) { 
			Splash.dialog = new ProgressDialog(Case.this);
			Splash.dialog.setTitle("数据读取中");
			Splash.dialog.setMessage("请稍候...");
			Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(Case.this, CaseList.class);	
			Bundle bundle = new Bundle();
			bundle.putString("id", "214086870");
			bundle.putString("pageNum", "1");
			intent.putExtras(bundle);
			startActivity(intent);
		}  
	}; 
	private OnClickListener debtListener = new OnClickListener() {  
		public void onClick(View v) {  
			Splash.dialog = new ProgressDialog(Case.this);
			Splash.dialog.setTitle("数据读取中");
			Splash.dialog.setMessage("请稍候...");
			Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(Case.this, CaseList.class);	
			Bundle bundle = new Bundle();
			bundle.putString("id", "214086874");
			bundle.putString("pageNum", "1");
			intent.putExtras(bundle);
			startActivity(intent);
		}  
	}; 
	private OnClickListener trafficListener = new OnClickListener() {  
		public void onClick(View v) {  
			Splash.dialog = new ProgressDialog(Case.this);
			Splash.dialog.setTitle("数据读取中");
			Splash.dialog.setMessage("请稍候...");
			Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(Case.this, CaseList.class);	
			Bundle bundle = new Bundle();
			bundle.putString("id", "214086872");
			bundle.putString("pageNum", "1");
			intent.putExtras(bundle);
			startActivity(intent);
		}  
	}; 
	private OnClickListener hurtListener = new OnClickListener() {  
		public void onClick(View v) {  
			Splash.dialog = new ProgressDialog(Case.this);
			Splash.dialog.setTitle("数据读取中");
			Splash.dialog.setMessage("请稍候...");
			Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(Case.this, CaseList.class);	
			Bundle bundle = new Bundle();
			bundle.putString("id", "214086875");
			bundle.putString("pageNum", "1");
			intent.putExtras(bundle);
			startActivity(intent);
		}  
	}; 
	private OnClickListener companyListener = new OnClickListener() {  
		public void onClick(View v) {  
			Splash.dialog = new ProgressDialog(Case.this);
			Splash.dialog.setTitle("数据读取中");
			Splash.dialog.setMessage("请稍候...");
			Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(Case.this, CaseList.class);	
			Bundle bundle = new Bundle();
			bundle.putString("id", "214086864");
			bundle.putString("pageNum", "1");
			intent.putExtras(bundle);
			startActivity(intent);
		}  
	}; 
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {           
		super.onCreateOptionsMenu(menu);
		// Item ids 0 to 5 are the keys onOptionsItemSelected tests.
		menu.add(1, 0, 3, "程序更新").setIcon(android.R.drawable.ic_menu_rotate);	
		menu.add(1, 1, 3, "关于我们").setIcon(android.R.drawable.ic_menu_info_details);		
		menu.add(1, 2, 3, "使用帮助").setIcon(android.R.drawable.ic_menu_help);
		menu.add(1, 3, 3, "系统设置").setIcon(android.R.drawable.ic_menu_manage);	
		menu.add(1, 4, 3, "退出程序").setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(1, 5, 3, "返回首页").setIcon(android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(menu);
	}	

	@Override  
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 4 reports the exit through Tools.getUrl with an empty u parameter, then lets SysUtil
		// end the app.
		if(item.getItemId() == 4){
			Tools tools = new Tools();			
    		tools.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=", 2000);
			///退出程序 
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		}else if(item.getItemId() == 0){	
			//版本更新
			Intent intent = new Intent();
			intent.setClass(Case.this, Update.class);
			startActivity(intent);
		}else if(item.getItemId() == 1){
			///关于
			Intent intent = new Intent();
			intent.setClass(Case.this, About.class);
			startActivity(intent);
		}else if(item.getItemId() == 2){			
			///帮助 
			Intent intent = new Intent();
			intent.setClass(Case.this, Help.class);
			startActivity(intent);
		}else if(item.getItemId() == 3){			
			///系统
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent); 				
		}else if(item.getItemId() == 5){			
			///返回主页
			Intent intent = new Intent();
			// Starts the home activity without finishing this one, so Back returns here.
			intent.setClass(Case.this, DraleRix.class);
			startActivity(intent);
		}
		// True is returned for every id, so the superclass never handles these items.
		return true;
	}
	
	/**
	 * 网络判断
	 */
	private  boolean haveInternet(){
    	// getActiveNetworkInfo returns null when no network is active, and the next test counts
    	// that as offline.
    	ConnectivityManager manager = (ConnectivityManager ) this.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info =  manager.getActiveNetworkInfo();
    	if (info == null || !info.isConnected()){
    	  	return false;
    	} 
    	// Roaming returns true just like the plain connected case, so the result is true exactly
    	// when an active network is connected.
    	if (info.isRoaming()){
    	  	//here is the roaming option you can change it if you want to disable internet while roaming, just return false
    	  	return true;
    	} return true;
    	
	} 
}
