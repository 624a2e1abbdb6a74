/*
 * Shows LatestResult objects as rows of the list_adapter_latestresult layout. The constructor
 * hands ArrayAdapter a null-filled String array that only sets the row count. getView reads each
 * row's start date, result count and name from the stored list by position. getItemAtPos gives
 * callers the same object for a tapped row.
 */
package hu.dalsalia.judoinside.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import globals.Globals;

import hu.dalsalia.judoinside.adapters.items.LatestResult;
import hu.dalsalia.judoinside.free.R;

import java.util.ArrayList;

public class ListAdapterLatestResults extends ArrayAdapter<String>
{
	private Context mContext;
	private int mRowResource;
	private ArrayList<LatestResult> mLatestResults;

	public ListAdapterLatestResults( Context c , ArrayList<LatestResult> latestresult )
	{
		// The row count is fixed to latestresult.size() at this point, because ArrayAdapter counts
		// only the array passed here.
		super( c, R.layout.list_adapter_latestresult, new String[ latestresult.size() ] );
		mContext = c;
		mRowResource = R.layout.list_adapter_latestresult;
		mLatestResults = latestresult;
	}

	public LatestResult getItemAtPos( int pos )
	{
		return mLatestResults.get( pos );
	}

	@Override
	public View getView( final int position, View reusableView, ViewGroup parent )
	{
		if( reusableView == null )
		{
			// A new row is inflated only when none is recycled, and this cast requires mContext to
			// be an Activity.
			LayoutInflater inflater = ( ( Activity ) mContext ).getLayoutInflater();
			reusableView = inflater.inflate( mRowResource, null );
		}

		FrameLayout LL = ( FrameLayout ) reusableView.findViewById( R.id.listitem_LL );
		TextView desc0 = ( TextView ) reusableView.findViewById( R.id.listitem_desc0 );
		TextView desc1 = ( TextView ) reusableView.findViewById( R.id.listitem_desc1 );
		TextView desc2 = ( TextView ) reusableView.findViewById( R.id.listitem_desc2 );
		TextView desc3 = ( TextView ) reusableView.findViewById( R.id.listitem_desc3 );

		desc0.setTypeface( Globals.mTypeface[ 0 ] );
		desc1.setTypeface( Globals.mTypeface[ 0 ] );
		desc2.setTypeface( Globals.mTypeface[ 0 ] );
		// Only the name line uses the second typeface entry. The date and count lines share the
		// first.
		desc3.setTypeface( Globals.mTypeface[ 1 ] );

		LatestResult item = mLatestResults.get( position );
		desc0.setText( item.getDateFrom() );
		// The count gets a " results" suffix, so 12 is shown as "12 results".
		desc2.setText( item.getResultNum() + " results" );
		// desc1 gets a typeface above but no text in this method, so it shows whatever text the
		// layout defines.
		desc3.setText( item.getName() );

		LL.setBackgroundColor( Color.TRANSPARENT );
		return( reusableView );
	}
}
