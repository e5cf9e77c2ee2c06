/*
 * Base home screen whose look depends on an AppMode that the subclass passes to the constructor.
 * onCreate starts the Appnext and Chartboost SDKs, relaxes the main-thread StrictMode policy,
 * inflates activity_main, calls the initializeLayout hook, then picks background and button images
 * by mode. onResume hides the ad view when ads are switched off globally or the mode is Pro, and
 * shows it otherwise.
 */
package com.lorberen.amazingBase;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appnext.appnextsdk.Appnext;
import com.chartboost.sdk.Chartboost;

import org.opencv.samples.facedetect.ApplicationProductConstant;

public abstract class MainActivityBase extends Activity {
	/**
	 * Fixed at construction and read in onCreate and onResume; subclasses set it only through the
	 * constructor.
	 */
	protected AppMode mAppMode;
	Appnext appnext;

	public AppMode getAppMode() {
		return mAppMode;
	}

	public void initializeLayout() {
		// Nothing should go in here
	}

	/**
	 * Android creates activities through a no-argument constructor, so a concrete subclass must
	 * supply one that calls this with its mode.
	 */
	public MainActivityBase(AppMode appMode) {
		mAppMode = appMode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");

		Chartboost.startWithAppId(this,ApplicationProductConstant.CHARTBOOST_APPID, ApplicationProductConstant.CHARTBOOST_APPSIGNATURE);
		// permitAll lets work such as disk or network access run on the main thread without
		// StrictMode flagging it.
		StrictMode.ThreadPolicy defaultPolicy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(defaultPolicy);
		// slide transition when this activity opens
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		// setting layout for current activity
		setContentView(R.layout.activity_main);
		// Runs after the layout is inflated, so overrides can find views, and before the
		// mode-specific images below, which overwrite anything the hook set on these same views.
		initializeLayout();

		ViewGroup homeView = (ViewGroup) findViewById(R.id.HomeActivity);
		ImageView infrared = (ImageView) findViewById(R.id.btInfrared);
		ImageView nightVision = (ImageView) findViewById(R.id.btNightVision);
		ImageView xray = (ImageView) findViewById(R.id.btXRay);
		ImageView seeThrough = (ImageView) findViewById(R.id.btSeeThrough);
		// Normal has no break, so it runs into the Pro case too, and both modes end with the same
		// background, images and enabled buttons.
		switch (mAppMode) {
		case Normal:
			homeView.setBackgroundResource(R.drawable.home_amazing_new);
			infrared.setImageResource(R.drawable.bg_hand_ninfrared);
			nightVision.setImageResource(R.drawable.bg_hand_nightvision);
			xray.setImageResource(R.drawable.bg_camera_photo);
			seeThrough.setImageResource(R.drawable.bg_hand_seethrough);

			nightVision.setEnabled(true);
			infrared.setEnabled(true);
			xray.setEnabled(true);
		case Pro:

			homeView.setBackgroundResource(R.drawable.home_amazing_new);
			infrared.setImageResource(R.drawable.bg_hand_ninfrared);
			nightVision.setImageResource(R.drawable.bg_hand_nightvision);
			xray.setImageResource(R.drawable.bg_camera_photo);
			seeThrough.setImageResource(R.drawable.bg_hand_seethrough);

			nightVision.setEnabled(true);
			infrared.setEnabled(true);
			xray.setEnabled(true);
			break;
		// The four single-effect modes change only the background and the xray button's image; the
		// other buttons keep the images and states from the layout.
		case Frared:
			homeView.setBackgroundResource(R.drawable.home_infrared);
			xray.setImageResource(R.drawable.bg_hand_ninfrared);

			break;
		case NightVision:
			homeView.setBackgroundResource(R.drawable.home_night_vision);
			xray.setImageResource(R.drawable.bg_hand_nightvision);

			break;
		case Xray:
			homeView.setBackgroundResource(R.drawable.hand_xray);
			xray.setImageResource(R.drawable.bg_camera_photo);

			break;
		case SeeThrough:
			homeView.setBackgroundResource(R.drawable.see_through);
			xray.setImageResource(R.drawable.bg_hand_seethrough);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// For example, with RemoveAdvertisements false, mode Normal gives VISIBLE and mode Pro
			// gives GONE. If the layout has no adMob view, the null lookup throws, the exception
			// is caught, and resume continues.
			findViewById(R.id.adMob).setVisibility(
					ApplicationProductConstant.RemoveAdvertisements
							|| mAppMode == AppMode.Pro ? View.GONE
							: View.VISIBLE);

		} catch (Exception e) {

		}
	}

	/**
	 * Normal and Pro both select the full home screen; each of the other four selects a
	 * single-effect background.
	 */
	public enum AppMode {
		Normal, Pro, Frared, NightVision, Xray, SeeThrough
		};
}
