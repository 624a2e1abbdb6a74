/*
 * Turns a list of string arrays into tournament rows, each with one title and three detail lines.
 * The base ArrayAdapter gets only an empty array of the list's size, which fixes the row count.
 * getView reads the values from the stored list.
 */
package hu.dalsalia.judoinside.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import globals.Globals;

import hu.dalsalia.judoinside.free.R;

import java.util.ArrayList;

public class ListAdapterTournaments extends ArrayAdapter<String> {
    private ArrayList<String[]> mTournaments;
    private Context mContext;
    private int mRowResource;

    public ListAdapterTournaments(Context c, ArrayList<String[]> tournaments) {
        super(c, R.layout.list_adapter_tournaments, new String[tournaments.size()]);
        this.mContext = c;
        this.mRowResource = R.layout.list_adapter_tournaments;
        this.mTournaments = tournaments;
    }

    /**
     * Returns the stored array itself, so changes to it affect what getView shows for that row.
     */
    public String[] getItemAtPos(int pos) {
        return this.mTournaments.get(pos);
    }


    public View getView(int position, View reusableView, ViewGroup parent) {
        if (reusableView == null) {
            // The context is cast to Activity to reach its layout inflater, so a non-Activity
            // context fails here with a ClassCastException.
            reusableView = ((Activity) this.mContext).getLayoutInflater().inflate(this.mRowResource, null);
        }
        FrameLayout LL = (FrameLayout) reusableView.findViewById(R.id.listitem_LL);
        TextView title = (TextView) reusableView.findViewById(R.id.textview0);
        TextView desc1 = (TextView) reusableView.findViewById(R.id.textview1);
        TextView desc2 = (TextView) reusableView.findViewById(R.id.textview2);
        TextView desc3 = (TextView) reusableView.findViewById(R.id.textview3);
        title.setTypeface(Globals.mTypeface[0]);
        desc1.setTypeface(Globals.mTypeface[1]);
        desc2.setTypeface(Globals.mTypeface[1]);
        desc3.setTypeface(Globals.mTypeface[1]);

        // Indexes 1 to 4 are displayed and index 0 is not, so each array needs at least five
        // entries.
        String[] item = this.mTournaments.get(position);
        title.setText(item[1]);
        desc1.setText(item[2]);
        desc2.setText(item[3]);
        desc3.setText(item[4]);

        // The background is set on every bind, so a recycled row always ends up transparent.
        LL.setBackgroundColor(Color.TRANSPARENT);
        return reusableView;
    }
}
