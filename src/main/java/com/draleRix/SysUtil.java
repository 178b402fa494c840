package com.draleRix;

import android.content.Context;
import android.content.Intent;

public class SysUtil {
	private Context mContext;

	public static final int EXIT_APPLICATION = 1;

	public SysUtil(Context context) {
		mContext = context;
	}

	/**
	 * Brings DraleRix forward with CLEAR_TOP, closing the activities above it, and tags the
	 * intent with flag=EXIT_APPLICATION.
	 */
	public void exit() {
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, DraleRix.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.putExtra("flag", EXIT_APPLICATION);
		mContext.startActivity(mIntent);
	}
}
