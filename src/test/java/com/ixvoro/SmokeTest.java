package com.ixvoro;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		assertNotNull(c.get().findViewById(R.id.toolbar));
	}
}
