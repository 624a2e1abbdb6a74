/*
 * Robolectric tests that check two things: that Preferences keeps string and boolean values in the
 * application context across calls, and that each CollectionSorter comparator orders rows of
 * string arrays. The sorting test re-sorts one list several times and reads a single column back
 * through a helper.
 */
package hu.dalsalia.judoinside.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Test
	public void preferencesKeepValuesAcrossCalls() {
		Context c = RuntimeEnvironment.getApplication();
		// A key that was never saved loads as an empty string.
		assertEquals("", Preferences.loadStringValue(c, "uname"));
		Preferences.saveStringValue(c, "uname", "judoka");
		assertEquals("judoka", Preferences.loadStringValue(c, "uname"));
		assertFalse(Preferences.loadBooleanValue(c, "seen"));
		assertTrue(Preferences.loadBooleanValue(c, "seen", true));
		Preferences.saveBooleanValue(c, "seen", true);
		assertTrue(Preferences.loadBooleanValue(c, "seen", false));
	}

	@Test
	public void collectionSorterOrders() {
		ArrayList<String[]> rows = new ArrayList<String[]>(Arrays.asList(new String[] { "10", "b", "Vos Hendrik" },
				new String[] { "9", "a", "Tanabe Akira" }, new String[] { "100", "C", "Sato Yuki" }));
		Collections.sort(rows, new CollectionSorter.sortArrayByID());
		// Rows are ordered numerically (9, 10, 100), not as text, which would give 10, 100, 9.
		assertEquals(Arrays.asList("9", "10", "100"), column(rows, 0));
		Collections.sort(rows, new CollectionSorter.sortArrayByNameIntBack());
		assertEquals(Arrays.asList("100", "10", "9"), column(rows, 0));
		Collections.sort(rows, new CollectionSorter.sortArrayByName());
		// "C" comes before "a", so this comparison is case-sensitive.
		assertEquals(Arrays.asList("C", "a", "b"), column(rows, 1));
		Collections.sort(rows, new CollectionSorter.sortArrayByFullName());
		assertEquals(Arrays.asList("Sato Yuki", "Tanabe Akira", "Vos Hendrik"), column(rows, 2));
	}

	/**
	 * Collects field i of each row, in the list's current order.
	 */
	private static ArrayList<String> column(ArrayList<String[]> rows, int i) {
		ArrayList<String> values = new ArrayList<String>();
		for (String[] row : rows) {
			values.add(row[i]);
		}
		return values;
	}
}
