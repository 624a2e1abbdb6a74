/*
 * Checks the home screen: each button starts its screen, and the sponsor picture changes after one
 * period but not while the screen is paused.
 */
package hu.dalsalia.judoinside.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ServerTestCase {

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.buttonLatestResults, R.id.buttonTournaments, R.id.buttonSearchJudoka };
		Class<?>[] screens = { LatestResultsActivity.class, TournamentsActivity.class, SearchJudokaActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// Robolectric records started intents instead of starting them, and
			// getNextStartedActivity takes the oldest one, so each pass of the loop reads the
			// intent its own click made.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		home.finish();
	}

	@Test
	public void sponsorPictureChangesOnTickAndStopsWhenPaused() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ImageView sponsor = (ImageView) controller.get().findViewById(R.id.imageviewSponsor);
		// Real time passes the 3000 ms period, then idle(0) runs the main-thread work that is due,
		// which shows the second picture.
		Thread.sleep(3300);
		idle(0);
		assertEquals(R.drawable.judoinside_home_sponsored_pic2, shadowOf(sponsor.getDrawable()).getCreatedFromResId());
		controller.pause();
		Thread.sleep(3300);
		idle(0);
		// Still the second picture after another 3300 ms while paused.
		assertEquals(R.drawable.judoinside_home_sponsored_pic2, shadowOf(sponsor.getDrawable()).getCreatedFromResId());
		controller.destroy();
	}
}
