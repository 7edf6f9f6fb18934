/*
 * Test helpers that start a page the way the launcher's intent does, fetch the options menu the
 * window built, and search a view tree by type. start prints one page's title, URL and menu titles
 * for a quick look.
 */
package com.privevia.guidezapya;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ActionMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// The start: opens one page as the launcher does and prints what it shows. Run it with
// mvn -B -q test -Dtest=Start -Dpage=378116 [-Dextra=/index.html]
@RunWith(RobolectricTestRunner.class)
public class Start {
	static final String NAVIGATION_PAGE = "com.privevia.guidezapya.NAVIGATION_PAGE";

	// The page as the launcher's MAIN/LAUNCHER intent starts it; setup() runs it up to visible.
	static ActivityController<? extends Activity> launch(String page, String extra) throws ClassNotFoundException {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.privevia.guidezapya", "com.privevia.guidezapya.Custompage" + page);
		// The extra is added only when given, so null launches the page with its default.
		if (extra != null)
			intent.putExtra(NAVIGATION_PAGE, extra);
		// The class named in the intent is loaded by reflection; an unknown page id throws
		// ClassNotFoundException.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	// The options menu as the window made it for the action bar.
	static Menu optionsMenu(Activity activity) {
		// Runs pending main-thread work, such as building the menu, before the menu view is looked
		// up.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
	}

	/**
	 * Depth-first search that returns the first view of the type, the starting view included, or
	 * null when none is found.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void start() throws Exception {
		// Without -Dpage it opens 378116; without -Dextra it passes null.
		Activity activity = launch(System.getProperty("page", "378116"), System.getProperty("extra")).setup().get();
		Menu menu = optionsMenu(activity);
		System.out.println("Title: " + activity.getTitle());
		System.out.println("URL: " + ((WebView) activity.findViewById(R.id.webView1)).getUrl());
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
	}
}
