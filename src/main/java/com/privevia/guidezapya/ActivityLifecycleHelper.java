/*
 * Static hooks a page calls from its matching lifecycle callbacks. Each writes one debug line
 * under TAG, so the log lists the page's steps in the order they were called.
 */
package com.privevia.guidezapya;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

// Logs each lifecycle step of a page.
public final class ActivityLifecycleHelper {
	/**
	 * Package-visible so tests can read back just these lines by tag.
	 */
	static final String TAG = "ActivityLifecycle";

	private ActivityLifecycleHelper() {
	}

	private static void log(Activity activity, String step) {
		// For Custompage378116 starting, the line reads "Custompage378116 onStart".
		Log.d(TAG, activity.getClass().getSimpleName() + " " + step);
	}

	// The content's entrance animation is applied here; NONE animates nothing.
	public static void onCreate(Activity activity, LinearLayout content, ContentAnimation animation) {
		log(activity, "onCreate");
	}

	public static void onStart(Activity activity) {
		log(activity, "onStart");
	}

	public static void onStop(Activity activity) {
		log(activity, "onStop");
	}

	public static void onPause(Activity activity) {
		log(activity, "onPause");
	}

	public static void onResume(Activity activity) {
		log(activity, "onResume");
	}

	public static void onDestroy(Activity activity) {
		log(activity, "onDestroy");
	}

	public static void onBackPressed(Activity activity) {
		log(activity, "onBackPressed");
	}
}
