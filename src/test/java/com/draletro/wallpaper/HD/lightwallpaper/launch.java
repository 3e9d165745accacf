/*
 * Starts whatever activity the package's launch intent names, fully set up, and prints its class
 * and then the visible views of its window depth first. TextViews print their class and text,
 * rating bars one line, and other view groups are walked through their children in order.
 */
package com.draletro.wallpaper.HD.lightwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher does (the manifest's MAIN/LAUNCHER activity, under the
 * manifest's Application) and prints what its screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class launch {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("Started " + screen.getSimpleName());
		print(shown.getWindow().getDecorView());
	}

	static void print(View view) {
		// A view that is not shown is skipped with all its children.
		if (!view.isShown()) {
			return;
		}
		// Checked before ViewGroup, so buttons and other TextView subclasses print with their own
		// class name and text.
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof RatingBar) {
			System.out.println("RatingBar shown");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
