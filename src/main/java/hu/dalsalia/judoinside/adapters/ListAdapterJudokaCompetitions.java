/*
 * Shows a judoka's competition summary rows, each built from one String array, in the
 * list_adapter_judoka_competitions layout. The constructor gives ArrayAdapter a null-filled String
 * array only to fix the row count. getView maps fixed array indexes to a text view and gold,
 * silver and bronze views, all in the second typeface entry. getItemAtPos returns the raw array
 * for the same position.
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

import hu.dalsalia.judoinside.free.R;

import java.util.ArrayList;

public class ListAdapterJudokaCompetitions extends ArrayAdapter<String>
{
	private Context mContext;
	private int mRowResource;
	private ArrayList<String[]> mItems;

	public ListAdapterJudokaCompetitions( Context c , ArrayList<String[]> items )
	{
		// getCount equals items.size() at construction, since only the array's length is used.
		super( c, R.layout.list_adapter_judoka_competitions, new String[ items.size() ] );
		mContext = c;
		mRowResource = R.layout.list_adapter_judoka_competitions;
		mItems = items;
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
			// Rows are inflated only when none is recycled, and mContext must be an Activity for
			// this cast.
			LayoutInflater inflater = ( ( Activity ) mContext ).getLayoutInflater();
			reusableView = inflater.inflate( mRowResource, null );
		}

		FrameLayout LL = ( FrameLayout ) reusableView.findViewById( R.id.listitem_LL );
		TextView textviewText = ( TextView ) reusableView.findViewById( R.id.textviewText );
		TextView textviewBronzeText = ( TextView ) reusableView.findViewById( R.id.textviewBronzeText );
		TextView textviewSilverText = ( TextView ) reusableView.findViewById( R.id.textviewSilverText );
		TextView textviewGoldText = ( TextView ) reusableView.findViewById( R.id.textviewGoldText );

		textviewText.setTypeface( Globals.mTypeface[ 1 ] );
		textviewBronzeText.setTypeface( Globals.mTypeface[ 1 ] );
		textviewSilverText.setTypeface( Globals.mTypeface[ 1 ] );
		textviewGoldText.setTypeface( Globals.mTypeface[ 1 ] );

		// Index 0 is never shown. Index 1 is the row text, and indexes 2, 3 and 4 go to gold,
		// silver and bronze. Each array therefore needs at least five entries.
		String[] item = mItems.get( position );
		textviewText.setText( item[1] );
		textviewBronzeText.setText( item[4] );
		textviewSilverText.setText( item[3] );
		textviewGoldText.setText( item[2] );

		LL.setBackgroundColor( Color.TRANSPARENT );
		return(reusableView);
	}
}
