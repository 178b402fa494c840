/*
 * Displays one article: onCreate takes the id extra, downloads the article as JSON with
 * getArticleContent, and shows its desc field as a heading above its content field in a scrolling
 * text view. Fetch, parse and layout share one try block, and Splash.dialog is hidden afterwards
 * whether or not they succeed. The options menu offers back to the list, exit and home.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class CaseContent extends Activity{
	private AbsoluteLayout llout;
	private TextView contentView;
	private ScrollView scrollView1;
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();	
			// When the intent carries no extras, getExtras returns null and this line throws,
			// ending in the catch below.
			String id=bundle.getString("id");
			String returnstr = getArticleContent(id);
			// An empty or cut-off response from getArticleContent makes this constructor throw
			// JSONException.
			JSONObject obj = new JSONObject(returnstr);
			// Both fields are cast to String, so a JSON number or null in either field throws
			// ClassCastException.
			String content = (String)obj.get("content");
			
			//获取title
			String title = (String)obj.get("desc");
			
			// The layout is set only after fetch and parse succeed; when they throw, the catch
			// logs the error and this layout is never set.
			setContentView(R.layout.casecontent);
			llout = (AbsoluteLayout)findViewById(R.id.widget0);
	    	llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
	    	scrollView1 = (ScrollView)findViewById(R.id.sv);
			contentView = (TextView)findViewById(R.id.casecontent);
			// Two full-width spaces indent the title, and Windows line endings in content become
			// plain newlines, so "a\r\nb" shows as two lines.
			contentView.setText("　　"+title+"\n"+content.replace("\r\n", "\n") );
		}catch(Exception err){
			Log.e(this.toString(), "error:" + err.toString());
		}
		// Sits outside the try so the spinner is hidden even when loading failed.
		Splash.dialog.hide();
	}
	public static  String getArticleContent(String id)  
    { 
		StringBuffer result = new StringBuffer();     
		try{ 
			// With id 123 the request goes to .../RssContent?&eid=123&json=1; the id is appended
			// without encoding.
			URL url=new URL("http://cms.lawportal.example/interface/RssContent?&eid="+id+"&json=1");
			if(url==null){
				System.out.println("读取url地址失败");
			}
			HttpURLConnection conn=(HttpURLConnection)url.openConnection();
			conn.setDoInput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestMethod("GET");
			conn.connect();
			int code = conn.getResponseCode();
			// Only HTTP 200 is read; any other code is printed, and an empty string is returned.
			if (code == HttpURLConnection.HTTP_OK){//判断服务器是否正常返回					
				BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));
				while(true){
					// readLine drops line terminators and lines are appended with no separator, so
					// a multi-line body comes back as one line.
					String temp=br.readLine();//逐行读取服务器返回的字符串    
					if(temp==null){     
					break;
					}   
					result.append(temp);
				}	
				br.close();
			} else { 
				System.out.println("服务器返回错误的状态码:"+code );
			} 
		}catch(IOException e) {
			// On IOException the text read so far is returned, which may be empty or cut off.
			System.out.println("失败:\n"+e.getMessage()); 
		} 
		return result.toString();      
    } 
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {           
		super.onCreateOptionsMenu(menu);
		// Item 0 finishes this activity, which returns to the screen that started it.
		menu.add(1, 0, 3, "返回列表").setIcon(android.R.drawable.ic_menu_sort_by_size);		
		menu.add(1, 4, 3, "退出程序").setIcon(android.R.drawable.ic_menu_close_clear_cancel);	
		menu.add(1, 5, 3, "返回首页").setIcon(android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(menu);
	}	
	@Override  
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == 4){
			Tools tools = new Tools();			
    		tools.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=", 2000);
			///退出程序 
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		}else if(item.getItemId() == 0){	
			finish();		
		}else if(item.getItemId() == 5){			
			///返回主页
			Intent intent = new Intent();
			intent.setClass(CaseContent.this, DraleRix.class);
			startActivity(intent);
		}
		return true;
	}	
}
