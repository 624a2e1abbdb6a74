package hu.dalsalia.judoinside.myimagerotator;

/**
 * Interface for changing the pictures
 *
 */
public interface IImageRotator {
	/**
	 * Self destruct. Need to call this after use because of threading
	 */
	void destroy();
	
	/** Call this when the app goes to idle mode
	 * Temporarily pause image changing
	 */
	void pause();
	
	/**
	 * Call this when the app comes up
	 * Resume or start imagechanging
	 */
	void resume();
	
	/**
	 * Start image changing
	 * @param nMilisecond sets the delay between the show
	 */
	void rotate(final int nMilisecond);
}
