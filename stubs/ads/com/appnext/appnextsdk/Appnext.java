/*
 * Stand-in for the Appnext ad SDK, which is not part of this build: only the members the app
 * calls, and they show no ads.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
	public Appnext(Context context) {
	}

	public void setAppID(String appId) {
	}

	public void showBubble() {
	}
}
