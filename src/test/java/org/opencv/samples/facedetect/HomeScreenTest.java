/*
 * Robolectric tests of MainActivityBase's home screen in three modes: MainActivity for Normal, and
 * two subclasses here that only pass AppMode.Pro or AppMode.Frared. Each test runs an activity
 * through its lifecycle. It then compares the resource each view's drawable was created from, and
 * the ad view's visibility. RemoveAdvertisements is static and outlives a test, so it is reset
 * after each one.
 */
package org.opencv.samples.facedetect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lorberen.amazingBase.MainActivityBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	/**
	 * Robolectric creates activities through a public no-argument constructor, so each mode needs
	 * its own static subclass instead of a parameter.
	 */
	public static class ProHome extends MainActivityBase {
		public ProHome() {
			super(AppMode.Pro);
		}
	}

	public static class InfraredHome extends MainActivityBase {
		public InfraredHome() {
			super(AppMode.Frared);
		}
	}

	@After
	public void showAdsAgain() {
		ApplicationProductConstant.RemoveAdvertisements = false;
	}

	private static int resourceOf(Drawable drawable) {
		// The shadow reports the resource ID the drawable was loaded from, so images are compared
		// by resource and not by pixels.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static int imageOf(Activity activity, int id) {
		return resourceOf(((ImageView) activity.findViewById(id)).getDrawable());
	}

	@Test
	public void launcherShowsNormalArtAndTheAdView() {
		Activity home = Robolectric.setupActivity(MainActivity.class);
		assertEquals(R.drawable.home_amazing_new, resourceOf(home.findViewById(R.id.HomeActivity).getBackground()));
		assertEquals(R.drawable.bg_hand_ninfrared, imageOf(home, R.id.btInfrared));
		assertEquals(R.drawable.bg_hand_nightvision, imageOf(home, R.id.btNightVision));
		assertEquals(R.drawable.bg_camera_photo, imageOf(home, R.id.btXRay));
		assertEquals(R.drawable.bg_hand_seethrough, imageOf(home, R.id.btSeeThrough));
		assertEquals(View.VISIBLE, home.findViewById(R.id.adMob).getVisibility());
	}

	@Test
	public void adViewIsHiddenForProOrWhenAdsAreRemovedOnResume() {
		assertEquals(View.GONE, Robolectric.setupActivity(ProHome.class).findViewById(R.id.adMob).getVisibility());

		// The flag is set only after setup, so the first resume has already shown the ad. Only the
		// pause and the second resume can hide it, which checks that the flag is read on resume
		// and not only at creation.
		ActivityController<MainActivity> normal = Robolectric.buildActivity(MainActivity.class).setup();
		ApplicationProductConstant.RemoveAdvertisements = true;
		normal.pause().resume();
		assertEquals(View.GONE, normal.get().findViewById(R.id.adMob).getVisibility());
	}

	@Test
	public void singleFeatureModeChangesOnlyBackgroundAndXRayButton() {
		// In Frared mode the background and the X-ray button change to the infrared art, while
		// see-through keeps its normal art.
		Activity home = Robolectric.setupActivity(InfraredHome.class);
		assertEquals(R.drawable.home_infrared, resourceOf(home.findViewById(R.id.HomeActivity).getBackground()));
		assertEquals(R.drawable.bg_hand_ninfrared, imageOf(home, R.id.btXRay));
		assertEquals(R.drawable.bg_hand_seethrough, imageOf(home, R.id.btSeeThrough));
	}
}
