/*
 * Static helpers a page calls to read the app theme, set its action-bar background, and add and
 * answer the shared app menu. addAppMenu must inflate the menu before onAppMenuItemSelected can
 * see the about item. Any other item returns false, so the page's own handling runs.
 */
package com.privevia.guidezapya;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public final class ActionBarHelper {
	private ActionBarHelper() {
	}

	// Returns the theme the app runs under, as its manifest gives it.
	public static int getAppTheme(Context context) {
		return context.getApplicationInfo().theme;
	}

	public static void setBackground(ActionBar actionBar, Drawable background) {
		actionBar.setBackgroundDrawable(background);
	}

	// Adds the app menu to a page's options menu.
	public static void addAppMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.app_options_menu, menu);
	}

	// Handles the app menu's items; returns false for any other item.
	public static boolean onAppMenuItemSelected(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			// Dialog id 0: Activity.showDialog passes it to the activity's onCreateDialog on first
			// use and reuses that dialog afterwards.
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
