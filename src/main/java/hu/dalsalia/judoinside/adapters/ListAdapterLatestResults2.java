/*
 * Renders a list of string arrays as rows under group headers, where consecutive rows with the
 * same value at index 5 form one group. The base ArrayAdapter receives only an empty array of the
 * list's size, which sets the row count. getView reads each row's values from the stored list
 * instead.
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

public class ListAdapterLatestResults2 extends ArrayAdapter<String> {
    private ArrayList<String[]> mLatestResults;
    private Context mContext;
    private int mRowResource;

    public ListAdapterLatestResults2(Context c, ArrayList<String[]> latestresults) {
        // The array holds only nulls. Its length fixes the row count at the list's size at
        // construction time.
        super(c, R.layout.list_adapter_latestresult2, new String[latestresults.size()]);
        this.mContext = c;
        this.mRowResource = R.layout.list_adapter_latestresult2;
        this.mLatestResults = latestresults;
    }

    public String[] getItemAtPos(int pos) {
        return this.mLatestResults.get(pos);
    }


    public View getView(int position, View reusableView, ViewGroup parent) {
        if (reusableView == null) {
            // The context is cast to Activity to reach its layout inflater, so the adapter needs
            // an Activity context.
            reusableView = ((Activity) this.mContext).getLayoutInflater().inflate(this.mRowResource, null);
        }
        FrameLayout LL = (FrameLayout) reusableView.findViewById(R.id.listitem_LL);
        TextView desc0 = (TextView) reusableView.findViewById(R.id.textviewUHeader);
        TextView desc1 = (TextView) reusableView.findViewById(R.id.textviewHeader1);
        TextView desc2 = (TextView) reusableView.findViewById(R.id.textviewHeader2);
        TextView desc3 = (TextView) reusableView.findViewById(R.id.textviewHeader3);

        desc0.setTypeface(Globals.mTypeface[0]);
        desc1.setTypeface(Globals.mTypeface[1]);
        desc2.setTypeface(Globals.mTypeface[1]);
        desc3.setTypeface(Globals.mTypeface[1]);

        String[] item = this.mLatestResults.get(position);
        // The group header is shown only for the first row of each group
        if (position != 0 && item[5].equals(mLatestResults.get(position - 1)[5])) {
            desc0.setVisibility(View.INVISIBLE);
        } else {
            desc0.setText(item[5]);
            desc0.setVisibility(View.VISIBLE);
        }
        // Values come from indexes 2, 4 and 3 in that order, so each array needs at least six
        // entries.
        desc1.setText(item[2]);
        desc2.setText(item[4]);
        desc3.setText(item[3]);

        LL.setBackgroundColor(Color.TRANSPARENT);
        return reusableView;
    }
}
