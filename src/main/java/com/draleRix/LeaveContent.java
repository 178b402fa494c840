/*
 * Shows one message thread: the title and remark handed over by the launching Intent, plus a reply
 * fetched from the server as JSON by the message id. onCreate reads the extras, fills the views,
 * then calls getJson on the calling thread and parses the reply's replyer_name and content into
 * the other two views. The lifecycle runs onCreate before onStart, so the connectivity check in
 * onStart comes after the fetch has already been tried; when offline it offers a dialog that
 * closes this screen. The options menu routes to the app's other screens or exits.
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
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class LeaveContent extends Activity{
	private TextView titleView; 
	/**
	 * The question views are filled from the server reply (replyer_name, content), while the
	 * answer views show the current user's name and the remark passed in the Intent.
	 */
	private TextView questionNameView;
	private TextView questionContentView;
	private TextView answerNameView;
	private TextView answerContentView;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Everything below sits in one try, so missing extras, an empty response or an absent JSON
		// key is only logged and leaves the screen partly filled.
		try{		
		super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.leavecontent);
		
		titleView=(TextView) findViewById(R.id.leaveTitle);
		questionNameView=(TextView) findViewById(R.id.an);
		questionContentView=(TextView) findViewById(R.id.at);
		answerNameView=(TextView) findViewById(R.id.qn);
		answerContentView=(TextView) findViewById(R.id.qt);
			
		// If the activity was started without extras, bundle is null and the next line throws a
		// NullPointerException, which the outer catch logs.
		Bundle bundle = this.getIntent().getExtras();//取出bundle
		String id=bundle.getString("id");
		String title=bundle.getString("title");
		String remark=bundle.getString("remark");
		
		titleView.setText(title);
		answerNameView.setText(Splash.userName);
		answerContentView.setText(remark);
		
		// getJson returns an empty string on a non-200 status or an IOException; new
		// JSONObject("") then throws, and the question views stay blank.
		String returnstr=getJson(id);
		JSONObject obj=new JSONObject(returnstr);
		// Only the first character of replyer_name is kept, followed by a fixed suffix, so "ABC"
		// shows as "A" plus the suffix; an empty name throws StringIndexOutOfBoundsException.
		questionNameView.setText(obj.get("replyer_name").toString().subSequence(0, 1)+"律师");
		// Content is cut at the first "@": "text@tail" shows "text", while content without "@" is
		// shown whole.
		if(obj.get("content").toString().indexOf("@")!=-1){
			questionContentView.setText(obj.get("content").toString().substring(0, obj.get("content").toString().indexOf("@")));
		}else{
			questionContentView.setText(obj.get("content").toString());
		}
		// The scrolling movement method lets long text scroll inside its TextView instead of being
		// clipped.
		questionContentView.setMovementMethod(ScrollingMovementMethod.getInstance()) ;	
		answerContentView.setMovementMethod(ScrollingMovementMethod.getInstance()) ;	
		}catch(Exception err){
			Log.e(this.toString(), "error:"+err.toString());
		}
	}
	
	/**
	 * Sends a GET with the id appended to the query as is, and blocks until the whole body has
	 * been read as UTF-8; it never throws, returning an empty string on failure.
	 */
	public String getJson(String id){
		URL url;
        StringBuffer result=new StringBuffer();
        try {
          url = new URL("http://www.legal-portal.example/uccenter/leave.do?commandKey=goMoblieSingleLeave&leaveID="+id);
          if (url==null){
              System.out.println("读取url地址失败");
          }
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          conn.setDoInput(true);
          conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
          conn.setRequestMethod("GET");
          conn.connect();
          int code = conn.getResponseCode();
          if (code == HttpURLConnection.HTTP_OK)
          {
            BufferedReader br = new BufferedReader(new InputStreamReader(conn
                .getInputStream(), "utf-8"));
            String temp;
            // readLine drops line breaks, so the lines are joined with no separator, which is
            // harmless for JSON.
            while ((temp = br.readLine()) != null)
              result.append(temp);        
            br.close();
          }else{
            System.out.println("服务器返回错误的状态码:" + code);
          }
        } catch (IOException e){
          e.printStackTrace();
        }
        return result.toString();
      }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The six items share group Menu.FIRST and carry ids 0 to 5, which onOptionsItemSelected
		// dispatches on.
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

	//多选菜单栏
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {  
		   // Exit first calls Tools.getUrl with a path under Splash.url built from Splash fields,
		   // then closes the app through SysUtil.
		   if (item.getItemId() == 4){  
	        	Tools tools = new Tools();
	        	tools.getUrl(Splash.url + "/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=", 2000);
	        	SysUtil mSysUtil=new SysUtil(this);
	        	mSysUtil.exit();//退出程序
	        }else if (item.getItemId() == 0){
	        	Intent intent=new Intent();
	        	intent.setClass(LeaveContent.this, Update.class);
	        	startActivity(intent);
	        }else if (item.getItemId() == 1){
	        	Intent intent=new Intent();
	        	intent.setClass(LeaveContent.this, About.class);
	        	startActivity(intent);
	        }else if (item.getItemId() == 2){
	        	Intent intent=new Intent();
	        	intent.setClass(LeaveContent.this, Help.class);
	        	startActivity(intent);
	        }else if (item.getItemId() == 3){
	        	startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
	        }else if (item.getItemId() == 5){
	        	Intent intent=new Intent();
	        	intent.setClass(LeaveContent.this, DraleRix.class);
	        	startActivity(intent);
	        }
		   // Returning true marks every item as handled, including ids that match no branch.
		   return true;          
		   }
	 
	 @Override
	protected void onStart() {
		// super.onStart runs whether or not the dialog is shown; the positive button finishes this
		// screen and opens wireless settings, the negative button only finishes.
		if (!haveInternet()) {// 判断网络是否链接
			// 提示对话框
			Dialog dialog = new AlertDialog.Builder(LeaveContent.this).setTitle(
					"网络检测").setMessage("此功能需要连接网络，请您进行相关设置").setPositiveButton(
					"确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							startActivity(new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS));
						}
					}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							finish();
						}
					}).create();// 创建
			// 显示对话框
			dialog.show();
		}
		super.onStart();
	}
	 
	// 判断手机是否有网络
		private boolean haveInternet() {
			// Returns true only when an active network exists and reports itself connected; a null
			// NetworkInfo means no network and gives false.
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
}
