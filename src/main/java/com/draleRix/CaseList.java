/*
 * Shows one page of records from a remote list service as a scrolling list. Each page change or
 * search starts a fresh CaseList, passing the page number, id and keyword as extras. onCreate
 * reads those extras and calls getJson before any list is built. It then parses "count" and "list"
 * into a SimpleAdapter and sets the title from nowNum against the page total. Tapping a data row
 * opens CaseContent with that row's id. The class shares Splash.buttonY, Splash.pageSize and the
 * Splash.dialog progress dialog, which onCreate hides and the row click re-creates.
 */
package com.draleRix;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaseList extends Activity{

	private AbsoluteLayout llout;
	private ListView listview;
	private Button next;
	private Button previous;
	private Button cancel;
	private Button search;
	private EditText editText;
	private String id;
	private String keywords;
	private TextView titleText;
	private ImageView  cancelButton;
	/**
	 * Current 1-based page, read from the "pageNum" extra and adjusted by the paging listeners
	 * before being passed on.
	 */
	private int nowNum=1;
	/**
	 * Record total from the response's "count" field; onCreate and nextListener derive the page
	 * count from it.
	 */
	private int totalNum=0;
	/**
	 * Number of records in "list", which is also the position of the trailing blank row. With zero
	 * records the single placeholder sits at position 0, so it equals listsize and is ignored on
	 * click too.
	 */
	private int listsize=0;
	Dialog dialog;
	
	public void onCreate(Bundle savedInstanceState){
		
		// Any failure here skips the rest of setup, logs the error and hides the dialog, and then
		// no click listeners are attached. Failures include missing extras, a non-numeric page, or
		// unparseable JSON such as the empty string getJson returns on error.
		try{
			super.onCreate(savedInstanceState);		
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.listview);
			//获取listview的参数
			llout=(AbsoluteLayout)findViewById(R.id.widget32);
			llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			listview = (ListView) findViewById(R.id.ListView01);
			
			// Buttons are placed absolutely on the row Splash.buttonY, with cancel at x 5,
			// previous at x 172 and next at x 251.
			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT,172,Splash.buttonY);			
			previous = (Button)findViewById(R.id.previous);
			previous.setLayoutParams(params);
			previous.getBackground().setAlpha(160);
			
			params = new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT,251,Splash.buttonY);
			next = (Button)findViewById(R.id.next);
			next.setLayoutParams(params);
			next.getBackground().setAlpha(160);
			
			params = new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT,5,Splash.buttonY);
			cancel = (Button)findViewById(R.id.cancel);
			cancel.setLayoutParams(params);
			cancel.getBackground().setAlpha(160);
			
			search=(Button)findViewById(R.id.search);
			editText=(EditText)findViewById(R.id.widget37);
			titleText=(TextView)findViewById(R.id.widget50);
			cancelButton=(ImageView)findViewById(R.id.widget51);
			Bundle bundle =this.getIntent().getExtras();
			id = bundle.getString("id");
			String pageNum=bundle.getString("pageNum");
			nowNum=Integer.parseInt(pageNum);
			keywords =bundle.getString("keyword");
			// The id and keyword go into the request unchanged. The keyword arrives already
			// URL-encoded when it comes from searchListener.
			String returnstr = this.getJson(id,pageNum,keywords);			
			JSONObject obj=new JSONObject(returnstr);
			// "count" must arrive as a JSON string, since a JSON number would fail the cast to
			// String.
			totalNum=Integer.parseInt((String)obj.get("count"));
			// Rounded up, e.g. a count of 25 with Splash.pageSize "10" gives 3 pages.
			int totalPage=(totalNum+Integer.parseInt(Splash.pageSize)-1)/Integer.parseInt(Splash.pageSize);
			// On or past the last page the title shows a last-page label instead of the page and
			// count. For example, 25 records with page size 10 at nowNum 3 gives totalPage 3, so
			// the label is used.
			if(totalPage<=nowNum) {
				titleText.setText("末页");
			}else {
				titleText.setText("第"+nowNum+"页"+" 共"+totalNum+"条");
			}
			JSONArray jsonList=(JSONArray)obj.get("list");
			listsize=jsonList.length();
			//生成动态数组，加入数据
			final ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>(); 
			// An empty list produces one placeholder row that has a title only and no ItemID.
			if(listsize==0){
				HashMap<String, Object> map = new HashMap<String, Object>(); 
				map.put("ItemTitle", "抱歉！尚无相关信息。。");  
	            listItem.add(map); 
			}else{
				// The loop runs one past the end, and position length becomes a blank row. For
				// example, 5 records give data rows 0–4 and blank row 5.
				for(int i=0;i<=jsonList.length();i++)  
		        { 
					if(i==jsonList.length()){					
						HashMap<String, Object> map = new HashMap<String, Object>(); 
			            map.put("ItemTitle", "");    
			            listItem.add(map); 
					}else{
						JSONObject Jobj=(JSONObject)jsonList.get(i);	
			            HashMap<String, Object> map = new HashMap<String, Object>(); 
			            // Any description of 17 or more characters becomes its first 17 characters
			            // plus "..". A 30-character text shows 17 characters and the dots, and a
			            // 17-character one keeps all 17 and still gains the dots.
			            if(Jobj.get("desc").toString().length()>16){
			            	map.put("ItemTitle", Jobj.get("desc").toString().substring(0,17)+"..");   
			            }else{
			            	map.put("ItemTitle", Jobj.get("desc"));   
			            }		                
			            map.put("ItemText", Jobj.get("date")); 
			            // ItemID is not bound to any view; the click listener reads it back from
			            // the map by position.
			            map.put("ItemID", Jobj.get("id")); 
			            listItem.add(map); 
					}			
		        }
			}
	        
	        // Only ItemTitle and ItemText are bound, to the views of the same ids in the caselist
	        // layout. The blank row has no ItemText, so both of its fields show empty.
	        SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,
	        		R.layout.caselist,
	        		new String[] {"ItemTitle", "ItemText"}, 
	        		new int[] {R.id.ItemTitle,R.id.ItemText}
	        		);
	        
	        listview.setAdapter(listItemAdapter);
	        listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
			// Hides the shared progress dialog shown by the screen that launched this one.
			Splash.dialog.hide();
	        listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	        	public void onItemClick(AdapterView<?> arg0, View arg1,	int position, long arg3) {	
	        		// Ignores the trailing blank row, whose position equals listsize.
	        		if(position==listsize){
	        		}else{
	        			// Replaces the shared dialog with a new spinner that stays on screen until
	        			// some screen hides Splash.dialog.
	        			Splash.dialog = new ProgressDialog(CaseList.this);
						Splash.dialog.setTitle("数据读取中");
						Splash.dialog.setMessage("请稍候...");
						Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						Splash.dialog.show();
	        			// The cast requires record ids to arrive as JSON strings.
	        			String id=(String)listItem.get(position).get("ItemID");					
	        			Intent intent = new Intent();
	        			intent.setClass(CaseList.this, CaseContent.class);
	        			Bundle bundle = new Bundle();
	        			bundle.putString("id", id);
	    				intent.putExtras(bundle);				
	        			CaseList.this.startActivity(intent);
	        		}
				}
	        	});
	        previous.setOnClickListener(previousListener);	
	        next.setOnClickListener(nextListener);	
	        cancel.setOnClickListener(finishListener);	
	        search.setOnClickListener(searchListener);
	        cancelButton.setOnClickListener(finishListener);	
		}catch(Exception err){
	        //显示错误信息
	        Log.e(this.toString(),"error:"+err.toString());
	        Splash.dialog.hide();
		}
	}
	
	/**
	 * Steps back one page, never below 1, and starts a new CaseList with the same id and keyword.
	 * The current instance stays on the back stack.
	 */
	private View.OnClickListener previousListener = new View.OnClickListener(){
		public void onClick(View v) {	
			nowNum=nowNum-1;
			if(nowNum<1){ nowNum=1; }
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("pageNum",nowNum+"");
			bundle.putString("keyword", keywords);
			Intent intent = new Intent();
			intent.setClass(CaseList.this, CaseList.class);
			intent.putExtras(bundle);	
			CaseList.this.startActivity(intent);
		}
	};	
	
	/**
	 * Advances one page and starts a new CaseList with the same id and keyword.
	 */
	private View.OnClickListener nextListener = new View.OnClickListener(){
		public void onClick(View v) {	
			nowNum=nowNum+1;
			// Same page formula as onCreate. The request is clamped to that last page, and to page 1.
			int totalPage=(totalNum+Integer.parseInt(Splash.pageSize)-1)/Integer.parseInt(Splash.pageSize);
			// With 25 records and page size 10, pressing next on page 3 makes nowNum 4, which is
			// clamped back to 3, so the same page reloads. With a count of 0, totalPage is 0 and
			// the next line raises nowNum to 1.
			if(totalPage<=nowNum){ nowNum=totalPage; }
			if(nowNum<1){ nowNum=1; }
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("pageNum",nowNum+"");
			bundle.putString("keyword", keywords);
			Intent intent = new Intent();
			intent.setClass(CaseList.this, CaseList.class);
			intent.putExtras(bundle);	
			CaseList.this.startActivity(intent);
		}
	};	
	
	/**
	 * Shared by the cancel button and the title-bar image; both just close this screen.
	 */
	private View.OnClickListener finishListener = new View.OnClickListener(){
		public void onClick(View v) {			
			CaseList.this.finish();
		}
	};	
	
	private View.OnClickListener searchIntentListener = new View.OnClickListener(){
		public void onClick(View v) {	
			Intent intent = new Intent();
			intent.setClass(CaseList.this, Search.class);
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			intent.putExtras(bundle);
			CaseList.this.startActivity(intent);
		}
	};	
	
	/**
	 * Restarts the listing at page 1 for the same id, using the typed text as keyword. The text is
	 * URL-encoded because getJson appends the keyword to the query string as is. If encoding
	 * throws, the keyword sent is empty.
	 */
	private View.OnClickListener searchListener = new View.OnClickListener(){
		public void onClick(View v) {	
			Intent intent = new Intent();
			intent.setClass(CaseList.this, CaseList.class);
			String innerValue = editText.getText().toString();
			String returnS="";
			try {
				returnS = URLEncoder.encode(innerValue, "UTF-8");
			} catch (UnsupportedEncodingException e) {				
				e.printStackTrace();
			}
			Bundle bundle = new Bundle();
			bundle.putString("keyword", returnS);
			bundle.putString("pageNum","1");
			bundle.putString("id", id);
			intent.putExtras(bundle);
			CaseList.this.startActivity(intent);
		}
	};	
	/**
	 * 请求网络返回字符串
	 * @param columnId
	 * @return
	 */
	public String  getJson(String columnId,String pagenum,String keyword){		
		        // Lines are appended without separators, so the JSON body must not rely on line
		        // breaks.
		        StringBuffer  result = new StringBuffer();
		        // A null keyword or column id becomes empty, so the query string never contains
		        // the text "null" for them.
		        if(keyword==null){ keyword="";}  
		        try {
		        	if(columnId==null){
		        		columnId="";
		        	}
		        	URL url = new URL("http://service.example/interface/RssIndex"
						+  "?pagesize=" + Splash.pageSize
						+  "&pagenum=" + pagenum 
						+  "&columnid="+columnId
						+  "&type=1"
						+  "&keyword=" +keyword);
		            if (url == null) {
		                System.out.println("读取url地址失败");  
		            }
		            HttpURLConnection conn= (HttpURLConnection)url.openConnection();
		            conn.setDoInput(true);
		            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");  
		            conn.setRequestMethod("GET");		        
		            conn.connect();
		            int code=conn.getResponseCode();       
		            // Only a 200 status reads the body; any other code is printed and the result
		            // stays empty. An IOException returns whatever was read before it.
		            if (code==HttpURLConnection.HTTP_OK){  
		                String readLine=null;  
		                BufferedReader responseReader=new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));  
		                while((readLine=responseReader.readLine())!=null){  
		                    result.append(readLine);  
		                }  
		                responseReader.close();
		                
		            }else  
		            {  
		                System.out.println("服务器返回错误的状态码:"+code);  
		            }	
		        } catch (IOException e) {  
	                e.printStackTrace();  
	            }
		        return result.toString(); 
	 }
	
	public boolean onContextItemSelected(MenuItem aItem)
	{
		// Puts the selected context item's id into the window title, then defers to the default
		// handling.
		this.setTitle("点击了长按菜单里面的第" + aItem.getItemId() + "个项目");
		return super.onContextItemSelected(aItem);
	}
	
	// [ComponentEvents.KeyEvents] {MenuItem} = 底部的点击式菜单
	public boolean onCreateOptionsMenu(Menu aMenu)
	{
		super.onCreateOptionsMenu(aMenu);    
		// Six items in group 1, with ids 0 to 5 and the same order value 3; onOptionsItemSelected
		// dispatches on these ids.
		aMenu.add(1, 0, 3, "程序更新").setIcon(android.R.drawable.ic_menu_rotate);
		aMenu.add(1, 1, 3, "关于我们").setIcon(android.R.drawable.ic_menu_info_details);
		aMenu.add(1, 2, 3, "使用帮助").setIcon(android.R.drawable.ic_menu_help);
		aMenu.add(1, 3, 3, "系统设置").setIcon(android.R.drawable.ic_menu_manage);
		aMenu.add(1, 4, 3, "退出程序").setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		aMenu.add(1, 5, 3, "返回首页").setIcon(android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(aMenu);
	}
	
	public boolean onOptionsItemSelected(MenuItem aMenu)
	{	
		// Id 4 builds an address from Splash.url, Splash.t and Splash.returnID and passes it with
		// 2000 to Tools.getUrl, then calls SysUtil.exit.
		if(aMenu.getItemId()==4){
			Tools tools = new Tools();
			tools.getUrl(Splash.url+"/redirect/visitor.do?m=end&f=" + Splash.t + "&i=" + Splash.returnID + "&u=", 2000);
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		}else if(aMenu.getItemId()==0){
			Intent intent = new Intent();
			intent.setClass(CaseList.this, Update.class);
			CaseList.this.startActivity(intent);
		}else if(aMenu.getItemId()==1){
			Intent intent = new Intent();
			intent.setClass(CaseList.this, About.class);
			CaseList.this.startActivity(intent);
		}else if(aMenu.getItemId()==2){
			Intent intent = new Intent();
			intent.setClass(CaseList.this, Help.class);
			CaseList.this.startActivity(intent);
		}else if(aMenu.getItemId()==3){
			CaseList.this.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		}else if(aMenu.getItemId()==5){
			Intent intent = new Intent();
			intent.setClass(CaseList.this, DraleRix.class);
			CaseList.this.startActivity(intent);
		}
		// Reports every selection as handled, including ids that match no branch.
		return true;
	}
}
