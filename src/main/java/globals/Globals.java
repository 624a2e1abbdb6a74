package globals;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;

import hu.dalsalia.judoinside.adapters.items.LatestResult;
import hu.dalsalia.judoinside.free.JudokaActivity;
import hu.dalsalia.judoinside.free.LatestResultsActivity;
import hu.dalsalia.judoinside.free.SearchJudokaActivity;
import hu.dalsalia.judoinside.free.TournamentsActivity;
import hu.dalsalia.judoinside.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * App-wide values and the requests to the server. A request runs off the main thread; its answer,
 * one row a line with tab-separated fields, goes to the screen that waits for it on the main
 * thread. A failed request is logged and hands nothing on.
 */
public class Globals {

	/**
	 * Index 0 is the regular face and index 1 the bold one.
	 */
	public static Typeface[] mTypeface = { Typeface.DEFAULT, Typeface.DEFAULT_BOLD };

	/**
	 * The device id, read once by MainActivity; the name search sends it.
	 */
	public static String IMEI;

	/**
	 * The server's address; the replacement server on this machine unless set otherwise.
	 */
	public static String SERVER_URL = "http://127.0.0.1:8080/";

	public static final String JUDOKA_SEARCHNAME_URL = "searchname?name=[TEXT]";

	/**
	 * upload picks the screen by this code, and its switch has no default, so a code with no case
	 * drops its rows without a trace.
	 */
	private static final int NAMES = 0, JUDOKA = 1, MEDALS = 2, RESULTS = 3, POPULAR = 4, LATEST = 5,
			TOURNAMENTS = 6, DETAILS_TOURNAMENTS = 7, DETAILS_JUDOKA = 8, DETAILS_WOMAN = 9, DETAILS_MAN = 10;

	/**
	 * extraData holds one tab-separated name/value pair a line, each sent as a request header.
	 */
	public static void getUrl(String url, String extraData) {
		request(url, extraData, NAMES);
	}

	public static void getJudokaURL(int id) {
		request("judoka?id=" + id, "", JUDOKA);
	}

	public static void getJudokaMedalsURL(String id) {
		request("medals?id=" + id, "", MEDALS);
	}

	public static void getJudokaResultsURL(String id) {
		request("results?id=" + id, "", RESULTS);
	}

	public static void getPopularJudokasURL() {
		request("popular", "", POPULAR);
	}

	public static void getLatestResultsURL(int count) {
		request("latest?count=" + count, "", LATEST);
	}

	public static void getTournamentsURL() {
		request("tournaments", "", TOURNAMENTS);
	}

	/**
	 * extra is a query tail such as "&gender=female&from=woman"; its from picks the screen that
	 * gets the results.
	 */
	public static void getLatestDetailsURL(int tournamentId, String extra) {
		// The leading "?" lets Uri read extra as a query: "&gender=female&from=woman" gives from =
		// "woman". A missing or unknown from sends the rows to the tournaments screen.
		String from = Uri.parse("?" + extra).getQueryParameter("from");
		int receiver = DETAILS_TOURNAMENTS;
		if ("judokadatas".equals(from)) {
			receiver = DETAILS_JUDOKA;
		} else if ("woman".equals(from)) {
			receiver = DETAILS_WOMAN;
		} else if ("man".equals(from)) {
			receiver = DETAILS_MAN;
		}
		// extra is appended as it stands, so it has to start with "&".
		request("details?id=" + tournamentId + extra, "", receiver);
	}

	private static void request(final String url, final String extraData, final int receiver) {
		new AsyncTask<Void, Void, ArrayList<String[]>>() {
			@Override
			protected ArrayList<String[]> doInBackground(Void... params) {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL + url).openConnection();
					// An empty extraData splits to one empty line, which has no tab and sets no
					// header.
					for (String line : extraData.split("\n")) {
						// Limit 2 splits only at the first tab, so a header value may hold tabs
						// itself.
						String[] header = line.split("\t", 2);
						if (header.length == 2) {
							connection.setRequestProperty(header[0], header[1]);
						}
					}
					// Headers must be set before this line, since getInputStream connects. An
					// error status throws IOException here, and that is handled as a failed
					// request.
					BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					ArrayList<String[]> rows = new ArrayList<String[]>();
					for (String line = reader.readLine(); line != null; line = reader.readLine()) {
						// Limit -1 keeps trailing empty fields, so a row keeps its column count
						// when its last fields are empty.
						rows.add(line.split("\t", -1));
					}
					reader.close();
					return rows;
				} catch (IOException e) {
					Logger.E("Request failed:", url, e);
					// Null rather than an empty list, so onPostExecute can tell a failure from an
					// empty answer.
					return null;
				}
			}

			@Override
			protected void onPostExecute(ArrayList<String[]> rows) {
				// This runs on the main thread, so upload may touch the screens.
				if (rows != null) {
					upload(receiver, rows);
				}
			}
		}.execute();
	}

	private static void upload(int receiver, ArrayList<String[]> rows) {
		switch (receiver) {
		case NAMES:
			SearchJudokaActivity.uploadNames(rows);
			break;
		case JUDOKA:
			// An unknown id answers with no rows.
			if (!rows.isEmpty()) {
				String[] j = rows.get(0);
				// The first row must hold at least seven fields; a shorter row throws here.
				JudokaActivity.uploadJudokaInfos(j[0], j[1], j[2], j[3], j[4], j[5], j[6]);
			}
			break;
		case MEDALS:
			JudokaActivity.uploadJudokaMedals(rows);
			break;
		case RESULTS:
			JudokaActivity.uploadJudokaResults(groupByYear(rows));
			break;
		case POPULAR:
			ArrayList<String> names = new ArrayList<String>();
			ArrayList<String> ids = new ArrayList<String>();
			for (String[] row : rows) {
				// Field 0 is the id and field 1 the name; both lists grow together, so they stay
				// index-aligned.
				ids.add(row[0]);
				names.add(row[1]);
			}
			SearchJudokaActivity.uploadPopularJudokas(names, ids);
			break;
		case LATEST:
			ArrayList<LatestResult> latestresults = new ArrayList<LatestResult>();
			for (String[] row : rows) {
				// Every row must hold at least six fields.
				latestresults.add(new LatestResult(row[0], row[1], row[2], row[3], row[4], row[5]));
			}
			LatestResultsActivity.uploadLatestResults(latestresults);
			break;
		case TOURNAMENTS:
			TournamentsActivity.uploadTournaments(rows);
			break;
		case DETAILS_TOURNAMENTS:
			TournamentsActivity.uploadLatestResultsByTournament(rows);
			break;
		case DETAILS_JUDOKA:
			JudokaActivity.uploadLatestResultsByTournament(rows);
			break;
		case DETAILS_WOMAN:
			LatestResultsActivity.uploadLatestResultsByTournamentWoman(rows);
			break;
		case DETAILS_MAN:
			LatestResultsActivity.uploadLatestResultsByTournamentMan(rows);
			break;
		}
	}

	/**
	 * Results come newest first as competition, date (dd.mm.yyyy), tournament name, place,
	 * tournament id, weight class and result. Each year becomes one row: [0] and [1] the year,
	 * then those seven values in [2] to [8], every value behind a "\n".
	 */
	private static ArrayList<String[]> groupByYear(ArrayList<String[]> results) {
		ArrayList<String[]> years = new ArrayList<String[]>();
		String[] year = null;
		for (String[] result : results) {
			// "27.07.2024".substring(6) gives "2024".
			String y = result[1].substring(6);
			// A new row opens only when the year differs from the previous result's year, so
			// results must arrive grouped by year. A year that comes back later gets a second row.
			if (year == null || !year[0].equals(y)) {
				year = new String[] { y, y, "", "", "", "", "", "", "" };
				years.add(year);
			}
			for (int i = 0; i < 7; i++) {
				// Each value goes in behind a "\n", so the first 2024 result turns "" into
				// "\n27.07.2024".
				year[i + 2] += "\n" + result[i];
			}
		}
		return years;
	}
}
