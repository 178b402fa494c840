/*
 * Shows one page of a remote article list. onCreate reads the column id, page number and keyword
 * from the launching intent's extras, fetches JSON through getJson on the calling thread, and
 * turns its "count" and "list" fields into rows for a SimpleAdapter. Paging and searching never
 * redraw this screen; each one starts a new LawnousList with new extras. The fields nowNum,
 * totalNum, listsize, id and keywords are set in onCreate and read later by the click listeners.
 * Splash.dialog is hidden when onCreate ends and shown again just before an item is opened.
 */
package com.draleRix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//法律资讯列表
public class LawnousList extends Activity {

	private Button next;

	private Button search;

	private AbsoluteLayout llout;

	private Button cancel;

	/**
	 * Current page, counted from 1 and parsed from the "pageNum" extra; the paging listeners
	 * change it before they start the next instance.
	 */
	private int nowNum = 1;

	/**
	 * Total item count taken from the JSON "count" field; it is used only to work out the number
	 * of pages.
	 */
	private int totalNum = 0;

	/**
	 * Number of JSON entries on this page; a click at a position equal to this value is ignored,
	 * so the extra row added after the entries never opens anything.
	 */
	private int listsize = 0;

	/**
	 * Column id and keyword from the extras, passed on unchanged when the next page is opened.
	 */
	private String id, keywords;

	private TextView titleText;

	private ImageView cancelButton;

	private EditText editText;

	Tools ts = new Tools();

	Dialog dialog;

	private Button previous;

	private ListView listview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reports the visit through Tools.getUrl, using Splash's url, t and returnID, before any
		// layout is set up.
		ts.getUrl(Splash.url+ "/redirect/use.do?m=go&f=" + Splash.t + "&t=10&i="+ Splash.returnID ,2000);
		// Any failure in this block is only logged, such as missing extras, a page number that is
		// not numeric, or an empty or malformed response. The screen is then left partly built,
		// but the dialog is still hidden afterwards.
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setContentView(R.layout.listview);

			llout = (AbsoluteLayout) this.findViewById(R.id.widget32);
			llout.setBackgroundColor(Color.parseColor("#FFFFFF"));

			listview = (ListView) findViewById(R.id.ListView01);

			// The three buttons get fixed x positions (172, 251 and 5) on the shared
			// Splash.buttonY row, and their backgrounds get alpha 160 out of 255 so they are
			// partly see-through.
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 172, Splash.buttonY);
			previous = (Button) this.findViewById(R.id.previous);
			previous.setLayoutParams(lp);
			previous.getBackground().setAlpha(160);

			lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					251, Splash.buttonY);
			next = (Button) this.findViewById(R.id.next);
			next.setLayoutParams(lp);
			next.getBackground().setAlpha(160);

			lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5,
					Splash.buttonY);
			cancel = (Button) this.findViewById(R.id.cancel);
			cancel.setLayoutParams(lp);
			cancel.getBackground().setAlpha(160);

			previous = (Button) this.findViewById(R.id.previous);
			next = (Button) this.findViewById(R.id.next);
			cancel = (Button) this.findViewById(R.id.cancel);
			search = (Button) this.findViewById(R.id.search);

			editText = (EditText) this.findViewById(R.id.widget37);

			titleText = (TextView) this.findViewById(R.id.widget50);

			cancelButton = (ImageView) this.findViewById(R.id.widget51);

			// The extras must hold "pageNum" as an integer string; otherwise parseInt throws and
			// the catch below handles it.
			Bundle bundle = this.getIntent().getExtras();
			id = bundle.getString("id");
			String pageNum = bundle.getString("pageNum");
			nowNum = Integer.parseInt(pageNum);

			String keyWord = bundle.getString("keyword");
			keywords = keyWord;

			// getJson returns an empty string after a network failure, which makes the JSONObject
			// constructor throw into the catch.
			String returnstr = getJson(id, pageNum, keyWord);

			JSONObject obj = new JSONObject(returnstr);
			// The cast needs the server to send "count" as a JSON string.
			totalNum = Integer.parseInt((String) obj.get("count"));

			// This is ceiling division. For example, totalNum 23 with pageSize "10" gives (23 + 9)
			// / 10 = 3 pages.
			int totalPage = (totalNum + Integer.parseInt(Splash.pageSize) - 1) / Integer.parseInt(Splash.pageSize);

			// On the last page, past it, or when count is 0 (totalPage 0), the title shows the end
			// marker instead of the page number and count.
			if(totalPage<=nowNum){
				titleText.setText("末页");
			}else{
				titleText.setText("第" + nowNum + "页" + " 共" + totalNum + "条");
			}

			JSONArray jsonList = (JSONArray) obj.get("list");
			listsize = jsonList.length();
			final ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

			// An empty list gives one placeholder row with no ItemID; clicking it hits position 0,
			// which equals listsize 0, so it is ignored.
			if (listsize == 0) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemTitle", "抱歉！尚无相关信息。。");
				listItem.add(map);
			} else {
				// The loop runs one step past the last index to add a blank row; for example, 10
				// entries produce 11 rows, and row 10 is empty.
				for (int i = 0; i <= jsonList.length(); i++) {
					if (i == jsonList.length()) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ItemTitle", "");
						listItem.add(map);
					} else {
						JSONObject Jobj = (JSONObject) jsonList.get(i);
						HashMap<String, Object> map = new HashMap<String, Object>();

						// A description longer than 16 characters keeps its first 17 and gets ".."
						// added; a 20-character description therefore shows 17 characters plus
						// "..".
						if (Jobj.get("desc").toString().length() > 16) {
							map
									.put("ItemTitle", Jobj.get("desc").toString()
											.substring(0, 17)
											+ "..");
						} else {
							map.put("ItemTitle", Jobj.get("desc"));
						}

						map.put("ItemText", Jobj.get("date"));
						map.put("ItemID", Jobj.get("id"));
						listItem.add(map);
					}
				}
			}

			// Only ItemTitle and ItemText are bound to views; ItemID stays in each map for the
			// click handler.
			SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
					R.layout.lawnouslist, new String[] { "ItemTitle",
							"ItemText" }, new int[] { R.id.ItemTitle,
							R.id.ItemText });

			listview.setAdapter(listItemAdapter);
			listview.setBackgroundColor(Color.parseColor("#FFFFFF"));

			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Skips the blank or placeholder row, then opens LawnousContent with the
					// item's id. The cast below needs the JSON "id" to be a string.
					if (arg2 != listsize) {
						Splash.dialog.show();
						String id = (String) listItem.get(arg2).get("ItemID");
						Intent intent = new Intent();
						intent.setClass(LawnousList.this, LawnousContent.class);
						Bundle bundle = new Bundle();
						bundle.putString("id", id);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			});

			previous.setOnClickListener(previousListener);
			next.setOnClickListener(nextListener);
			cancel.setOnClickListener(finishListener);
			search.setOnClickListener(searchListener);

			cancelButton.setOnClickListener(finishListener);

		} catch (Exception err) {
			Log.e(this.toString(), "error:" + err.toString());
		}
		// This runs whether onCreate succeeded or not, so the loading dialog never stays up.
		Splash.dialog.hide();
	}

	/**
	 * Moves back one page, but never below 1, and starts a fresh instance with the same id and
	 * keyword. On page 1 it simply reloads page 1, and the current screen stays on the back stack.
	 */
	private View.OnClickListener previousListener = new View.OnClickListener() {
		public void onClick(View v) {
			nowNum--;
			if (nowNum < 1)
				nowNum = 1;
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("pageNum", nowNum + "");
			bundle.putString("keyword", keywords);
			Intent intent = new Intent();
			intent.setClass(LawnousList.this, LawnousList.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Moves forward but stays within the last page. For example, with 23 items and pageSize 10
	 * there are 3 pages, so a click on page 3 makes nowNum 4, clamps it back to 3, and reloads
	 * page 3. With count 0, totalPage is 0, so nowNum is clamped to 0 and then raised to 1.
	 */
	private View.OnClickListener nextListener = new View.OnClickListener() {
		public void onClick(View v) {

			nowNum++;
			int totalPage = (totalNum + Integer.parseInt(Splash.pageSize) - 1) / Integer.parseInt(Splash.pageSize);

			if (totalPage <= nowNum) {
				nowNum = totalPage;
			}
			if (nowNum < 1)
				nowNum = 1;

			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("pageNum", nowNum + "");
			bundle.putString("keyword", keywords);
			Intent intent = new Intent();
			intent.setClass(LawnousList.this, LawnousList.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	private View.OnClickListener finishListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Opens the Search screen, passing only the current column id.
	 */
	private View.OnClickListener searchIntentListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LawnousList.this, Search.class);
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Restarts the list at page 1 in the same column, using the edit-box text URL-encoded as
	 * UTF-8. If encoding throws, the keyword sent is the empty string.
	 */
	private View.OnClickListener searchListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LawnousList.this, LawnousList.class);
			String innerValue = editText.getText().toString();
			String returnS = "";
			try {
				returnS = URLEncoder.encode(innerValue, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Bundle bundle = new Bundle();
			bundle.putString("keyword", returnS);
			bundle.putString("pageNum", "1");
			bundle.putString("id", id);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Builds the feed query from Splash.pageSize, the page, the column and the keyword; a null
	 * column or keyword becomes an empty string. The keyword is appended as given, so callers pass
	 * it already encoded. Body lines are joined with no separators, and the result is never null:
	 * it is empty after an IOException or a non-200 status.
	 */
	public String getJson(String colid, String pageNum, String key) {
		StringBuffer result = new StringBuffer();
		if (key == null) {
			key = "";
		}
		if (colid == null) {
			colid = "";
		}
		try {
			System.out
					.println("http://cms.newsportal.example/interface/RssIndex?pagesize="
							+ Splash.pageSize
							+ "&pagenum="
							+ pageNum
							+ "&columnid="
							+ colid
							+ "&type=1&keyword=" + key);
			URL url = new URL(
					"http://cms.newsportal.example/interface/RssIndex?pagesize="
							+ Splash.pageSize + "&pagenum=" + pageNum
							+ "&columnid=" + colid + "&type=1&keyword=" + key);

			if (url == null) {
				System.out.println("读取url地址失败");
			}

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");

			// 请求方式
			conn.setRequestMethod("GET");
			conn.connect();

			// Only a 200 response has its body read; any other status leaves the result empty.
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
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result.toString();
	}

	/**
	 * Puts the chosen context item's id into the window title, then lets the superclass handle the
	 * rest.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		this.setTitle("点击了长按菜单里面的第" + item.getItemId() + "个项目");// 设置窗口标题。
		return super.onContextItemSelected(item);
	}

	/**
	 * All six items share group 1 and order 3, so they appear in the order they are added;
	 * onOptionsItemSelected matches on their ids 0 to 5.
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

	/**
	 * Item 4 sends an end-of-visit request and then calls SysUtil.exit; the other ids open their
	 * screens or the system settings. It always returns true, so the selection is consumed.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 4) {
			// 发送下线信息
			Tools tools = new Tools();
			tools.getUrl(Splash.url + "/redirect/visitor.do?m=end&f=" + Splash.t
					+ "&i=" + Splash.returnID + "&u=", 2000);

			SysUtil mSysUtil = new SysUtil(this);
			mSysUtil.exit();
		} else if (item.getItemId() == 0) {
			Intent intent = new Intent();
			intent.setClass(LawnousList.this, Update.class);
			startActivity(intent);
		} else if (item.getItemId() == 1) {
			Intent intent = new Intent();
			intent.setClass(LawnousList.this, About.class);
			startActivity(intent);
		} else if (item.getItemId() == 2) {
			Intent intent = new Intent();
			intent.setClass(LawnousList.this, Help.class);
			startActivity(intent);
		} else if (item.getItemId() == 3) {
			Intent intent = new Intent();
			intent.setAction(android.provider.Settings.ACTION_SETTINGS);
			startActivity(intent);
		} else if (item.getItemId() == 5) {
			Intent intent = new Intent();
			intent.setClass(LawnousList.this, DraleRix.class);
			startActivity(intent);
		}
		return true;
	}

}
