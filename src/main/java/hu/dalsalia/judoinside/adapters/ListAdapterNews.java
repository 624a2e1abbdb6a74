/*
 * Shows news items as rows with a title, a description and an optional thumbnail loaded in the
 * background. getView starts at most one download per position through the inner AsyncTask,
 * records it in the flag array and shows a placeholder. When the bitmap arrives it is scaled and
 * stored at the same position, and notifyDataSetChanged makes getView run again and draw it from
 * the cache. Items with an empty media URL, or whose download returned null, get no thumbnail.
 */
package hu.dalsalia.judoinside.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import globals.Globals;

import hu.dalsalia.judoinside.adapters.items.News;
import hu.dalsalia.judoinside.free.R;
import hu.dalsalia.judoinside.utils.Trio;
import hu.dalsalia.judoinside.utils.Utils;

import java.util.ArrayList;

/**
 * Thumbnail caches belong to each adapter and are sized in the constructor, so a pending download
 * writes into the arrays of the adapter that started it.
 */
public class ListAdapterNews extends ArrayAdapter<String> {
    /**
     * Holds the scaled thumbnail for each position, and stays null until a download succeeds.
     */
    private Bitmap[] downloadedimage;
    /**
     * Set to true once a download has been started for the position, whatever its outcome.
     */
    private boolean[] bdownloadedimage;
    private ArrayList<News> mNews;
    private Context mContext;
    private int mRowResource;

    /**
     * Only the second (URL) and third (position) values of the Trio are read, and getView passes
     * null as the first.
     */
    private class asyncDownloadImage extends AsyncTask<Trio<Void, String, Integer>, Integer, Bitmap> {
        Integer index;
        String thumburl;

        protected Bitmap doInBackground(Trio<Void, String, Integer>... params) {
            this.thumburl = params[0].getSecond();
            this.index = params[0].getThird();
            // Runs off the UI thread, and a null result leaves the cache slot empty.
            return Utils.downloadPicture(this.thumburl);
        }

        protected void onPostExecute(Bitmap bmp) {
            if (bmp != null) {
                int rw = bmp.getWidth();
                int rh = bmp.getHeight();
                float aspectRatio = (float) rw / rh;
                // Scale to a fixed width of 150 keeping the aspect ratio
                int new_height = (int) (150 / aspectRatio);
                downloadedimage[this.index] = Bitmap.createScaledBitmap(bmp, 150, new_height, false);
                // onPostExecute runs on the UI thread, so the adapter can be refreshed directly.
                ListAdapterNews.this.notifyDataSetChanged();
            }
        }
    }

    public ListAdapterNews(Context c, ArrayList<News> news) {
        super(c, R.layout.list_adapter_news, new String[news.size()]);
        this.mContext = c;
        this.mRowResource = R.layout.list_adapter_news;
        this.mNews = news;
        downloadedimage = new Bitmap[news.size()];
        bdownloadedimage = new boolean[news.size()];
    }

    public News getItemAtPos(int pos) {
        return this.mNews.get(pos);
    }


    public View getView(int position, View reusableView, ViewGroup parent) {
        if (reusableView == null) {
            reusableView = ((Activity) this.mContext).getLayoutInflater().inflate(this.mRowResource, null);
        }
        FrameLayout LL = (FrameLayout) reusableView.findViewById(R.id.listitem_LL);
        TextView title = (TextView) reusableView.findViewById(R.id.listitem_title);
        TextView desc = (TextView) reusableView.findViewById(R.id.listitem_desc1);
        ImageView imageViewThumb = (ImageView) reusableView.findViewById(R.id.listitem_thumb);
        title.setTypeface(Globals.mTypeface[0]);
        desc.setTypeface(Globals.mTypeface[1]);

        title.setTextColor(Color.BLACK);

        News item = this.mNews.get(position);
        title.setText(item.getName());
        desc.setText(item.getDescription());

        // Once a download has been started, or when there is no media URL, the row only reads the
        // cache. A cached bitmap is shown; otherwise the view is GONE, so a failed download hides
        // the thumbnail and is not retried.
        if (bdownloadedimage[position] || item.getMediaurl().equals("")) {
            if (downloadedimage[position] != null) {
                imageViewThumb.setImageBitmap(downloadedimage[position]);
                imageViewThumb.setVisibility(View.VISIBLE);
            } else {
                imageViewThumb.setImageResource(R.drawable.judologo);
                imageViewThumb.setVisibility(View.GONE);
            }
        } else {
            // Show the placeholder and start the thumbnail download once per position
            imageViewThumb.setImageResource(R.drawable.judologo);
            imageViewThumb.setVisibility(View.VISIBLE);
            new asyncDownloadImage().execute(new Trio<Void, String, Integer>(null, item.getMediaurl(), position));
            // The flag is set right after starting, so rebinding this position while the download
            // runs does not start a second one.
            bdownloadedimage[position] = true;
        }
        LL.setBackgroundColor(Color.TRANSPARENT);
        return reusableView;
    }
}
