/*
 * Shows a list of records fetched for one city and record type, and opens a detail screen for the
 * chosen one. onCreate takes the id and type extras, fetches the JSON with getOffice on the
 * calling thread, turns each element of its list array into a title/ID row, and binds the titles
 * to the ListView. A row tap shows the shared Splash.dialog spinner and starts DPContent with the
 * same type and that row's ID. onCreate hides the spinner once loading ends, and the options menu
 * offers the same six entries as the other screens.
 */
package com.draleRix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DPList extends Activity { 
	  private AbsoluteLayout llout;
	  private ListView listview;
	  private TextView titleText;
	  private ImageView cancelButton;
	  /**
	   * Kept from the launching extras so the row-click listener can pass it on to DPContent.
	   */
	  private String type="";
	  private String[] sID=new String[]{
			  "1","2","3","4","5","6","7","8"
	  };
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	      WindowManager.LayoutParams.FLAG_FULLSCREEN,
	      WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  setContentView(R.layout.listview2);
	  llout=(AbsoluteLayout) this.findViewById(R.id.widget32); 
	  llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
	  listview =  (ListView) findViewById(R.id.ListView01);
	  titleText=(TextView) findViewById(R.id.widget50);
	  cancelButton=(ImageView) findViewById(R.id.widget51);
	  cancelButton.setOnClickListener(cancelListener);
	  Bundle bundle = this.getIntent().getExtras();
	  // The city id used as getOffice's query condition; the launching intent must carry extras,
	  // since a null bundle throws here, before the try.
	  String id=bundle.getString("id");
	  type=bundle.getString("type");
	  try {
		  // An IOException from the fetch, or a JSONException from an empty or malformed reply,
		  // jumps to the catch and leaves the list without an adapter.
		  String returnstr=getOffice(id,type);
		 JSONObject obj;
		 obj = new JSONObject(returnstr);
		 JSONArray jsonList=(JSONArray) obj.get("list");
		 ArrayList<HashMap<String,Object>> listItem=new ArrayList<HashMap<String,Object>>();  
		 for(int i=0;i<jsonList.length();i++){
	        JSONObject obj2=(JSONObject) jsonList.get(i);
	      
	        HashMap<String,Object> map=new HashMap<String,Object>();
	        // Only name and ID are kept per element; a missing key throws and aborts the whole
	        // list, because the catch wraps the loop.
	        map.put("ItemTitle",(String) obj2.get("name"));
	        String ids=(String) obj2.get("ID");
	        map.put("ItemID",ids);
	        listItem.add(map);
		 }
         // Only ItemTitle is displayed; ItemID stays in each map for the click handler to read.
         SimpleAdapter listItemAdapter=new SimpleAdapter(DPList.this,listItem,//需要绑定的数据
        		R.layout.caselist2,// ListItem的XML实现,caselist2.xml就是其类XML结构的一个模块。
        		
     		new String[] {"ItemTitle"},
     		new int[]     {R.id.ItemTitle}
     		);
     //添加并且显示
     listview.setAdapter(listItemAdapter);
     listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
     listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
      
     public void onItemClick(AdapterView<?> arg0,View arg1,int arg2,long arg3){
    	 // The spinner goes into the shared Splash.dialog field, the same one other screens hide
    	 // at the end of their onCreate.
    	 Splash.dialog = new ProgressDialog(DPList.this);
		    Splash.dialog.setTitle("数据读取中");
		    Splash.dialog.setMessage("请稍候...");
		    Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    Splash.dialog.show();
		// arg2 is the tapped position; it indexes listItem directly because the adapter shows rows
		// in listItem order.
		HashMap<String, Object> map = listItem.get(arg2); 
	    String id =(String) map .get("ItemID");
	    Intent intent = new Intent();
		intent.setClass(DPList.this, DPContent.class);  
		Bundle bundle = new Bundle();  
		bundle.putString("type",type); 
		bundle.putString("id",id); 
	    intent.putExtras(bundle); 
	    startActivity(intent);
     }
     });
	  
	  } catch (Exception e) {
		e.printStackTrace();
	  }
	  // Runs whether loading succeeded or failed, so the spinner is closed either way;
	  // Splash.dialog must be non-null here.
	  Splash.dialog.hide();
	  }
	  /**
	   * Requests page 1 with up to 20 records whose city equals the given value, for the infoset
	   * named by type. Body lines are joined with no separator; a non-200 status prints the code
	   * and returns an empty string, while connection errors are thrown to the caller.
	   */
	  public static String getOffice(String city,String type) throws IOException{
			StringBuffer result=new StringBuffer(); 
			URL url = new URL("http://data.legalinfo.example/resourcecenter/qry/queryInfo.do?infosetid="+type+"&pagesize=20&pagenum=1&condition=city!!e!!"+city);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();				
			// 设置一些网络连接属性
			conn.setDoInput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestMethod("GET");
			// 打开连接
			conn.connect();
			int code = conn.getResponseCode();
			if(code == HttpURLConnection.HTTP_OK){
				BufferedReader br = new BufferedReader(new InputStreamReader(
							conn.getInputStream(), "utf-8"));
				String temp;
				while ((temp = br.readLine()) != null) {
					result.append(temp);
				}
				br.close();
			} else{System.out.println("服务器返回错误的状态码:" + code);}
			return result.toString();// 获取HTTP响应内容
		}
	  
	  
	  
	
	  
	 
	  View.OnClickListener cancelListener = new View.OnClickListener() {
			 public void onClick(View view){  	
				 finish();
			    
			 }
			 
		    };
		    
	
		
		  @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
		    	  	
		        super.onCreateOptionsMenu(menu);
		      
	

			        // Six entries in group 1 with ids 0 to 5 and the same order value, so they
			        // appear in insertion order; onOptionsItemSelected switches on these ids.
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
		  
			// Id 4 first reports the session end through Tools.getUrl, using Splash's url, t and
			// returnID, then exits through SysUtil.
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
		
		    // True for every id, including unmatched ones, so the selection is always reported as
		    // handled.
		    return true;
		
		 }
}
