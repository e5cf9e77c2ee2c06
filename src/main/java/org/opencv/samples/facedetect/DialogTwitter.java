/*
 * Shows a dialog for posting a photo with text to Twitter, first logging the user in through OAuth
 * in an embedded WebView when no saved token pair exists. The token and secret live in default
 * SharedPreferences under "twitter_access_token" and "twitter_access_token_secret". This class
 * writes them after login, and ShareTwitter reads them when posting. showDialog builds the dialog
 * and wires its buttons. The Post button copies the typed text into a field and starts PostTweet,
 * whose background step hands that text to ShareTwitter. showDialog creates and shows a Dialog, so
 * it has to run on the UI thread.
 */
package org.opencv.samples.facedetect;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class DialogTwitter {
	
	/**
	 * The WebView callback reuses this instance, so getOAuthAccessToken(verifier) pairs the
	 * verifier with the request token that this same instance fetched.
	 */
	private Twitter mTwitter;
	private RequestToken mRequestToken;
	private Context mContext;
	/**
	 * These are read once per showDialog call, and they only decide whether the login WebView is
	 * needed.
	 */
	private String accessToken ;
	private String accessTokenSecret ;
	private File mImage;
	private ShareTwitter mShareTweeter;
	/**
	 * The Post button sets this on the UI thread just before it starts PostTweet, and
	 * doInBackground reads it.
	 */
	private String mContentTweet;
	/**
	 * This is assigned at the end of showDialog. PostTweet is started only from the Post button,
	 * so the field is set before onPreExecute uses it.
	 */
	private ProgressBar mProgress;
	/**
	 * The constructor only stores references and builds a ShareTwitter, with no views involved,
	 * which lets ShowDialogPost call it from a background thread.
	 */
	public DialogTwitter(Context context, File image)
	{ 
		mContext = context;
		mImage = image;  
		mShareTweeter = new ShareTwitter(mImage, mContext);
	}
	
	public void showDialog() {
		final Dialog dialog = new Dialog(mContext );
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_share_twitter);
		dialog.show();
		//Get the value of the Twitter Session 
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The null defaults mean "not logged in". Both values must be non-null to skip the login
		// step.
		accessToken = settings.getString("twitter_access_token", null);
		accessTokenSecret = settings.getString("twitter_access_token_secret", null);
		final ViewGroup dialogPost = (ViewGroup)dialog.findViewById(R.id.dialogPost);
		if ((accessToken != null) && (accessTokenSecret != null)) {
				//Display RelativeLayout Post Tweet
				RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// When logged in, the tweet layout is widened to match the parent's width and
				// wraps its content height.
				dialog.findViewById(R.id.layoutDialogTweet).setLayoutParams(parms);
	    }
		else 
		{
			// The post area stays hidden until the WebView login has finished.
			dialogPost.setVisibility(View.GONE);
			// If the access token or its secret is missing, display a WebView so the user can log in to a Twitter account
			mTwitter = new TwitterFactory().getInstance();
			mRequestToken = null;
			mTwitter.setOAuthConsumer(ApplicationProductConstant.TwitterAPIKey, ApplicationProductConstant.TwitterSecret);
			String callbackURL = "www.google.com";
			try {
				 // After the user authorizes, Twitter sends the WebView to the callback URL with
				 // an oauth_verifier query parameter. On failure the dialog is closed and the
				 // method returns before any button listener is set.
				 mRequestToken = mTwitter.getOAuthRequestToken(callbackURL);
			} catch (Exception e) {
				e.printStackTrace();
				dialog.dismiss();
				Toast.makeText(mContext, "Twitter Login Fail", Toast.LENGTH_SHORT).show();
				return;
			}
			final WebView webView = (WebView)dialog.findViewById(R.id.dialogWebview);
			webView.setVisibility(View.VISIBLE);
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
							boolean handled = false;
					// Any URL containing the callback host is treated as the login return. Other
					// URLs return false, so the WebView loads them itself.
					if (url.contains("www.google.com")) {
						
						Uri uri = Uri.parse(url);
						final String oauthVerifier = uri.getQueryParameter("oauth_verifier");
						AccessToken  oauthAccessToken = null;
						try {
							oauthAccessToken = mTwitter.getOAuthAccessToken(oauthVerifier);
						} catch (Exception e) {
							e.printStackTrace();
							dialog.dismiss();
							Toast.makeText(mContext, "Twitter Login Fail", Toast.LENGTH_SHORT).show();
							return true;
						}
						final String theToken = oauthAccessToken.getToken();
						final String theTokenSecret = oauthAccessToken.getTokenSecret();
						SharedPreferences.Editor edit =  PreferenceManager.getDefaultSharedPreferences(mContext).edit();
						   edit.putString("twitter_access_token", theToken);
						   edit.putString("twitter_access_token_secret", theTokenSecret);
						   // commit writes synchronously, so the tokens are stored before the Post
						   // button can make ShareTwitter read them.
						   edit.commit();
						   // The WebView is swapped for the post area, and the layout is given the
						   // same change as in the already-logged-in branch.
						   webView.setVisibility(View.GONE);
						   dialogPost.setVisibility(View.VISIBLE);
						   RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						   dialog.findViewById(R.id.layoutDialogTweet).setLayoutParams(parms);
						   handled = true;
					}
		      return handled;
				}
			});
			
			// Login starts here by loading the authorization page for the request token fetched
			// above.
			webView.loadUrl(mRequestToken.getAuthenticationURL());
		}
		dialog.findViewById(R.id.btPostCancel).setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
        	 		dialog.dismiss();
         }
		});
		
		// The text is read, the background post is started and the dialog is dismissed at once.
		// The result toast therefore appears after the dialog is gone.
		dialog.findViewById(R.id.btPostTweet).setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 EditText boxContent = (EditText)dialog.findViewById(R.id.postContent);
	        	 mContentTweet = boxContent.getText().toString();
	        	 // The empty-string argument is ignored by PostTweet.
	        	 new PostTweet().execute("");
	        	 dialog.dismiss();
	         }
			});
		mProgress = (ProgressBar)dialog.findViewById(R.id.postProgress);
	}
	
	/**
	 * Shows the progress bar, posts the text and image through ShareTwitter off the UI thread,
	 * then hides the bar and shows whether the post succeeded. The string parameters are unused.
	 */
	class PostTweet extends AsyncTask<String, String, String> {
		 
		 @Override
		 protected void onPreExecute() {
		     super.onPreExecute();
		      mProgress.setVisibility(View.VISIBLE);
		 }
		
		@Override
		protected String doInBackground(String... params) {
			// The returned string becomes the toast text in onPostExecute.
			return mShareTweeter.UpdateStatus(mContentTweet) ? "Post Tweet Success !" : "Post Tweet Fail !";
		}
 
		@Override
		protected void onProgressUpdate(String... progress) {
		}
		@Override
		protected void onPostExecute(String result) {
			 mProgress.setVisibility(View.GONE);
			 Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
}
