/*
 * WebChromeClient that settles each geolocation prompt from Custompage378119's geolocationEnabled
 * field without asking the user.
 */
package com.privevia.guidezapya;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

// Answers the page's geolocation requests with its geolocationEnabled, not retained.
class Custompage378119ChromeClient extends WebChromeClient {
	private final Custompage378119 page;

	Custompage378119ChromeClient(Custompage378119 page) {
		this.page = page;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// The field is read at each prompt rather than at construction, so changing it on the page
		// affects the next request.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
