package hu.dalsalia.judoinside.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import globals.Globals;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import judoserver.JudoServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app in Robolectric against the replacement server on its sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 takes a free port, so each test class runs its own server on the stubs/data
		// files.
		server = JudoServer.start(0, new File("stubs/data"));
		// SERVER_URL is static and must be set before any screen starts a request.
		Globals.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Lets the main thread and the clock run until done holds, or about five seconds have passed.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Each of the 250 rounds sleeps 10 ms for the request thread and moves the clock 20 ms:
		// about 2.5 s real time and 5 s of clock. A timeout does not fail here; the caller's
		// asserts do.
		for (int i = 0; i < 250 && !done.call(); i++) {
			Thread.sleep(10);
			idle(20);
		}
	}

	static void idle(long millis) {
		// Moves the paused main looper's clock forward and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static View row(ListView list, int position) {
		// Builds a fresh, unrecycled row view on every call.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the judoka screen that from started, as the phone would, and waits for the judoka.
	 */
	static void assertOpensJudoka(Activity from, String name) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(JudokaActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the intent, so its extras reach the judoka screen.
		final View views = Robolectric.buildActivity(JudokaActivity.class, intent).setup().get().getWindow().getDecorView();
		waitFor(() -> text(views, R.id.textviewName1).equals(name));
		assertEquals(name, text(views, R.id.textviewName1));
	}
}
