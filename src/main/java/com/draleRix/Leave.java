/*
 * Lets the user write a message with a title and body and send it to a remote service. The send
 * click trims and checks both fields, URL-encodes them, and issues a synchronous GET through
 * sendRequest with Splash.userID appended. When the reply is "1", it shows a toast and opens
 * LeaveList at page 1. onStart checks first for an active network connection and, if there is
 * none, offers the wireless settings; both choices close this screen.
 */
package com.draleRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Leave extends Activity {

	private EditText title;
	private EditText content;
	private Button sendButton;
	
	/**
	 * These hold the trimmed text from the latest send click and are overwritten on every click.
	 */
	private String titleString = "";
	private String contentString = "";
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {
		// If the layout fails to inflate, the error is only logged and the send listener is never
		// attached.
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
					WindowManager.LayoutParams.FLAG_FULLSCREEN); 
			this.setContentView(R.layout.leave); 
			
			sendButton = (Button)findViewById(R.id.widget32);
			title = (EditText)findViewById(R.id.widget28);
			content = (EditText)findViewById(R.id.widget31);
			
			sendButton.setOnClickListener(sendListener);
		}catch (Exception err) {
			Log.e(this.toString(),"error:" + err.toString());
		}
	}
	
	View.OnClickListener sendListener = new View.OnClickListener() { 
		public void onClick(View v) {
			Editable titleStr = title.getText();
			Editable contentStr = content.getText();
			titleString = titleStr.toString().trim();
			contentString = contentStr.toString().trim();

			// After trimming, the title must be 1 to 50 characters and the content 1 to 500. The
			// first check that fails shows a toast and stops; for example, a 51-character title is
			// rejected before the content is checked.
			if(titleString.equals("") || titleString.length()>50){
				showToast("标题过长或为空");
				return;
			}else if(contentString.equals("") || contentString.length()>500){
				showToast("内容过长或为空");
				return;
			}
			
			// 参数需编码后再拼入地址
			String encodedTitle = titleString;
			String encodedContent = contentString;
			// If encoding throws, the raw trimmed text set just above is sent instead.
			try {
				encodedTitle = URLEncoder.encode(titleString, "UTF-8");
				encodedContent = URLEncoder.encode(contentString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// This network call blocks the click handler until the reply arrives or fails.
			String result = sendRequest("http://www.memberportal.example/uccenter/leave.do?commandKey=createLeaveMoblie&leaveTitle="+
			encodedTitle + "&leaveContent=" + encodedContent + "&userID="+ Splash.userID);
			
			// Only an exact "1" reply counts as success; any other reply, including the empty
			// string after a failure, gives no feedback.
			if(result.equals("1")){
				showToast("发送成功。。");
				Intent intent = new Intent();
				intent.setClass(Leave.this, LeaveList.class);
				Bundle bundle = new Bundle();
				bundle.putString("pageNum", "1"); 
				intent.putExtras(bundle);
				startActivity(intent);
			}
				
		}
	}; 
	
	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Static, so it can be called without an instance. Response lines are joined without newlines,
	 * and the result is never null: it is empty after a non-200 status or an IOException.
	 */
	public static String sendRequest(String myUrl){
		StringBuffer result = new StringBuffer();  
		try {  
			URL url = new URL(myUrl);
			
			if (url == null) {
				System.out.println("读取url地址失败");
			}

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");

			// 请求方式
			conn.setRequestMethod("GET");
			conn.connect();

			int code = conn.getResponseCode();
			if (code == 200) {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						conn.getInputStream(), "utf-8"));

				String temp;
				while ((temp = br.readLine()) != null) {
					result.append(temp);
				}
				br.close();
			} else {
				System.out.println("服务器返回错误的状态码:" + code);
			}
		} catch (IOException e) {  
			System.out.println("失败:\n" + e.getMessage()); 
		}  
		return result.toString();  
	}
	
	/**
	 * Offers the same six ids (0 to 5) as onOptionsItemSelected, all in group Menu.FIRST with
	 * order 3.
	 */
	@Override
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
	 * Item 4 sends an end-of-visit request and then calls SysUtil.exit; the others open the
	 * update, about, help, system settings or home screens. It always returns true.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {  
		if(item.getItemId() == 4){   
			Tools tools = new Tools();
			tools.getUrl(Splash.url + "/redirect/visitor.do?m=end&f=" + Splash.t + "&i=" + Splash.returnID + "&u=", 2000);
			
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		}else if(item.getItemId() == 0){
			Intent intent = new Intent();
			intent.setClass(Leave.this, Update.class);
			startActivity(intent);
		}else if(item.getItemId() ==1 ){
			Intent intent = new Intent();
			intent.setClass(Leave.this, About.class);
			startActivity(intent);
		}else if(item.getItemId() == 2){
			Intent intent = new Intent();
			intent.setClass(Leave.this, Help.class);
			startActivity(intent);
		}else if(item.getItemId() == 3){        
			Intent intent = new Intent();     
			intent.setAction(android.provider.Settings.ACTION_SETTINGS);
			startActivity(intent);   
		}else if(item.getItemId() == 5){   
			Intent intent = new Intent();
			intent.setClass(Leave.this, DraleRix.class);
			startActivity(intent);        
		}
		return true;   
	}
	
	/**
	 * The dialog is built before super.onStart runs. Both buttons finish this screen, and the
	 * positive button also opens the wireless settings.
	 */
	@Override   
	protected void onStart() {   
		if(!haveInternet()) {   
			AlertDialog.Builder builder = new AlertDialog.Builder(Leave.this).setTitle("网络检测").setMessage("此功能需要连接网络，请您进行相关设置").setPositiveButton("确定", new DialogInterface.OnClickListener() {      
				@Override     
				public void onClick(DialogInterface dialog, int which) {     
					Leave.this.finish();
					Intent intent1 = new Intent(Settings.ACTION_WIRELESS_SETTINGS);       
					startActivity(intent1);      
				}    
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {     
				@Override     
				public void onClick(DialogInterface dialog, int whichButton) {     
					Leave.this.finish();    
				}    
			});    
			AlertDialog dialog = builder.create();   
			dialog.show();   
		}    
		super.onStart();   
	}    
		 
	/**
	 * Returns true whenever an active network is connected, whether or not it is roaming; no
	 * active network, or one that is not connected, gives false.
	 */
	private boolean haveInternet() {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);    
		NetworkInfo info = cm.getActiveNetworkInfo();    
		if (info == null || !info.isConnected()) {     
			result = false;    
		} else {     
			if (!info.isRoaming()) {     
				// 当前的网络连接不是漫游模式   
				result = true;     
			} else {     
				// 当前的网络连接是漫游模式    
				result = true;    
			}    
		}
		return result;
	}
}
