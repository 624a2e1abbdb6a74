/*
 * Lists recent tournaments and, when one is picked, shows its women's and men's results on two
 * swipeable pages. onCreate hides both the list layout and the pager, shows the loader and calls
 * Globals.getLatestResultsURL. uploadLatestResults binds and reveals the list, and a click fills
 * both page headers and starts both detail requests. uploadLatestResultsByTournamentWoman and
 * uploadLatestResultsByTournamentMan bind the page lists, and only the man call swaps the list for
 * the pager. The static methods write into views stored by onCreate and both fragments, so they
 * need those to have run first.
 */
package hu.dalsalia.judoinside.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import globals.Globals;

import hu.dalsalia.judoinside.adapters.ListAdapterLatestResults;
import hu.dalsalia.judoinside.adapters.ListAdapterLatestResults2;
import hu.dalsalia.judoinside.adapters.items.LatestResult;
import hu.dalsalia.judoinside.utils.Utils;

import java.util.ArrayList;

public class LatestResultsActivity extends FragmentActivity {
	
	/**
	 * The tournament list layout. It is hidden until uploadLatestResults reveals it and hidden
	 * again once the men's results are bound.
	 */
	private static LinearLayout LLMain;
	
	/**
	 * The last tournament clicked; its id drives both detail requests.
	 */
	private static LatestResult mSelectedItem;

	private static Context mContext;

	private static ViewPager viewpagerPages;
	
	private static ListView listViewLatestResults;
	/**
	 * Women's list on page 0; the B fields belong to the men's page 1.
	 */
	private static ListView listViewLatestResults2A;
	private static ListView listViewLatestResults2B;
	
	private static TextView textviewNameA, textviewDateA, textviewPlaceA;
	private static TextView textviewNameB, textviewDateB, textviewPlaceB;
	
	private SectionsPagerAdapter mSectionsPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latest_results);
		
		mContext = this;	
		
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				Intent intent = new Intent(getApplicationContext(),MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		listViewLatestResults = (ListView) findViewById(R.id.listViewLatestResults);
		
		// Create the adapter that will return a fragment for each of the two pages.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		viewpagerPages = (ViewPager) findViewById(R.id.viewpagerPages);
		viewpagerPages.setAdapter(mSectionsPagerAdapter);
		// INVISIBLE rather than GONE keeps the pager in layout while it is hidden.
		viewpagerPages.setVisibility(View.INVISIBLE);
		
		LLMain = (LinearLayout) findViewById(R.id.LLMain);
		LLMain.setVisibility(View.INVISIBLE);
		
		Utils.applyFonts(LLMain, Globals.mTypeface[0]);
		Utils.applyFonts(viewpagerPages, Globals.mTypeface[0]);
		
		TextView textviewHeader = (TextView) findViewById(R.id.textviewHeader);
		textviewHeader.setTypeface(Globals.mTypeface[0]);
		
		// uploadLatestResults closes this dialog.
		Utils.showLoaderDialog("", Utils.L(this, R.string.load_data), this);
		
		Globals.getLatestResultsURL(10);
	}
	
	public static void uploadLatestResults(final ArrayList<LatestResult> latestresults){
		final ListAdapterLatestResults listViewAdapter = new ListAdapterLatestResults(mContext, latestresults);
		listViewLatestResults.setAdapter(listViewAdapter);
		
		listViewAdapter.notifyDataSetChanged();
		
		// Each click overwrites the headers on both pages and starts a new pair of detail
		// requests.
		listViewLatestResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				mSelectedItem = listViewAdapter.getItemAtPos(pos);
				
				textviewNameA.setText(mSelectedItem.getName());
				// Unlike JudokaActivity.setNames, the dates are joined with spaces, so "1" and "3"
				// give "1 - 3".
				textviewDateA.setText(Html.fromHtml(mSelectedItem.getDateFrom()+" - "+mSelectedItem.getDateTo()));
				textviewPlaceA.setText(Html.fromHtml(mSelectedItem.getPlace()));
				
				textviewNameB.setText(mSelectedItem.getName());
				textviewDateB.setText(Html.fromHtml(mSelectedItem.getDateFrom()+" - "+mSelectedItem.getDateTo()));
				textviewPlaceB.setText(Html.fromHtml(mSelectedItem.getPlace()));
				
				Utils.showLoaderDialog("", "Loading", mContext);
				// getID must parse as an int or the click throws. The female request is issued
				// before the male one, and the two differ only by their query suffix.
				Globals.getLatestDetailsURL(Integer.parseInt(mSelectedItem.getID()), "&gender=female&from=woman");
				Globals.getLatestDetailsURL(Integer.parseInt(mSelectedItem.getID()), "&gender=male&from=man");
			}					
		});	
		LLMain.setVisibility(View.VISIBLE);
		LLMain.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));
		Utils.hideLoaderDialog();
	}
	
	public static void uploadLatestResultsByTournamentWoman(final ArrayList<String[]> latestresults){
		final ListAdapterLatestResults2 listViewAdapter = new ListAdapterLatestResults2(mContext, latestresults);
		listViewLatestResults2A.setAdapter(listViewAdapter);
		// This only binds the list: nothing becomes visible and the loader stays up, so the pager
		// waits for uploadLatestResultsByTournamentMan.
		listViewAdapter.notifyDataSetChanged();
		
		listViewLatestResults2A.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				// Index 1 holds the judoka id. A new JudokaActivity is started before its data
				// request is issued.
				String selectedjudokaID = latestresults.get(pos)[1];
				
				mContext.startActivity(new Intent(mContext,JudokaActivity.class));
				Globals.getJudokaURL(Integer.parseInt(selectedjudokaID));
			}					
		});	
	}
	public static void uploadLatestResultsByTournamentMan(final ArrayList<String[]> latestresults){
		final ListAdapterLatestResults2 listViewAdapter = new ListAdapterLatestResults2(mContext, latestresults);
		listViewLatestResults2B.setAdapter(listViewAdapter);
		listViewAdapter.notifyDataSetChanged();
		
		listViewLatestResults2B.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				String selectedjudokaID = latestresults.get(pos)[1];
				
				mContext.startActivity(new Intent(mContext,JudokaActivity.class));
				Globals.getJudokaURL(Integer.parseInt(selectedjudokaID));
			}					
		});	
		// Swaps the list for the pager and closes the loader opened by the click, even if the
		// women's list has not been bound yet.
		LLMain.setVisibility(View.INVISIBLE);
		viewpagerPages.setVisibility(View.VISIBLE);
		
		viewpagerPages.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));
		
		Utils.hideLoaderDialog();
	}
	
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			// Page 0 is women and page 1 is men. Other positions return null, but getCount stops
			// at 2.
			switch(position){
			case 0:
				fragment = Fragment.instantiate(mContext, FragmentLatestWoman.class.getName());
				break;
			case 1:
				fragment = Fragment.instantiate(mContext, FragmentLatestMan.class.getName());
				break;			
			}			

			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}
	}
	
	public static class FragmentLatestWoman extends Fragment {
		public FragmentLatestWoman() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_latest_woman, container, false);
			
			Utils.applyFonts(rootView, Globals.mTypeface[0]);	
				
			// Both pages use the same view ids, but each lookup searches only its own rootView, so
			// the A and B fields point at different views.
			listViewLatestResults2A = (ListView) rootView.findViewById(R.id.listViewLatestResults2);	
			
			textviewNameA = (TextView) rootView.findViewById(R.id.textviewName);
			textviewDateA = (TextView) rootView.findViewById(R.id.textviewDate);
			textviewPlaceA = (TextView) rootView.findViewById(R.id.textviewPlace);
			
			return rootView;
		}
	}
	
	public static class FragmentLatestMan extends Fragment {

		public FragmentLatestMan() {	}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_latest_man, container, false);
			
			Utils.applyFonts(rootView, Globals.mTypeface[0]);
			
			// Same ids as the women's page, resolved within this page's layout.
			listViewLatestResults2B = (ListView) rootView.findViewById(R.id.listViewLatestResults2);	
			
			textviewNameB = (TextView) rootView.findViewById(R.id.textviewName);
			textviewDateB = (TextView) rootView.findViewById(R.id.textviewDate);
			textviewPlaceB = (TextView) rootView.findViewById(R.id.textviewPlace);

			return rootView;
		}
	}

}
