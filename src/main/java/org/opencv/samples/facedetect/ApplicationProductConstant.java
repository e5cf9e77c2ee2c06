/*
 * Shared constants: the Chartboost and Twitter credentials, and RemoveAdvertisements, a mutable
 * static flag that HomeScreenTest expects to hide the home ad view on resume.
 */
package org.opencv.samples.facedetect;

public class ApplicationProductConstant {
	public static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	public static final String CHARTBOOST_APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	public static final String TwitterAPIKey = "YOUR_TWITTER_API_KEY";
	public static final String TwitterSecret = "YOUR_TWITTER_SECRET";
	public static boolean RemoveAdvertisements = false;
}
