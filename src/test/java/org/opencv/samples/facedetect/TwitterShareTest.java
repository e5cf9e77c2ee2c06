/*
 * Drives ShareActivity's Twitter flow against the loopback HTTP server that
 * TwitterApiStandIn.start runs and points twitter4j at. With no stored token pair, tapping share
 * opens a dialog whose WebView loads the sign-in page. The test fetches that page itself and hands
 * the redirect to the WebView's client, as a WebView would. The access pair then lands in default
 * SharedPreferences. With a pair already stored, the dialog shows the compose form, and the server
 * records the posted tweet in its posted queue.
 */
package org.opencv.samples.facedetect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import twitterapi.TwitterApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class TwitterShareTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private TwitterApiStandIn twitter;
	private File photo;

	@Before
	public void startTwitterStandIn() throws Exception {
		// start gives the same server to every test in the process, so its down flag outlives a
		// test and must be reset in a finally block.
		twitter = TwitterApiStandIn.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		photo = ShareActivityTest.photo(folder, 40, 30);
	}

	private Dialog openTwitterDialog() {
		ShareActivityTest.open(photo.getPath(), false).findViewById(R.id.btPhotoShare).performClick();
		// idle runs whatever the tap posted to the main thread, so the dialog or failure toast is
		// in place before getLatestDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void signInStoresTheAccessTokenPairAndShowsTheComposeForm() throws Exception {
		Dialog dialog = openTwitterDialog();
		WebView web = (WebView) dialog.findViewById(R.id.dialogWebview);
		assertEquals(View.GONE, dialog.findViewById(R.id.dialogPost).getVisibility());
		String authentication = shadowOf(web).getLastLoadedUrl();
		// The page URL must carry the request token as oauth_token, because the server finds the
		// callback it stored by that token.
		assertTrue(authentication.startsWith(System.getProperty("twitter4j.oauth.authenticationURL") + "?oauth_token="));

		HttpURLConnection page = (HttpURLConnection) new URL(authentication).openConnection();
		// Redirects are not followed, so the Location header, which holds the callback with
		// oauth_token and oauth_verifier, can be read and passed to the app.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		// The WebView resolves the redirect against the page and hands it to the app's client.
		String redirect = new URL(new URL(authentication), page.getHeaderField("Location")).toString();
		// true means the app's client handles the URL itself instead of letting the WebView load
		// it. The test expects the pair stored and the form shown by the time this returns,
		// without idling the looper.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertNotNull(settings.getString("twitter_access_token", null));
		assertNotNull(settings.getString("twitter_access_token_secret", null));
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialogPost).getVisibility());
		dialog.findViewById(R.id.btPostCancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aFailedOrDeniedSignInClosesTheDialogAndStoresNothing() throws Exception {
		// While down is set, every request gets 503, so fetching the request token fails before
		// any sign-in page loads.
		twitter.down = true;
		try {
			assertFalse(openTwitterDialog().isShowing());
		} finally {
			twitter.down = false;
		}
		assertEquals("Twitter Login Fail", ShadowToast.getTextOfLatestToast());

		Dialog dialog = openTwitterDialog();
		WebView web = (WebView) dialog.findViewById(R.id.dialogWebview);
		String denied = new URL(new URL(shadowOf(web).getLastLoadedUrl()), "www.google.com?denied=1").toString();
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, denied));
		assertFalse(dialog.isShowing());
		assertEquals("Twitter Login Fail", ShadowToast.getTextOfLatestToast());
		// No token is stored after either failure, because the default preferences start empty in
		// each Robolectric test.
		assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("twitter_access_token", null));
	}

	@Test
	public void withAStoredPairTheTweetIsPostedWithThePhoto() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("twitter_access_token", "1-access").putString("twitter_access_token_secret", "secret").commit();
		Dialog dialog = openTwitterDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialogPost).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialogWebview).getVisibility());

		((EditText) dialog.findViewById(R.id.postContent)).setText("Seen through the wall");
		dialog.findViewById(R.id.btPostTweet).performClick();
		// The server's handler records the post on its own thread, so the test waits up to ten
		// seconds on the queue. poll gives null on timeout, which then fails at posted.text.
		TwitterApiStandIn.Posted posted = twitter.posted.poll(10, TimeUnit.SECONDS);
		assertEquals("Seen through the wall", posted.text);
		// The image sent must be the photo file's exact bytes, not a re-encoded bitmap.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), posted.image);
		// idle runs what the finished post sent back to the main thread, which shows the toast and
		// closes the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Post Tweet Success !", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}
}
