package com.dratebex.fourinone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.MediaServer;

/** The app's start under Robolectric: mvn -B -ntp test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		MediaServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher activity is looked up by class name from the launch intent, not named in
		// the code.
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		ViewGroup categories = activity.findViewById(R.id.category_layout);
		int shown = 0;
		// Categories sit in rows, so the count adds up each row's children.
		for (int row = 0; row < categories.getChildCount(); row++)
			shown += ((ViewGroup) categories.getChildAt(row)).getChildCount();
		System.out.println("Shows " + activity.getClass().getSimpleName() + " with " + shown + " categories");
	}
}
