package com.ixvoro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

	/** Prints the texts inside the screen's bounds, leaving out the pager's neighbouring pages. */
	static void printOnScreen(View view) {
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()))
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printOnScreen(((ViewGroup) view).getChildAt(i));
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = launch();
		waitFor("the day's matches", () -> visibleText(activity).contains(":") || visibleText(activity).size() > 12);
		for (int i = 0; i < 20; i++)
			idle();
		System.out.println("---- screen text ----");
		printOnScreen(activity.getWindow().getDecorView());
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
