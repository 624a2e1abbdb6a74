/*
 * Fills four-column rows of the list_adapter_compare layout from a list of String arrays, one
 * array per row. The constructor gives ArrayAdapter a null-filled String array only to fix the row
 * count. getView copies the first four strings of the array at each position into the four header
 * text views. getItemAtPos returns the raw array so callers can read the same values.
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

public class ListAdapterCompare extends ArrayAdapter<String>
{
	private Context mContext;
	private int mRowResource;
	private ArrayList<String[]> mItems;

	public ListAdapterCompare( Context c , ArrayList<String[]> items )
	{
		// Because the count comes from this array's length, rows added to items afterwards are not
		// shown.
		super( c, R.layout.list_adapter_compare, new String[ items.size() ] );
		mContext = c;
		mRowResource = R.layout.list_adapter_compare;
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
			// Inflation happens only for a fresh row, and the cast means the adapter works only
			// with an Activity context.
			LayoutInflater inflater = ( ( Activity ) mContext ).getLayoutInflater();
			reusableView = inflater.inflate( mRowResource, null );
		}

		FrameLayout LL = ( FrameLayout ) reusableView.findViewById( R.id.listitem_LL );
		TextView textviewHeader1 = ( TextView ) reusableView.findViewById( R.id.textviewHeader1 );
		TextView textviewHeader2 = ( TextView ) reusableView.findViewById( R.id.textviewHeader2 );
		TextView textviewHeader3 = ( TextView ) reusableView.findViewById( R.id.textviewHeader3 );
		TextView textviewHeader4 = ( TextView ) reusableView.findViewById( R.id.textviewHeader4 );

		textviewHeader1.setTypeface( Globals.mTypeface[ 1 ] );
		textviewHeader2.setTypeface( Globals.mTypeface[ 1 ] );
		textviewHeader3.setTypeface( Globals.mTypeface[ 1 ] );
		textviewHeader4.setTypeface( Globals.mTypeface[ 1 ] );

		// Each array must hold at least four strings. Index 0 goes to textviewHeader1 through
		// index 3 to textviewHeader4, and a shorter array throws ArrayIndexOutOfBoundsException
		// here.
		String[] item = mItems.get( position );

		textviewHeader1.setText( item[ 0 ] );
		textviewHeader2.setText( item[ 1 ] );
		textviewHeader3.setText( item[ 2 ] );
		textviewHeader4.setText( item[ 3 ] );

		LL.setBackgroundColor( Color.TRANSPARENT );
		return( reusableView );
	}
}
