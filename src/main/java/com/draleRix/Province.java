/*
 * Lets the user pick a province and opens City for it, passing along the "type" this screen was
 * started with and the province's position in buttons as "id". onCreate reads "type" once into a
 * field that every listener shares. It then gives each button its own listener, which captures
 * that button's index as a string. The window is made title-less and full screen before the layout
 * is set.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 选择省份：each button opens City with the passed-on "type" and "id", the province's index in
 * City.getCityList.
 */
public class Province extends Activity {
	// In the order of City.getCityList: 0 内蒙, 1 北京, 2 上海 ... 30 黑龙江.
	private static final int[] buttons = { R.id.nmbutton, R.id.bjbutton, R.id.shbutton,
			R.id.tjbutton, R.id.cqbutton, R.id.jsbutton, R.id.zjbutton, R.id.ahbutton,
			R.id.fjbutton, R.id.jxbutton, R.id.sdbutton, R.id.hnbutton, R.id.hbbutton,
			R.id.hn2button, R.id.gdbutton, R.id.gxbutton, R.id.hnsbutton, R.id.scbutton,
			R.id.gzbutton, R.id.ynbutton, R.id.xzbutton, R.id.sxbutton, R.id.gsbutton,
			R.id.qhbutton, R.id.hb2button, R.id.nxbutton, R.id.xjbutton, R.id.sxsbutton,
			R.id.lnbutton, R.id.jlbutton, R.id.hljbutton };
	/**
	 * Read from the starting intent in onCreate and shared by all 31 listeners, so every City
	 * screen opened from here gets the same type.
	 */
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.province);
		type = getIntent().getExtras().getString("type");
		for (int i = 0; i < buttons.length; i++) {
			// Converted once per button and captured by its listener, so bjbutton always sends "1"
			// and hljbutton always sends "30".
			final String id = String.valueOf(i);
			findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(Province.this, City.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putString("id", id);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
	}
}
