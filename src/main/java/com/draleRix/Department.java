/*
 * Entry screen for three searches, each of which opens Province with a different type code.
 * Creating it sends a usage request through Tools, wires the three buttons and the close icon,
 * then hides the shared Splash.dialog. onStart checks connectivity each time the screen starts
 * and, when offline, offers to open wireless settings; either choice closes this screen. The
 * options menu has the same six entries as the other screens.
 */
package com.draleRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Department extends Activity {
	/**
	 * Used by onCreate for the usage request; the exit menu item builds its own instance.
	 */
	Tools ts=new Tools();
	private Button homeButton;
	private Button workButton;
  	private Button houseButton;
  	private TextView titleText;
  	 private ImageView cancelButton;
	/** Called when the activity is first created. */
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // Sent before super.onCreate, with a fixed t=6 and the session values held in Splash.
	    String requestURL=Splash.url+"/redirect/use.do?m=go&f="+Splash.t+"&t=6&i="+Splash.returnID;
	    ts.getUrl(requestURL, 2000);
	    
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	      WindowManager.LayoutParams.FLAG_FULLSCREEN,
	      WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  setContentView(R.layout.department);
	  homeButton=(Button) this.findViewById(R.id.gzButton); 
	  workButton=(Button) this.findViewById(R.id.ldButton); 
	  houseButton=(Button) this.findViewById(R.id.sfButton);
	  titleText=(TextView) this.findViewById(R.id.widget50);
	  cancelButton=(ImageView) this.findViewById(R.id.widget51);
	  homeButton.setOnClickListener(homeListener);
	  workButton.setOnClickListener(workListener);
	  houseButton.setOnClickListener(houseListener);
	  cancelButton.setOnClickListener(cancelListener);
	  
	  // Closes the shared spinner; Splash.dialog must already be non-null or this throws.
	  Splash.dialog.hide();
	  }
	/**
	 * The three listeners differ only in the type code put in the bundle; Province receives a type
	 * and no id.
	 */
	private View.OnClickListener homeListener = new View.OnClickListener() {
		 public void onClick(View view){

		    	Intent intent = new Intent();
		    	intent.setClass(Department.this, Province.class);  
		    	Bundle bundle = new Bundle();  
		    	bundle.putString("type","gzccx");  
		    	intent.putExtras(bundle); 
		    	startActivity(intent);  
				
		  
		    }
		 
	    };
	    private View.OnClickListener workListener = new View.OnClickListener() {
			 public void onClick(View view){

		    	Intent intent = new Intent();
		    	intent.setClass(Department.this, Province.class);  
		    	Bundle bundle = new Bundle();  
		    	bundle.putString("type","ldzcwyhcx");  
		    	intent.putExtras(bundle); 
		    	startActivity(intent); 	
				
		  
		    }
		 
	    };
	    private View.OnClickListener houseListener = new View.OnClickListener() {
			 public void onClick(View view){
			
		  
		    	Intent intent = new Intent();
		    	intent.setClass(Department.this, Province.class);  
		    	Bundle bundle = new Bundle();  
		    	bundle.putString("type","sfjdjgcx");  
		    	intent.putExtras(bundle); 
		    	startActivity(intent); 
		    }
		 
	    };
	     /**
	      * Closes this screen, returning to the previous activity on the back stack.
	      */
	     View.OnClickListener cancelListener = new View.OnClickListener() {
			 public void onClick(View view){  	
				 finish();
			    
			 }
			 
		    };
		
		  @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
		    	  	
		        super.onCreateOptionsMenu(menu);
		      
	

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
		  
			// Id 4 reports the session end and exits; ids 0 to 3 and 5 open update, about, help,
			// system settings and the home screen.
			if(item.getItemId() == 4) {
				
				Tools tools = new Tools();
				String requestURL=Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=";
				tools.getUrl(requestURL,2000);
				 SysUtil mSysUtil = new SysUtil(this);
				 mSysUtil.exit();
		       }else if(item.getItemId() ==0) {
		    	   Intent intent = new Intent();
		    	   intent.setClass(this, Update.class);
		    	   startActivity(intent);
			
		       }else if(item.getItemId() ==1) {
		    	   Intent intent = new Intent();
		    	   intent.setClass(this, About.class);
		    	   startActivity(intent);
		    	  
		       }else if(item.getItemId() ==2) {
			        Intent intent = new Intent();
			        intent.setClass(this, Help.class);
			        startActivity(intent);
	    	  
		       }else if(item.getItemId() ==3) {
		    	startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
			    
		       }else if(item.getItemId() ==5) {
			
			    Intent intent = new Intent();
				intent.setClass(this,DraleRix.class);
			 
				startActivity(intent);
			   
		       }   
		
		    return true;
		
		 }
		  @Override
			protected void onStart() {
				// Checked on every start, not only on creation, so coming back to this screen
				// while offline shows the dialog again.
				if(!this.haveInternet()){
					
					Dialog dialog = new AlertDialog.Builder(this)
						.setTitle("网络检测")
						.setMessage("此功能需要连接网络，请您进行相关设置")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Finishes before starting the settings screen, so this
										// screen is not there to return to.
										Department.this.finish();
										startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
								
									}
								})
							.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									Department.this.finish();
								}
							})
							.create();
							dialog.show();
				}
				
				// super.onStart runs in both cases; the dialog only appears over the started
				// screen.
				super.onStart();
			}
			
			/**
			 * No active network, or one that is not connected, gives false; any connected network
			 * gives true, since the roaming and non-roaming branches both set true.
			 */
			private boolean haveInternet() {
				boolean result = false;
				ConnectivityManager manager = (ConnectivityManager)
					this.getSystemService(this.CONNECTIVITY_SERVICE);	
				NetworkInfo info = manager.getActiveNetworkInfo();		
				if(info == null || !info.isConnected()) {
					result = false;	
				}else {
					if(!info.isRoaming()) {
						result = true;	
					}else {
						result = true;	
					}
				}
				return result;
			}
}
