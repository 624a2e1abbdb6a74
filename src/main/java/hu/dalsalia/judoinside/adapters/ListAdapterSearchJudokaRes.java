/*
 * Lists search results as a title and an HTML description, which the user expands or collapses by
 * tapping the title. The expanded state lives in a per-position flag array sized in the
 * constructor. getView applies that flag and installs a click listener that flips it, so the state
 * survives row recycling.
 */
package hu.dalsalia.judoinside.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import globals.Globals;

import hu.dalsalia.judoinside.free.R;

import java.util.ArrayList;

public class ListAdapterSearchJudokaRes extends ArrayAdapter<String> {
    private ArrayList<String[]> mItems;
    private Context mContext;
    private int mRowResource;
    /**
     * One description flag per item, so a recycled row shows its own item's state.
     */
    private boolean[] bShows;

    public ListAdapterSearchJudokaRes(Context c, ArrayList<String[]> items) {
        super(c, R.layout.list_adapter_judoka_res, new String[items.size()]);
        this.mContext = c;
        this.mRowResource = R.layout.list_adapter_judoka_res;
        this.mItems = items;
        this.bShows = new boolean[items.size()];
    }

    public String[] getItemAtPos(int pos) {
        return this.mItems.get(pos);
    }


    /**
     * position is final because the click listener created below captures it.
     */
    public View getView(final int position, View reusableView, ViewGroup parent) {
        if (reusableView == null) {
            reusableView = ((Activity) this.mContext).getLayoutInflater().inflate(this.mRowResource, null);
        }
        FrameLayout LL = (FrameLayout) reusableView.findViewById(R.id.listitem_LL);
        final TextView textviewTitle = (TextView) reusableView.findViewById(R.id.textviewTitle);
        final TextView textviewDescription = (TextView) reusableView.findViewById(R.id.textviewDescription);

        // Tapping the title toggles the description
        textviewDescription.setVisibility(bShows[position] ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a tap always flips the flag of the item now shown.
        textviewTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The flag changes before the view, so the next getView for this position restores
                // the same state.
                bShows[position] = !bShows[position];
                textviewDescription.setVisibility(bShows[position] ? View.VISIBLE : View.GONE);
            }
        });
        textviewTitle.setTypeface(Globals.mTypeface[0]);
        textviewDescription.setTypeface(Globals.mTypeface[1]);

        String[] item = this.mItems.get(position);
        textviewTitle.setText(item[0]);
        // Index 1 is parsed as HTML, so its tags are rendered rather than shown as text, while
        // index 0 is used as plain text.
        textviewDescription.setText(Html.fromHtml(item[1]));

        LL.setBackgroundColor(Color.TRANSPARENT);
        return reusableView;
    }
}
