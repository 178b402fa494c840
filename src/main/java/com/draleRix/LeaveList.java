/*
 * Shows one page of the current user's messages as a list. onCreate reads the "pageNum" extra,
 * fetches that page through getJson, uses the "count" field and Splash.pageSize to decide whether
 * the next-page button is shown, and turns the "list" array into row maps for a SimpleAdapter.
 * Tapping a row opens LeaveContent with that row's id, title and remark. The next-page button
 * starts a fresh LeaveList with pageNum one higher, so each page is a new activity on the back
 * stack. The other buttons open Leave or DraleRix, and the options menu routes to the app's other
 * screens or exits.
 */
package com.draleRix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveList extends Activity {
	Dialog dialog;
	private ListView listview;
	private AbsoluteLayout llout;
	private Button nextPage;
	private Button newLeave;
	private Button cancel;
	private String id;
	private String keywords;
	/**
	 * nowNum is the 1-based page shown, totalNum the record count from the server, and listsize
	 * the number of rows on this page, which the click listener uses to skip the placeholder row.
	 */
	private int nowNum=1;
	private int totalNum=0;
	private int listsize=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.listview3);
        llout = (AbsoluteLayout) findViewById(R.id.widget32);
        llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        listview = (ListView) findViewById(R.id.ListView01);
        
        // The three buttons sit on the row Splash.buttonY at fixed x offsets of 5, 172 and 251:
        // cancel, next page, then new message from left to right.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 172,
				Splash.buttonY);
		nextPage = (Button) findViewById(R.id.previous);
		nextPage.setLayoutParams(params);
		nextPage.getBackground().setAlpha(160);// 设置按钮透明度
		
		AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 251,
				Splash.buttonY);
		newLeave = (Button) findViewById(R.id.newLeave);
		newLeave.setLayoutParams(params2);
		newLeave.getBackground().setAlpha(160);// 设置按钮透明度
		
		AbsoluteLayout.LayoutParams params3 = new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 5,
				Splash.buttonY);
		cancel = (Button) findViewById(R.id.cancal);
		cancel.setLayoutParams(params3);
		cancel.getBackground().setAlpha(160);// 设置按钮透明度
		
		Bundle bundle = this.getIntent().getExtras();//取出bundle
		// Integer.parseInt throws NumberFormatException for a missing or non-numeric pageNum; the
		// outer catch logs it and the screen stays empty.
		String pageNum=bundle.getString("pageNum");
		nowNum=Integer.parseInt(pageNum);
		
		String returnstr=getJson(pageNum);
		JSONObject obj=new JSONObject(returnstr);
		// The cast requires count to arrive as a JSON string; a numeric count throws
		// ClassCastException, which is caught below.
		totalNum=Integer.parseInt((String) obj.get("count"));
		// Ceiling division: a count of 23 with a page size of 10 gives (23+9)/10 = 3 pages, so on
		// page 3 or later next page is hidden; a count of 0 gives 0 pages and hides it on page 1.
		int totalPage=(totalNum+Integer.parseInt(Splash.pageSize)-1)/Integer.parseInt(Splash.pageSize);
		if(totalPage<=nowNum){
			this.nextPage.setVisibility(View.INVISIBLE);
		}
		JSONArray jsonList=new JSONArray(obj.get("list").toString());
		listsize=jsonList.length();

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		// An empty page gets one placeholder row holding only ItemTitle; listsize stays 0, so
		// tapping position 0 equals listsize and is ignored.
		if(listsize==0){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", "抱歉！尚无相关信息。。");
			listItem.add(map);
		}else{
		for (int i = 0; i <= (jsonList.length() - 1); i++) {
			JSONObject Jobj=new JSONObject(jsonList.get(i).toString());
		
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Titles longer than 16 characters are cut to their first 17 plus "..", so a
			// 20-character title becomes 19 characters; this shortened title is also what
			// LeaveContent receives.
			if (Jobj.get("title").toString().length()>16){
				map.put("ItemTitle", Jobj.get("title").toString().substring(0,17)+"..");
			}else{
				map.put("ItemTitle", Jobj.get("title"));
			}
			
			// create_date is a nested object whose "time" holds epoch milliseconds; the cast needs
			// the parsed value to be a Long. Timestamp.toString gives "yyyy-mm-dd
			// hh:mm:ss.fffffffff", and substring(0,19) keeps it through the seconds.
			long cTime=(Long)new JSONObject(Jobj.get("create_date").toString()).get("time");
			map.put("ItemText", new Timestamp(cTime).toString().substring(0,19));
			map.put("ItemID", Jobj.get("id"));
			map.put("ItemContent", Jobj.get("remark"));
		    listItem.add(map);
		   }
		}
		// Only ItemTitle and ItemText are bound to the row's two TextViews; ItemID and ItemContent
		// travel in the maps for the click handler.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this,
				listItem,// 数据源
				R.layout.caselist,// ListItem的XML实现
				// 动态数组与列表项对应的子项
				new String[] { "ItemTitle", "ItemText" },
				// 列表项XML里面的两个TextView ID
				new int[] { R.id.ItemTitle, R.id.ItemText });
		listview.setAdapter(listItemAdapter);
		 listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
		 // On a real page, positions run from 0 to listsize-1, so the position check always
		 // passes; it blocks only the placeholder row of an empty page.
		 listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long rowId) {
					
					// 跳转到留言的详细信息
							if(position!=listsize){
								String id=listItem.get(position).get("ItemID").toString();
								String title=listItem.get(position).get("ItemTitle").toString();
								String answer=listItem.get(position).get("ItemContent").toString();
								Intent intent = new Intent();
								intent.setClass(LeaveList.this, LeaveContent.class);
								Bundle bundle = new Bundle();//创建bundle
								bundle.putString("id",id);
								bundle.putString("title",title);
								bundle.putString("remark",answer);
								intent.putExtras(bundle);
								startActivity(intent);
							}	
			       	   	}			
					});
		 
		//添加按钮响应事件
		nextPage.setOnClickListener(nextPageListener);
		newLeave.setOnClickListener(newLeaveListener);
		cancel.setOnClickListener(cancelListener);
		
		}catch(Exception err){
			Log.e(this.toString(), "error:"+err.toString());
		}
	}

	// 返回json格式的数据，传页码
	public String getJson(String pagenum) {
		// Requests the given page for Splash.userID with a GET and returns the body joined without
		// line breaks, or an empty string on a non-200 status or an IOException, which makes the
		// JSONObject constructor in onCreate throw.
		URL url;
		StringBuffer result = new StringBuffer();
		try {
			url = new URL("http://www.legal-portal.example/uccenter/leave.do?commandKey=jsonLeaveForUser&userID="+ Splash.userID+"&pagenum=" + pagenum);
			if (url == null) {
				System.out.println("读取url地址失败");
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			conn.setRequestMethod("GET");
			conn.connect();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						conn.getInputStream(), "utf-8"));
				String temp;
				while ((temp = br.readLine()) != null)
					result.append(temp);
				br.close();
			} else {
				System.out.println("服务器返回错误的状态码:" + code);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result.toString();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Puts the chosen item's id into the activity title, then leaves the rest to the default
		// handling.
		this.setTitle("点击了长按菜单里面的第" + item.getItemId() + "个项目");
		return super.onContextItemSelected(item);
	}

	// 多选菜单栏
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

	// 多选菜单栏
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Exit first calls Tools.getUrl with a path under Splash.url built from Splash fields,
		// then closes the app through SysUtil; every other id opens a screen.
		if (item.getItemId() == 4) {
			Tools tools = new Tools();
			tools.getUrl(Splash.url
					+ "/redirect/visitor.do?m=end&f=" + Splash.t+ "&i=" + Splash.returnID + "&u=",
					2000);
			SysUtil mSysUtil=new SysUtil(this);
       	   	mSysUtil.exit();//退出程序
		} else if (item.getItemId() == 0) {
			Intent intent = new Intent();
			intent.setClass(LeaveList.this, Update.class);
			startActivity(intent);
		} else if (item.getItemId() == 1) {
			Intent intent = new Intent();
			intent.setClass(LeaveList.this, About.class);
			startActivity(intent);
		} else if (item.getItemId() == 2) {
			Intent intent = new Intent();
			intent.setClass(LeaveList.this, Help.class);
			startActivity(intent);
		} else if (item.getItemId() == 3) {
			startActivity(new Intent(
					android.provider.Settings.ACTION_SETTINGS));
		} else if (item.getItemId() == 5) {
			Intent intent = new Intent();
			intent.setClass(LeaveList.this, DraleRix.class);
			startActivity(intent);
		}
		return true;
	}
	
	//添加按钮响应事件
	private View.OnClickListener nextPageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clamp matters only when the page came in as 0 or below: "-5" becomes -4 after
			// the increment, then 1. The id and keyword extras are passed along, but onCreate
			// reads only pageNum.
			nowNum++;
			if(nowNum<1){
				nowNum=1;
			}
			Bundle bundle = new Bundle();//创建bundle
			bundle.putString("id", id);
			bundle.putString("pageNum", nowNum+"");
			bundle.putString("keyword", keywords);
			Intent intent = new Intent();
			intent.setClass(LeaveList.this, LeaveList.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener newLeaveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LeaveList.this, Leave.class);
			startActivity(intent);
		}
	};
	
	/**
	 * Opens DraleRix as a new activity on top of this one and does not finish this list.
	 */
	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LeaveList.this, DraleRix.class);
			startActivity(intent);
		}
	};
}
