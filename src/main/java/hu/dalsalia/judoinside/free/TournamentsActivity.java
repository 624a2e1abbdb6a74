/*
 * Lists tournaments and, when one is picked, shows its header and per-tournament results, from
 * which a judoka can be opened. onCreate stores the context and views in static fields, shows a
 * loading dialog and requests the tournament list. The static upload methods fill the views and
 * hide that dialog, so they rely on onCreate having run first. Picking a tournament shows the
 * dialog again and requests its details, and the results panel then replaces the tournament panel.
 */
package hu.dalsalia.judoinside.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import globals.Globals;

import hu.dalsalia.judoinside.adapters.ListAdapterLatestResults2;
import hu.dalsalia.judoinside.adapters.ListAdapterTournaments;
import hu.dalsalia.judoinside.utils.Utils;

import java.util.ArrayList;

public class TournamentsActivity extends Activity {
    private static LinearLayout LLMain;
    private static FrameLayout LLMain2;
    private static TextView textviewName;
    private static TextView textviewDate;
    private static TextView textviewPlace;
    private static Context mContext;
    private static ListView listViewTournaments;
    private static ListView listViewLatestResults2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);
        mContext = this;

        // Like the other views, this list is kept in a static field so that the static upload
        // methods can reach it.
        listViewLatestResults2 = (ListView) findViewById(R.id.listViewLatestResults2);
        ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        });


        LLMain = (LinearLayout) findViewById(R.id.LLMain);
        LLMain.setVisibility(View.INVISIBLE);
        LLMain2 = (FrameLayout) findViewById(R.id.LLMain2);
        LLMain2.setVisibility(View.INVISIBLE);
        textviewName = (TextView) findViewById(R.id.textviewName);
        textviewDate = (TextView) findViewById(R.id.textviewDate);
        textviewPlace = (TextView) findViewById(R.id.textviewPlace);

        Utils.applyFonts(LLMain, Globals.mTypeface[0]);
        Utils.applyFonts(LLMain2, Globals.mTypeface[0]);
        listViewTournaments = (ListView) findViewById(R.id.listViewTournaments);
        // The dialog shown here is hidden at the end of uploadTournaments.
        Utils.showLoaderDialog("", Utils.L(this, R.string.load_data), this);
        Globals.getTournamentsURL();
    }

    /**
     * The date and place are parsed as HTML, so markup in them is rendered; the name is shown as
     * plain text.
     */
    public static void setNames(String name, String datefrom, String dateto, String place) {
        textviewName.setText(name);
        textviewDate.setText(Html.fromHtml(datefrom));
        textviewPlace.setText(Html.fromHtml(place));
    }

    /**
     * Each row is a string array: index 0 is the tournament id, index 1 its name, index 3 its
     * place and index 4 its date.
     */
    public static void uploadTournaments(final ArrayList<String[]> items) {
        ListAdapterTournaments listViewAdapter = new ListAdapterTournaments(mContext, items);
        listViewTournaments.setAdapter(listViewAdapter);
        listViewAdapter.notifyDataSetChanged();

        listViewTournaments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                // The id must be a decimal integer for parseInt. The "&from=tournaments" suffix is
                // added to the details request.
                String selectedID = items.get(pos)[0];
                setNames(items.get(pos)[1], items.get(pos)[4], items.get(pos)[4], items.get(pos)[3]);
                // This dialog is hidden again in uploadLatestResultsByTournament.
                Utils.showLoaderDialog("", "Loading", mContext);
                Globals.getLatestDetailsURL(Integer.parseInt(selectedID), "&from=tournaments");
            }
        });

        // The tournament panel becomes visible only once its list has been filled.
        LLMain.setVisibility(View.VISIBLE);
        LLMain.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));

        Utils.hideLoaderDialog();
    }

    /**
     * Each row carries the judoka id at index 1; clicking a row opens JudokaActivity and requests
     * that judoka.
     */
    public static void uploadLatestResultsByTournament(final ArrayList<String[]> latestresults) {
        ListAdapterLatestResults2 listViewAdapter = new ListAdapterLatestResults2(mContext, latestresults);
        listViewLatestResults2.setAdapter(listViewAdapter);
        listViewAdapter.notifyDataSetChanged();

        listViewLatestResults2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                String selectedjudokaID = latestresults.get(pos)[1];
                mContext.startActivity(new Intent(mContext, JudokaActivity.class));
                Globals.getJudokaURL(Integer.parseInt(selectedjudokaID));
            }
        });

        // Swaps panels: the tournament list is hidden and the detail panel, whose header setNames
        // has already filled, slides in.
        LLMain.setVisibility(View.INVISIBLE);
        LLMain2.setVisibility(View.VISIBLE);
        LLMain2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));

        Utils.hideLoaderDialog();
    }
}
