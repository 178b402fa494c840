/*
 * Reads a search phrase and opens CaseList to show the first page of results for it. The id that
 * arrived in the launching intent's extras is kept in a field. It is passed on unchanged, together
 * with the URL-encoded keyword and a pageNum of "1".
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Search extends Activity {

	private EditText editText;
	private Button search;
	private String id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);  
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.search);
			Bundle localBundle = this.getIntent().getExtras();
			// If the intent has no extras, getExtras returns null and this line throws. The
			// exception is caught and logged below, before the listener is attached, so the search
			// button then does nothing.
			id = localBundle.getString("id");
			editText = (EditText) findViewById(R.id.widget28);
			search = (Button) findViewById(R.id.widget29);
			search.setOnClickListener(searchClickListener);

		} catch (Exception err) {
			Log.e(toString(), "error:" + err.toString());
		}
	}

	private View.OnClickListener searchClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(Search.this, CaseList.class);
			String innerValue = editText.getText().toString();
			String returnS = "";
			try {
				// Encoding turns spaces into "+" and any other non-ASCII or reserved characters
				// into %XX bytes; for example, "a b" becomes "a+b". If encoding failed, returnS
				// would stay empty and an empty keyword would be sent.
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
}
