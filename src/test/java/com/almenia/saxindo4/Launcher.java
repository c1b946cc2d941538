package com.almenia.saxindo4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher does, with Robolectric as the host: opens the activity that
 * the manifest names as launcher and prints what its screen shows. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.tv_message)).getText());
		ListView list = activity.findViewById(R.id.listView1);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println((list.isItemChecked(i) ? "(x) " : "( ) ") + list.getItemAtPosition(i));
		}
		System.out.println("[" + ((TextView) activity.findViewById(R.id.tv_share)).getText() + "]");
	}
}
