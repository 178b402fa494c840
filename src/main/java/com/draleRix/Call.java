/*
 * Shows a full-screen page whose button places a phone call to the number in phoneNum and whose
 * image button closes the page. The options menu offers update, about, help, system settings and
 * home screens, or reports the exit through Tools.getUrl and then calls SysUtil.exit. Once its
 * layout is set, onCreate hides the shared progress dialog held in the static Splash.dialog.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Call extends Activity{
	private Button button;
	private ImageView cancelButton;
	private TextView titleText;
	private String phoneNum="4000000000";
	@Override
	public void onCreate(Bundle savedInstanceState) {  
		
		super.onCreate(savedInstanceState);  
		// Window features must be requested before setContentView or Android throws; the flags
		// make the page cover the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.call);  
		button = (Button)findViewById(R.id.callButton);   
		button.setOnClickListener(callListener);
		titleText = (TextView)findViewById(R.id.widget50);
		cancelButton = (ImageView)findViewById(R.id.widget51);
		cancelButton.setOnClickListener(cancelListener);
		// Hides rather than dismisses, so the dialog object stays referenced from Splash.dialog.
		Splash.dialog.hide();
	}  
	private OnClickListener callListener = new OnClickListener() {  
		public void onClick(View v) {  
			// A number that fails the check makes the click do nothing, with no message shown.
			if(PhoneNumberUtils.isGlobalPhoneNumber(phoneNum)){  
				// The CALL action places the call at once instead of opening the dialer with the
				// number filled in.
				Intent myIntentDial = new Intent("android.intent.action.CALL",Uri.parse("tel://"+phoneNum));  
				startActivity(myIntentDial);  
			}  
		}  
	};  
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {           
		super.onCreateOptionsMenu(menu);
		// Item ids 0 to 5 are the keys onOptionsItemSelected tests; every item shares group 1 and
		// order 3.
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
		// Id 4 reports the exit with a URL built from Splash.url, Splash.t and Splash.returnID,
		// ending in an empty u parameter, then lets SysUtil end the app.
		if(item.getItemId()== 4){
			Tools tools = new Tools();			
    		tools.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=", 2000);
			///退出程序 
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		}else if(item.getItemId()==0){	
			//版本更新
			Intent intent = new Intent();
			intent.setClass(Call.this, Update.class);
			startActivity(intent);
		}else if(item.getItemId()==1){
			///关于
			Intent intent = new Intent();
			intent.setClass(Call.this, About.class);
			startActivity(intent);
		}else if(item.getItemId()==2){			
			///帮助 
			Intent intent = new Intent();
			intent.setClass(Call.this, Help.class);
			startActivity(intent);
		}else if(item.getItemId()==3){			
			///系统
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent); 				
		}else if(item.getItemId()==5){			
			///返回主页
			Intent intent = new Intent();
			// Starts the home activity on top of this one without finishing it, so Back returns
			// here.
			intent.setClass(Call.this, DraleRix.class);
			startActivity(intent);
		}
		// True is returned for every id, known or not, so the superclass never handles these
		// items.
		return true;
	}	
	
	View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Call.this.finish();
			
		}
	};
}
