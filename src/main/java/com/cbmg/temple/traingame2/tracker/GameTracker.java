package com.cbmg.temple.traingame2.tracker;

/**
 * Receives the game's screen and event ids; the Android activity turns them into ads.
 */
public interface GameTracker {

	/**
	 * Called on every screen change, including the first one at create.
	 */
	void trackScreen(int screenId);

	void trackEvent(int eventId);
}
