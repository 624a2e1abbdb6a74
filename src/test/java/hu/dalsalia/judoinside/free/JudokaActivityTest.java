/*
 * Tests the judoka screen against the sample server: the header fields, the medal table, results
 * grouped one row a year, the tournament panel that opens from a result's date, back handling,
 * which year is expanded, and the photo and death marker. Each test starts through open, which
 * builds the screen and only then sends the judoka request. The tournament and judoka screens
 * reached from the panel are checked with assertOpensJudoka.
 */
package hu.dalsalia.judoinside.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import globals.Globals;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JudokaActivityTest extends ServerTestCase {

	private JudokaActivity screen;

	/**
	 * The decor view of the screen open most recently; the photo test calls open twice, so its
	 * later checks read the second screen.
	 */
	private View views;

	/**
	 * Opens the screen, then asks for the judoka, as every caller does.
	 */
	private void open(int id, final String name) throws Exception {
		screen = Robolectric.buildActivity(JudokaActivity.class).setup().get();
		views = screen.getWindow().getDecorView();
		Globals.getJudokaURL(id);
		final ListView years = (ListView) views.findViewById(R.id.listViewJudokaYears);
		// The name and the year list come from different answers; the years reach the screen
		// through uploadJudokaResults. Waiting on both keeps the checks that follow from reading a
		// half-filled screen.
		waitFor(() -> text(views, R.id.textviewName2).equals(name) && years.getAdapter() != null);
	}

	/**
	 * Returns the drawable resource the ImageView was built from, read through Robolectric's
	 * shadow, so it can be compared with R.drawable ids.
	 */
	private int photo(int id) {
		return shadowOf(((ImageView) views.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsJudokaMedalsAndResultsAndSlidesInTournamentResults() throws Exception {
		open(1, "Hendrik Vos");
		assertEquals("Hendrik Vos", text(views, R.id.textviewName1));
		assertEquals("Netherlands", text(views, R.id.textviewNationality2));
		// Only the date and the opening bracket are checked; the age in brackets that follows is
		// left unchecked.
		assertTrue(text(views, R.id.textviewBorn1).startsWith("12.03.1990 ("));
		ListView medals = (ListView) views.findViewById(R.id.listViewJudokaCompetitions);
		String[] competitions = { "Olympic Games", "World Championships", "European Championships", "Grand Slam" };
		for (int i = 0; i < competitions.length; i++) {
			assertEquals(competitions[i], text(row(medals, i), R.id.textviewText));
		}
		// Row 1 is World Championships, which has one gold and one silver.
		assertEquals("1", text(row(medals, 1), R.id.textviewGoldText));
		assertEquals("1", text(row(medals, 1), R.id.textviewSilverText));

		ListView years = (ListView) views.findViewById(R.id.listViewJudokaYears);
		assertEquals(3, years.getAdapter().getCount());
		// Years come newest first, so row 0 is a year later than 2024.
		assertEquals("2024", text(row(years, 1), R.id.textviewTitle));
		// The header row, then one row a result: date, result, place, spacer, weight class.
		ViewGroup year2024 = (ViewGroup) row(years, 1).findViewWithTag("description1");
		assertEquals(3, year2024.getChildCount());
		ViewGroup paris = (ViewGroup) year2024.getChildAt(1);
		// The date cell shows only day and month, "27.07", because the year is already the row's
		// title.
		assertEquals("27.07", ((TextView) paris.getChildAt(0)).getText().toString());
		assertEquals("3", ((TextView) paris.getChildAt(1)).getText().toString());

		final View panel = views.findViewById(R.id.LLMain2);
		// Tapping the date asks for that tournament's details. The panel becomes visible only
		// after the answer arrives, which is why the test waits.
		paris.getChildAt(0).performClick();
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		assertEquals("Olympic Games Paris 2024", text(panel, R.id.textviewName));
		ListView tournament = (ListView) panel.findViewById(R.id.listViewLatestResults2);
		// Seven rows, the same count the tournaments and latest results tests expect for Olympic
		// Games Paris 2024.
		assertEquals(7, tournament.getAdapter().getCount());
		tournament.performItemClick(row(tournament, 0), 0, 0);
		assertOpensJudoka(screen, "Akira Tanabe");

		// Back, even after another judoka's screen was opened, closes the panel first, then the screen.
		idle(1000);
		screen.onBackPressed();
		idle(1000);
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void resultWithCarriageReturnsSlidesInItsTournament() throws Exception {
		open(1, "Hendrik Vos");
		ArrayList<String[]> years = new ArrayList<String[]>();
		years.add(new String[] { "2024", "2024", "\n\r", "\n27.07.2024\r", "\nOlympic Games Paris 2024\r", "\nParis\r",
				"\n4\r", "\n-81 kg\r", "\n3\r" });
		// Cells laid out as groupByYear builds them, here with a trailing "\r": [3] is the date
		// and [6] the tournament id "\n4\r", which must still lead to Olympic Games Paris 2024.
		JudokaActivity.uploadJudokaResults(years);
		ListView list = (ListView) views.findViewById(R.id.listViewJudokaYears);
		ViewGroup table = (ViewGroup) row(list, 0).findViewWithTag("description0");
		((ViewGroup) table.getChildAt(1)).getChildAt(0).performClick();
		final View panel = views.findViewById(R.id.LLMain2);
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		assertEquals("Olympic Games Paris 2024", text(panel, R.id.textviewName));
	}

	@Test
	public void oneYearIsExpandedAtATime() throws Exception {
		open(1, "Hendrik Vos");
		ListView years = (ListView) views.findViewById(R.id.listViewJudokaYears);
		// At the start only the first year is expanded; tapping another year's title collapses it.
		assertEquals(View.VISIBLE, row(years, 0).findViewWithTag("description0").getVisibility());
		assertEquals(View.GONE, row(years, 2).findViewWithTag("description2").getVisibility());
		row(years, 2).findViewById(R.id.textviewTitle).performClick();
		assertEquals(View.GONE, row(years, 0).findViewWithTag("description0").getVisibility());
		assertEquals(View.VISIBLE, row(years, 2).findViewWithTag("description2").getVisibility());
	}

	@Test
	public void photoFollowsGenderAndDeathMarkerShowsOnlyWithDateOfDeath() throws Exception {
		// Judoka 4 has a date of death, so both markers show. Judoka 6 below has none, and being
		// female she gets the female default photo.
		open(4, "Pierre Lambert");
		assertEquals("30.01.1950 (71)", text(views, R.id.textviewBorn2));
		assertEquals(R.drawable.default_judoka_image, photo(R.id.imageviewPhoto1));
		assertEquals(View.VISIBLE, views.findViewById(R.id.imageviewDod1).getVisibility());
		assertEquals(View.VISIBLE, views.findViewById(R.id.imageviewDod2).getVisibility());

		open(6, "Yuki Sato");
		assertEquals(R.drawable.default_judoka_image_fem, photo(R.id.imageviewPhoto2));
		assertEquals(View.GONE, views.findViewById(R.id.imageviewDod1).getVisibility());
	}
}
