/*
 * Computes a personal income tax amount for the income type chosen in the spinner and shows it to
 * two decimals, alongside a reset button, an options menu and focus handlers that select a field's
 * text. onCreate wires everything together. The spinner listener stores the position in
 * selectValue, shows or hides the extra input rows and resets all fields. The calculate listener
 * then reads the three fields, switches on selectValue and calls wageTax, bonusTax, labourTax or
 * royaltyTax, or applies a flat 20% rate. The text watchers only recolor the reset button: gray
 * when the edited field reads "", "0" or "2000" respectively, black otherwise.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 *  个人所得税计算器
 */
public class TaxationCalculator extends Activity { 
	private Spinner taxationSpinner; 
	private Button calculatorButton;
	private Button resetButton;
	private EditText credit;
	private EditText social_insurance;
	private EditText cutoff_point;
	private TextView line2;
	private TextView line3; 
	private TextView line5;
	private TextView social_insurance_text1;
	private TextView cutoff_point_text2;
	private TableRow tablerow3;
	private TableRow tablerow4;
	private TextView taxation_result;
	/**
	 * Spinner position, written by the item listener and read by the calculate listener; it stays
	 * 0, the wage case, until a selection arrives.
	 */
	private int selectValue;
	private LinearLayout llout;


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);    
		setContentView(R.layout.taxation);
		// Passes an address built from Splash.t, Splash.returnID and the value 15 to Tools.getUrl
		// with 2000; the returned value is not used.
		Tools ts= new Tools();
		ts.getUrl("http://www.lawapp.example"+"/redirect/use.do?m=go&f="+Splash.t+
				"&t="+"15"+"&i="+Splash.returnID, 2000);

		taxationSpinner = (Spinner)findViewById(R.id.taxation_spinner_labels);      
		calculatorButton = (Button)findViewById(R.id.calculator_button);
		resetButton = (Button)findViewById(R.id.reset_button);
		credit = (EditText)findViewById(R.id.credit_Text);
		social_insurance = (EditText)findViewById(R.id.social_insurance_Text);
		cutoff_point = (EditText)findViewById(R.id.cutoff_point_Text);
		line2= (TextView)findViewById(R.id.line2);
		line3= (TextView)findViewById(R.id.line3);
		line5= (TextView)findViewById(R.id.line5);
		social_insurance_text1= (TextView)findViewById(R.id.social_insurance_text1);
		cutoff_point_text2= (TextView)findViewById(R.id.cutoff_point_text2);
		tablerow3= (TableRow)findViewById(R.id.TableRow03);
		tablerow4= (TableRow)findViewById(R.id.TableRow04);
		taxation_result = (TextView)findViewById(R.id.taxation_result_Text);
		llout = (LinearLayout)findViewById(R.id.LinearLayout1);


		Drawable drawable=getResources().getDrawable(R.drawable.bgcolor); 
		getWindow().setBackgroundDrawable(drawable);// 设置背景


		//输入内容为默认值时重置按钮文字变灰
		credit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {    
				// Each watcher only looks at its own field, so any later edit to another field
				// overwrites the color, and the button reflects only the last edited field.
				if("".equals(credit.getText().toString().trim())){
					resetButton.setTextColor(Color.parseColor("#8C8E8C"));

				}else{
					resetButton.setTextColor(Color.parseColor("#000000"));
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {	          
			}
		});
		social_insurance.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {    
				if("0".equals(social_insurance.getText().toString().trim())){
					resetButton.setTextColor(Color.parseColor("#8C8E8C"));

				}else{
					resetButton.setTextColor(Color.parseColor("#000000"));
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}

		});
		cutoff_point.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {    
				if("2000".equals(cutoff_point.getText().toString().trim())){
					resetButton.setTextColor(Color.parseColor("#8C8E8C"));

				}else{
					resetButton.setTextColor(Color.parseColor("#000000"));
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {
			}
		});

		// These run after the watchers are attached, so they fire them; the cutoff watcher fires
		// last and sets the reset button color.
		social_insurance.setText(R.string.social_insurance_value);//默认值
		cutoff_point.setText(R.string.cutoff_point_value);//默认值


		//自定spinner选项
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.taxation_type_labels,  android.R.layout.simple_spinner_item);  
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		taxationSpinner.setAdapter(adapter); 

		//使用spinner选项对应ID
		AdapterView.OnItemSelectedListener typeListener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
				selectValue = position;
				// Positions 0 and 8 make the same rows visible and differ only in the two labels;
				// every other position hides rows 3 and 4 and their lines, leaving only the income
				// field visible.
				if(selectValue ==0 || selectValue ==8)
				{
					if(selectValue ==0)
					{
						social_insurance_text1.setText(R.string.social_insurance);
						cutoff_point_text2.setText(R.string.cutoff_point);
						tablerow3.setVisibility(View.VISIBLE);
						tablerow4.setVisibility(View.VISIBLE);
						line2.setVisibility(View.VISIBLE);
						line3.setVisibility(View.VISIBLE);
						line5.setVisibility(View.VISIBLE);	
					}
					else
					{
						social_insurance_text1.setText(R.string.reasonable_cost);
						cutoff_point_text2.setText(R.string.property);
						tablerow3.setVisibility(View.VISIBLE);
						tablerow4.setVisibility(View.VISIBLE);	
						line2.setVisibility(View.VISIBLE);
						line3.setVisibility(View.VISIBLE);
						line5.setVisibility(View.VISIBLE);	
					}
				}
				else
				{
					tablerow3.setVisibility(View.GONE);
					tablerow4.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);
					line5.setVisibility(View.GONE);
				}

				// Every type change clears the income and result and restores the defaults, so
				// hidden fields hold their default values rather than stale input when calculate
				// reads them.
				credit.setText("");
				social_insurance.setText(R.string.social_insurance_value);
				cutoff_point.setText(R.string.cutoff_point_value);
				taxation_result.setText("");

				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(credit.getWindowToken(), 0); //强制隐藏键盘 	
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};

		//计算按钮事件
		View.OnClickListener calculateListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {   	         
				try	{   	

					// All three fields are parsed for every type, even when two rows are hidden;
					// an empty or non-numeric field makes parseDouble throw, the catch below
					// absorbs it, and the previous result text stays.
					double credit_value = Double.parseDouble(credit.getText().toString());
					double social_insurance_value = Double.parseDouble(social_insurance.getText().toString());
					double cutoff_point_value = Double.parseDouble(cutoff_point.getText().toString());
					// Taxable remainder used only by case 0; for example income 5000, cutoff 2000
					// and insurance 0 give 3000, which wageTax turns into 3000*15/100 - 125 = 325.
					double TSum=credit_value-cutoff_point_value-social_insurance_value;

					double f_result;

					// Prints 325 as 325.00; rounding uses DecimalFormat's default HALF_EVEN mode.
					DecimalFormat nf = new DecimalFormat("0.00");//精确到小数2位

					// Positions outside 0 to 10 match no case and leave the result text unchanged.
					switch (selectValue) {

					case 0:
						f_result=wageTax(TSum);// 1.工资薪金
						taxation_result.setText(nf.format(f_result));
						break;

					case 1:	
						f_result=bonusTax(credit_value);	// 2.另行支付的全年一次性奖金收入
						taxation_result.setText(nf.format(f_result));
						llout.setBackgroundColor(Color.parseColor("#C1C1C2"));
						break;

					case 2:	    //赠予所得
						f_result=bonusTax(credit_value);
						taxation_result.setText(nf.format(f_result));
						break;

					case 3:	
						f_result=labourTax(credit_value);//3.劳务报酬
						taxation_result.setText(nf.format(f_result));
						break;

					case 4:
						// Pays 70% of the royaltyTax amount, e.g. 5000 gives 800 * 70/100 = 560.
						f_result=royaltyTax(credit_value)*70/100;   //4.稿酬所得	
						taxation_result.setText(nf.format(f_result));
						break;

					case 5:
						f_result=royaltyTax(credit_value);   //5.特许权使用费	
						taxation_result.setText(nf.format(f_result));
						break;

					case 6:
						// Flat rate on the whole amount, for example 1000 gives 200; cases 9 and
						// 10 compute the same.
						f_result=20*credit_value/100;//6.利息、股息、红利所得、财产租赁所得
						taxation_result.setText(nf.format(f_result));
						break;

					case 7:
						f_result=royaltyTax(credit_value);   //7.财产转让所得	
						taxation_result.setText(nf.format(f_result));
						break;

					case 8:
						double yzSum=cutoff_point_value;//起征点
						double fySum=social_insurance_value;//合理费用
						// The same difference as TSum, read from the fields shown under the labels
						// set for position 8; for example 10000 - 2000 - 0 = 8000, which is taxed
						// at 20% as 1600.
						f_result=(credit_value-yzSum-fySum);
						// A remainder of zero or less is shown as 0.00 instead of a negative tax.
						if(f_result<=0){taxation_result.setText(nf.format(0));}
						if(f_result>0){

							taxation_result.setText(nf.format(f_result*20/100));	   //8.偶然所得、其他不合项目所得
						}
						break;

					case 9:
						f_result=20*credit_value/100;   //9.保险赔偿所得
						taxation_result.setText(nf.format(f_result));
						break;	

					case 10:
						f_result=20*credit_value/100;//10.其他不合项目所得
						taxation_result.setText(nf.format(f_result));
						break;	


					}



				}catch(Exception e){

					if( "".equals(credit.getText().toString().trim())){				
					}
				}
			}	// 1.工资薪金	   	
			// Applies progressive rates with a quick deduction: the bracket picks Rate and Balan,
			// and the tax is XSum*Rate/100 - Balan. No two brackets overlap. A zero or negative
			// remainder lands in the 5% bracket, and its negative product is clamped to 0.
			public double wageTax (double XSum){
				double Rate    = 0;	        //税率变量
				double Balan   = 0;         //须减数变量

				if (XSum <= 500)                        {	Rate=5;	Balan=0;     }
				if (500 < XSum && XSum <= 2000)  {	Rate=10;Balan=25;    }
				if (2000 < XSum && XSum <= 5000) {	Rate=15;Balan=125;   }
				if (5000 < XSum && XSum <= 20000){	Rate=20;Balan=375;   }
				if (20000 < XSum && XSum <= 40000){	Rate=25;Balan=1375;  }
				if (40000 < XSum && XSum <= 60000){	Rate=30;Balan=3375;  }
				if (60000 < XSum && XSum <= 80000){	Rate=35;Balan=6375;  }
				if (80000 < XSum && XSum <= 100000){Rate=40;Balan=10375; }
				if (XSum > 100000)               {	Rate=45;Balan=15375; }

				double TSum = XSum * Rate/100 - Balan;
				if (TSum<0){TSum=0;}
				return TSum;
			}
			// 2.另行支付的全年一次性奖金收入、赠予所得
			public double bonusTax (double XSum){  
				double Rate    = 0;	        //税率变量
				double Balan   = 0;         //须减数变量

				if (XSum <= 5000)               		{  Rate=5;	Balan=0;     }
				if (5000 < XSum && XSum <= 10000)  	{  Rate=10;Balan=250;   }
				if (10000 < XSum && XSum <= 30000) 	{  Rate=20;Balan=1250;  }
				if (30000 < XSum && XSum <= 50000) 	{  Rate=30;Balan=4250;  }
				if (50000 < XSum)               		{  Rate=35;Balan=6750;  }

				double TSum = XSum * Rate/100 - Balan;
				if (TSum<0){TSum=0;}
				return TSum;
			}

			// 4.稿酬所得、5.特许权使用费、7.财产转让所得
			public double royaltyTax (double XSum){
				double TSum   = 0;	        //应纳税额
				if (XSum <=4000)               			{  TSum=(XSum-2000)*20/100;	     }
				if (XSum > 4000)               			{  TSum=(XSum-XSum*20/100)*20/100;	 }

				if (TSum<0){TSum=0;}
				return TSum;
			}

			// 3.劳务报酬
			public double labourTax (double XSum){  
				double Rate    = 0;	        //税率变量
				double Balan   = 0;         //须减数变量

				if (XSum <= 20000)               { Rate=20;	Balan=0;     }
				if (XSum > 20000 && XSum <=50000){ Rate=30;	Balan=2000;  }
				if (XSum > 50000)                { Rate=40;	Balan=7000;  }
				if (XSum <= 4000)              	 { XSum=XSum-800;	  }
				if (XSum > 4000)               	 { XSum=XSum-XSum*20/100;  }

				double TSum = XSum * Rate/100 - Balan;
				if (TSum<0){TSum=0;}
				return TSum;
			}

		};

		//重置按钮事件
		View.OnClickListener resetListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores the same state as a spinner change, but keeps the selected type and
				// does not hide the keyboard.
				credit.setText("");
				social_insurance.setText(R.string.social_insurance_value);
				cutoff_point.setText(R.string.cutoff_point_value);
				taxation_result.setText("");		
			}
		};


		calculatorButton.setOnClickListener(calculateListener);
		resetButton.setOnClickListener(resetListener);   //对按钮事件跳转
		taxationSpinner.setOnItemSelectedListener(typeListener); //spinner注册单击事件
		// The focus listeners are fields initialized when the instance is constructed, so they
		// already exist when onCreate registers them here.
		credit.setOnFocusChangeListener(creditFocusListener);//输入框，单击时全选
		social_insurance.setOnFocusChangeListener(socialInsuranceFocusListener);//输入框，单击时全选
		cutoff_point.setOnFocusChangeListener(cutoffPointFocusListener);//输入框，单击时全选
	}

	/**
	 * 利用EditText实现单击时全选
	 */

	View.OnFocusChangeListener creditFocusListener=new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			// Selecting everything on focus lets the first keystroke replace the preset value
			// instead of appending to it.
			if(hasFocus)
			{

				credit.selectAll();

			}

		}
	};	

	View.OnFocusChangeListener socialInsuranceFocusListener=new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if(hasFocus)
			{

				social_insurance.selectAll();

			}

		}
	};	

	View.OnFocusChangeListener cutoffPointFocusListener=new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if(hasFocus)
			{

				cutoff_point.selectAll();

			}

		};

	};


	//菜单
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// Six items in group 1 with ids 0 to 5, all with order 3; onOptionsItemSelected dispatches
		// on these ids.
		menu.add(1,0, 3,"程序更新").setIcon(android.R.drawable.ic_menu_rotate);
		menu.add(1,1, 3,"关于我们").setIcon(android.R.drawable.ic_menu_info_details);
		menu.add(1,2, 3,"使用帮助").setIcon(android.R.drawable.ic_menu_help);
		menu.add(1,3, 3,"系统设置").setIcon(android.R.drawable.ic_menu_manage);
		menu.add(1,4, 3,"退出程序").setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(1,5, 3,"返回首页").setIcon(android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(menu);
	}
	//菜单事件
	public boolean onOptionsItemSelected(MenuItem item){
		// Exit passes an address built from Splash.url, Splash.t and Splash.returnID to
		// Tools.getUrl, then calls SysUtil.exit and finishes this activity; every id, handled or
		// not, returns true, so the selection counts as consumed.
		if( item.getItemId() == 4 ){
			Tools tools = new Tools();
			tools.getUrl(Splash.url+"/redirect/visitor.do?m=end&f="+Splash.t+
					"&i="+Splash.returnID+"&u="+"",2000);				
			SysUtil mSysUtil = new SysUtil(TaxationCalculator.this);
			mSysUtil.exit();
			finish();
		}else if(item.getItemId()==0)
		{
			Intent intent = new Intent();
			intent.setClass(TaxationCalculator.this, Update.class);
			startActivity(intent);
		}else if(item.getItemId()==1)
		{
			Intent intent = new Intent();
			intent.setClass(TaxationCalculator.this, About.class);
			startActivity(intent);
		}else if(item.getItemId()==2)
		{
			Intent intent = new Intent();
			intent.setClass(TaxationCalculator.this, Help.class);
			startActivity(intent);
		}else if(item.getItemId()==3)
		{
			// Opens the system settings screen through the platform intent action instead of one
			// of this program's classes.
			startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		}else if(item.getItemId()==5)///首页
		{
			Intent intent = new Intent();
			intent.setClass(this, DraleRix.class);
			startActivity(intent);
		}
		return true;
	}
}
