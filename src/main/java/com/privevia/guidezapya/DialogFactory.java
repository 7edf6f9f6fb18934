/*
 * Builds the About dialog: app_name as title, the installed package's versionName as message, and
 * an OK button with no listener, which just dismisses it.
 */
package com.privevia.guidezapya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

public final class DialogFactory {
	private DialogFactory() {
	}

	// Dialog 0, About: the app's name and its version.
	public static Dialog createAboutDialog(Activity activity) {
		String version;
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup of the app's own package leaves the message empty instead of failing
			// the dialog.
			version = "";
		}
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(version)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
