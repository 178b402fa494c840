/*
 * Shows the outcome of the update check held in Splash's static fields, read once when the screen
 * is created. With an update, the download button opens Splash.downLoadURL in whatever app handles
 * ACTION_VIEW for that URI. Without one, the button is removed from the layout. The cancel image
 * just closes the screen.
 */
package com.draleRix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 程序更新：tells whether GetThread found a newer version and offers Splash.downLoadURL for download.
 */
public class Update extends Activity {
	private TextView messageText;
	private Button downloadButton;
	private ImageView cancelButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		messageText = (TextView) findViewById(R.id.widget31);
		downloadButton = (Button) findViewById(R.id.widget32);
		cancelButton = (ImageView) findViewById(R.id.widget51);
		// Read only here, so a check that finishes after this screen is open does not change the
		// message.
		if (Splash.ifUpdate) {
			messageText.setText("发现新版本，请下载更新");
		} else {
			messageText.setText("当前已是最新版本");
			// GONE rather than INVISIBLE, so the hidden button takes no space; it still gets a
			// listener below but cannot be tapped.
			downloadButton.setVisibility(View.GONE);
		}
		downloadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Splash.downLoadURL)));
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
