package com.cbmg.temple.traingame2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.cbmg.temple.traingame2.tracker.GameTracker;

/**
 * The game: shows its screens in turn, menu (101), play (3) and game over (2), one tap each, and
 * reports every screen it shows to the tracker. Its levels and art are not in this source.
 */
public class SuperPlatformer extends ApplicationAdapter {

	/**
	 * render picks its colour by index into this array, so reordering it changes the colours too.
	 */
	private static final int[] SCREENS = {101, 3, 2};

	private final GameTracker tracker;
	private int screen;

	public SuperPlatformer(GameTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void create() {
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Wraps from game over back to the menu: index 2 becomes (2+1)%3 = 0.
				screen = (screen + 1) % SCREENS.length;
				tracker.trackScreen(SCREENS[screen]);
				return true;
			}
		});
		// screen starts at 0, so the menu (101) is reported before any tap.
		tracker.trackScreen(SCREENS[screen]);
	}

	@Override
	public void render() {
		// menu blue, play green, game over red
		Gdx.gl.glClearColor(screen == 2 ? 0.5f : 0.1f, screen == 1 ? 0.5f : 0.1f, screen == 0 ? 0.5f : 0.1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
