/*
 * Shows one bundled HTML page in a WebView inside an action-bar activity. onCreate sets up the
 * WebView and attaches this page's chrome, page and download clients. It then picks the first
 * page: a path from the launch intent joined to this page's asset folder, else saved WebView
 * state, else a URL from a string resource. The lifecycle callbacks hand each step to
 * ActivityLifecycleHelper and pause or resume the WebView and cookie syncing.
 * CookieSyncManager.createInstance in onCreate must run before onPause and onResume call
 * getInstance.
 */
package com.privevia.guidezapya;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage378120 extends SherlockActivity {
	WebView webView;
	/**
	 * -1 means the theme has not been resolved yet; onCreate reads it from ActionBarHelper only
	 * while it still holds -1.
	 */
	int themeId = -1;
	private static ThemeResolver themeResolver = new ThemeResolver();
	private int pendingIndex = -1;
	boolean active = true;
	/**
	 * If this is true, onCreateOptionsMenu shows the progress indicator as soon as the refresh
	 * item exists.
	 */
	boolean showProgressOnMenu = false;
	private MenuItem refreshItem;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, ignoring it if it is unavailable.
	private void invokeWebViewMethod(String name) {
		// Lookup and call failures are swallowed, so a WebView that lacks the method, or whose
		// method throws, does not stop the lifecycle callback that called this.
		if (webView != null)
		{
			try {
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException e) {
				// do nothing
			} catch (IllegalAccessException e) {
				// do nothing
			} catch (InvocationTargetException e) {
				// do nothing
			}
		}
	}
	
	// Returns true if the path of the given URL has no parent-directory segment.
	private static boolean staysInAssetFolder(String url) {
		String path = Uri.parse(url).getPath();
		if (path == null)
			return false;
		// Splits on both forward and back slashes, so '..' is caught with either separator; for
		// the extra '/a/../b.html' one segment is '..' and the result is false.
		for (String segment : path.split("[/\\\\]")) {
			if (segment.equals(".."))
				return false;
		}
		return true;
	}
	
	protected final void showProgressIndicator() {
		// refreshItem is null until onCreateOptionsMenu runs, so an earlier call has no effect.
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgressIndicator() {
		if (refreshItem != null) {			
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage378120);
		// A fresh instance starts at -1, so the app theme is read on each creation.
		if (themeId == -1)
			themeId = ActionBarHelper.getAppTheme(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setBackground(actionBar, themeResolver.getActionBarBackground(this, "classic"));
		}
		
		// Must come before the getInstance calls in onPause and onResume.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage378120ChromeClient(this));
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new Custompage378120WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database storage goes under this app's own data folder, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
        // setPluginState exists from API 8, so it is called only above ECLAIR_MR1 (API 7).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
		// All four zoom and viewport settings follow zoomEnabled, which starts true.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage378120DownloadListener(this));
		String initialNavigationPath = "";
		Intent launchIntent = getIntent();
		if (launchIntent != null) {
			initialNavigationPath = launchIntent.getStringExtra("com.privevia.guidezapya.NAVIGATION_PAGE");
		}
		// An intent extra wins over saved state; with no extra, getStringExtra returns null and
		// the chain falls through.
		if (initialNavigationPath != null && !initialNavigationPath.equals("")) {
			String url = "file:///android_asset/Custompage378120" + initialNavigationPath;
			// A path with a '..' segment loads the default page instead.
			if (staysInAssetFolder(url))
				webView.loadUrl(url);
			else
				webView.loadUrl(getString(R.string.Custompage378120_webview_content));
		}
		else if (savedInstanceState != null) {
			// Restores the history that onSaveInstanceState stored, so a recreated activity
			// reopens where it left off.
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Custompage378120_webview_content));
		}
		
		
		ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), ContentAnimation.NONE);
		SessionTracker.countOpening(this);
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		case 0:
			// Dialog id 0 is the about dialog; other ids get the default handling.
			dialog = DialogFactory.createAboutDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addAppMenu(inflater, menu);
		// Kept so the progress methods can swap the refresh icon for an indeterminate progress
		// view.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnMenu)
			showProgressIndicator();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first and consumes the key, so the activity is left
		// only when there is no page to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh: {
			if (webView != null)
				webView.reload();
			break;
		}
		default: {
			// Other items go to the shared app menu handler first and reach the superclass only if
			// it declines them.
			if (!ActionBarHelper.onAppMenuItemSelected(this, item))
				return super.onOptionsItemSelected(item);
			return true;
		}
		}
		return true;
	}

	@Override
	protected void onPause() {
		// The helper runs before the superclass, then the WebView and cookie syncing are paused;
		// onResume runs these steps in reverse order.
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView history in the bundle that onCreate later passes to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		getSupportActionBar();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}
}
