/*
 * Signs the user in by posting a username and password as a form to a remote login endpoint, and
 * also offers a call button, a close button and the same six-item menu as the home screen. onStart
 * checks connectivity first, and when no network is connected it shows a dialog whose buttons both
 * finish this screen. A login tap reads both fields, sends the request and parses the whole reply
 * as one JSON object. On success it stores the user id and name in Splash's static fields, reports
 * the login through Tools.getUrl and opens LeaveList at page "1". Otherwise it shows the server's
 * reason in a toast. Network and parse failures are only printed to standard output.
 */
package com.draleRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends Activity {
	/**
	 * This is the number the call button dials, and only if PhoneNumberUtils accepts it as a
	 * global number.
	 */
	private String phoneNum ="4001234567";
	private Button callButton; 
	private Button loginButton; 
	private EditText loginText;
	private EditText passwordText;
	private TextView titleText;
	private TextView infoText;
	private ImageView cancelButton;
	/**
	 * The login handler uses this shared Tools instance for the report request sent after a
	 * successful login.
	 */
	Tools ts=new Tools();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flags are set before super.onCreate and
		// setContentView, since the feature request must come before any content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);    
		     
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.login);
	    // The views are found by widget ids from R.layout.login, so renaming an id in the layout
	    // means updating these lookups too.
	    this.callButton = (Button) findViewById(R.id.widget64);
	    this.loginButton = (Button) findViewById(R.id.widget32);
	    this.loginText = (EditText) findViewById(R.id.login);
	    this.passwordText = (EditText) findViewById(R.id.password);
		this.callButton.setOnClickListener(callClickListener);
		this.loginButton.setOnClickListener(loginClickListener);
		this.titleText = (TextView) findViewById(R.id.widget50);

	  this.cancelButton = (ImageView) findViewById(R.id.widget51);

		
		this.cancelButton.setOnClickListener(cancelClickListener);
	}
    View.OnClickListener loginClickListener = new View.OnClickListener() {
		@SuppressWarnings("unchecked")
		public void onClick(View v) {
		// Each tap starts with an empty buffer and JSON object, so nothing from an earlier attempt
		// carries over.
		StringBuffer result = new StringBuffer();
		Editable loginStr =loginText.getText();
		Editable passwordStr =passwordText.getText();
		JSONObject tempResultJSON =new JSONObject();
		try {
			URL url = new URL("http://www.lawservice.example/uccenter/customer.do?subaction=moblieLogin&remember=1&ref=1");
			// Both fields are URL-encoded as UTF-8, so characters such as & or = in a password
			// cannot split the form; for example a&b is sent as a%26b.
			String postData = "username="+URLEncoder.encode(loginStr.toString(),"utf-8")+"&password="+URLEncoder.encode(passwordStr.toString(),"utf-8");
			if(null == url){
			System.out.println("读取url地址失败");
			}
	            // The order of calls matters: doOutput, the headers and the method must be set
	            // before connect, the body is written after connect, and getResponseCode then
	            // waits for the reply.
	            HttpURLConnection connection = (HttpURLConnection)url.openConnection();//根据url生成HttpURLConnection
	            connection.setDoInput(true);//设置打开输入流，即获得返回的流。
	            connection.setDoOutput(true);

	            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");//设置Http Header 里的Content-Type为“application/x-www-form-urlencoded
	            connection.setRequestMethod("POST");//设置Http Method为“POST”

	            connection.connect();//和服务器建立连接，下面对方法的描述将表明服务器是否接受到数据
	            OutputStream out = connection.getOutputStream();
	            // The finally block closes the stream even if the write fails, and the IOException
	            // then reaches the outer catch.
	            try {
	                out.write(postData.getBytes("utf-8"));
	                out.flush();
	            } finally {
	                out.close();
	            }

	            int responseCode = connection.getResponseCode();//获取连接的HTTP状态码
	            
	            // Only status 200 is read; any other status just prints the code, and the screen
	            // stays as it is.
	            if (responseCode == HttpURLConnection.HTTP_OK){//获得想要的响应
	            	CookieSyncManager.createInstance(getApplicationContext());
	            	 BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),"utf-8"));
	                 String line=null;
	                 // Lines are joined without separators, which still parses, because line
	                 // breaks between JSON tokens are only whitespace.
	                 while((line=in.readLine())!=null){
	                      result.append(line);}
	                 in.close();
	                  
	                 try {
	   					tempResultJSON = new JSONObject(result.toString());
	   					
		                    // success is compared as text, so both the number 0 and the string "0"
		                    // count as success. Any other value fails, and a missing key makes get
		                    // throw a JSONException, which the catch below prints.
		                    if(tempResultJSON.get("success").toString().equals("0")){
		                    	
		                    	// userID is converted by string concatenation, so a numeric id of
		                    	// 42 becomes "42". The cast needs username to be a JSON string,
		                    	// otherwise a ClassCastException is thrown.
		                    	Splash.userID=""+tempResultJSON.get("userID");
		                    	Splash.userName=(String)tempResultJSON.get("username");
		                    	// The report URL carries t=12 along with Splash.t, Splash.returnID
		                    	// and the new userID, so userID has to be stored on the line above
		                    	// first.
		                    	ts.getUrl("http://www.lawservice.example/redirect/use.do?m=go&f="+Splash.t+"&t=12&i="+Splash.returnID+"&l="+Splash.userID,2000);
		                    	Intent intent = new Intent();
		                    	intent.setClass(Login.this, LeaveList.class);
		                		Bundle bundle = new Bundle();
		                		// LeaveList starts at page "1", passed as a string extra.
		                		bundle.putString("pageNum","1");
		                		intent.putExtras(bundle);
		                		startActivity(intent);
		                    }else{
		                    	// On failure the server's reason field is shown for
		                    	// Toast.LENGTH_LONG; if reason is missing, a JSONException is
		                    	// thrown and caught below.
		                    	Login.this.showToast(tempResultJSON.get("reason").toString());
		                    }
	   					
	   				} catch (JSONException e) {
	   					System.out.println("Error occured "+e.getMessage());
	   				}
	                 
	            }else {
	                        System.out.println("服务器返回错误的状态码:" + responseCode);
	              }
		} catch (IOException e) {
		    System.out.println("失败:\n" + e.getMessage());
		}
		}
    };
    
    
	private View.OnClickListener callClickListener = new View.OnClickListener() {
        public void onClick(View arg0) {
        	// The tap does nothing unless phoneNum passes isGlobalPhoneNumber. ACTION_CALL places
        	// the call straight away, which needs the CALL_PHONE permission.
        	if(PhoneNumberUtils.isGlobalPhoneNumber(phoneNum)){ 
        		//如果是电话号码 
        		Intent myIntentDial = new Intent("android.intent.action.CALL", Uri.parse("tel://"+phoneNum)); 
        		startActivity(myIntentDial); 
        		} 
        }           
    };
 private void showToast(String str){
 	
     Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
     toast.show();
 } 
 	View.OnClickListener cancelClickListener = new View.OnClickListener() {
     public void onClick(View v) {
     	// Closing only finishes this screen and returns to whichever screen started it.
     	Login.this.finish();
     	}
 	}; 
// 创建菜单选项时调用
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// These are the same six items and ids as the home screen's menu.
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.FIRST, 0, 3, "程序更新")
			.setIcon(android.R.drawable.ic_menu_rotate);
		menu.add(Menu.FIRST, 1, 3, "关于我们")
		.setIcon(android.R.drawable.ic_menu_info_details);
		menu.add(Menu.FIRST, 2, 3, "使用帮助")
			.setIcon(android.R.drawable.ic_menu_help);
		menu.add(Menu.FIRST, 3, 3, "系统设置")
			.setIcon(android.R.drawable.ic_menu_manage);
		menu.add(Menu.FIRST, 4, 3, "退出程序")
			.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(Menu.FIRST, 5, 3, "返回首页")
		.setIcon(android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(menu);
	}
	// 单击某一个菜单项时触发
	public boolean onOptionsItemSelected(MenuItem item) 
	{
			// Handled exactly as in DraleRix: 4 ends the visit and exits, 0 to 2 open Update,
			// About and Help, 3 opens system settings and 5 starts DraleRix. The method returns
			// true for every item.
			if (item.getItemId() == 4) {//退出程序
				Tools ts=new Tools();
				ts.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=",2000);
				SysUtil mSysUtil = new SysUtil(this);
				mSysUtil.exit();
			}
			if (item.getItemId() == 0) {//程序更新
				Intent intent = new Intent();
				intent.setClass(this, Update.class);
				startActivity(intent);
			}

			if (item.getItemId() == 1) {// 关于我们
				Intent intent = new Intent();
				intent.setClass(this, About.class);
				startActivity(intent);
			}

			if (item.getItemId() == 2) {//使用帮助
				Intent intent = new Intent();
				intent.setClass(this, Help.class);
				startActivity(intent);
			}
			if (item.getItemId() == 3) {//系统设置
				startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
			}
			if (item.getItemId() == 5) {//返回首页
				Intent intent = new Intent();
				intent.setClass(this, DraleRix.class);
				startActivity(intent);
			}
			return true;
	}
	protected void onStart(){
		// The check runs on every start, including returns from other screens, so a network lost
		// while away brings the dialog back. super.onStart runs after the dialog is shown, because
		// the lifecycle requires the call either way.
		if(!this.haveInternet()){
			
			Dialog alertDialog = new AlertDialog.Builder(this). 
		            setTitle("网络检测").
		            setMessage("此功能需要连接网络，请您进行相关设置").
		            setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		                public void onClick(DialogInterface dialog, int which) {  
		                // The screen finishes before wireless settings open, so going back from
		                // settings does not return to this login screen.
		                Login.this.finish();
		                startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)); 
		                }  
		            }). 
		            setNegativeButton("取消", new DialogInterface.OnClickListener() { 
		                public void onClick(DialogInterface dialog, int whichButton) { 
		                Login.this.finish();
		                } 
		                }). 
		                create(); 
		            alertDialog.show();
		}

		super.onStart();
	} 
	 /**
	  * Returns true only when there is an active network and it reports isConnected.
	  * getActiveNetworkInfo returns null when there is no default network, and that counts as
	  * offline. Reading network state requires the ACCESS_NETWORK_STATE permission.
	  */
	 private boolean haveInternet() { 
	        boolean result = false; 
	        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
	        NetworkInfo info = cm.getActiveNetworkInfo(); 
	         
	        if (info == null) { 
	            result = false; 
	        } else { 
	            if (!info.isConnected()) { 
	                result = false; 
	            } else { 
	                result = true; 
	            } 
	        } 
	         
	        return result; 
	    }

}
