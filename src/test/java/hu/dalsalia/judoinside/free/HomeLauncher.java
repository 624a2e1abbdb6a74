package hu.dalsalia.judoinside.free;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens the home screen in Robolectric, the app's host here, and prints what it shows. Not a test:
 * the README's start command runs it with -Dtest=HomeLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {

	@Test
	public void open() {
		// setup() runs create, start and resume, so the sponsor rotation is already running.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(home.getWindow().getDecorView(), "");
		home.finish();
	}

	private static void print(View v, String indent) {
		// A hidden view is skipped together with everything under it.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		} else if (v instanceof ImageView) {
			// Prints the drawable's resource name, such as judoinside_home_sponsored_pic1.
			int id = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
			System.out.println(indent + "ImageView: " + v.getResources().getResourceEntryName(id));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
