/*
 * Builds four list adapters straight onto a bare Activity and ListView, without any app screen,
 * and checks the rows they render. For the news thumbnail, a small HttpServer on the loopback
 * address serves a PNG from the project's resources and counts the requests it gets. The test then
 * checks that the picture is downloaded once, that it is scaled, and that an item with an empty
 * URL hides its thumbnail. The class also extends ServerTestCase, though no request here goes to
 * the sample server.
 */
package hu.dalsalia.judoinside.free;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import hu.dalsalia.judoinside.adapters.ListAdapterBirthdays;
import hu.dalsalia.judoinside.adapters.ListAdapterCalendar;
import hu.dalsalia.judoinside.adapters.ListAdapterCompare;
import hu.dalsalia.judoinside.adapters.ListAdapterNews;
import hu.dalsalia.judoinside.adapters.items.Birthday;
import hu.dalsalia.judoinside.adapters.items.News;
import hu.dalsalia.judoinside.adapters.items.Tournament;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListAdaptersTest extends ServerTestCase {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own activity and list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private final ListView list = new ListView(activity);

	@Test
	public void newsThumbnailIsDownloadedOnceAndScaled() throws Exception {
		// A relative path, so the tests must run from the project root.
		final byte[] png = Files.readAllBytes(Paths.get("res/drawable/judoinside_home_sponsored_pic1.png"));
		final AtomicInteger downloads = new AtomicInteger();
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every request bumps the counter, so the count checked later tells how often the
		// thumbnail was fetched.
		pictures.createContext("/", exchange -> {
			downloads.incrementAndGet();
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(png);
			}
		});
		pictures.start();
		try {
			String url = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/thumb.png";
			list.setAdapter(new ListAdapterNews(activity, new ArrayList<News>(Arrays.asList(
					new News("Grand Slam Tokyo", "Results", url), new News("Calendar", "2026", "")))));
			assertEquals("Grand Slam Tokyo", text(row(list, 0), R.id.listitem_title));
			// A new adapter, built while the first one's download runs, keeps its own thumbnails.
			ListAdapterNews other = new ListAdapterNews(activity,
					new ArrayList<News>(Arrays.asList(new News("Calendar", "2026", ""))));
			// Each call to thumb builds a new row view. Here the width reaches 150 only once the
			// download has finished and the picture has been scaled.
			waitFor(() -> thumb(0).getDrawable().getIntrinsicWidth() == 150);
			// The other adapter's only item has an empty URL, so its thumbnail is hidden and not
			// taken from the first adapter.
			assertEquals(View.GONE, other.getView(0, null, list).findViewById(R.id.listitem_thumb).getVisibility());
			Drawable thumbnail = thumb(0).getDrawable();
			assertEquals(150, thumbnail.getIntrinsicWidth());
			assertEquals(46, thumbnail.getIntrinsicHeight());
			// Rows for position 0 were built several times above, yet the server was hit once.
			assertEquals(1, downloads.get());
			assertEquals(View.GONE, thumb(1).getVisibility());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			pictures.stop(0);
		}
	}

	private ImageView thumb(int position) {
		return (ImageView) row(list, position).findViewById(R.id.listitem_thumb);
	}

	@Test
	public void birthdaysCalendarAndCompareRenderTheirRows() {
		list.setAdapter(new ListAdapterBirthdays(activity,
				new ArrayList<Birthday>(Arrays.asList(new Birthday("Yuki Sato", "Japan", "30")))));
		assertEquals("Japan", text(row(list, 0), R.id.listitem_desc1));
		// The age "30" is shown with " years" added.
		assertEquals("30 years", text(row(list, 0), R.id.listitem_desc2));

		list.setAdapter(new ListAdapterCalendar(activity, new ArrayList<Tournament>(Arrays.asList(
				new Tournament("3", "Grand Slam Paris", "Grand Slam", "Paris", "03.02.2024", "04.02.2024")))));
		assertEquals("Paris", text(row(list, 0), R.id.listitem_desc1));
		// Start and end dates are joined with " - ", and the third description line is hidden for
		// calendar rows.
		assertEquals("03.02.2024 - 04.02.2024", text(row(list, 0), R.id.listitem_desc2));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.listitem_desc3).getVisibility());

		ArrayList<String[]> compared = new ArrayList<String[]>();
		compared.add(new String[] { "Hendrik Vos", "3", "1", "Luca Moretti" });
		list.setAdapter(new ListAdapterCompare(activity, compared));
		assertEquals("Hendrik Vos", text(row(list, 0), R.id.textviewHeader1));
		// A compare row puts value [0] in the first header and value [3] in the fourth.
		assertEquals("Luca Moretti", text(row(list, 0), R.id.textviewHeader4));
	}
}
