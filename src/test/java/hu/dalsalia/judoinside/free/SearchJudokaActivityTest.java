/*
 * Tests the judoka search screen: the name dropdown filled from the server, picking from it or
 * from the popular list to open a judoka, and results uploaded by hand into the results panel.
 * Every test goes through open, which waits for the popular list and then for the name query the
 * screen sends 500 ms after it starts.
 */
package hu.dalsalia.judoinside.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchJudokaActivityTest extends ServerTestCase {

	private SearchJudokaActivity open() throws Exception {
		SearchJudokaActivity screen = Robolectric.buildActivity(SearchJudokaActivity.class).setup().get();
		final ListView popular = (ListView) screen.findViewById(R.id.listViewPopularJudokas);
		waitFor(() -> popular.getAdapter() != null);
		// The name query waits 500 ms from the screen's start.
		Thread.sleep(600);
		idle(600);
		return screen;
	}

	@Test
	public void typedNameFillsDropdownAndPickedNameOpensJudoka() throws Exception {
		SearchJudokaActivity screen = open();
		final AutoCompleteTextView name = (AutoCompleteTextView) screen.findViewById(R.id.autoCompleteName);
		// Two characters are enough to send a query. The answer has two names, and the next test
		// shows Marta Kowalska is the other one.
		name.setText("TA");
		waitFor(() -> name.getAdapter() != null);
		assertEquals(2, name.getAdapter().getCount());
		assertEquals("Akira Tanabe", name.getAdapter().getItem(0));

		// The adapter is kept so that assertSame below can prove the pick did not replace it with
		// a new query's answer.
		ListAdapter names = name.getAdapter();
		Thread.sleep(600);
		idle(600);
		name.setListSelection(0);
		name.performCompletion();
		assertEquals("Akira Tanabe", name.getText().toString());
		// The picked name is listed already, so it sends no new query.
		Thread.sleep(300);
		idle(100);
		assertSame(names, name.getAdapter());

		screen.findViewById(R.id.buttonSearch).performClick();
		assertOpensJudoka(screen, "Akira Tanabe");
	}

	@Test
	public void pickFromFilteredDropdownOpensThatJudokaAndEditedNameDropsThePick() throws Exception {
		SearchJudokaActivity screen = open();
		final AutoCompleteTextView name = (AutoCompleteTextView) screen.findViewById(R.id.autoCompleteName);
		name.setText("TA");
		waitFor(() -> name.getAdapter() != null);
		// A listed name sends no query; the dropdown narrows to it.
		name.setText("Marta Kowalska");
		waitFor(() -> name.getAdapter().getCount() == 1);
		name.setListSelection(0);
		name.performCompletion();
		screen.findViewById(R.id.buttonSearch).performClick();
		assertOpensJudoka(screen, "Marta Kowalska");

		// Typing over the picked name drops the pick, so search starts nothing even though this
		// judoka exists.
		name.setText("Akira Tanabe");
		screen.findViewById(R.id.buttonSearch).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void oneCharacterSendsNoQueryAndSearchWithoutPickStartsNothing() throws Exception {
		SearchJudokaActivity screen = open();
		AutoCompleteTextView name = (AutoCompleteTextView) screen.findViewById(R.id.autoCompleteName);
		name.setText("T");
		Thread.sleep(300);
		idle(100);
		// With one character, no query is sent, so the dropdown never gets an adapter.
		assertNull(name.getAdapter());
		screen.findViewById(R.id.buttonSearch).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void popularListOpensTappedJudoka() throws Exception {
		SearchJudokaActivity screen = open();
		ListView popular = (ListView) screen.findViewById(R.id.listViewPopularJudokas);
		// Ranked by medals won.
		assertEquals("Hendrik Vos", popular.getAdapter().getItem(0));
		// Row 1 of the popular list is Akira Tanabe.
		popular.performItemClick(row(popular, 1), 1, 1);
		assertOpensJudoka(screen, "Akira Tanabe");
	}

	@Test
	public void searchResultsAreSortedIntoTheSecondPanel() throws Exception {
		SearchJudokaActivity screen = open();
		ArrayList<String[]> results = new ArrayList<String[]>();
		results.add(new String[] { "Yuki Sato", "Sato" });
		results.add(new String[] { "Akira Tanabe", "Tanabe" });
		// Calls the upload directly, without a request. The list keeps the order given, and the
		// results panel replaces the main one, which turns INVISIBLE.
		SearchJudokaActivity.uploadSearchJudokaResults(results);
		ListView list = (ListView) screen.findViewById(R.id.listViewResults);
		assertEquals("Yuki Sato", text(row(list, 0), R.id.textviewTitle));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.LLSearchres).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.LLMain).getVisibility());
	}
}
