/*
 * Stand-in for the Chartboost ad SDK, which is not part of this build: only the member the app
 * calls, and it starts no ad service.
 */
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}
}
