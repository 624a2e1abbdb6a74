/*
 * Builds an expandable list of a judoka's results grouped by year. Each row is one String array
 * whose fields 3 to 8 hold newline-separated parallel lists, one line per event. On the first bind
 * of a recycled row for a position, getView builds a tagged block made of a bold header row and
 * one five-cell row per event, and attaches it below the title. After that, the bShows flags
 * decide whether the block is visible. Tapping a title makes that year the only open one and
 * redraws the list. Tapping any event cell stores names in JudokaActivity, shows a loader, and
 * requests that event's details by id.
 */
package hu.dalsalia.judoinside.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import globals.Globals;

import hu.dalsalia.judoinside.free.JudokaActivity;
import hu.dalsalia.judoinside.free.R;
import hu.dalsalia.judoinside.utils.Utils;

import java.util.ArrayList;

public class ListAdapterJudokaYears extends ArrayAdapter<String>
{
	private Context mContext;
	private int mRowResource;
	private ArrayList<String[]> mItems;
	/**
	 * Holds one visibility flag per year row, indexed by position, and is shared between getView
	 * and hideallButThis.
	 */
	private boolean[] bShows;

	public ListAdapterJudokaYears( Context c , ArrayList<String[]> items )
	{
		super( c, R.layout.list_adapter_judoka_years, new String[ items.size() ] );
		mContext = c;
		mRowResource = R.layout.list_adapter_judoka_years;
		mItems = items;

		// Only the first year starts expanded. An empty list gives a zero-length array, so the
		// length check avoids an index error.
		bShows = new boolean[ items.size() ];
		if( bShows.length >= 1 )
		{
			bShows[ 0 ] = true;
		}
	}

	/**
	 * Clears every flag and then sets one, so exactly one year stays expanded. Tapping a title
	 * that is already open keeps it open.
	 */
	public void hideallButThis( int pos )
	{
		for( int i=0; i < bShows.length; i++ )
		{
			bShows[ i ] = false;
		}
		// pos must lie within 0 to items.size()-1, otherwise this assignment throws
		// ArrayIndexOutOfBoundsException.
		bShows[ pos ] = true;
	}

	public String[] getItemAtPos( int pos )
	{
		return mItems.get( pos );
	}

	@Override
	public View getView( final int position, View reusableView, ViewGroup parent )
	{
		if( reusableView == null )
		{
			LayoutInflater inflater = ( ( Activity ) mContext ).getLayoutInflater();
			reusableView = inflater.inflate( mRowResource, null );
		}

		// The array needs at least nine fields, because indexes 1 to 8 are read below.
		final String[] item = mItems.get( position );
		
		FrameLayout LL = ( FrameLayout ) reusableView.findViewById( R.id.listitem_LL );
		TextView textviewTitle = ( TextView ) reusableView.findViewById( R.id.textviewTitle );

		LinearLayout LLDescriptions;
		// The block is tagged with its position. A recycled row that last showed another position
		// has no matching tag, so the block is rebuilt from this item's data. A row rebound to the
		// same position reuses its existing block.
		if( LL.findViewWithTag( "description" + position ) == null )
		{
			LLDescriptions = new LinearLayout( mContext );
			FrameLayout.LayoutParams LLDescriptionsLP = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
			LLDescriptionsLP.gravity = Gravity.TOP;
			// setMargins takes pixels, so the block starts 60 px below the top of LL.
			LLDescriptionsLP.setMargins( 0, 60, 0, 0 );
			LLDescriptions.setTag( "description" + position );
			LLDescriptions.setLayoutParams( LLDescriptionsLP );
    		LLDescriptions.setOrientation( LinearLayout.VERTICAL );

    		createHeaderForYear( LLDescriptions, textviewTitle );

    		// Line k of every list belongs to the same event. arr, taken from item[2], sets how
    		// many lines are processed. String.split drops trailing empty strings, so a list whose
    		// last lines are blank comes back shorter than the others.
    		final String arr[] = item[2].split( "\n" );
        	final String ids[] = item[6].split( "\n" );
    		final String result_dates[] = item[3].split( "\n" );
    		final String tournament_names[] = item[4].split( "\n" );
    		final String places[] = item[5].split( "\n" );
    		final String weightclasses[] = item[7].split( "\n" );
    		final String results[] = item[8].split( "\n" );
    		int cnt = arr.length;
    		int i;
    		for( i = 1; i < cnt; i++ )
    		{
    			// After the split no '\n' remains, so the removal that matters is '\r', which \r\n
    			// line endings leave at the end of each line.
    			final String id = ids[ i ].replaceAll( "\n", "" ).replaceAll( "\r", "" );
    			final String result_date = result_dates[ i ].replaceAll( "\n", "" ).replaceAll( "\r", "" );
    			final String tournament_name = tournament_names[ i ].replaceAll( "\n", "" ).replaceAll( "\r", "" );
    			final String weightclass = weightclasses[ i ].replaceAll( "\n", "" ).replaceAll( "\r", "" );
    			final String result = results[ i ].replaceAll( "\n", "" ).replaceAll( "\r", "" );
    			String place;
    			// The places list may be shorter than arr, for instance when trailing places are
    			// empty and split dropped them. The out-of-range index is caught here and shown as
    			// an empty cell.
    			try
    			{
    				place = places[ i ].replaceAll( "\n", "" ).replaceAll( "\r", "" );
    			}
    			catch (Exception e)
    			{
    				place = "";
    			}
    			final String placex = place;

    			TextView tv1 = new TextView( mContext );
    			TextView tv2 = new TextView( mContext );
    			TextView tv3 = new TextView( mContext );
    			TextView tv4 = new TextView( mContext );
    			TextView tv5 = new TextView( mContext );

    			// Zero width with weight 1 lets the cell's width come only from its share of the
    			// row's weight sum. This one params object is shared by tv1, tv2, tv4 and tv5.
    			LayoutParams paramWeight = new LinearLayout.LayoutParams( 0, LayoutParams.MATCH_PARENT, 1 );
    			tv1.setGravity( Gravity.CENTER );
    			tv1.setLayoutParams( paramWeight );
    			// Only the first five characters of the date are shown, so every result_date must
    			// have at least five characters or substring throws
    			// StringIndexOutOfBoundsException.
    			tv1.setText( result_date.substring( 0, 5 ) );
    			tv1.setTextColor( Color.BLACK );
    			tv1.setPadding( 5, 10, 10, 0 );
    			tv1.setTextSize( 15 );
    			// Odd rows get light grey 0xFFEFEFEF and even rows white. The first event row,
    			// i=1, is grey, and tv2 to tv5 use the same rule so each row has one band colour.
    			tv1.setBackgroundColor( i % 2 != 0 ? 0xFFEFEFEF : Color.WHITE );
    			// All five cells carry identical listeners, so a tap anywhere in the event row
    			// opens that event's details.
    			tv1.setOnClickListener( new OnClickListener()
    			{
    				@Override
    				public void onClick( View v )
    				{
    					gotoJudokaLatestDetails( tournament_name, result_date, result_date, placex, id );
    				}
    			} );

    			tv2.setGravity( Gravity.CENTER );
    			tv2.setLayoutParams( paramWeight );
    			tv2.setText( result );
    			tv2.setTextColor( Color.BLACK );
    			tv2.setPadding( 0, 10, 10, 0 );
    			tv2.setTextSize( 15 );
    			tv2.setBackgroundColor( i % 2 != 0 ? 0xFFEFEFEF : Color.WHITE );
    			tv2.setOnClickListener( new OnClickListener()
    			{
    				@Override
    				public void onClick( View v )
    				{
    					gotoJudokaLatestDetails( tournament_name, result_date, result_date, placex, id );
    				}
    			} );

    			// The event-name cell has a base width of 80 px and weight 2. With weight sum 6,
    			// it gets 80 px plus two sixths of the leftover width, while each weight-1 cell
    			// gets one sixth.
    			LayoutParams paramWeight1 = new LinearLayout.LayoutParams( 80, LayoutParams.WRAP_CONTENT, 2 );
    			tv3.setGravity( Gravity.CENTER );
    			tv3.setLayoutParams( paramWeight1 );
    			tv3.setText( place );
    			tv3.setTextColor( Color.BLACK );
    			tv3.setPadding( 0, 10, 10, 0 );
    			tv3.setTextSize( 15 );
    			tv3.setBackgroundColor( i % 2 != 0 ? 0xFFEFEFEF : Color.WHITE );
    			tv3.setOnClickListener( new OnClickListener()
    			{
    				@Override
    				public void onClick( View v )
    				{
    					gotoJudokaLatestDetails( tournament_name, result_date, result_date, placex, id );
    				}
    			} );

    			tv4.setGravity( Gravity.CENTER );
    			tv4.setLayoutParams( paramWeight );
    			// tv4 holds a single space as a spacer column that matches the header's blank
    			// column.
    			tv4.setText( " " );
    			tv4.setTextColor( Color.BLACK );
    			tv4.setPadding( 0, 10, 10, 0 );
    			tv4.setTextSize( 15 );
    			tv4.setBackgroundColor( i % 2 != 0 ? 0xFFEFEFEF : Color.WHITE );
    			tv4.setOnClickListener( new OnClickListener()
    			{
    				@Override
    				public void onClick( View v )
    				{
    					gotoJudokaLatestDetails( tournament_name, result_date, result_date, placex, id );
    				}
    			} );

    			tv5.setGravity( Gravity.CENTER );
    			tv5.setLayoutParams( paramWeight );
    			tv5.setText( weightclass );
    			tv5.setTextColor( Color.BLACK );
    			tv5.setPadding( 0, 10, 10, 0 );
    			tv5.setTextSize( 15 );
    			tv5.setBackgroundColor( i % 2 != 0 ? 0xFFEFEFEF : Color.WHITE );
    			tv5.setOnClickListener( new OnClickListener()
    			{
    				@Override
    				public void onClick( View v )
    				{
    					gotoJudokaLatestDetails( tournament_name, result_date, result_date, placex, id );
    				}
    			} );

    			LinearLayout LLDescriptionsOneRow = new LinearLayout( mContext );
    			// 6 equals the cell weights 1+1+2+1+1, so the weighted cells share the row width
    			// with nothing left over.
    			LLDescriptionsOneRow.setWeightSum( 6 );
    			FrameLayout.LayoutParams LLDescriptionsLPOneRow = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
    			LLDescriptionsOneRow.setLayoutParams( LLDescriptionsLPOneRow );
    			LLDescriptionsOneRow.setOrientation( LinearLayout.HORIZONTAL );

    			// Single-line cells keep every event row the same height. tv4 is left out because
    			// it holds only a space.
    			tv1.setMaxLines( 1 );
    			tv2.setMaxLines( 1 );
    			tv3.setMaxLines( 1 );
    			tv5.setMaxLines( 1 );

    			LLDescriptionsOneRow.addView( tv1 );
    			LLDescriptionsOneRow.addView( tv2 );
    			LLDescriptionsOneRow.addView( tv3 );
    			LLDescriptionsOneRow.addView( tv4 );
    			LLDescriptionsOneRow.addView( tv5 );

    			LLDescriptions.addView( LLDescriptionsOneRow );
    		}

    		int childcount = LL.getChildCount();
    		// Before the new block is attached, the loop removes views from index 1 up. With the
    		// layout's first child plus one earlier block, the single pass at i=1 removes that
    		// earlier block.
    		for( i = 1; i < childcount; i++ )
    		{
    			LL.removeViewAt( i );
    		}
    		LL.addView( LLDescriptions );
		}

	    // This lookup runs on every bind, whether the block was just built or reused. It is the
	    // block's visibility, not its contents, that follows bShows.
	    LLDescriptions = ( LinearLayout ) LL.findViewWithTag( "description" + position );
	    if( LLDescriptions != null )
	    {
	    	// GONE rather than INVISIBLE, so a closed year takes no space in the list.
	    	LLDescriptions.setVisibility( bShows[ position ] ? View.VISIBLE : View.GONE );
	    }

		textviewTitle.setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				// notifyDataSetChanged rebinds the visible rows, which hides the previously open
				// year and shows this one.
				hideallButThis( position );
				notifyDataSetChanged();
			}
		} );
		textviewTitle.setTypeface( Globals.mTypeface[ 0 ] );
		// The title is parsed as HTML, so markup in item[1] is rendered instead of shown as text.
		textviewTitle.setText( Html.fromHtml( item[1] ) );


		LL.setBackgroundColor( Color.TRANSPARENT );
		return( reusableView );
	}

	/**
	 * Adds a bold header row with the same cell widths and weights as the event rows, so the
	 * column labels line up with the data cells.
	 */
	private void createHeaderForYear( LinearLayout ll, TextView textviewTitle )
	{
		TextView tv1 = new TextView( mContext );
		TextView tv2 = new TextView( mContext );
		TextView tv3 = new TextView( mContext );
		TextView tv4 = new TextView( mContext );
		TextView tv5 = new TextView( mContext );

		LayoutParams paramWeight = new LinearLayout.LayoutParams( 0, LayoutParams.MATCH_PARENT, 1 );
		tv1.setGravity( Gravity.CENTER );
		tv1.setLayoutParams( paramWeight );
		tv1.setText( "DATE" );
		// Header text takes the title's default colour from the layout, so it matches the title
		// instead of the black event text.
		tv1.setTextColor( textviewTitle.getTextColors().getDefaultColor() );
		tv1.setPadding( 5, 10, 10, 0 );
		tv1.setTextSize( 15 );

		tv2.setGravity( Gravity.CENTER );
		tv2.setLayoutParams( paramWeight );
		tv2.setText( "RESULT" );
		tv2.setTextColor( textviewTitle.getTextColors().getDefaultColor() );
		tv2.setPadding( 0, 10, 10, 0 );
		tv2.setTextSize( 15 );

		LayoutParams paramWeight1 = new LinearLayout.LayoutParams( 80, LayoutParams.WRAP_CONTENT, 2 );
		tv3.setGravity( Gravity.CENTER );
		tv3.setLayoutParams( paramWeight1 );
		tv3.setText( "JUDO EVENT" );
		tv3.setTextColor( textviewTitle.getTextColors().getDefaultColor() );
		tv3.setPadding( 0, 10, 10, 0 );
		tv3.setTextSize( 15 );

		tv4.setGravity( Gravity.CENTER );
		tv4.setLayoutParams( paramWeight );
		tv4.setText( " " );
		tv4.setTextColor( textviewTitle.getTextColors().getDefaultColor() );
		tv4.setPadding( 0, 10, 10, 0 );
		tv4.setTextSize( 15 );

		tv5.setGravity( Gravity.CENTER );
		tv5.setLayoutParams( paramWeight );
		tv5.setText( "CAT." );
		tv5.setTextColor( textviewTitle.getTextColors().getDefaultColor() );
		tv5.setPadding( 0, 10, 10, 0 );
		tv5.setTextSize( 15 );

		LinearLayout LLDescriptionsOneRow = new LinearLayout( mContext );
		LLDescriptionsOneRow.setWeightSum( 6 );
		FrameLayout.LayoutParams LLDescriptionsLPOneRow = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
		LLDescriptionsOneRow.setLayoutParams( LLDescriptionsLPOneRow );
		LLDescriptionsOneRow.setOrientation( LinearLayout.HORIZONTAL );

		tv1.setMaxLines( 1 );
		tv2.setMaxLines( 1 );
		tv3.setMaxLines( 1 );
		tv4.setMaxLines( 1 );
		tv5.setMaxLines( 1 );

		// A null typeface with BOLD asks for the default family in bold, so the header does not
		// use the Globals typefaces.
		tv1.setTypeface( null, Typeface.BOLD );
		tv2.setTypeface( null, Typeface.BOLD );
		tv3.setTypeface( null, Typeface.BOLD );
		tv4.setTypeface( null, Typeface.BOLD );
		tv5.setTypeface( null, Typeface.BOLD );

		LLDescriptionsOneRow.addView( tv1 );
		LLDescriptionsOneRow.addView( tv2 );
		LLDescriptionsOneRow.addView( tv3 );
		LLDescriptionsOneRow.addView( tv4 );
		LLDescriptionsOneRow.addView( tv5 );

		ll.addView( LLDescriptionsOneRow );
	}

	/**
	 * Called from every event cell's listener. JudokaActivity.setNames stores the labels first,
	 * then the loader dialog is shown, and then the details request starts through Globals.
	 */
	private void gotoJudokaLatestDetails( String tournament_name, String result_date, String result_date2, String place, String id )
	{
		JudokaActivity.setNames( tournament_name, result_date, result_date, place );
		Utils.showLoaderDialog( "", "Loading", mContext );
		// id comes from item[6]. A line that is not an integer makes Integer.parseInt throw
		// NumberFormatException after the loader dialog is already showing.
		Globals.getLatestDetailsURL( Integer.parseInt( id ), "&from=judokadatas" );
	}
}
