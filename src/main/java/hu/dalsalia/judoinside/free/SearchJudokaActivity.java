/*
 * Provides a judoka name search with live suggestions and a list of popular judokas, each leading
 * to a JudokaActivity. onCreate stores the context and views in static fields and starts the
 * popular-judokas request. The public static upload methods then fill those views, so they work
 * only after onCreate has run, and each call writes to the most recently created instance.
 * Suggestion rows are string arrays with the id at index 0 and the name at index 1. mNames holds
 * these rows for later lookups by the typed or picked name.
 */
package hu.dalsalia.judoinside.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import globals.Globals;

import hu.dalsalia.judoinside.adapters.ListAdapterSearchJudokaRes;
import hu.dalsalia.judoinside.utils.CollectionSorter;
import hu.dalsalia.judoinside.utils.Preferences;
import hu.dalsalia.judoinside.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

public class SearchJudokaActivity extends Activity {
	private static AutoCompleteTextView autoCompleteName;
	private static ArrayList<String[]> mNames;
	private static Context mContext;
	private ImageButton buttonSearch;
	private static ListView listViewResults;
	private static ListView listViewPopularJudokas;
	private static LinearLayout LLSearchres;
	private static LinearLayout LLMain;
	private TextView textviewPopularJudokas;
	private String mSelectedNameID;
	private String mSelectedName;

	/**
	 * Returns true only if some stored row has exactly this name at index 1; it returns false
	 * before any names have been uploaded.
	 */
	private boolean listContains(String name) {
		if (mNames != null) {
			for (int i = 0; i < mNames.size(); i++)
				if (mNames.get(i)[1].equals(name)) {
					return true;
				}
			return false;
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_judoka);
		mContext = this;

		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		});

		LLMain = (LinearLayout)findViewById(R.id.LLMain);
		LLMain.setVisibility(View.INVISIBLE);
		LLSearchres = (LinearLayout)findViewById(R.id.LLSearchres);
		LLSearchres.setVisibility(View.INVISIBLE);
		listViewPopularJudokas = (ListView)findViewById(R.id.listViewPopularJudokas);
		textviewPopularJudokas = (TextView)findViewById(R.id.textviewPopularJudokas);
		Utils.applyFonts(LLMain, Globals.mTypeface[0]);
		Utils.applyFonts(LLSearchres, Globals.mTypeface[0]);

		listViewResults = (ListView)findViewById(R.id.listViewResults);
		autoCompleteName = (AutoCompleteTextView)findViewById(R.id.autoCompleteName);
		buttonSearch = (ImageButton)findViewById(R.id.buttonSearch);

		autoCompleteName.setThreshold(3);
		autoCompleteName.setText("");
		autoCompleteName.setSingleLine();
		autoCompleteName.setTextColor(Color.BLACK);
		autoCompleteName.setHintTextColor(Color.parseColor("#dedede"));
		autoCompleteName.addTextChangedListener(new TextWatcher() {
			// Set when the watcher is created, so no request can go out in the first 500 ms after
			// onCreate.
			private long mLastTimeUpdated = System.currentTimeMillis();

			@Override
			public void onTextChanged(final CharSequence cs, final int arg1, final int arg2, final int arg3) {
				// A request needs at least two characters. For example, "ab" at t=600 ms sends a
				// request, and "abc" at t=900 ms is skipped because only 300 ms have passed. Fewer
				// than two characters closes the dropdown.
				if (cs.length() > 1) {
					long timeNow = System.currentTimeMillis();
					long timeDiff = timeNow - mLastTimeUpdated;
					// Query the name search at most every 500 ms, and only for names not already listed
					if (timeDiff > 500 && !listContains(autoCompleteName.getText().toString())) {
						try {
							// The typed text is URL-encoded before it is placed into the [TEXT]
							// slot of the search URL.
							String text = URLEncoder.encode(autoCompleteName.getText().toString(), "UTF-8");
							String uname = Preferences.loadStringValue(mContext, "uname");
							String extraData = "X_APPID" + "\t" + "YOUR_APP_ID" + "\n" + "X_USERNAME" + "\t" + uname + "\n" + "X_PASSWORD" + "\t" + Globals.IMEI;
							Globals.getUrl(Globals.JUDOKA_SEARCHNAME_URL.replace("[TEXT]", text), extraData);
							// The clock restarts only after a request is sent, so a text that is
							// already listed does not delay the next query.
							mLastTimeUpdated = System.currentTimeMillis();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}
				else {
					autoCompleteName.dismissDropDown();
				}
			}

			@Override
			public void beforeTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {}
			@Override
			public void afterTextChanged(final Editable arg0) {}
		});

		autoCompleteName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is in the shown, possibly filtered, list, so the picked name is
				// looked up in mNames.
				String name = (String) parent.getItemAtPosition(position);
				// If no row matches, the earlier selection stays as it was.
				for (int i = 0; i < mNames.size(); i++)
					if (mNames.get(i)[1].equals(name)) {
						mSelectedNameID = mNames.get(i)[0];
						mSelectedName = name;
						break;
					}
				Utils.hideInput(mContext, autoCompleteName);
			}
		});

		buttonSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Search acts only on a picked suggestion still in the field; typed text alone is ignored.
				if (mSelectedNameID != null && mSelectedName.equals(autoCompleteName.getText().toString())) {
					mContext.startActivity(new Intent(mContext, JudokaActivity.class));
					// The stored id must be a decimal integer, or parseInt throws
					// NumberFormatException.
					Globals.getJudokaURL(Integer.parseInt(mSelectedNameID));
				}
			}
		});

		// The main panel starts invisible and is shown with a slide-in animation 300 ms later.
		LLMain.postDelayed(new Runnable() {
			@Override
			public void run() {
				LLMain.setVisibility(View.VISIBLE);
				LLMain.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));
			}
		}, 300);
        Globals.getPopularJudokasURL();
	}

    /**
     * results and ids are parallel lists: the name shown at position pos opens the judoka whose id
     * is ids.get(pos), so both must have the same order and length.
     */
    public static void uploadPopularJudokas(final ArrayList<String> results, final ArrayList<String> ids) {
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(mContext, R.layout.popularlist, results);
        listViewPopularJudokas.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        listViewPopularJudokas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                mContext.startActivity(new Intent(mContext, JudokaActivity.class));
                Globals.getJudokaURL(Integer.parseInt(ids.get(pos)));
            }
        });
    }

	public static void uploadSearchJudokaResults(final ArrayList<String[]> results) {
		// Sorts the caller's list in place, so the adapter and the caller see the same order.
		Collections.sort(results, new CollectionSorter.sortArrayByName());
		ListAdapterSearchJudokaRes listAdapterSearchJudokaRes = new ListAdapterSearchJudokaRes(mContext, results);
		listViewResults.setAdapter(listAdapterSearchJudokaRes);
		listAdapterSearchJudokaRes.notifyDataSetChanged();
		// Hides the main panel and slides in the results panel in its place.
		LLMain.setVisibility(View.INVISIBLE);
		LLSearchres.setVisibility(View.VISIBLE);
		LLSearchres.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));
	}

	/**
	 * Keeps a reference to the given list as mNames, which listContains and the suggestion click
	 * handler then search. Only the names at index 1 go into the dropdown adapter, so a dropdown
	 * position matches a row index only until the list is filtered.
	 */
	public static void uploadNames(final ArrayList<String[]> names) {
		mNames = names;
		String[] snames = new String[names.size()];
		for(int i = 0; i < names.size(); i++)
			snames[i] = names.get(i)[1];
		ArrayAdapter<String> autoCompleteNameAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown, snames);
		autoCompleteName.setAdapter(autoCompleteNameAdapter);
		// Opens the dropdown at once, without waiting for the next key press.
		autoCompleteName.showDropDown();
	}
}
