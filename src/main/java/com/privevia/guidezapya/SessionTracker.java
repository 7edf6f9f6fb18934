/*
 * Counts openings per activity class in the default shared preferences, under the fully qualified
 * class name.
 */
package com.privevia.guidezapya;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Counts the openings of each page in the app's preferences.
public final class SessionTracker {
	private SessionTracker() {
	}

	public static void countOpening(Activity activity) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		String key = activity.getClass().getName();
		// A missing key reads as 0, so the first opening stores 1 and the second stores 2; apply
		// writes asynchronously.
		preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
	}
}
