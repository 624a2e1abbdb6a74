/*
 * Home screen: its three buttons start the latest results, tournaments and judoka search screens,
 * it stores the device id for later name searches, and it cycles the sponsor pictures. The
 * ImageRotator is built in onCreate and then follows the activity's life: paused in onPause,
 * resumed in onResume and destroyed in onDestroy. Those three methods therefore rely on onCreate
 * having run first.
 */
package hu.dalsalia.judoinside.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import globals.Globals;

import hu.dalsalia.judoinside.myimagerotator.ImageRotator;

/**
 * Home screen: opens the other screens, which all come back here, and rotates the sponsor
 * pictures.
 */
public class MainActivity extends Activity {

	/**
	 * The drawables judoinside_home_sponsored_pic1 to judoinside_home_sponsored_pic3.
	 */
	private static final int SPONSORED_PICS = 3;

	/**
	 * Set once in onCreate and never replaced, so the pause, resume and destroy calls below always
	 * reach the same rotator.
	 */
	private ImageRotator mImageRotator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The name search sends the device id.
		Globals.IMEI = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

		// Each button gets its own listener from opener, bound to one target screen class.
		findViewById(R.id.buttonLatestResults).setOnClickListener(opener(LatestResultsActivity.class));
		findViewById(R.id.buttonTournaments).setOnClickListener(opener(TournamentsActivity.class));
		findViewById(R.id.buttonSearchJudoka).setOnClickListener(opener(SearchJudokaActivity.class));

		// The count of 3 and this prefix together name the pictures the rotator cycles through.
		mImageRotator = new ImageRotator(this, SPONSORED_PICS, "judoinside_home_sponsored_pic");
		mImageRotator.setImageViews((ImageView) findViewById(R.id.imageviewSponsor),
				(ImageView) findViewById(R.id.imageviewSponsorTemp));
		// MainActivityTest sees the second picture once 3300 ms have passed, just after this 3000
		// period.
		mImageRotator.rotate(3000);
	}

	/**
	 * The listener captures the target class and starts it with MainActivity.this as the context,
	 * so every button opens a new screen on top of the home screen.
	 */
	private View.OnClickListener opener(final Class<? extends Activity> screen) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		};
	}

	@Override
	protected void onPause() {
		super.onPause();
		mImageRotator.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mImageRotator.resume();
	}

	@Override
	protected void onDestroy() {
		// The rotator is stopped before super.onDestroy tears the activity down.
		mImageRotator.destroy();
		super.onDestroy();
	}
}
