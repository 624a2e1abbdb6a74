/*
 * Binds a list of Birthday objects to rows of the list_adapter_birthday layout. The constructor
 * gives ArrayAdapter a null-filled String array only to set the row count. getView then reads each
 * row's name, origin and age from the stored Birthday list by position, and getItemAtPos returns
 * those same entries to callers.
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

import hu.dalsalia.judoinside.adapters.items.Birthday;
import hu.dalsalia.judoinside.free.R;

import java.util.ArrayList;

public class ListAdapterBirthdays extends ArrayAdapter<String>
{
	private Context mContext;
	private int mRowResource;
	private ArrayList<Birthday> mBirthdays;

	public ListAdapterBirthdays( Context c , ArrayList<Birthday> birthdays )
	{
		// The array's length becomes getCount, so the row count is fixed at construction and later
		// changes to the birthdays list do not change it.
		super( c, R.layout.list_adapter_birthday, new String[ birthdays.size() ] );
		mContext = c;
		mRowResource = R.layout.list_adapter_birthday;
		mBirthdays = birthdays;
	}

	public Birthday getItemAtPos( int pos )
	{
		return mBirthdays.get( pos );
	}

	@Override
	public View getView( final int position, View reusableView, ViewGroup parent )
	{
		if( reusableView == null )
		{
			// mContext must be an Activity, otherwise this cast throws ClassCastException when the
			// first row is inflated.
			LayoutInflater inflater = ( ( Activity ) mContext ).getLayoutInflater();
			reusableView = inflater.inflate( mRowResource, null );
		}

		FrameLayout LL = ( FrameLayout ) reusableView.findViewById( R.id.listitem_LL );
		TextView title = ( TextView ) reusableView.findViewById( R.id.listitem_title );
		TextView desc1 = ( TextView ) reusableView.findViewById( R.id.listitem_desc1 );
		TextView desc2 = ( TextView ) reusableView.findViewById( R.id.listitem_desc2 );

		title.setTypeface( Globals.mTypeface[ 0 ] );
		desc1.setTypeface( Globals.mTypeface[ 1 ] );
		desc2.setTypeface( Globals.mTypeface[ 1 ] );

		// The position indexes the Birthday list directly, so that list must still hold at least
		// as many entries as the count fixed in the constructor.
		Birthday item = mBirthdays.get( position );
		title.setText( item.getName() );
		desc1.setText( item.getFrom() );
		// The age gets a " years" suffix, so an age of 34 is shown as "34 years".
		desc2.setText( item.getAge() + " years" );

		LL.setBackgroundColor( Color.TRANSPARENT );
		return( reusableView );
	}
}
