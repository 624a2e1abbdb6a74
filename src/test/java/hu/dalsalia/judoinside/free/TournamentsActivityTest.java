/*
 * Checks the tournaments screen: its list of every tournament, the results panel that opens when
 * one is tapped, and that a failed request leaves the screen as it was.
 */
package hu.dalsalia.judoinside.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import globals.Globals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TournamentsActivityTest extends ServerTestCase {

	@Test
	public void listArrivesAndTapShowsThatTournamentsResults() throws Exception {
		TournamentsActivity screen = Robolectric.buildActivity(TournamentsActivity.class).setup().get();
		final ListView tournaments = (ListView) screen.findViewById(R.id.listViewTournaments);
		waitFor(() -> tournaments.getAdapter() != null);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.LLMain).getVisibility());
		// Eight tournaments here against seven on the latest results screen, which lists only
		// those with results.
		assertEquals(8, tournaments.getAdapter().getCount());
		assertEquals("European Championships Tbilisi 2026", text(row(tournaments, 0), R.id.textview0));

		// Row 3 is Olympic Games Paris 2024, the tournament with seven results.
		tournaments.performItemClick(row(tournaments, 3), 3, 3);
		final View panel = screen.findViewById(R.id.LLMain2);
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		assertEquals("Olympic Games Paris 2024", text(panel, R.id.textviewName));
		ListView results = (ListView) panel.findViewById(R.id.listViewLatestResults2);
		assertEquals(7, results.getAdapter().getCount());
		// The weight class heads only the first row of its group.
		assertEquals(View.VISIBLE, row(results, 1).findViewById(R.id.textviewUHeader).getVisibility());
		assertEquals("-81 kg", text(row(results, 1), R.id.textviewUHeader));
		assertEquals(View.INVISIBLE, row(results, 2).findViewById(R.id.textviewUHeader).getVisibility());
		assertEquals("Luca Moretti", text(row(results, 2), R.id.textviewHeader1));
	}

	@Test
	public void failedRequestLeavesTheScreenAsItWas() throws Exception {
		// SERVER_URL is static and shared by later tests, so it is saved and put back in finally.
		String server = Globals.SERVER_URL;
		// Nothing listens on port 1, so the request fails. Globals logs the failure, returns null
		// and skips the upload.
		Globals.SERVER_URL = "http://127.0.0.1:1/";
		try {
			TournamentsActivity screen = Robolectric.buildActivity(TournamentsActivity.class).setup().get();
			// Real time for the background request to fail, then main-looper time for
			// onPostExecute to run.
			Thread.sleep(500);
			idle(500);
			// The main panel keeps its starting INVISIBLE state and the list gets no adapter.
			assertEquals(View.INVISIBLE, screen.findViewById(R.id.LLMain).getVisibility());
			assertNull(((ListView) screen.findViewById(R.id.listViewTournaments)).getAdapter());
		} finally {
			Globals.SERVER_URL = server;
		}
	}
}
