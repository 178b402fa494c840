/*
 * Lists a fixed set of provinces and regions, with a row's position serving as its id. A tap on
 * one of the first four rows opens FDPList directly, and any other row opens FCity. Both carry the
 * id and the infoset type received from the previous screen. On creation the screen also sends a
 * usage request through Tools.getUrl and hides Splash.dialog once the list is bound.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FProvince extends Activity {
	private ImageView cancelButton;
	private ListView listview; // 列表
	private String type;
	private String nowNum = "";
	/**
	 * Array order defines the ids sent onward, so inserting or reordering entries changes which
	 * records FDPList and FCity request. The strings are shown exactly as written.
	 */
	private String[] provinceV = new String[] { "北京", "上海市 ", "天津市", "重庆市",
			"江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省", "湖南省", "广东省",
			"广西壮族自治区", "海南省", "四川省", "贵州省", "云南省", "西藏自治区", "陕西省", "甘肃省",
			"青海省", "河北省", "宁夏回族自治区", "新疆维吾尔自治区", "山西省", "辽宁省", "内蒙古自冶区", "吉林省",
			"黑龙江省" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The usage request is issued before super.onCreate and before the layout is set. It does
		// not depend on the bundle.
		Tools ts = new Tools();
		ts.getUrl("http://www.portal.example/redirect/use.do?m=go&f="
				+ Splash.t + "&t=9&i=" + Splash.returnID, 2000);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.listview4);

		listview = (ListView) findViewById(R.id.ListView01);
		cancelButton = (ImageView) findViewById(R.id.widget51);
		cancelButton.setOnClickListener(cancelListener);

		// 获取上个页面传入的bundle
		Bundle bundle = this.getIntent().getExtras();
		// As in FDPList, the previous screen must supply extras. The type is kept only to pass it
		// along on a tap.
		type = bundle.getString("type");
		// 生成用于显示的list
		final ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The loop index becomes ItemID as a string. For example, "江苏省" at index 4 gets "4", and
		// that value is the id FCity receives.
		for (int i = 0; i < provinceV.length; i++) {
			nowNum = String.valueOf(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// 信息文字
			map.put("ItemTitle", provinceV[i]);
			map.put("ItemID", String.valueOf(i));
			listItem.add(map);
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, // 数据源
				R.layout.caselist2, // ListItem的XML布局实现
				new String[] { "ItemTitle" }, new int[] { R.id.ItemTitle });
		// 添加并且显示
		listview.setAdapter(listItemAdapter);
		listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// 添加项目监听器
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				HashMap<String, Object> map = listItem.get(arg2);
				String id = (String) map.get("ItemID");
				// Positions 0 to 3 go straight to FDPList, which queries these ids without a city
				// condition. Larger positions go through FCity first.
				if (id.equals("0") || id.equals("1") || id.equals("2")
						|| id.equals("3")) {
					Intent intent = new Intent();
					intent.setClass(FProvince.this, FDPList.class);
					Bundle bundle = new Bundle();
					bundle.putString("id", id);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(FProvince.this, FCity.class);
					Bundle bundle = new Bundle();
					bundle.putString("id", id);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});
		// Hides the dialog shown by the previous screen once the static list is ready. No network
		// result is needed before this.
		Splash.dialog.hide();
	}

	View.OnClickListener cancelListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			finish();
		}
	};

	/**
	 * Same six menu entries and ids as the other screens. onOptionsItemSelected below relies on
	 * those ids.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(1, 0, 3, "程序更新").setIcon(
				android.R.drawable.ic_menu_rotate);
		menu.add(1, 1, 3, "关于我们").setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.add(1, 2, 3, "使用帮助").setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(1, 3, 3, "系统设置").setIcon(
				android.R.drawable.ic_menu_manage);
		menu.add(1, 4, 3, "退出程序").setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(1, 5, 3, "返回首页").setIcon(
				android.R.drawable.ic_dialog_dialer);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 4) {
			Tools tools = new Tools();
			tools.getUrl(Splash.url + "/redirect/visitor.do?m=end&f="
					+ Splash.t + "&i=" + Splash.returnID + "&u=", 2000);
			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		} else if (item.getItemId() == 0) {
			Intent intent = new Intent();
			intent.setClass(this, Update.class);
			startActivity(intent);
		} else if (item.getItemId() == 1) {
			Intent intent = new Intent();
			intent.setClass(this, About.class);
			startActivity(intent);
		} else if (item.getItemId() == 2) {
			Intent intent = new Intent();
			intent.setClass(this, Help.class);
			startActivity(intent);
		} else if (item.getItemId() == 3) {
			Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			startActivity(intent); 
		} else if (item.getItemId() == 5) {
			Intent intent = new Intent();
			intent.setClass(this, DraleRix.class);
			startActivity(intent);
		}
		return true;
	}
}
