/*
 * Shows one article fetched by the "id" extra. onCreate calls the static getArticleContent, parses
 * "content" and "desc" from the returned JSON, and only then sets the layout and fills a TextView
 * with the title followed by the content. Splash.dialog is hidden at the end of onCreate whether
 * or not loading succeeded. The options menu offers back-to-list, exit and home, dispatched by
 * item ids 0, 4 and 5.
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

public class LawnousContent extends Activity {
	private AbsoluteLayout llout;
	private ScrollView scrollView1;
	private TextView contentView;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		try{    			
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE); //去标题
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    	WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
			//参数
			Intent it = getIntent(); 
			// A missing extras bundle or id throws here; the catch below handles it and
			// setContentView is skipped.
			String id = it.getExtras().getString("id");//文章id
			//获取结果并转换为字符串格式
			String returnstr = getArticleContent(id);
			JSONObject obj = new JSONObject(returnstr);	
			String content = (String) obj.get("content");
			String title = (String) obj.get("desc");
			// Placed after the fetch and parse, so any failure above leaves the screen without
			// this layout; the lookups below need widget0, sv and casecontent in
			// R.layout.lawnouscontent.
			setContentView(R.layout.lawnouscontent);
			llout =(AbsoluteLayout)findViewById(R.id.widget0);
			llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		    scrollView1 =(ScrollView) findViewById(R.id.sv);
		    contentView = (TextView)findViewById(R.id.casecontent);
		    // JSON decoding turns escaped line breaks into real characters, and the replace then
		    // turns each CR LF pair into LF: a content "a" CR LF "b" becomes "a" LF "b". The two
		    // full-width spaces indent the title line.
		    contentView.setText("　　"+title+"\n"+content.replace("\r\n", "\n"));

	   	} catch (Exception err) {
			Log.e(toString(), "error:" + err.toString());
		}	
		// Sits outside the try, so it runs on success and failure alike; Splash.dialog must not be
		// null here.
		Splash.dialog.hide();
	}
	
	//文章内容，向主程序提交请求
		public static String getArticleContent(String id){
				StringBuffer result = new StringBuffer();
				try{
	                
					// id is inserted into the query as it is, without URL encoding.
					URL  url = new URL("http://cms.content-host.example/interface/RssContent?&eid="+id+"&json=1");
					if(url == null){
		                   System.out.println("读取url地址失败"); 
					}
					 
					HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);//使用 URL 连接进行输入
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");//设置URL请求的传送的参数类型 
					conn.setRequestMethod("GET");//设置URL连接的请求方法为GET
					conn.connect();
					int code = conn.getResponseCode();//得到返回的状态吗
					if(code==200){
						BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
						String newline;
					   while((newline=reader.readLine())!=null){
						   result.append(newline);
					   }
					   reader.close();
					}else{
						System.out.println("服务器返回错误的状态码:" + code); 
					}
					
				}catch (IOException e) {
					System.out.println("失败:\n" + e.getMessage());
				}		
			return result.toString();
		}
	
		
		
		//实现menu
		public boolean onCreateOptionsMenu(Menu menu){  
			super.onCreateOptionsMenu(menu);    
			// Item id 0 here only finishes this screen, unlike id 0 in Law, which opens Update.
			menu.add(Menu.FIRST, 0, 3, "返回列表").setIcon(
				android.R.drawable.ic_menu_sort_by_size);
			menu.add(Menu.FIRST, 4, 3, "退出程序").setIcon(
					android.R.drawable.ic_menu_close_clear_cancel);
			menu.add(Menu.FIRST, 5, 3, "返回首页").setIcon(
					android.R.drawable.ic_dialog_dialer);
			return super.onCreateOptionsMenu(menu);   
		}  

		public boolean onOptionsItemSelected(MenuItem item){
			if(item.getItemId() == 4){
				Tools tools=new Tools();
				tools.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=", 2000);
				SysUtil mSysUtil = new SysUtil(this);
				mSysUtil.exit();
			}
			else if(item.getItemId() == 0){
		 		finish();
			}
			 else if(item.getItemId() == 5){
					Intent intent;
				    //---callng one activity from another---
					intent = new Intent();
					intent.setClass(LawnousContent.this, DraleRix.class);
					startActivity(intent);
				}
			
			return true;
		}
}
