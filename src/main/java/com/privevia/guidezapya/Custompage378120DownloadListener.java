/*
 * DownloadListener for Custompage378120 that ignores the user agent, disposition, MIME type and
 * length and passes only the URL on.
 */
package com.privevia.guidezapya;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// Hands a download on to another app.
class Custompage378120DownloadListener implements DownloadListener {
	private final Custompage378120 page;

	Custompage378120DownloadListener(Custompage378120 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// The URL string becomes the ACTION_VIEW intent's data unchanged and the page starts it,
		// so the system picks the app that opens it.
		page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
