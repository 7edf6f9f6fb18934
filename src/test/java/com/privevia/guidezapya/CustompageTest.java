/*
 * Robolectric tests that run once for each of the four page classes. Every test starts from a page
 * launched as the launcher would and run to visible, then drives it through its WebView, menu,
 * back key and lifecycle. open replaces the controller, activity and WebView together, so a test
 * can reopen the page with a navigation extra and check the new instance. Start supplies the
 * launching, the menu lookup and the view search.
 */
package com.privevia.guidezapya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.android.internal.widget.ActionBarContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// What each of the four pages does, each page started from the launcher as the app starts it.
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CustompageTest {
	@Parameters(name = "Custompage{0}")
	public static List<Object[]> pages() {
		// Each row is the one constructor argument and fills {0} in the test name, for example
		// Custompage378116.
		return Arrays.asList(new Object[][] { { "378116" }, { "378119" }, { "378120" }, { "378122" } });
	}

	private final String page;
	private final String assets;
	private ActivityController<? extends Activity> controller;
	private Activity activity;
	private WebView webView;

	public CustompageTest(String page) {
		this.page = page;
		this.assets = "file:///android_asset/Custompage" + page;
	}

	@Before
	public void launch() throws Exception {
		open(null);
	}

	private void open(String extra) throws Exception {
		// setup runs create through visible; the activity opened before is not finished here.
		controller = Start.launch(page, extra).setup();
		activity = controller.get();
		webView = activity.findViewById(R.id.webView1);
	}

	@Test
	public void opensTheDefaultPageUnderTheClassicBar() throws Exception {
		assertEquals(assets + "/index.html", webView.getUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
		ActionBarContainer bar = Start.find(activity.getWindow().getDecorView(), ActionBarContainer.class);
		ColorDrawable classic = (ColorDrawable) activity.getResources().getDrawable(R.drawable.classic_actionbar);
		// The bar's private mBackground is read by reflection and compared by colour, since the
		// two drawables are separate instances.
		assertEquals(classic.getColor(), ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
		// A second opening shares the preferences, so the counter for this class reaches 2.
		open(null);
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt(activity.getClass().getName(), 0));
	}

	@Test
	public void navigationExtraOpensAPageInsideTheAssetFolder() throws Exception {
		open("/two.html");
		assertEquals(assets + "/two.html", webView.getUrl());
		// ".." inside a segment name is allowed. Only a whole "..", its percent-encoded form, a
		// backslash form or an empty extra falls back to index.html.
		open("/a..b/c.html");
		assertEquals(assets + "/a..b/c.html", webView.getUrl());
		for (String extra : new String[] { "/../x.html", "/a/../b.html", "/%2E%2E/x.html", "/a\\..\\b.html", "" }) {
			open(extra);
			// The extra is the assertion message, naming the input that failed.
			assertEquals(extra, assets + "/index.html", webView.getUrl());
		}
	}

	// Robolectric's WebView records no history of its own: the pages it visited are pushed.
	private void visit(String... urls) {
		for (String url : urls)
			shadowOf(webView).pushEntryToHistory(url);
	}

	@Test
	public void recreationKeepsTheHistoryUnlessAnExtraIsGiven() throws Exception {
		visit(assets + "/index.html", assets + "/two.html");
		// Recreation without an extra brings back the visited history, so two.html stays current
		// with index.html behind it.
		controller.recreate();
		webView = controller.get().findViewById(R.id.webView1);
		assertEquals(assets + "/two.html", webView.getUrl());
		assertTrue(webView.canGoBack());

		open("/three.html");
		visit(assets + "/three.html", assets + "/four.html");
		// With an extra, recreation loads the extra's page again, not the last page visited.
		controller.recreate();
		assertEquals(assets + "/three.html", ((WebView) controller.get().findViewById(R.id.webView1)).getUrl());
	}

	@Test
	public void backWalksTheHistoryThenLeaves() {
		visit(assets + "/index.html", assets + "/two.html");
		pressBack();
		assertEquals(assets + "/index.html", webView.getUrl());
		assertFalse(activity.isFinishing());
		// The first back steps to index.html; with no history left, the second finishes the
		// activity.
		pressBack();
		assertTrue(activity.isFinishing());
	}

	private void pressBack() {
		// Sends a whole press, down then up, since Activity acts on back at the key up after a
		// tracked down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void refreshReloadsThePage() {
		// Taps refresh through the menu the window built, not through a call on the activity.
		Start.optionsMenu(activity).performIdentifierAction(R.id.refresh, 0);
		assertEquals(1, shadowOf(webView).getReloadInvocations());
	}

	@Test
	public void refreshItemShowsProgressWhileAPageLoads() throws Exception {
		// A load that starts before the menu exists shows once the menu is made.
		controller = Start.launch(page, null).create();
		// Only create has run, so no options menu exists when the load starts.
		webView = controller.get().findViewById(R.id.webView1);
		webView.getWebViewClient().onPageStarted(webView, assets + "/index.html", null);
		Menu menu = Start.optionsMenu(controller.start().postCreate(null).resume().visible().get());
		assertTrue(((ProgressBar) menu.findItem(R.id.refresh).getActionView()).isIndeterminate());
		webView.getWebViewClient().onPageFinished(webView, assets + "/index.html");
		// Finishing removes the action view; a new load afterwards puts a ProgressBar back.
		assertNull(menu.findItem(R.id.refresh).getActionView());
		webView.getWebViewClient().onPageStarted(webView, assets + "/two.html", null);
		assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
	}

	@Test
	public void downloadIsHandedToAnotherApp() {
		// Only the URL matters here; the other arguments are arbitrary.
		shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/guide.pdf", "agent", "", "application/pdf", 10);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/guide.pdf", started.getDataString());
	}

	@Test
	public void geolocationIsRefused() {
		List<Object> answer = new ArrayList<>();
		// The callback records its three arguments in order: origin, allow, retain.
		webView.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
				(origin, allow, retain) -> answer.addAll(Arrays.asList(origin, allow, retain)));
		// The answer is refused and not retained, so each page launches with geolocationEnabled
		// false.
		assertEquals(Arrays.asList("https://example.com", false, false), answer);
	}

	@Test
	public void aboutShowsTheNameAndVersion() {
		// The dialog is fetched as ShadowAlertDialog's latest one; the expected title and message
		// are the app's app_name and versionName.
		Start.optionsMenu(activity).performIdentifierAction(R.id.about, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Guide", shadowOf(dialog).getTitle());
		assertEquals("1.0", shadowOf(dialog).getMessage());
	}

	@Test
	public void pauseAndResumeReachTheWebViewAndEachStepIsLogged() {
		controller.pause();
		assertTrue(shadowOf(webView).wasOnPauseCalled());
		controller.resume();
		assertTrue(shadowOf(webView).wasOnResumeCalled());
		// The log from launch to destroy, with the extra pause and resume in between, must match
		// this exact order.
		controller.pause().stop().destroy();
		List<String> steps = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ActivityLifecycleHelper.TAG))
			steps.add(item.msg);
		String name = activity.getClass().getSimpleName() + " ";
		assertEquals(Arrays.asList(name + "onCreate", name + "onStart", name + "onResume", name + "onPause",
				name + "onResume", name + "onPause", name + "onStop", name + "onDestroy"), steps);
	}
}
