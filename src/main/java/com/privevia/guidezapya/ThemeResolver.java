/*
 * Looks up a theme's action-bar drawable by name at run time.
 */
package com.privevia.guidezapya;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ThemeResolver {
	// Returns the action-bar background of the named theme: the drawable "<name>_actionbar".
	public Drawable getActionBarBackground(Context context, String themeName) {
		// Theme "classic" gives "classic_actionbar". With no such drawable, getIdentifier returns
		// 0 and getDrawable then throws Resources.NotFoundException.
		int id = context.getResources().getIdentifier(themeName + "_actionbar", "drawable", context.getPackageName());
		return context.getResources().getDrawable(id);
	}
}
