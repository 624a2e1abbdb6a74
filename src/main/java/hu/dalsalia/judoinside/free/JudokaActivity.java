/*
 * Shows one judoka's profile on two swipeable pages, with a results overlay on the second page.
 * onCreate builds the pager and shows the loader. Each page's fragment stores its views in static
 * fields when it is created, and the public static upload methods write into those fields, so they
 * work only after both pages exist. uploadJudokaInfos starts the medal and result requests for the
 * given id. uploadJudokaMedals and uploadJudokaResults fill the two lists, and
 * uploadLatestResultsByTournament fills the overlay and slides it in. Each new instance's onCreate
 * resets mContext and mHandler.
 */
package hu.dalsalia.judoinside.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import globals.Globals;

import hu.dalsalia.judoinside.adapters.ListAdapterJudokaCompetitions;
import hu.dalsalia.judoinside.adapters.ListAdapterJudokaYears;
import hu.dalsalia.judoinside.adapters.ListAdapterLatestResults2;
import hu.dalsalia.judoinside.utils.CollectionSorter;
import hu.dalsalia.judoinside.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class JudokaActivity extends FragmentActivity {

	private SectionsPagerAdapter mSectionsPagerAdapter;

	private ViewPager viewpagerPages;

	/**
	 * Header of the overlay on the second page, filled by setNames.
	 */
	private static TextView textviewName, textviewDate, textviewPlace;
	
	private static ListView	listViewJudokaYears;
	private static ListView listViewJudokaCompetitions;

	private static TextView textviewName1, textviewNationality1, textviewBorn1;
	private static TextView textviewName2, textviewNationality2, textviewBorn2;

	private static ImageView imageviewPhoto1;
	private static ImageView imageviewPhoto2;

	private static ImageView imageviewDod1;
	private static ImageView imageviewDod2;

	/**
	 * Set by the most recent onCreate and used by the static methods and the pager adapter, which
	 * have no activity reference of their own.
	 */
	private static Context mContext;

	/**
	 * Created in onCreate on the main thread, so runnables posted to it touch views on that
	 * thread.
	 */
	private static Handler mHandler;
	
	/**
	 * The overlay on the second page. It starts INVISIBLE, uploadLatestResultsByTournament shows
	 * it, and onBackPressed sets it to GONE.
	 */
	private static FrameLayout LLMain2;

	private static ListView listViewLatestResults2;
	
	@Override
	public void onBackPressed() {
		// While this screen's overlay shows, back closes the overlay instead of the activity. A
		// press during a running animation is ignored, so the slide-out never restarts midway.
		final FrameLayout LLMain2 = (FrameLayout) findViewById(R.id.LLMain2);
		// isShown is false while the overlay is INVISIBLE or GONE, so before the first reveal and
		// after a close, back leaves the activity.
		if(LLMain2.isShown()){ 
			if(LLMain2.getAnimation() == null || LLMain2.getAnimation().hasEnded()){
				Animation animout = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_out);
				animout.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// GONE makes the next isShown check fail, so a later back press finishes
						// the activity. clearAnimation makes getAnimation return null again for
						// the nested check.
						LLMain2.setVisibility(View.GONE);
						LLMain2.clearAnimation();
					}
				});
				LLMain2.startAnimation(animout);
			}
		}else{
			super.onBackPressed();
		}
	}
	
	public static void setNames(String name,String datefrom,String dateto,String place){
		textviewName.setText(name);
		// The dates are joined with a bare hyphen and parsed as HTML, so entities in them render
		// as characters; from "1" and to "3" shows "1-3".
		textviewDate.setText(Html.fromHtml(datefrom+"-"+dateto));
		textviewPlace.setText(Html.fromHtml(place));
	}
	
	public static void uploadLatestResultsByTournament(final ArrayList<String[]> latestresults){
		final ListAdapterLatestResults2 listViewAdapter = new ListAdapterLatestResults2(mContext, latestresults);
		listViewLatestResults2.setAdapter(listViewAdapter);
		listViewAdapter.notifyDataSetChanged();
		
		listViewLatestResults2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				// Index 1 of each row holds the judoka id, and parseInt throws on a non-numeric
				// value.
				String selectedjudokaID = latestresults.get(pos)[1];
				
				// Opens another JudokaActivity on top of this one, whose onCreate replaces
				// mContext and mHandler; the data request for the chosen id is issued after the
				// start call.
				mContext.startActivity(new Intent(mContext,JudokaActivity.class));
				Globals.getJudokaURL(Integer.parseInt(selectedjudokaID));
			}					
		});	
		// Reveal the overlay with a slide-in, then close the loader dialog.
		LLMain2.setVisibility(View.VISIBLE);
		LLMain2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));
		Utils.hideLoaderDialog();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_judoka);

		mContext = this;
		mHandler = new Handler();

		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				Intent intent = new Intent(getApplicationContext(),MainActivity.class);
				// CLEAR_TOP returns to an existing MainActivity and finishes the activities above
				// it instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		viewpagerPages = (ViewPager) findViewById(R.id.viewpagerPages);
		viewpagerPages.setAdapter(mSectionsPagerAdapter);

		// The dialog stays up until uploadJudokaInfos or uploadLatestResultsByTournament hides it.
		Utils.showLoaderDialog("", Utils.L(this, R.string.load_data), this);

	}

	public static void uploadJudokaMedals(final ArrayList<String[]> medals){
		// Sorts the caller's list in place with the CollectionSorter comparator before it is
		// bound.
		Collections.sort(medals, new CollectionSorter.sortArrayByID() );
		final ListAdapterJudokaCompetitions listAdapterJudokaCompetitions = new ListAdapterJudokaCompetitions(mContext, medals);
		// This list is on the first page, built by FragmentJudokaResults.
		listViewJudokaCompetitions.setAdapter(listAdapterJudokaCompetitions);

		listAdapterJudokaCompetitions.notifyDataSetChanged();
	}

	public static void uploadJudokaResults(final ArrayList<String[]> results){
		final ListAdapterJudokaYears listAdapterJudokaYears = new ListAdapterJudokaYears(mContext, results);
		// This list is on the second page, built by FragmentJudokaMedals.
		listViewJudokaYears.setAdapter(listAdapterJudokaYears);

		listAdapterJudokaYears.notifyDataSetChanged();
	}

	public static void uploadJudokaInfos(final String id,final String name,final String gender,final String country,final String birthdate,final String dod,final String age){

		// Runs 300 ms later on the main thread. The views it writes are assigned only in the
		// fragments' onCreateView, and the delay leaves time for the pager to build them.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run(){

				// Both list requests for the id start before the headers are filled.
				Globals.getJudokaMedalsURL(id);

				Globals.getJudokaResultsURL(id);

				textviewName1.setText(name);
				textviewNationality1.setText(country);
				// Birth date and age combine so that "X" and "34" give "X (34)"; the same text
				// goes on both pages.
				textviewBorn1.setText(birthdate+" ("+age+")");

				textviewName2.setText(name);
				textviewNationality2.setText(country);
				textviewBorn2.setText(birthdate+" ("+age+")");
				// Only exactly "M" picks the male image. Any other value, including an empty
				// string, picks the female one, and null throws.
				if(gender.equals("M")){
					imageviewPhoto1.setImageResource(R.drawable.default_judoka_image);
					imageviewPhoto2.setImageResource(R.drawable.default_judoka_image);
				}else{
					imageviewPhoto1.setImageResource(R.drawable.default_judoka_image_fem);
					imageviewPhoto2.setImageResource(R.drawable.default_judoka_image_fem);
				}

				// A non-empty date of death shows the marker on both pages
				if(!dod.equals("")){
					imageviewDod1.setVisibility(View.VISIBLE);
					imageviewDod2.setVisibility(View.VISIBLE);
				}

				// Closes the loader shown in onCreate.
				Utils.hideLoaderDialog();
			}
		}, 300);


	}

	/**
	 * Supplies two pages. FragmentPagerAdapter calls getItem only for a position whose fragment
	 * the manager does not already hold.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			// Positions other than 0 and 1 would return null, but getCount keeps the pager from
			// asking for them.
			switch(position){
			case 0:
				fragment = Fragment.instantiate(mContext, FragmentJudokaResults.class.getName());
				break;
			case 1:
				fragment = Fragment.instantiate(mContext, FragmentJudokaMedals.class.getName());
				break;			
			}			

			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}
	}


	public static class FragmentJudokaResults extends Fragment {
		public FragmentJudokaResults() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_judoka_results, container, false);

			// Assigning these static fields lets the activity's static methods reach this page's
			// views.
			textviewName1 = (TextView) rootView.findViewById(R.id.textviewName1);
			textviewNationality1 = (TextView) rootView.findViewById(R.id.textviewNationality1);
			textviewBorn1 = (TextView) rootView.findViewById(R.id.textviewBorn1);

			imageviewPhoto1 = (ImageView) rootView.findViewById(R.id.imageviewPhoto1);
			imageviewDod1 = (ImageView) rootView.findViewById(R.id.imageviewDod1);

			listViewJudokaCompetitions = (ListView) rootView.findViewById(R.id.listViewJudokaCompetitions);

			textviewName1.setTypeface(Globals.mTypeface[0]);
			textviewNationality1.setTypeface(Globals.mTypeface[0]);
			textviewBorn1.setTypeface(Globals.mTypeface[0]);

			// Cleared so the page stays blank until uploadJudokaInfos writes into it.
			textviewName1.setText("");
			textviewNationality1.setText("");
			textviewBorn1.setText("");

			Utils.applyFonts(rootView, Globals.mTypeface[0]);

			return rootView;
		}
	}

	public static class FragmentJudokaMedals extends Fragment {


		public FragmentJudokaMedals() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_judoka_medals, container, false);

			textviewName2 = (TextView) rootView.findViewById(R.id.textviewName2);
			textviewNationality2 = (TextView) rootView.findViewById(R.id.textviewNationality2);
			textviewBorn2 = (TextView) rootView.findViewById(R.id.textviewBorn2);

			imageviewPhoto2 = (ImageView) rootView.findViewById(R.id.imageviewPhoto2);
			imageviewDod2 = (ImageView) rootView.findViewById(R.id.imageviewDod2);

			listViewJudokaYears = (ListView) rootView.findViewById(R.id.listViewJudokaYears);

			textviewName2.setTypeface(Globals.mTypeface[0]);
			textviewNationality2.setTypeface(Globals.mTypeface[0]);
			textviewBorn2.setTypeface(Globals.mTypeface[0]);

			textviewName2.setText("");
			textviewNationality2.setText("");
			textviewBorn2.setText("");

			// This page also hosts the overlay list and header used by setNames and
			// uploadLatestResultsByTournament.
			listViewLatestResults2 = (ListView) rootView.findViewById(R.id.listViewLatestResults2);

			LLMain2 = (FrameLayout) rootView.findViewById(R.id.LLMain2);
			// Starts INVISIBLE so onBackPressed's isShown check fails until the overlay is
			// revealed.
			LLMain2.setVisibility(View.INVISIBLE);
			
			textviewName = (TextView) rootView.findViewById(R.id.textviewName);
			textviewDate = (TextView) rootView.findViewById(R.id.textviewDate);
			textviewPlace = (TextView) rootView.findViewById(R.id.textviewPlace);
			
			Utils.applyFonts(rootView, Globals.mTypeface[0]);
			
			final AdView adView = (AdView) rootView.findViewById(R.id.adView);

		    final AdRequest adRequest = new AdRequest.Builder().build();
		    
		    // The ad request is deferred 300 ms through the shared handler, which onCreate must
		    // already have created.
		    mHandler.postDelayed(new Runnable() {
				@Override
				public void run(){
					adView.loadAd(adRequest);
				}
		    }, 300);
			
			return rootView;
		}
	}

}
