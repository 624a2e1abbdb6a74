/*
 * Shows a list of Tournament objects as rows of the list_adapter_calendar layout. The constructor
 * passes ArrayAdapter a null-filled String array that only sets the row count. getView fetches the
 * Tournament at each position and writes its name, place and date range into the row. getItemAtPos
 * returns the same objects, for example to the screen's click handling.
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

import hu.dalsalia.judoinside.adapters.items.Tournament;
import hu.dalsalia.judoinside.free.R;

import java.util.ArrayList;

public class ListAdapterCalendar extends ArrayAdapter<String>
{
	private Context mContext;
	private int mRowResource;
	private ArrayList<Tournament> mTournaments;

	public ListAdapterCalendar( Context c , ArrayList<Tournament> items )
	{
		// The array length sets getCount once, so the count does not follow later changes to
		// items.
		super( c, R.layout.list_adapter_calendar, new String[ items.size() ] );
		mContext = c;
		mRowResource = R.layout.list_adapter_calendar;
		mTournaments = items;
	}

	public Tournament getItemAtPos( int pos )
	{
		return mTournaments.get( pos );
	}

	@Override
	public View getView( final int position, View reusableView, ViewGroup parent )
	{
		if( reusableView == null )
		{
			// A new row is inflated only when the list has no recycled view to offer, and the cast
			// requires mContext to be an Activity.
			LayoutInflater inflater = ( ( Activity ) mContext ).getLayoutInflater();
			reusableView = inflater.inflate( mRowResource, null );
		}
		FrameLayout LL = ( FrameLayout ) reusableView.findViewById( R.id.listitem_LL );
		TextView title = ( TextView ) reusableView.findViewById( R.id.listitem_title );
		TextView desc1 = ( TextView ) reusableView.findViewById( R.id.listitem_desc1 );
		TextView desc2 = ( TextView ) reusableView.findViewById( R.id.listitem_desc2 );
		TextView desc3 = ( TextView ) reusableView.findViewById( R.id.listitem_desc3 );

		title.setTypeface( Globals.mTypeface[ 0 ] );
		desc1.setTypeface( Globals.mTypeface[ 0 ] );
		desc2.setTypeface( Globals.mTypeface[ 1 ] );
		// The fourth text view is hidden on every bind, so this adapter shows only three lines per
		// row.
		desc3.setVisibility( View.GONE );

		Tournament item = mTournaments.get( position );
		title.setText( item.getName() );
		desc1.setText( item.getPlace() );
		// Start and end dates are joined with " - " into a single line.
		desc2.setText( item.getDateFrom() + " - " + item.getDateTo() );
		LL.setBackgroundColor( Color.TRANSPARENT );
		return (reusableView);
	}
}
