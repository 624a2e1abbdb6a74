package hu.dalsalia.judoinside.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Helpers shared by the screens.
 */
public class Utils {

	/**
	 * The one loader of the app: a new one closes the one before, and any screen may close it.
	 */
	private static ProgressDialog mLoaderDialog;

	public static void showLoaderDialog(String title, String message, Context c) {
		// Closing the old loader first keeps it from staying on screen with nothing left to
		// dismiss it.
		hideLoaderDialog();
		mLoaderDialog = ProgressDialog.show(c, title, message);
	}

	public static void hideLoaderDialog() {
		// The null check allows calling this twice, or before any loader was shown.
		if (mLoaderDialog != null) {
			mLoaderDialog.dismiss();
			mLoaderDialog = null;
		}
	}

	/**
	 * A string resource by its id.
	 */
	public static String L(Context c, int resId) {
		return c.getString(resId);
	}

	/**
	 * Sets the typeface of every TextView under v, v included.
	 */
	public static void applyFonts(View v, Typeface typeface) {
		// Groups recurse; a view that is neither a group nor a TextView is left alone.
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyFonts(group.getChildAt(i), typeface);
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTypeface(typeface);
		}
	}

	public static void hideInput(Context c, View v) {
		InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only the view's window token is used, so any view in the window will do.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Null when the picture can't be downloaded or decoded.
	 */
	public static Bitmap downloadPicture(String url) {
		try {
			// This blocks on the network, so callers must be off the main thread; Android refuses
			// network access on it.
			InputStream in = new URL(url).openStream();
			// Data that can't be decoded also gives null.
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			return bmp;
		} catch (IOException e) {
			Logger.E("Picture download failed:", url, e);
			return null;
		}
	}
}
