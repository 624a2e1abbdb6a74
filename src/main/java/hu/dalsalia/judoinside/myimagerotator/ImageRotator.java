package hu.dalsalia.judoinside.myimagerotator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import hu.dalsalia.judoinside.free.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Cycles sponsor drawables through two stacked views: the temp view slides the old picture out
 * while the main view slides the next one in.
 */
public class ImageRotator implements IImageRotator {
	private ImageView mImgView;
	private ImageView mImgViewTemp;
	/**
	 * One-based index of the picture shown, wrapping from mMaximage back to 1.
	 */
	private int mImageCounter = 1;
	private int mMaximage = 14;
	private Timer mTimer;
	private boolean bPauseTimer;
	private String mIdentifier;
	private Context mContext;
	private boolean bStartedImageRotator = false;

	public ImageRotator(Context c, int maximage, String Identifier) {
		mContext = c;
		mMaximage = maximage;
		mIdentifier = Identifier;
	}

	public void setImageViews(ImageView img, ImageView imgTemp) {
		mImgView = img;
		mImgViewTemp = imgTemp;
	}

	@Override
	public void rotate(int nMiliSecond) {
		mTimer = new Timer();
		// Each call starts a new timer; call destroy before calling rotate again, or the earlier
		// timer keeps firing.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Pausing only skips ticks; the timer thread keeps running until destroy.
				if (mImgView != null && !bPauseTimer) {
					changeImage();
				}
			}
		}, nMiliSecond, nMiliSecond);

	}

	private void changeImage() {
		// Timer ticks run off the UI thread, so the view work is posted to the main thread.
		mImgView.post(new Runnable() {

			@Override
			public void run() {
				// always continue, beginning at 1, if necessarily
				mImageCounter++;
				if (mImageCounter > mMaximage) {
					mImageCounter = 1;
				}
				// On the first tick the main view may hold no drawable, so picture 1 of the
				// mIdentifier set is loaded for the outgoing slide.
				if (bStartedImageRotator) {
					// make our temp picture visible under the main image view
					mImgViewTemp.setImageDrawable(mImgView.getDrawable());
					// start ANIMATION OUT
					Animation animOut = AnimationUtils.loadAnimation(mContext,
							R.anim.slide_out_left);
					mImgViewTemp.startAnimation(animOut);
				} else {
					// first run: use the first picture of the identifier set
					int ImageID = mContext.getResources().getIdentifier(
							mIdentifier + 1, "drawable",
							mContext.getPackageName());
					// getIdentifier returns 0 for a missing name, and getDrawable then throws.
					Drawable d = mContext.getResources().getDrawable(ImageID);
					// make our temp picture visible under the main image view
					mImgViewTemp.setImageDrawable(d);
					// start ANIMATION OUT
					Animation animOut = AnimationUtils.loadAnimation(mContext,
							R.anim.slide_out_left);
					mImgViewTemp.startAnimation(animOut);
					bStartedImageRotator = true;
				}
				// biztosan kicsereljuk
				int ImageID = mContext.getResources().getIdentifier(
						mIdentifier + mImageCounter,
						"drawable", mContext.getPackageName());
				// With maximage 3, ticks show pictures 2, 3, 1, 2 of the mIdentifier set.
				Drawable d = mContext.getResources().getDrawable(ImageID);
				// Create an Animation of the Slide from the left.
				mImgView.setImageDrawable(d);
				Animation animIn = AnimationUtils.loadAnimation(mContext,
						R.anim.slide_in_left);
				// start IN ANIMATION
				mImgView.startAnimation(animIn);

			}
		});
	}

	/**
	 * Call this when the app goes to idle mode Temporarily pause image
	 * changing.
	 */
	@Override
	public void pause() {
		bPauseTimer = true;
	}

	@Override
	public void resume() {
		bPauseTimer = false;
	}

	@Override
	public void destroy() {
		if (mTimer != null) {
			mTimer.cancel();
		}

	}
}
