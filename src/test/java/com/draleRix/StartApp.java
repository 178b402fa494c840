/*
 * Launches the app, prints which activity ends up in front and draws its whole window into a PNG
 * file. Drawing the decor view into a bitmap needs real rendering, hence native graphics mode.
 */
package com.draleRix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app as a device's launcher would, against the stand-in server, prints the
 * screen in front and saves a picture of it as target/start.png. Run by name (see README), not by
 * the suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity front = launch();
		System.out.println("Screen in front: " + front.getClass().getSimpleName());
		View window = front.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The path is relative to the working directory, and FileOutputStream throws if target
		// does not exist.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture saved: target/start.png");
	}
}
