/*
 * Shows the details of one record and lets the user call its phone or mobile number. onCreate
 * fetches the record by id with getArticleContent on the calling thread, reads only the first
 * element of the reply's list array and fills the text views. It hides the call button for any
 * number that is JSON null or empty. The two call buttons share nowPhone and nowMobile with their
 * confirm dialogs, which place the call only for numbers PhoneNumberUtils accepts; the options
 * menu matches the other screens.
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

public class FDPContent extends Activity {
	    private TextView titleView;
	    private TextView phoneView;
	    private TextView mobileView;
	    private TextView specialtyView;
	    private TextView addressView;
	    private TextView titleText;
	    private ImageButton phoneButton;
	    private ImageButton mobileButton;
	    private AbsoluteLayout llout;
	    private ImageView cancelButton;
	    /**
	     * Set in onCreate to the reply's phone value or an empty string, and read later by the
	     * phone dialog's dial step.
	     */
	    private String nowPhone;
	    private String nowMobile;
	    View.OnClickListener cancelListener = new View.OnClickListener() {
			 public void onClick(View view){  	
				 finish();
			    
			 }
			 
		    };
    @Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	       
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(
		      WindowManager.LayoutParams.FLAG_FULLSCREEN,
		      WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.zdpcontent);
	        llout=(AbsoluteLayout) this.findViewById(R.id.widget0); 
  		    llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
	        Bundle bundle = this.getIntent().getExtras();
	        // The record ID used as the query condition; extras must be present or this throws
	        // before anything loads.
	        String id=bundle.getString("id");	    
	        String type=bundle.getString("type");	        
	        
	        
	        // Fetched before the views are looked up; an empty reply makes the JSONObject
	        // constructor below throw, which leaves every view with its layout text and both
	        // buttons visible.
	        String returnstr=getArticleContent(type,id);
	      
	        titleView = (TextView) findViewById(R.id.title);  
	        phoneView= (TextView) findViewById(R.id.phone);  
	        mobileView= (TextView) findViewById(R.id.phone1);  
	        specialtyView= (TextView) findViewById(R.id.postcode);  
	        addressView= (TextView) findViewById(R.id.adderss); 
	        titleText=(TextView) this.findViewById(R.id.widget50);
	        cancelButton=(ImageView) this.findViewById(R.id.widget51);
	        phoneButton=(ImageButton) this.findViewById(R.id.widget42);
	        mobileButton=(ImageButton) this.findViewById(R.id.jwidget43);
	        phoneButton.setOnClickListener(phoneListener); 
	        mobileButton.setOnClickListener(mobileListener); 
	        cancelButton.setOnClickListener(cancelListener);
	        try {
				JSONObject obj = new JSONObject(returnstr);
				JSONArray ja=(JSONArray) obj.get("list");	
				// Both buttons get the same system icon before either one may be hidden.
				phoneButton.setBackgroundResource(android.R.drawable.stat_sys_speakerphone);
				mobileButton.setBackgroundResource(android.R.drawable.stat_sys_speakerphone);
				// toString on JSONObject.NULL gives "null", so JSON null and the empty string are
				// treated alike; for example {"phone":null} yields nowPhone "" and an invisible
				// phone button. A missing key throws and skips all remaining fields.
				if((!(((JSONObject) ja.get(0)).get("phone").toString()).equals("null"))&&(!(((JSONObject) ja.get(0)).get("phone").toString()).equals(""))){
					this.nowPhone=(String) ((JSONObject) ja.get(0)).get("phone");
				}else{
					this.nowPhone="";
					phoneButton.setVisibility(View.INVISIBLE);
				}
				
				// Same rule for mobile, setting nowMobile and the visibility of the mobile button.
				if((!(((JSONObject) ja.get(0)).get("mobile").toString()).equals("null"))&&(!(((JSONObject) ja.get(0)).get("mobile").toString()).equals(""))){
					this.nowMobile=(String) ((JSONObject) ja.get(0)).get("mobile");
				}else{
					this.nowMobile="";
					mobileButton.setVisibility(View.INVISIBLE);
				}
				// Name and specialty are cast to String directly, without the null or empty check
				// used for the numbers.
				titleView.setText((String) ((JSONObject) ja.get(0)).get("name"));  
				phoneView.setText(nowPhone);   
				mobileView.setText(nowMobile);   
				specialtyView.setText((String) ((JSONObject) ja.get(0)).get("specialty"));  
				// offname fills the address view and is left blank when it is null or empty.
				if((!(((JSONObject) ja.get(0)).get("offname").toString()).equals("null"))&&(!(((JSONObject) ja.get(0)).get("offname").toString()).equals(""))){
					addressView.setText((String) ((JSONObject) ja.get(0)).get("offname"));	
				}else{
					addressView.setText("");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        // Also reached after a JSONException, so the shared spinner closes either way.
	        Splash.dialog.hide();
	    }
    /**
     * Asks for confirmation first; the dial step uses whatever nowPhone held after onCreate.
     */
    private View.OnClickListener phoneListener = new View.OnClickListener() {
		 public void onClick(View view){
			 Dialog dialog = new AlertDialog.Builder(FDPContent.this)
				.setTitle("确认拨打")
				.setMessage("确定呼叫该律师？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							       //如果输入的是合格的号码
						if (PhoneNumberUtils.isGlobalPhoneNumber(nowPhone)){
								// ACTION_CALL places the call directly instead of opening the
								// dialer, which requires the call-phone permission.
								Intent myIntentDial
					            =new Intent("android.intent.action.CALL",
					                Uri.parse("tel://"+nowPhone));
							startActivity(myIntentDial);								
								}
					
							}
						})
					.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Cancelling closes the whole detail screen, not just the dialog.
							FDPContent.this.finish();
						}
					})
					.create();
					dialog.show();
		  
		    }
		 
	    };
	    /**
	     * Mirror of phoneListener for the mobile number; its cancel button also finishes the
	     * screen.
	     */
	    private View.OnClickListener mobileListener = new View.OnClickListener() {
			 public void onClick(View view){
				 Dialog dialog = new AlertDialog.Builder(FDPContent.this)
					.setTitle("确认拨打")
					.setMessage("确定呼叫该律师？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								// Same dialing rule as phoneListener, checked against nowMobile.
								public void onClick(DialogInterface dialog,
										int which) {
								       //如果输入的是合格的号码
							if (PhoneNumberUtils.isGlobalPhoneNumber(nowMobile)){
									Intent myIntentDial
						            =new Intent("android.intent.action.CALL",
						                Uri.parse("tel://"+nowMobile));
								startActivity(myIntentDial);								
									}
						
								}
							})
						.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								FDPContent.this.finish();
							}
						})
						.create();
						dialog.show();
			  
			    }
			 
		    };
	      
	    /**
	     * Builds a query for a fixed infoset with page size 1, ID equal to id, sub set to 3000 and
	     * index 1, then joins the response lines without separators. A non-200 status or an
	     * IOException is printed and returns whatever was read so far, usually an empty string.
	     */
	    public static String getArticleContent(String type,String id){
			StringBuffer result=new StringBuffer(); 
			try {
				URL url = new URL("http://data.legalinfo.example/resourcecenter/qry/queryInfo.do?infosetid="+"qyls"+"&pagesize=1&pagenum=1"+"&sub=3000&condition=ID!!e!!"+id+"&index=1");
				if(url == null){
					System.out.println("读取url地址失败");}
					else{
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();				
				// 设置一些网络连接属性
				conn.setDoInput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.setRequestMethod("GET");
				// 打开连接
				conn.connect();
				
				int code = conn.getResponseCode();
				// Only a 200 reply body is read; any other code leaves result empty.
				if(code == HttpURLConnection.HTTP_OK){
					BufferedReader br = new BufferedReader(new InputStreamReader(
							conn.getInputStream(), "utf-8"));
					String temp;
					while ((temp = br.readLine()) != null) {
						result.append(temp);
					}
					br.close();
				} else{System.out.println("服务器返回错误的状态码:" + code);
				}
				
			}} catch (IOException e) {
				System.out.println("失败:\n"+e.getMessage());
				
			}
			return result.toString();// 获取HTTP响应内容
			
		}
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	  	
	        super.onCreateOptionsMenu(menu);
	      



			// Same six entries and ids as the other screens, which onOptionsItemSelected relies
			// on.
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
	  
		// Id 4 reports the session end through Tools, then exits via SysUtil; the other ids open
		// their screens, and every id returns true.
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
	
	    return true;
	
	 }
}
