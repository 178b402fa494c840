/*
 * Shows one page of a column's items as a list and opens CaseContent for the tapped row. onCreate
 * reads "id" and "pageNum" from the intent, fetches JSON through getJson, and turns each element
 * of its "list" array into a map with ItemTitle, ItemText and ItemID. A SimpleAdapter binds the
 * title and date to the two TextViews of R.layout.caselist. Any exception in onCreate is logged,
 * and the screen keeps whatever state it had reached.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LawList extends Activity {
	private ListView listview;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		try{    			
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE); //去标题
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    	WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
			setContentView(R.layout.listview);
			listview = (ListView) findViewById(R.id.ListView01);
			// getExtras returns null when the intent carries no extras; the NullPointerException
			// then lands in the catch below and no list is shown.
			Bundle bundle=this.getIntent().getExtras(); 
			//参数
			String id = bundle.getString("id");//当前栏目id
			String pageNum = bundle.getString("pageNum");//当前第几页
			//获取结果并转换为字符串格式
			String returnstr = getJson(id,pageNum);
			JSONObject obj = new JSONObject(returnstr);
			JSONArray jsonList = (JSONArray)obj.get("list"); 
			//判断如何设置每行listitem的三个属性
			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
			for(int i=0;i<jsonList.length();i++){
				JSONObject Jobj = (JSONObject)jsonList.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Titles longer than 16 characters are cut: a 20-character desc keeps characters 0
				// to 16 (17 of them) plus "..", while a 16-character desc is shown whole.
				if(Jobj.get("desc").toString().length()>16)
					map.put("ItemTitle", Jobj.get("desc").toString().substring(0, 17)+"..");
				else
					map.put("ItemTitle", Jobj.get("desc"));
				map.put("ItemText", Jobj.get("date"));
				map.put("ItemID", Jobj.get("id"));
				listItem.add(map);
			}
	   		
			//生成适配器的ImageItem <====> 动态数组的元素，两者一一对应  
			SimpleAdapter listItemAdapter = new SimpleAdapter(this ,  
			listItem,//数据源     
			R.layout.caselist, //lsitItem的XML实现  
			//动态数组与ImageItem对应的子项      
			new String[] {"ItemTitle", "ItemText"},   
			//ImageItem的XML文件里面的两个TextView ID  
			new int[] {R.id.ItemTitle, R.id.ItemText}  
			);  
			listview.setAdapter(listItemAdapter);  
			//添加侦听器   
			listview.setOnItemClickListener(new ListView.OnItemClickListener(){  
			public void onItemClick(AdapterView<?> arg0,  View arg1, int arg2, long arg3) {  
				//---callng one activity from another---
				String id= (String) listItem.get(arg2).get("ItemID");
				Intent intent = new Intent();
				intent.setClass(LawList.this, CaseContent.class);	
					//---using bundles---			
					Bundle b=new Bundle();
					b.putString("id", id);
				    intent.putExtras(b);
					   
				startActivity(intent);      
		 }	});  
			
			//添加长按事件  
			listview .setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {  
			
			public void onCreateContextMenu(ContextMenu menu, View v,  ContextMenuInfo menuInfo) {  
			menu.setHeaderTitle("长按菜单-ContextMenu");   
			menu.add(0, 0, 0, "弹出长按菜单0");   
			menu.add(0, 1, 0, "弹出长按菜单1");  
			}  
			});  
		}catch (Exception err){
			Log.e(toString(), "error:" + err.toString());
			 
		}
	}  
	
	//List向主程序提交请求
		public String getJson(String id,String pagenum){
			StringBuffer result = new StringBuffer();
			try{
				// pagesize is fixed at 7, so pagenum counts pages of seven items.
				URL url = new URL("http://cms.content-host.example/interface/RssIndex?pagesize=7&pagenum="+pagenum+"&columnid="+id+"&type=1"); 
				if(url == null){
	                   System.out.println("读取url地址失败");
	           } 
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.setDoInput(true);//使用 URL 连接进行输入
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");//设置URL请求的传送的参数类型 
				conn.setRequestMethod("GET");//设置URL连接的请求方法为GET
				conn.connect();
				int code = conn.getResponseCode();
				if(code == 200){
					BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
					String temp;  
					
					// readLine drops line breaks, so the lines are joined with none between them;
					// JSON ignores whitespace between tokens.
					while ((temp = in.readLine()) != null){
						result.append(temp); 
					}
					in.close();
				}else{
					System.out.println("服务器返回错误的状态码:" + code); 
				}

			}catch (IOException e) {
				 e.printStackTrace();
			}
			return result.toString();
		}  	    
	
	/**
	 * Only sets the title to show the chosen item's id, then defers to the default handling.
	 */
	public boolean onContextItemSelected(MenuItem item) {  
		setTitle("点击了长按菜单里面的第"+item.getItemId()+"个项目");  
		return super.onContextItemSelected(item);    
		}
}
