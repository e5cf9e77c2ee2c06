/*
 * Posts a status with text and the photo attached through twitter4j, acting as the user whose
 * token pair DialogTwitter stored in default SharedPreferences. The consumer key and secret come
 * from ApplicationProductConstant. Each call builds a freshly configured client, so only the image
 * file and the context are kept between posts.
 */
package org.opencv.samples.facedetect;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class ShareTwitter {
	private String accessToken ;
	private String accessTokenSecret ;
	private Context mContext;
	private File mImage;
	
	public ShareTwitter(File image, Context context)
	{
		mImage = image;
		mContext  = context;
	}
	
	/**
	 * Tokens are read on every call, so a login finished after construction is used. A
	 * TwitterException is printed and false is returned.
	 */
	public boolean UpdateStatus(String content)
 	{
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		accessToken = settings.getString("twitter_access_token", null);
		accessTokenSecret = settings.getString("twitter_access_token_secret", null);
		
	    ConfigurationBuilder builder = new ConfigurationBuilder();
	    builder.setOAuthConsumerKey(ApplicationProductConstant.TwitterAPIKey);
	    builder.setOAuthConsumerSecret(ApplicationProductConstant.TwitterSecret);
	    // If no login has been saved, both token values are null when they are passed to the
	    // builder.
	    builder.setOAuthAccessToken(accessToken);
	    builder.setOAuthAccessTokenSecret(accessTokenSecret);
	    Configuration conf = builder.build();
	     //Instantiate a new Twitter instance  
	    Twitter twitter = new TwitterFactory(conf).getInstance();
	    try {

	    	StatusUpdate status = new StatusUpdate(content);
	    	// The image is attached as media, so the upload and the tweet go out in the single
	    	// updateStatus call.
	    	status.setMedia(mImage);
	    	twitter.updateStatus(status); // post the tweet
	    	return true;
	    	} catch (TwitterException e) {
	    	e.printStackTrace();
	    	return false;
 	    }

	
 	}
}
