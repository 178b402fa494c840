/*
 * Shows the launch screen and stores the display-dependent sizes and the app's version name in
 * public static fields. It then starts a GetThread and, after a delay, hands over to DraleRix.
 * These statics last for the whole process and are shared with other screens; Order, for example,
 * builds its request URLs from url, t and returnID.
 */
package com.draleRix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;

public class Splash extends Activity {
	public static ProgressDialog dialog;
	public static String url = "http://www.lawapp.example";
	public static String versionCode = "";
	public static String returnID = "";
	public static String returnUID = "";
	public static String t = "45";
	public static String downLoadURL = "";
	public static String pageSize = "";
	public static String userID = "";
	public static String userName = "";
	public static int buttonY = 0;
	public static boolean ifUpdate = false;
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screens fetch their data on the main thread, which the platform refuses from 3.0 on
		// unless the thread's policy permits it.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy()).permitNetwork().build());
		setContentView(R.layout.splash);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screens under 480 px tall get a page size of "7", and all others, 480 included, get
		// "20". For example, a height of 320 gives "7" and 800 gives "20".
		if (dm.heightPixels < 480) {
			pageSize = "7";
		} else if (dm.heightPixels > 480) {
			pageSize = "20";
		} else {
			pageSize = "20";
		}

		// Places the value 45 px above the bottom edge; an 800 px tall screen gives 755.
		buttonY = dm.heightPixels - 45;
		GetThread gt = new GetThread();

		// This can be null, because getVersionName returns its initial null when the package
		// lookup fails.
		versionCode = getVersionName(Splash.this, Splash.class);
		gt.start();

		// 延迟2秒跳转
		// After 2000 ms it opens DraleRix and finishes, so Back never returns here.
		handler.postDelayed(new SplashHandler(), 2000);

	}

	// Leaving the splash screen before the 2 s drops the pending jump.
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public static String getVersionName(Context context, Class cls) {
		PackageInfo pinfo;
		String s = null;
		try {
			// The package name comes from the context, so every class passed as cls leads to the
			// same package lookup.
			ComponentName comp = new ComponentName(context, cls);
			pinfo = context.getPackageManager().getPackageInfo(
					comp.getPackageName(), 0);
			s = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return s;
	}

	// 延迟2秒跳转
	class SplashHandler implements Runnable {
		public void run() {
			startActivity(new Intent(getApplication(), DraleRix.class));
			Splash.this.finish();
		}
	}

}
