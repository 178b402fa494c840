/*
 * Shows a mobile web page in a WebView with JavaScript enabled, after passing an address with the
 * value 13 to Tools.getUrl and hiding Splash.dialog. The Back key steps back through the page
 * history and falls through to the default Activity handling only once the WebView has no page to
 * return to.
 */
package com.draleRix;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** 
 * Video类：使用webview组件实现的网页布局页面
 */  

public class Video extends Activity{
	
	private WebView mWebView;

    Tools ts = new Tools();
    @Override  
    protected void onCreate(Bundle savedInstanceState) { 
    	
    	
        super.onCreate(savedInstanceState);  
        ts.getUrl("http://www.lawapp.example"+"/redirect/use.do?m=go&f="+Splash.t+
				"&t="+"13"+"&i="+Splash.returnID, 2000);
        setContentView(R.layout.video); 
        mWebView = (WebView) findViewById(R.id.myWebView);  
        WebSettings webSettings = mWebView.getSettings();  
       
        webSettings.setJavaScriptEnabled(true);  
        Splash.dialog.hide();
        mWebView.loadUrl("http://www.lawapp.example/waplive/mobile"); 
  
    }  

    //捕捉返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) { 
            mWebView.goBack();//返回上一页面  
            return true;  
        }
        return super.onKeyDown(keyCode, event);  
    }  
   
}
