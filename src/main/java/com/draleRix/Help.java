/*
 * Shows the help layout with a customer-service line in which the number is a tappable tel: link.
 * The back image closes the screen, and the options menu matches the other screens. All work
 * happens in onCreate, with no network access except when the exit item is chosen.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class Help extends Activity  {
	private ImageView cancelButton;

	private TextView tv;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN 
       	,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.help);
               
       	cancelButton = (ImageView)findViewById(R.id.widget51);
		tv = (TextView)findViewById(R.id.widget32);
		
		// The label up to and including the colon is five characters, so the bold span covers 0 to
		// 5. The ten digits after it fill 5 to 15, which is the full string length.
		SpannableString ss = new SpannableString("客服电话：4001234567");
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The tel: URL repeats the digits in the text. Changing the number means updating both
		// strings and the end index 15.
		ss.setSpan(new URLSpan("tel:4001234567"), 5, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);         
		tv.setText(ss);  
		// Without LinkMovementMethod the URLSpan is drawn but taps on it are not handled.
		tv.setMovementMethod(LinkMovementMethod.getInstance());  
		
		cancelButton.setOnClickListener(cancelListener);					
    }
	View.OnClickListener cancelListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			finish(); 
			}
		};
		
		
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		menu.add ( 1, 0,3, "程序更新").setIcon(android.R.drawable.ic_menu_rotate);
		menu.add ( 1, 1,3, "关于我们").setIcon(android.R.drawable.ic_menu_info_details);
		menu.add ( 1, 2,3, "使用帮助").setIcon(android.R.drawable.ic_menu_help);
		menu.add ( 1, 3,3, "系统设置").setIcon(android.R.drawable.ic_menu_manage);
		menu.add ( 1, 4,3, "退出程序").setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		menu.add ( 1, 5,3, "返回首页").setIcon(android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected ( MenuItem item )
	{
		if(item.getItemId () == 4)
			{
			Tools tools = new Tools();
			tools.getUrl(Splash.url
					+ "/redirect/visitor.do?m=end&f=" + Splash.t+"&i="+Splash.returnID+"&u=",2000);
			SysUtil mSysUtil = new SysUtil (this);
			mSysUtil.exit();
			}
		else if(item.getItemId () == 0)
		{
			Intent intent = new Intent();
			intent.setClass(this, Update.class);
			startActivity(intent);
		}
		else if(item.getItemId () == 1)
		{
			Intent intent = new Intent();
			intent.setClass(this, About.class);
			startActivity(intent);
		}
		else if(item.getItemId () == 2)
		{
			Intent intent = new Intent();
			// The help item starts a new Help activity even from this screen, so each tap stacks
			// another copy.
			intent.setClass(this, Help.class);
			startActivity(intent);
		}
		else if(item.getItemId () == 3)
		{
			Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			startActivity(intent); 
		}
		else if(item.getItemId () == 5)
		{
			Intent intent = new Intent();
			intent.setClass(this, DraleRix.class);
			startActivity(intent);
		}
		return true ;
	}
}
