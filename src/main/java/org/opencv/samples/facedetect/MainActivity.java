/*
 * Runs MainActivityBase in AppMode.Normal, for which HomeScreenTest expects every feature button
 * and the ad view.
 */
package org.opencv.samples.facedetect;

import com.lorberen.amazingBase.MainActivityBase;

/** The launcher: the free app, every feature, with ads. */
public class MainActivity extends MainActivityBase {
	public MainActivity() {
		super(AppMode.Normal);
	}
}
