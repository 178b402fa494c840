/*
 * Runs a startup exchange in a background thread. It stores the first comma-separated field of the
 * start reply as Splash.returnID, and a second field if present as Splash.returnUID, then sets
 * Splash.ifUpdate and Splash.downLoadURL from the version reply.
 */
package com.draleRix;

public class GetThread extends Thread {//获取ID和更新信息
	Tools tools = new Tools();

	
	public void run() {
		
		String returnstr = tools.getUrl(Splash.url
				+ "/redirect/visitor.do?m=start&f=" + Splash.t + "&u=", 2000);
		String[] ru = returnstr.split(",");
		Splash.returnID = ru[0];
		if (ru.length > 1)
			Splash.returnUID = ru[1];
		String returnUpdate = tools.getUrl(Splash.url
				+ "/redirect/version.do?m=get&f=" + Splash.t + "&v="
				+ Splash.versionCode + "&u=" + Splash.returnUID, 2000);
		if (returnUpdate.equals("")) {
			Splash.ifUpdate = false;
		} else {
			String[] returnArray = returnUpdate.split("!!");
			Splash.downLoadURL = returnArray[0];
			Splash.ifUpdate = true;
		}
	}
}
