package com.ixvoro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README.md), not a test: starts the stub server and the app, lets the first
 * screen load its data, prints its visible text and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		MainActivity activity = launch();
		waitFor("the day's matches", () -> visibleText(activity).contains(":") || visibleText(activity).size() > 12);
		for (int i = 0; i < 20; i++)
			idle();
		System.out.println("---- screen text ----");
		for (String text : visibleText(activity))
			System.out.println(text);
		// Like a user, get the first-run tutorial out of the way before the picture is taken.
		activity.findViewById(R.id.dismiss_tutorial).performClick();
		idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("---- picture: " + file.getAbsolutePath() + " ----");
	}
}
