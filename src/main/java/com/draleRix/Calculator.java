/*
 * Case-fee calculator: a spinner picks one of nine case types. For the first three the user types
 * an amount and the submit button turns it into a fee in overText. The other six disable input and
 * show a fixed fee text at once. The spinner listener stores the position in selectValue, which
 * submitListener reads to choose the formula. On creation the activity requests a use.do URL
 * through Tools, builds the full-screen layout and hides Splash.dialog, and its options menu
 * matches the other screens.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Calculator extends Activity {
	private Spinner mySpinner;
	private EditText editText;
	private Button subButton;
	private TextView overText;
	private TextView myTextView;
	private TextView titleText;
	private ImageView cancelButton;
	private ArrayAdapter<String> adapter;
	/**
	 * Last spinner position, starting at 0 like the spinner's first entry; 0–2 choose a formula in
	 * submitListener, while 3–8 leave the submit button disabled.
	 */
	private int selectValue;
	/**
	 * Spinner labels; their order defines the positions tested in onItemSelected and
	 * submitListener, so inserting an entry shifts every case after it.
	 */
	private List<String> list = new ArrayList<String>();	
	

	View.OnClickListener submitListener = new OnClickListener() {
		@Override
		public void onClick(View v) { 
			//隐藏软键盘    
			InputMethodManager   imm   =   (InputMethodManager)   getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
			
			// Only the integer part of the input is used: empty input or input starting with a dot
			// gives 0, and "1234.56" is cut at the dot to 1234.
			long shuru = 0;
			long result = 0;
			Editable innerValue = editText.getText();
			if(innerValue.toString().equals("") || innerValue.toString().substring(0, 1).equals(".")){
				shuru = 0;
			}else if(innerValue.toString().indexOf(".") == -1){
				shuru = Long.parseLong(innerValue.toString());
			}else{
				shuru =Long.parseLong(innerValue.toString().substring(0, innerValue.toString().indexOf(".")));
			}
			
			// Case 0 charges the whole amount at the rate of the bracket it falls in and truncates
			// the product. For example, 150000 lies in 100000–200000 and gives 150000*0.020 =
			// 3000, 5000 gives the flat 50, and 1500000 uses integer arithmetic, 1500000*9/1000 =
			// 13500. An amount of 0 matches no bracket, so the result stays 0 and the screen shows
			// 0元.
			if(selectValue == 0){
				if (shuru >0 && shuru <=10000)
					result = 50;
				else
					if (shuru >10000 && shuru <=100000)
						result = (int)(shuru * 0.025);
					else
						if (shuru >100000 && shuru <=200000)
							result = (int)(shuru * 0.020);
						else
							if (shuru >200000 && shuru <=500000)
								result = (int)(shuru *0.015);
							else 
								if (shuru > 500000 && shuru <=1000000 )
									result = (int)(shuru * 0.01);
								else
									if (shuru >1000000 && shuru <= 2000000 )
										result = shuru * 9 / 1000;
									else
										if (shuru >2000000 && shuru <=5000000 )
											result = (int)(shuru * 0.008);
										else
											if (shuru >5000000 &&shuru <= 10000000)
												result = (int)(shuru * 0.007);
											else
												if (shuru >10000000 &&shuru <= 20000000 )
													result = (int)(shuru * 0.006);
												else 
													if (shuru >20000000)
														result = (long)(shuru * 0.005);

				overText.setText(result+"元");
			}else
				if(selectValue == 1){
					// Case 1 shows a fixed range below 200000. From 200000 up, only the excess is
					// charged at 0.005, and because that product is a double the text keeps a
					// decimal: 300000 gives 100000*0.005, shown as "500.0元".
					if (shuru < 200000){
						overText.setText("50-300元");
					}else if(shuru >= 200000){
						overText.setText(((shuru-200000)*0.005)+"元");
					}
				}else{
					if(selectValue == 2){
						// Case 2 shows a per-item range up to 50000, then applies 0.001 up to
						// 100000 and 0.005 above it, truncated: 80000 gives 80元 and 200000 gives
						// 1000元.
						if(shuru<=50000){
							overText.setText("每件100-500");	
						}else if(shuru > 50000 && shuru <= 100000){
							overText.setText(((int)(shuru * 0.001))+"元");
						}else if(shuru > 100000)
							overText.setText(((long)(shuru * 0.005))+"元");	
					}
				}
		}
	};
	
	OnClickListener cancelListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Calculator.this.finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Requests a use.do URL carrying Splash.t and Splash.returnID each time the activity is
		// created, before any layout is set.
		Tools ts = new Tools();
		ts.getUrl("http://www.lawapp.example/redirect/use.do?m=go&f=" + Splash.t + "&t=14&i=" + Splash.returnID, 2000);

		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.calculator);

		// The list is filled before the ArrayAdapter wraps it; entries added later would need
		// notifyDataSetChanged to show up.
		list.add("财产案件");
		list.add("离婚案件（涉及财产）");
		list.add("人格权侵权损害");
		list.add("其他非财产案件");
		list.add("劳动争议案件");
		list.add("商标、专利、海事行政案件");
		list.add("知识产权民事案件");
		list.add("其他行政案件");
		list.add("当事人提出案件管辖权异议不成立的");
		overText = (TextView) findViewById(R.id.text6);
		myTextView = (TextView) findViewById(R.id.text2);
		mySpinner = (Spinner) findViewById(R.id.spinner_City);
		editText = (EditText) findViewById(R.id.text8);
		subButton = (Button) findViewById(R.id.button);
		titleText = (TextView) findViewById(R.id.widget50);
		cancelButton = (ImageView) findViewById(R.id.widget51);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mySpinner.setAdapter(adapter);
		
		// DigitsKeyListener(false, true) accepts digits and a decimal point but no sign, so the
		// parsing in submitListener never sees a minus.
		DigitsKeyListener   numericOnlyListener   =   new   DigitsKeyListener(false,   true);
		editText.setKeyListener(numericOnlyListener);
		

		mySpinner
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions 0–2 clear the previous result and re-enable input, since an
						// earlier fixed-fee choice disabled it; positions 3–8 disable the field
						// and button and show the fixed fee text.
						selectValue = position;
						if(position==0){
							overText.setText("");
							editText.setEnabled(true);
							subButton.setEnabled(true);
						}else if(position==1){
							overText.setText("");
							editText.setEnabled(true);
							subButton.setEnabled(true);
						}else if(position==2){
							overText.setText("");
							editText.setEnabled(true);
							subButton.setEnabled(true);
						}else if(position==3){
							editText.setEnabled(false);
							subButton.setEnabled(false);
							overText.setText("每件交纳50-100.00元");
						}else if(position==4){
							editText.setEnabled(false);
							subButton.setEnabled(false);
							overText.setText("每件交纳10.00元");
						}else if(position==5){
							editText.setEnabled(false);
							subButton.setEnabled(false);
							overText.setText("每件交纳100.00元");
						}else if(position==6){
							editText.setEnabled(false);
							subButton.setEnabled(false);
							overText.setText("每件交纳500-1000.00元");
						}else if(position==7){
							editText.setEnabled(false);
							subButton.setEnabled(false);
							overText.setText("每件交纳50.00元");
						}else if(position==8){
							editText.setEnabled(false);
							subButton.setEnabled(false);
							overText.setText("每件交纳50-100.00元");
						}
						parent.setVisibility(View.VISIBLE);
					}
					
					public void onNothingSelected(AdapterView<?> parent) {
						// myTextView is only written here, when the selection is cleared.
						myTextView.setText("NONE");
						parent.setVisibility(View.VISIBLE);
					}
				});
		mySpinner
		.setOnTouchListener(new android.view.View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch to the spinner's own handling, so it still
				// opens its list.
				return false;
			}
			
		});
		
		mySpinner
		.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				v.setVisibility(View.VISIBLE);
			}
			
		});
		
		subButton.setOnClickListener(submitListener);
		cancelButton.setOnClickListener(cancelListener);
		// Hidden only after all views and listeners are set, which assumes Splash already created
		// the dialog.
		Splash.dialog.hide();
	}

	
	
	/**
	 * Ids 0–5 must stay in step with the branches of onOptionsItemSelected; the shared order 3
	 * leaves insertion order to decide the layout.
	 */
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

	public boolean onOptionsItemSelected(MenuItem item) {
		// Exit passes the visitor.do end URL to Tools.getUrl and then calls SysUtil.exit; this
		// branch does not call finish on the activity itself.
		if(item.getItemId() == 4){
			Tools tools = new Tools();
			tools.getUrl(Splash.url + "/redirect/visitor.do?m=end&f=" + Splash.t
					+ "&i=" + Splash.returnID + "&u=", 2000);
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		}
		else if(item.getItemId() == 0){
			Intent intent = new Intent();
			intent.setClass(Calculator.this, Update.class);
			startActivity(intent);
		}
		else if(item.getItemId() == 1){
			Intent intent = new Intent();
			intent.setClass(Calculator.this, About.class);
			startActivity(intent);
		}
		else if(item.getItemId() == 2){
			Intent intent = new Intent();
			intent.setClass(Calculator.this, Help.class);
			startActivity(intent);
		}
	    else if(item.getItemId() == 3){
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
		}
		else if(item.getItemId() == 5){
			Intent intent = new Intent();
			intent.setClass(Calculator.this, DraleRix.class);
			startActivity(intent);
		}
		// Every selection, including ids with no branch, is reported as handled.
		return true;
	}
	
	
	
}
