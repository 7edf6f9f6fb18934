/*
 * WebViewClient that sets Custompage378116's showProgressOnMenu flag and shows its progress
 * indicator as a load starts, and clears both as it finishes.
 */
package com.privevia.guidezapya;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Shows the page's progress on its refresh item while a page loads.
class Custompage378116WebViewClient extends WebViewClient {
	private final Custompage378116 page;

	Custompage378116WebViewClient(Custompage378116 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// The flag outlasts this call, so a menu made after the load began can still show
		// progress, as the tests check.
		page.showProgressOnMenu = true;
		page.showProgressIndicator();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		page.showProgressOnMenu = false;
		page.hideProgressIndicator();
	}
}
