package com.draleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LaunchTest extends AppTestBase {

	@Test
	public void splashOpensMainMenuAfterTwoSeconds() throws Exception {
		DraleRix main = launch();
		assertEquals("7", Splash.pageSize);
		assertEquals(470 - 45, Splash.buttonY);
		assertTrue(main.findViewById(R.id.imageButton9).isShown());
	}
}
