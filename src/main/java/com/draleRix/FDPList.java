/*
 * Shows one page of entries fetched from the content service for the place id and infoset type
 * passed in the launching intent, and opens FDPContent for the tapped entry. onCreate picks
 * getOffice1 or getOffice from the id, parses the JSON reply, and binds each entry's name to a
 * SimpleAdapter row. Each row also keeps the entry's ID, which the click listener forwards with
 * the same type. The whole load runs inside onCreate, and Splash.dialog is hidden at the end
 * whether it worked or not. The options menu is the same six-item menu the other screens use.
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
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FDPList extends Activity {
	private ImageView cancelButton;
	private AbsoluteLayout llout;
	private ListView listview; // 列表
	private TextView titleText;
	private ImageView fm_cancelbutton1;
	/**
	 * Infoset id from the launching intent. It is sent as infosetid in every query and forwarded
	 * unchanged to FDPContent.
	 */
	private String type = "";
	private String[] sID = { "1", "2", "3", "4", "5", "6", "7", "8" };

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.listview4);

		llout = (AbsoluteLayout) findViewById(R.id.widget32);
		llout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		listview = (ListView) findViewById(R.id.ListView01);
		titleText = (TextView) findViewById(R.id.widget50);
		cancelButton = (ImageView) findViewById(R.id.widget51);
		cancelButton.setOnClickListener(cancelListener);

		// The intent must carry extras. This line is outside the try, so a missing bundle ends
		// onCreate with an exception. A missing "id" gives null, and the null fails at id.equals
		// inside the try, where it is caught.
		Bundle bundle = this.getIntent().getExtras();// 得到传过来的bundle
		String id = bundle.getString("id"); // 获取id
		type = bundle.getString("type");
		try {
			// Ids "0" to "3" are the first four positions of the FProvince list. They query
			// without a city condition. Any other id is sent as the city condition value.
			if (id.equals("0") || id.equals("1") || id.equals("2")
					|| id.equals("3")) {
				String returnstr = getOffice1(id, type);
				// The reply must be a JSON object with a "list" array whose elements hold string
				// "name" and "ID" fields. A missing field or a non-string value throws, the catch
				// below skips the rest, and the list stays unbound.
				JSONObject obj = new JSONObject(returnstr);
				final JSONArray jsonList = (JSONArray) obj.get("list");
				final ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
				// Unlike the other branch, an empty list only shows a toast. The empty adapter is
				// still attached below, so the screen stays on the list layout.
				if (jsonList.length() == 0) {
					Toast toast = Toast.makeText(this, "无相关信息",
							Toast.LENGTH_LONG);
					toast.show();
				}
				for (int i = 0; i < jsonList.length(); i++) {
					JSONObject obj2 = (JSONObject) jsonList.get(i);
					HashMap<String, Object> map = new HashMap<String, Object>();
					// 信息文字
					map.put("ItemTitle", (String) obj2.get("name"));
					String ids = (String) obj2.get("ID");
					map.put("ItemID", ids);
					listItem.add(map);
				}
				// Only ItemTitle is drawn into R.id.ItemTitle. ItemID stays in the map so the
				// click listener can read it by position.
				SimpleAdapter listItemAdapter = new SimpleAdapter(this,
						listItem, // 数据源
						R.layout.caselist2, // ListItem的XML布局实现
						new String[] { "ItemTitle" },
						new int[] { R.id.ItemTitle });
				// 添加并且显示
				listview.setAdapter(listItemAdapter);
				listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
				// 添加项目监听器
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Shows the shared Splash.dialog before FDPContent starts. This class does
						// not hide it again after a click.
						Splash.dialog.show();
						// arg2 is the row position, which matches the order of listItem and the
						// JSON array. For example, row 2 carries the ID of list[2].
						HashMap<String, Object> map = listItem.get(arg2);
						String id = (String) map.get("ItemID");
						Intent intent = new Intent();

						intent.setClass(FDPList.this, FDPContent.class);
						Bundle bundle = new Bundle();
						bundle.putString("type", type);
						bundle.putString("id", id);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			} else {
				String returnstr = getOffice(id, type);
				JSONObject obj = new JSONObject(returnstr);
				final JSONArray jsonList = (JSONArray) obj.get("list");
				final ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
				// An empty reply swaps the whole content view for the message layout. Its close
				// button is wired here because the earlier cancel button is no longer on screen.
				if (jsonList.length() == 0) {
					setContentView(R.layout.message);
					fm_cancelbutton1 = (ImageView) findViewById(R.id.fm_widget);
					fm_cancelbutton1.setOnClickListener(messageCancelListener);
				} else {
					for (int i = 0; i < jsonList.length(); i++) {
						JSONObject obj2 = (JSONObject) jsonList.get(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// 信息文字
						map.put("ItemTitle", (String) obj2.get("name"));
						String ids = (String) obj2.get("ID");
						map.put("ItemID", ids);
						listItem.add(map);
					}
					SimpleAdapter listItemAdapter = new SimpleAdapter(this,
							listItem, // 数据源
							R.layout.caselist2, // ListItem的XML布局实现
							new String[] { "ItemTitle" },
							new int[] { R.id.ItemTitle });
					// 添加并且显示
					listview.setAdapter(listItemAdapter);
					listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
					// 添加项目监听器
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Splash.dialog.show();
							HashMap<String, Object> map = listItem.get(arg2);
							String id = (String) map.get("ItemID");
							Intent intent = new Intent();

							intent.setClass(FDPList.this, FDPContent.class);
							Bundle bundle = new Bundle();
							bundle.putString("type", type);
							bundle.putString("id", id);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				}
			}

		} catch (Exception e) {

			// Network errors, a non-200 reply (which returns an empty string that JSONObject
			// rejects) and parse errors all end up here. The screen keeps whatever state it
			// reached.
			e.printStackTrace();
		}
		// Placed after the try/catch so the dialog is hidden on both success and failure.
		Splash.dialog.hide();
	}

	/**
	 * Sends a GET request for the first page of ten records of infoset type whose city equals the
	 * given value. It returns the body as one string, or an empty string when the status is not
	 * 200.
	 */
	public static String getOffice(String city, String type) throws IOException {
		StringBuffer result = new StringBuffer();
		URL url = new URL(
				"http://cms.service.example/resourcecenter/qry/queryInfo.do?infosetid="
						+ type
						+ "&pagesize=" + 10 + "&pagenum=1&sub=3000"
						+ "&condition=city!!e!!" + city + "&index=" + 1);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		conn.setRequestMethod("GET");
		conn.connect();
		int code = conn.getResponseCode();
		if (code == 200) {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "utf-8"));
			String temp;
			// Lines are joined without separators. A JSON body still parses after that.
			while ((temp = br.readLine()) != null) {
				result.append(temp);
			}
			br.close();
		} else {
			System.out.println("服务器返回错误的状态码:" + code);
		}
		return result.toString();
	}

	/**
	 * Same request as getOffice but without the city condition, so city is not used. Like
	 * getOffice, it returns an empty string on a non-200 status.
	 */
	public static String getOffice1(String city, String type)
			throws IOException {
		StringBuffer result = new StringBuffer();
		URL url = new URL(
				"http://cms.service.example/resourcecenter/qry/queryInfo.do?infosetid="
						+ type + "&pagesize=" + 10 + "&pagenum=1&sub=3000" + "&index=" + 1);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		conn.setRequestMethod("GET");
		conn.connect();
		int code = conn.getResponseCode();
		if (code == 200) {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "utf-8"));
			String temp;
			while ((temp = br.readLine()) != null) {
				result.append(temp);
			}
			br.close();
		} else {
			System.out.println("服务器返回错误的状态码:" + code);
		}
		return result.toString();
	}


	View.OnClickListener cancelListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			finish();
		}
	};
	
	View.OnClickListener messageCancelListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			finish();
		}
	};

	/**
	 * Item ids 0 to 5 are the values onOptionsItemSelected compares against. Changing an id here
	 * means changing the matching branch there.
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
		// Id 4 first sends the visit-end request with Splash.returnID, then calls SysUtil.exit. Id
		// 3 opens the system settings screen and id 5 starts DraleRix. Any other id does nothing,
		// and every item reports itself handled by returning true.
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
