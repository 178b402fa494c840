/*
 * Shows a full-screen menu of eight category buttons and routes each tap to CaseList with that
 * category's id string. Each category listener first replaces the shared Splash.dialog with a new
 * spinner dialog and shows it, then starts CaseList with pageNum "1". onCreate calls ts.getUrl
 * with a URL built from Splash fields, wires the buttons, and hides the Splash.dialog left by the
 * previous screen. onStart checks connectivity and, when offline, offers to close the screen or
 * open wireless settings. The options menu dispatches six items by id.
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

public class Law extends Activity {	
	/**
	 * Created with the activity; onCreate uses it once, to call getUrl before anything else runs.
	 */
	Tools ts = new Tools();
	//声明按钮对象
	private Button countryButton; //中华人民共和国
	private Button administrationButton; //行政法规
	private Button justiceButton; //司法解释
	private Button departmentButton; //部门规章
	private Button fileButton; //规章制度及文件
	private Button zoneButton; //指导性文件
	private Button governmentButton; //地方政府规章
	private Button unscrambleButton; //审判解析
	
	/**
	 * Found by the layout id widget51; its listener does nothing but finish this activity.
	 */
	private ImageView cancelButton; //取消按钮
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and before any view exists, so it does not depend on the
		// layout; the URL carries Splash.t and Splash.returnID as the f and i query values, and
		// 2000 is passed along unchanged.
		ts.getUrl(Splash.url+"/redirect/use.do?m=go&f="+Splash.t+"&t=4&i="+Splash.returnID+"", 2000);
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    	WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
		setContentView(R.layout.law);
		
		//定义按钮对象
		countryButton = (Button) findViewById(R.id.countryButton);
		administrationButton = (Button) findViewById(R.id.administrationButton);
		justiceButton = (Button) findViewById(R.id.justiceButton);
		departmentButton = (Button) findViewById(R.id.departmentButton);
		fileButton = (Button) findViewById(R.id.fileButton);
		zoneButton = (Button) findViewById(R.id.zoneButton);
		governmentButton = (Button) findViewById(R.id.governmentButton);
		unscrambleButton = (Button) findViewById(R.id.unscrambleButton);
		// Each findViewById here must find its id in R.layout.law; a missing id leaves the field
		// null, and the matching setOnClickListener below then throws.
		cancelButton = (ImageView) findViewById(R.id.widget51);
		
		//为按钮绑定侦听器
		countryButton.setOnClickListener(countryClick);
		administrationButton.setOnClickListener(administrationClick);
		justiceButton.setOnClickListener(justiceClick);		
		departmentButton.setOnClickListener(departmentClick);		
		fileButton.setOnClickListener(fileClick);		
		zoneButton.setOnClickListener(zoneClick);		
		governmentButton.setOnClickListener(governmentClick);	
		unscrambleButton.setOnClickListener(unscrambleClick);		
		cancelButton.setOnClickListener(cancelClick);	
		
		// Hides whatever dialog Splash.dialog holds at this point, so a dialog must already be
		// stored there when this screen is created; if the field is null, this line throws.
		Splash.dialog.hide();
	}
	
	/**
	 * Each category listener follows the same steps: replace Splash.dialog with a new spinner
	 * dialog, show it, then start CaseList with the category id and pageNum "1" as string extras.
	 * Only the id string differs between the eight listeners. The dialog created here is left
	 * showing, because nothing in this class hides it after the tap.
	 */
	private View.OnClickListener countryClick=new OnClickListener(){  
        public void onClick(View v) {  
        	Splash.dialog = new ProgressDialog(Law.this); 
        	Splash.dialog.setTitle("数据读取中"); 
        	Splash.dialog.setMessage("请稍候..."); 
        	Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Splash.dialog.show();
        	//---callng one activity from another---
			Intent intent = new Intent();
			intent.setClass(Law.this, CaseList.class);	
				//---using bundles---			
				Bundle b=new Bundle();
				b.putString("id", "214086898");//中华人民共和国
				b.putString("pageNum", "1");//当前第几页
				   
				intent.putExtras(b);
				   
			startActivity(intent);      
        	        	
			}};
	
	private View.OnClickListener administrationClick=new OnClickListener(){  
        public void onClick(View v) {  
        	Splash.dialog = new ProgressDialog(Law.this); 
        	Splash.dialog.setTitle("数据读取中"); 
        	Splash.dialog.setMessage("请稍候..."); 
        	Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Splash.dialog.show();
        	//---callng one activity from another---
			Intent intent = new Intent();
			intent.setClass(Law.this, CaseList.class);	
				//---using bundles---			
				Bundle b=new Bundle();
				b.putString("id", "214086899");//行政法规
				b.putString("pageNum", "1");//当前第几页
				intent.putExtras(b);			   
			   
			startActivity(intent);      
		}};
	
	private View.OnClickListener justiceClick=new OnClickListener(){  
        public void onClick(View v) {  
        	Splash.dialog = new ProgressDialog(Law.this); 
        	Splash.dialog.setTitle("数据读取中"); 
        	Splash.dialog.setMessage("请稍候..."); 
        	Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Splash.dialog.show();
        	//---callng one activity from another---
			Intent intent = new Intent();
			intent.setClass(Law.this, CaseList.class);	
				//---using bundles---			
				Bundle b=new Bundle();
				b.putString("id", "214086900");//司法解释
				b.putString("pageNum", "1");//当前第几页
				intent.putExtras(b);			   
			startActivity(intent);      
		}};
	
	private View.OnClickListener departmentClick=new OnClickListener(){  
        public void onClick(View v) {  
        	Splash.dialog = new ProgressDialog(Law.this); 
        	Splash.dialog.setTitle("数据读取中"); 
        	Splash.dialog.setMessage("请稍候..."); 
        	Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Splash.dialog.show();
        	//---callng one activity from another---
			Intent intent = new Intent();
			intent.setClass(Law.this, CaseList.class);	
				//---using bundles---			
				Bundle b=new Bundle();
				b.putString("id", "214086901");//部门规章
				b.putString("pageNum", "1");//当前第几页
				intent.putExtras(b);			   
			startActivity(intent);      
		}};
	
	private View.OnClickListener fileClick=new OnClickListener(){  
        public void onClick(View v) {  
        	Splash.dialog = new ProgressDialog(Law.this); 
        	Splash.dialog.setTitle("数据读取中"); 
        	Splash.dialog.setMessage("请稍候..."); 
        	Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Splash.dialog.show();
        	//---callng one activity from another---
			Intent intent = new Intent();
			intent.setClass(Law.this, CaseList.class);	
				//---using bundles---			
				Bundle b=new Bundle();
				// Unlike its siblings this id has no label; it is the one bound to fileButton.
				b.putString("id", "214086902");
				b.putString("pageNum", "1");//当前第几页
				intent.putExtras(b);			   
			startActivity(intent);      
		}};
	
	private View.OnClickListener zoneClick=new OnClickListener(){  
        public void onClick(View v) {  
        	Splash.dialog = new ProgressDialog(Law.this); 
        	Splash.dialog.setTitle("数据读取中"); 
        	Splash.dialog.setMessage("请稍候..."); 
        	Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Splash.dialog.show();
        	//---callng one activity from another---
			Intent intent = new Intent();
			intent.setClass(Law.this, CaseList.class);	
				//---using bundles---			
				Bundle b=new Bundle();
				b.putString("id", "214086903");//指导性文件
				b.putString("pageNum", "1");//当前第几页
				intent.putExtras(b);			   
			startActivity(intent);      
		}};
	
	
	private View.OnClickListener governmentClick=new OnClickListener(){  
        public void onClick(View v) {  
        	Splash.dialog = new ProgressDialog(Law.this); 
        	Splash.dialog.setTitle("数据读取中"); 
        	Splash.dialog.setMessage("请稍候..."); 
        	Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Splash.dialog.show();
        	//---callng one activity from another---
			Intent intent = new Intent();
			intent.setClass(Law.this, CaseList.class);	
				//---using bundles---			
				Bundle b=new Bundle();
				b.putString("id", "214087336");//地方政府规章
				b.putString("pageNum", "1");//当前第几页
				intent.putExtras(b);			   
			startActivity(intent);      
		}};
	
	private View.OnClickListener unscrambleClick=new OnClickListener(){  
        public void onClick(View v) {  
        	Splash.dialog = new ProgressDialog(Law.this); 
        	Splash.dialog.setTitle("数据读取中"); 
        	Splash.dialog.setMessage("请稍候..."); 
        	Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Splash.dialog.show();
        	//---callng one activity from another---
			Intent intent = new Intent();
			intent.setClass(Law.this, CaseList.class);	
				//---using bundles---			
				Bundle b=new Bundle();
				b.putString("id", "214087337");//审判解析
				b.putString("pageNum", "1");//当前第几页
				intent.putExtras(b);			   
			startActivity(intent);      
		}};	
	
	
	//取消按钮
	View.OnClickListener cancelClick = new OnClickListener(){
    	public void onClick(View v){
    		Law.this.finish();
    	}    	
    };
	
	//实现menu
	public boolean onCreateOptionsMenu(Menu menu){  
		super.onCreateOptionsMenu(menu);    
		// The arguments are group, item id, order and title; the item ids 0 to 5 are the values
		// onOptionsItemSelected compares against, so changing an id here requires the same change
		// there.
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

	public boolean onOptionsItemSelected(MenuItem item){
		// Id 4 (exit) first calls getUrl with an end URL carrying Splash.t and Splash.returnID,
		// then hands control to SysUtil.exit with this activity as context.
		if(item.getItemId() == 4){
			 Tools tools=new Tools();
			 tools.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=", 2000);
			 SysUtil mSysUtil = new SysUtil(this);
			 mSysUtil.exit();
		}
		else if(item.getItemId() == 0){
			Intent intent;
		    //---callng one activity from another---
			intent = new Intent();
			intent.setClass(Law.this, Update.class);
			startActivity(intent);
		}
		else if(item.getItemId() == 1){
			Intent intent;
		    //---callng one activity from another---
			intent = new Intent();
			intent.setClass(Law.this, About.class);
			startActivity(intent);
		}
		else if(item.getItemId() == 2){
			Intent intent;
		    //---callng one activity from another---
			intent = new Intent();
			intent.setClass(Law.this, Help.class);
			startActivity(intent);
		}	
		else if(item.getItemId() == 3){
			// Id 3 opens the platform settings screen rather than an activity of this app.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
		}
		else if(item.getItemId() == 5){
			Intent intent;
		    //---callng one activity from another---
			intent = new Intent();
			intent.setClass(Law.this, DraleRix.class);
			startActivity(intent);
		}		
		
		// Returns true for every id, including ids with no branch, so the event counts as handled
		// either way.
		return true;
	}
	
	@Override
    protected void onStart() {
    	// The check runs before super.onStart, and super.onStart is still called when offline, so
    	// the activity finishes starting with the dialog shown over it. Both buttons finish this
    	// activity; the positive one then also opens the wireless settings.
    	if(!haveInternet()){
    		Dialog dialog = new AlertDialog.Builder(this)
			.setTitle("网络检测")
			.setMessage("此功能需要连接网络，请您进行相关设置")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					Law.this.finish();
					Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int whichButton) {
					Law.this.finish();
				}
			}).create();
			dialog.show();
    	}
    	super.onStart();
    }

	/**
	 * Returns false when there is no active network or it is not connected; any connected network
	 * gives true, so a connected roaming network also returns true.
	 */
	private boolean haveInternet(){
    	boolean result = false;
    	ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = manager.getActiveNetworkInfo();
    	if(info == null || !info.isConnected()){
    		result = false;
    	}
    	else{
    		if(!info.isRoaming()){
    			result = true;
    		}
    		else{
    			result = true;
    		}
    	}
		return result;
    }
}
