/*
 * Shows a full-screen home grid of nine image buttons and sends each tap to another screen, most
 * of them after putting up a spinner dialog stored in the static Splash.dialog field, which this
 * class never dismisses. onCreate must request the no-title feature and set the fullscreen flags
 * before setContentView, then looks up the buttons and wires their click and touch listeners.
 * Leaving runs two ways: the Back key and menu item 4 both send an end-of-visit request through
 * Tools.getUrl and then call SysUtil.exit. onStart and onNewIntent close this screen when the
 * arriving intent carries a flag extra equal to SysUtil.EXIT_APPLICATION.
 */
package com.draleRix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

public class DraleRix extends Activity {
	/**
	 * The nine buttons are filled from R.layout.main in onCreate; the inline touch listeners read
	 * these fields, so the fields must be assigned before any listener fires.
	 */
	private ImageButton imageButton1;
	private ImageButton imageButton2;
	private ImageButton imageButton3;
	private ImageButton imageButton4;
	private ImageButton imageButton5;
	private ImageButton imageButton6;
	private ImageButton imageButton7;
	private ImageButton imageButton8;
	private ImageButton imageButton9;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, because the platform throws an
		// AndroidRuntimeException once content has been added; the fullscreen flags go on the same
		// window before the layout is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);    
		     
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.main);
			
		// Each cast assumes the layout has an ImageButton with this id; findViewById returns null
		// for a missing id, and the listener calls below would then throw.
		this.imageButton1 = (ImageButton) this.findViewById(R.id.imageButton1);
		this.imageButton2 = (ImageButton) this.findViewById(R.id.imageButton2);
		this.imageButton3 = (ImageButton) this.findViewById(R.id.imageButton3);
		this.imageButton4 = (ImageButton) this.findViewById(R.id.imageButton4);
		this.imageButton5 = (ImageButton) this.findViewById(R.id.imageButton5);
		this.imageButton6 = (ImageButton) this.findViewById(R.id.imageButton6);
		this.imageButton7 = (ImageButton) this.findViewById(R.id.imageButton7);
		this.imageButton8 = (ImageButton) this.findViewById(R.id.imageButton8);
		this.imageButton9 = (ImageButton) this.findViewById(R.id.imageButton9);

		// Click targets by button: 1 AllCalculator, 2 Case, 3 Login, 4 Department, 5 Law, 6 Order,
		// 7 FProvince, 8 Video, 9 LawnousList. Only buttons 3 and 6 open their screen without the
		// spinner.
		this.imageButton1.setOnClickListener(calculatorClickListener);
		this.imageButton2.setOnClickListener(caseClickListener);
		this.imageButton3.setOnClickListener(loginClickListener);
		this.imageButton4.setOnClickListener(departmentClickListener);
		this.imageButton5.setOnClickListener(lawClickListener);
		this.imageButton6.setOnClickListener(orderClickListener);
		this.imageButton7.setOnClickListener(provinceClickListener);
		this.imageButton8.setOnClickListener(videoClickListener);
		this.imageButton9.setOnClickListener(lawnousClickListener);
		
		
		
		// Press feedback: ACTION_DOWN sets the drawable's alpha to 0, hiding the icon, and any
		// other action, including a move while still pressed, sets it back to 255; invalidate
		// forces the redraw. Returning false leaves the event unconsumed, so the click listener
		// still fires. Only buttons 1 to 5 and 8 get this; buttons 6, 7 and 9 have no touch
		// feedback.
		this.imageButton1.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							imageButton1.getDrawable().setAlpha(0);
							imageButton1.invalidate();
						} else {
							imageButton1.getDrawable().setAlpha(255);
							imageButton1.invalidate();
						}
						return false;
					}

				});
		this.imageButton2.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							imageButton2.getDrawable().setAlpha(0);
							imageButton2.invalidate();
						} else {
							imageButton2.getDrawable().setAlpha(255);
							imageButton2.invalidate();
						}
						return false;
					}

				});
		this.imageButton3.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							imageButton3.getDrawable().setAlpha(0);
							imageButton3.invalidate();
						} else {
							imageButton3.getDrawable().setAlpha(255);
							imageButton3.invalidate();
						}
						return false;
					}

				});
		this.imageButton4.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							imageButton4.getDrawable().setAlpha(0);
							imageButton4.invalidate();
						} else {
							imageButton4.getDrawable().setAlpha(255);
							imageButton4.invalidate();
						}
						return false;
					}

				});
		this.imageButton5.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							imageButton5.getDrawable().setAlpha(0);
							imageButton5.invalidate();
						} else {
							imageButton5.getDrawable().setAlpha(255);
							imageButton5.invalidate();
						}
						return false;
					}

				});
		this.imageButton8.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							imageButton8.getDrawable().setAlpha(0);
							imageButton8.invalidate();
						} else {
							imageButton8.getDrawable().setAlpha(255);
							imageButton8.invalidate();
						}
						return false;
					}

				});

	}

//计算器
	private View.OnClickListener calculatorClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The new ProgressDialog uses this activity as its context and replaces whatever
			// Splash.dialog held before. It is shown before startActivity, so the spinner is
			// visible while the next screen loads.
			Splash.dialog=new ProgressDialog(DraleRix.this);  
	        Splash.dialog.setTitle("数据读取中");
			//进度条显示信息
			Splash.dialog.setMessage("请稍候...");
	        Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(DraleRix.this, AllCalculator.class);
			startActivity(intent);
		}
	};
	//案例
	private View.OnClickListener caseClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Splash.dialog=new ProgressDialog(DraleRix.this);  
	        Splash.dialog.setTitle("数据读取中");
			//进度条显示信息
			Splash.dialog.setMessage("请稍候...");
	        Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        Splash.dialog.show();
            Intent intent = new Intent();
            intent.setClass(DraleRix.this, Case.class);
			startActivity(intent);
			
		}
	};
	//用户登录
	private View.OnClickListener loginClickListener = new View.OnClickListener() {

		// Login opens directly, with no spinner.
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(DraleRix.this, Login.class);
			startActivity(intent);
			
		}
	};
	//便民部门
	private View.OnClickListener departmentClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Splash.dialog=new ProgressDialog(DraleRix.this);  
	        Splash.dialog.setTitle("数据读取中");
			//进度条显示信息
			Splash.dialog.setMessage("请稍候...");
	        Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(DraleRix.this, Department.class);
			startActivity(intent);
			
		}
	};
	//法律相关资讯
	private View.OnClickListener lawClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			Splash.dialog=new ProgressDialog(DraleRix.this);  
	        Splash.dialog.setTitle("数据读取中");
			//进度条显示信息
			Splash.dialog.setMessage("请稍候...");
	        Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        Splash.dialog.show();
			
			Intent intent = new Intent();
			intent.setClass(DraleRix.this, Law.class);
			startActivity(intent);
			
		}
	};

	//分省法律服务
	private View.OnClickListener provinceClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Splash.dialog=new ProgressDialog(DraleRix.this);  
	        Splash.dialog.setTitle("数据读取中");
			//进度条显示信息
			Splash.dialog.setMessage("请稍候...");
	        Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        Splash.dialog.show();
			// FProvince receives one string extra under the key type, passed through unchanged.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("type","qyls");
			intent.putExtras(bundle);
			intent.setClass(DraleRix.this, FProvince.class);
			startActivity(intent);
			
		}
	};
	private View.OnClickListener videoClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Splash.dialog=new ProgressDialog(DraleRix.this);  
	        Splash.dialog.setTitle("数据读取中");
			//进度条显示信息
			Splash.dialog.setMessage("请稍候...");
	        Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        Splash.dialog.show();
			Intent intent = new Intent();
			intent.setClass(DraleRix.this, Video.class);
			startActivity(intent);
			
		}
	};
	private View.OnClickListener lawnousClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Splash.dialog=new ProgressDialog(DraleRix.this);  
	        Splash.dialog.setTitle("数据读取中");
			//进度条显示信息
			Splash.dialog.setMessage("请稍候...");
	        Splash.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        Splash.dialog.show();
			Intent intent = new Intent();
			// LawnousList gets two string extras, id and pageNum, with pageNum starting at "1".
			// Both are stored as strings, so reading them with getInt would give the default value
			// instead.
			Bundle bundle = new Bundle();
			bundle.putString("id","214086856");
			bundle.putString("pageNum","1");
			intent.putExtras(bundle);
			intent.setClass(DraleRix.this, LawnousList.class);
			startActivity(intent);
			
		}
	};
	private View.OnClickListener orderClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Order, like Login, opens without the spinner.
			Intent intent = new Intent();
			intent.setClass(DraleRix.this, Order.class);
			startActivity(intent);
			
		}
	};

	/**
	 * Checks the intent that launched this activity, and finishes the screen when its flag extra
	 * equals SysUtil.EXIT_APPLICATION. A missing extra reads as 0, so an ordinary launch does not
	 * match. super.onStart still runs after finish, because the framework requires every onStart
	 * override to call it.
	 */
	protected void onStart(){
		if(this.getIntent().getIntExtra("flag",0)==SysUtil.EXIT_APPLICATION){
			this.finish();
		}
		super.onStart();
	}
	/**
	 * An intent delivered to an instance that already exists arrives here, while getIntent keeps
	 * returning the older one, so the flag is checked on the argument instead.
	 */
	protected void onNewIntent(Intent intent) {
		if(intent.getIntExtra("flag",0)==SysUtil.EXIT_APPLICATION){
			this.finish();
		}
		super.onNewIntent(intent);
	}
	public void onOptionsMenuClosed(Menu menu){
		super.onOptionsMenuClosed(menu);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) { 
			
			// Only the first Back event counts: getRepeatCount() == 0 skips the auto-repeats of a
			// held key, so the end request and the exit run once. The request URL carries
			// Splash.t, Splash.returnID and an empty u value. The event then goes on to
			// super.onKeyDown, whose default Back handling finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) { 
				Tools ts=new Tools();
				ts.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=",2000);
				SysUtil mSysUtil = new SysUtil(this);
				mSysUtil.exit();
			}
			return super.onKeyDown(keyCode, event); 
			 
		} 
	// 创建菜单选项时调用
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// All six items share order 3, so they appear in the order they are added. Item ids 0 to 5
		// are the values that onOptionsItemSelected tests.
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.FIRST, 0, 3, "程序更新")
			.setIcon(android.R.drawable.ic_menu_rotate);
		menu.add(Menu.FIRST, 1, 3, "关于我们")
		.setIcon(android.R.drawable.ic_menu_info_details);
		menu.add(Menu.FIRST, 2, 3, "使用帮助")
			.setIcon(android.R.drawable.ic_menu_help);
		menu.add(Menu.FIRST, 3, 3, "系统设置")
			.setIcon(android.R.drawable.ic_menu_manage);
		menu.add(Menu.FIRST, 4, 3, "退出程序")
			.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(Menu.FIRST, 5, 3, "返回首页")
		.setIcon(android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(menu);
	}
	// 单击某一个菜单项时触发
	public boolean onOptionsItemSelected(MenuItem item) 
	{
			// Ids are tested with separate ifs, and at most one can match because each item has a
			// single id. The method returns true for every selection, including ids it does not
			// recognise, marking it handled.
			if (item.getItemId() == 4) {//退出程序
				Tools ts=new Tools();
				ts.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+"&i="+Splash.returnID+"&u=",2000);
				SysUtil mSysUtil = new SysUtil(this);
				mSysUtil.exit();
			}
			if (item.getItemId() == 0) {//程序更新
				Intent intent = new Intent();
				intent.setClass(this, Update.class);
				startActivity(intent);
			}

			if (item.getItemId() == 1) {// 关于我们
				Intent intent = new Intent();
				intent.setClass(this, About.class);
				startActivity(intent);
			}

			if (item.getItemId() == 2) {//使用帮助
				Intent intent = new Intent();
				intent.setClass(this, Help.class);
				startActivity(intent);
			}
			if (item.getItemId() == 3) {//系统设置
				// Opens the system Settings app through the platform's ACTION_SETTINGS intent, not
				// a screen of this app.
				startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
			}
			if (item.getItemId() == 5) {//返回首页
				Intent intent = new Intent();
				// Starts DraleRix again with no intent flags set; how this affects the back stack
				// depends on the activity's launch mode.
				intent.setClass(this, DraleRix.class);
				startActivity(intent);
			}
			return true;
	}
}
