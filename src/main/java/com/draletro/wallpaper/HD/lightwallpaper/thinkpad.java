package com.draletro.wallpaper.HD.lightwallpaper;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's start: writes the shipped "thinkpad" settings (res/xml/thinkpad.xml) once, before any
 * screen reads them.
 */
public class thinkpad extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PreferenceManager.setDefaultValues(this, "thinkpad", Context.MODE_PRIVATE, R.xml.thinkpad, false);
	}
}
