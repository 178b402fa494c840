/*
 * Shows one directory entry, with name, phone, postal code and address, fetched from a remote
 * query service, and offers to dial its phone number. onCreate reads the "id" and "type" extras
 * and passes them to getArticleContent. It fills the four text views from the first element of
 * "list" and keeps the number in nowPhone for the call button. The call button asks for
 * confirmation and starts a CALL intent only when the number passes
 * PhoneNumberUtils.isGlobalPhoneNumber. The options menu matches CaseList's, with the same six ids
 * and actions.
 */
package com.draleRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DPContent extends Activity{

	private TextView titleView;
	private TextView phoneView;
	private TextView postcodeView;
	private TextView addressView;
	private TextView titleText;
	private ImageView  cancelButton;
	private AbsoluteLayout llout;
	private ImageButton  imageButton;
	/**
	 * Set only when the response parses, so it stays null if the fetch or parse fails. The call
	 * dialog checks it before dialing.
	 */
	private String nowPhone;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dpcontent);
		llout=(AbsoluteLayout)findViewById(R.id.widget0);
		llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		Bundle bundle =this.getIntent().getExtras();
		String id = bundle.getString("id");
		String type = bundle.getString("type");		
		// Argument order matters: type becomes the infosetid parameter and id becomes the value in
		// the ID condition.
		String returnstr = getArticleContent(type,id);	
		titleView=(TextView)findViewById(R.id.title);
		phoneView=(TextView)findViewById(R.id.phone);	
		postcodeView=(TextView)findViewById(R.id.postcode);
		addressView=(TextView)findViewById(R.id.adderss);
		titleText=(TextView)findViewById(R.id.widget50);
		cancelButton=(ImageView)findViewById(R.id.widget51);
		imageButton=(ImageButton)findViewById(R.id.widget42);
		// Listeners are attached before parsing, so both buttons work even when the data never
		// loads.
		imageButton.setOnClickListener(callListener);
		cancelButton.setOnClickListener(cancelListener);
		try{
			// Only the first record is used. An empty list, or an empty response string, throws
			// JSONException here, which is caught and leaves the views as laid out.
			JSONArray ja=(JSONArray)new JSONObject(returnstr).get("list");
			// The phone icon is applied only once the response has parsed and "list" has been
			// found.
			imageButton.setBackgroundResource(android.R.drawable.stat_sys_speakerphone);
			// Each field is cast to String, so the service must send name, phone, postalcode and
			// address as JSON strings.
			nowPhone=(String)((JSONObject)ja.get(0)).get("phone");
			titleView.setText((String)((JSONObject)ja.get(0)).get("name"));
			phoneView.setText(nowPhone);
			postcodeView.setText((String)((JSONObject)ja.get(0)).get("postalcode"));
			addressView.setText((String)((JSONObject)ja.get(0)).get("address"));
		} catch (JSONException e) {		
			e.printStackTrace();
		}

		// Runs whether or not parsing succeeded, so the shared progress dialog from the previous
		// screen is always dismissed.
		Splash.dialog.hide();
	}
	
	
	View.OnClickListener callListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			Dialog alertDialog = new AlertDialog.Builder(DPContent.this).setTitle("确认拨打").setMessage("确定连接该机构？").setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// A number that fails the format check makes the confirm button do
							// nothing.
							if(PhoneNumberUtils.isGlobalPhoneNumber(nowPhone)){
							// The CALL action places the call directly rather than opening the
							// dialer, which needs the CALL_PHONE permission.
							Intent myIntentDial = new Intent("android.intent.action.CALL",
									Uri.parse("tel://"+nowPhone));
							DPContent.this.startActivity(myIntentDial);							
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Choosing cancel in the dialog closes the whole screen, not just the
							// dialog.
							DPContent.this.finish();
							}
					}).create();
			alertDialog.show();
		}
	};	
	
	View.OnClickListener cancelListener = new View.OnClickListener() {
		public void onClick(View v) {
			DPContent.this.finish();
		}
	};
	
	/**
	 * 请求网络返回字符串
	 * @param sub
	 * @param keyword
	 * @return
	 */
	public static String getArticleContent(String sub,String keyword){	
				// Static, so it needs no activity state. It asks for a single record (pagesize 1,
				// pagenum 1) and appends keyword unencoded after a fixed condition prefix. The
				// body lines are joined without separators. It returns an empty string on a
				// non-200 status or an IOException, after printing the code or message.
				StringBuffer  result = new StringBuffer();  
		        try {
		        	URL url = new URL("http://service.example/resourcecenter/qry/queryInfo.do?"
						+  "infosetid=" + sub 
						+  "&pagesize=1&pagenum=1&sub=3000"
						+  "&index=1&condition=ID!!e!!" + keyword);
		            if (url == null) {
		                System.out.println("读取url地址失败");  
		            }
		            HttpURLConnection conn= (HttpURLConnection)url.openConnection();
		            conn.setDoInput(true);
		            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");  
		            conn.setRequestMethod("GET");		        
		            conn.connect();
		            int code=conn.getResponseCode();    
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
	                System.out.println("失败:\n"+e.getMessage());  
	            }
	           
		        return result.toString(); 
	}	
		
	// [ComponentEvents.KeyEvents] {MenuItem} = 底部的点击式菜单
		public boolean onCreateOptionsMenu(Menu aMenu)
		{
			super.onCreateOptionsMenu(aMenu);    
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
			// Id 4 passes an address built from Splash.url, Splash.t and Splash.returnID, together
			// with 2000, to Tools.getUrl, and then calls SysUtil.exit.
			if(aMenu.getItemId()==4){
				Tools tools = new Tools();
				tools.getUrl(Splash.url+"/redirect/visitor.do?m=end&f=" + Splash.t + "&i=" + Splash.returnID + "&u=", 2000);
				SysUtil mSysUtil = new SysUtil(this);
				mSysUtil.exit();
			}else if(aMenu.getItemId()==0){
				Intent intent = new Intent();
				intent.setClass(DPContent.this, Update.class);
				DPContent.this.startActivity(intent);
			}else if(aMenu.getItemId()==1){
				Intent intent = new Intent();
				intent.setClass(DPContent.this, About.class);
				DPContent.this.startActivity(intent);
			}else if(aMenu.getItemId()==2){
				Intent intent = new Intent();
				intent.setClass(DPContent.this, Help.class);
				DPContent.this.startActivity(intent);
			}else if(aMenu.getItemId()==3){
				DPContent.this.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
			}else if(aMenu.getItemId()==5){
				Intent intent = new Intent();
				intent.setClass(DPContent.this, DraleRix.class);
				DPContent.this.startActivity(intent);
			}
			// Every selection is reported as handled, including ids that match no branch.
			return true;
		}
}
