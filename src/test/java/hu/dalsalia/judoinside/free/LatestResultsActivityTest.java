/*
 * Checks the latest results screen. Its list shows only tournaments that have results. Tapping one
 * fills a pager with a women's page and a men's page, and tapping a name there opens that judoka's
 * screen.
 */
package hu.dalsalia.judoinside.free;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LatestResultsActivityTest extends ServerTestCase {

	@Test
	public void tournamentTapFillsWomenAndMenPagesAndResultOpensJudoka() throws Exception {
		LatestResultsActivity screen = Robolectric.buildActivity(LatestResultsActivity.class).setup().get();
		final ListView tournaments = (ListView) screen.findViewById(R.id.listViewLatestResults);
		waitFor(() -> tournaments.getAdapter() != null);
		// Only the tournaments with results, newest first.
		assertEquals(7, tournaments.getAdapter().getCount());
		assertEquals("Grand Slam Tokyo 2025", text(row(tournaments, 0), R.id.listitem_desc3));
		// Row 2 is Olympic Games Paris 2024. Its seven results split into four women and three men
		// on the pages below.
		assertEquals("7 results", text(row(tournaments, 2), R.id.listitem_desc2));

		tournaments.performItemClick(row(tournaments, 2), 2, 2);
		final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpagerPages);
		waitFor(() -> pager.getVisibility() == View.VISIBLE);
		// Page 0 holds the women and page 1 the men. Globals sends details answers whose from is
		// "woman" or "man" to separate upload methods.
		ListView women = (ListView) pager.getChildAt(0).findViewById(R.id.listViewLatestResults2);
		ListView men = (ListView) pager.getChildAt(1).findViewById(R.id.listViewLatestResults2);
		assertEquals("Olympic Games Paris 2024", text(pager.getChildAt(1), R.id.textviewName));
		String[] womenNames = { "Yuki Sato", "Marta Kowalska", "Sofia Almeida", "Clara Dubois" };
		assertEquals(womenNames.length, women.getAdapter().getCount());
		for (int i = 0; i < womenNames.length; i++) {
			assertEquals(womenNames[i], text(row(women, i), R.id.textviewHeader1));
		}
		assertEquals(3, men.getAdapter().getCount());

		women.performItemClick(row(women, 0), 0, 0);
		assertOpensJudoka(screen, "Yuki Sato");
	}
}
